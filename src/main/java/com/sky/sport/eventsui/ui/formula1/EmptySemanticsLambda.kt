/*
 * A single shared semantics block that assigns no properties.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object EmptySemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {}

}
