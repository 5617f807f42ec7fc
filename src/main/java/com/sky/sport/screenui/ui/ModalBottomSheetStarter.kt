/*
 * Forwards modal content to the given callback as a ModalBottomSheet.Start request; its behaviour
 * matches ModalBottomSheetLauncher and ModalBottomSheetOpener.
 */
package com.sky.sport.screenui.ui

import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.navigationui.viewModel.ModalBottomSheet

class ModalBottomSheetStarter(
    private val function: (ModalBottomSheet.Start) -> Unit
) : (ModalContent) -> Unit {
    override fun invoke(modalContent: ModalContent) {
        function(
            ModalBottomSheet.Start(
                modalContent = modalContent,
            )
        )
    }
}
