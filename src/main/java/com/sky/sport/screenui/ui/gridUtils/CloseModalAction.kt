/*
 * A no-argument callback that, each time it is invoked, asks the given LoginModalStateManager to
 * close the modal bottom sheet.
 */
package com.sky.sport.screenui.ui.gridUtils

import com.sky.sport.navigationui.viewModel.ModalBottomSheet
import com.sky.sport.screenui.viewModel.LoginModalStateManager

class CloseModalAction(private val stateManager: LoginModalStateManager) : () -> Unit {
    override fun invoke() {
        stateManager.updateModalState(ModalBottomSheet.Close)
    }
}
