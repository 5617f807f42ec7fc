/*
 * Function object that sets the given Boolean state to false when invoked.
 */
package com.sky.sport.screenui.ui

import androidx.compose.runtime.MutableState

class ClearFlagLambda(val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
