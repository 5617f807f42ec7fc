package com.sky.sport.errorui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.error.ErrorType

/**
 * A [PreviewParameterProvider] that provides a sequence of example [ErrorType] instances.
 * This is a convenient way to test different UI representations of errors in Jetpack Compose previews.
 *
 * It provides an example for:
 * - [ErrorType.BfFUnreachable]
 * - [ErrorType.NoInternet]
 * - [ErrorType.BfFError]
 */
internal class ErrorComponentParameterProvider : PreviewParameterProvider<ErrorType> {
    /**
     * Previews follow this order. BfFUnreachable gets an empty debug message, which is only seen
     * after ten icon taps.
     */
    override val values =
        sequenceOf(
            ErrorType.BfFUnreachable(""),
            ErrorType.NoInternet(),
            ErrorType.BfFError(debugMessage = "debug message", "Something has gone wrong"),
        )
}
