/*
 * Supplies a shared semantics block that sets no properties on its receiver.
 */
package com.sky.sport.eventcentreui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ClearSemanticsEmptyLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
