/*
 * Keeps the login bottom sheet state in a StateFlow that starts as Close; updateModalState
 * overwrites it, so collectors only see the latest value.
 */
package com.sky.sport.screenui.viewModel

import com.sky.sport.navigationui.viewModel.ModalBottomSheet
import kotlinx.coroutines.flow.MutableStateFlow

class LoginModalStateManagerImpl : LoginModalStateManager {
    override val modal: MutableStateFlow<ModalBottomSheet> = MutableStateFlow(ModalBottomSheet.Close)

    override fun updateModalState(state: ModalBottomSheet) {
        modal.value = state
    }
}
