/*
 * Turns modal content into a ModalBottomSheet.Start and forwards it to the given callback,
 * behaving the same as ModalBottomSheetLauncher.
 */
package com.sky.sport.screenui.ui

import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.navigationui.viewModel.ModalBottomSheet

class ModalBottomSheetOpener(
    private val function: (ModalBottomSheet.Start) -> Unit,
) : (ModalContent) -> Unit {
    override fun invoke(modalContent: ModalContent) {
        function(ModalBottomSheet.Start(modalContent = modalContent))
    }
}
