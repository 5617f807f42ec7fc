package com.sky.sport.jalvelia.ui.screen

import com.sky.sport.login.LoginContract

/**
 * Closes the login modal using the provided login contract.
 */
fun loginModalCloser(loginContract: LoginContract): () -> Unit = {
    loginContract.clearModalContent()
}
