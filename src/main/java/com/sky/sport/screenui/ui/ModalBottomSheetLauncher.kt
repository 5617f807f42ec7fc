/*
 * Wraps modal content in a ModalBottomSheet.Start request and passes it to the supplied callback;
 * CarouselTileClickHandler builds one per click.
 */
package com.sky.sport.screenui.ui

import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.navigationui.viewModel.ModalBottomSheet

class ModalBottomSheetLauncher(
    private val function: (ModalBottomSheet.Start) -> Unit
) : (ModalContent) -> Unit {
    override fun invoke(modalContent: ModalContent) {
        function(ModalBottomSheet.Start(modalContent = modalContent))
    }
}
