/*
 * Builds a semantics block that assigns one fixed string as the content description of whatever
 * receiver it is applied to.
 */
package com.sky.sport.eventcentreui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class SetContentDescriptionLambda(
    private val contentDescription: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = contentDescription
    }
}
