/*
 * Callback that first passes the modal content to the login contract and then sets the
 * caller-owned modalState flag to true.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.MutableState
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.login.LoginContract

class ModalContentSetter(
    val loginContract: LoginContract,
    val modalState: MutableState<Boolean>,
): (ModalContent) -> Unit {
    override fun invoke(modalContent: ModalContent) {
        loginContract.setModalContent(modalContent)
        modalState.value = true
    }
}
