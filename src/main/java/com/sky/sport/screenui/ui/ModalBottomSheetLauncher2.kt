/*
 * Wraps modal content in a bottom sheet start command and passes it to the supplied callback.
 * Nothing else happens.
 */
package com.sky.sport.screenui.ui

import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.navigationui.viewModel.ModalBottomSheet

internal class ModalBottomSheetLauncher2(
    val onStart: (start: ModalBottomSheet.Start) -> Unit
) : (ModalContent) -> Unit {
    override fun invoke(modalContent: ModalContent) = onStart(ModalBottomSheet.Start(modalContent))
}
