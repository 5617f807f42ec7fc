/*
 * A shared semantics block that sets nothing, behaving the same as ClearSemanticsEmptyLambda.
 */
package com.sky.sport.eventcentreui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ClearSemanticsEmptyLambdaThree : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
