/*
 * Another shared semantics block that sets nothing and leaves the receiver untouched.
 */
package com.sky.sport.eventcentreui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ClearSemanticsEmptyLambdaTwo : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
