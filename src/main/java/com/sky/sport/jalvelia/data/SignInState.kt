/*
 * Names three sign-in states as plain constants, with no attached data.
 */
package com.sky.sport.jalvelia.data

enum class SignInState {
    ORIGINAL_SIGN_IN_STATE,
    MODAL_SIGN_IN,
    TEXT_SIGN_IN
}
