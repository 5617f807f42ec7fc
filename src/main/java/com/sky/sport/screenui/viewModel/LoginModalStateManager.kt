package com.sky.sport.screenui.viewModel

import com.sky.sport.navigationui.viewModel.ModalBottomSheet
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the state of the login modal bottom sheet.
 */
interface LoginModalStateManager {
    /**
     * Exposed as mutable, so collectors can also write to it directly.
     */
    val modal: MutableStateFlow<ModalBottomSheet>

    fun updateModalState(state: ModalBottomSheet)
}
