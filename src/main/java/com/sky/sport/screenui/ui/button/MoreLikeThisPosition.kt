/*
 * Start shows the button with its enter animation; Finish hides it.
 */
package com.sky.sport.screenui.ui.button

enum class MoreLikeThisPosition {
    Start,
    Finish,
}
