package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.MutableState
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.login.LoginContract

// Stores the chosen modal content and marks the modal as visible
class ModalContentHandler(
    private val loginContract: LoginContract,
    private val modalVisibleState: MutableState<Boolean>
) : (ModalContent) -> Unit {
    override fun invoke(modalContent: ModalContent) {
        // The content is stored before the modal is marked visible, so the modal is never shown
        // with the previous content.
        loginContract.setModalContent(modalContent)
        modalVisibleState.value = true
    }
}
