/*
 * Snackbar text as either a literal string or a string resource id plus format arguments, resolved
 * later.
 */
package com.sky.sport.commonui.ui.snackbar.data

import androidx.annotation.StringRes

sealed interface UserMessage {
    data class Text(val value: String) : UserMessage
    class StringResource(@StringRes val resId: Int, vararg val formatArgs: Any) : UserMessage
}
