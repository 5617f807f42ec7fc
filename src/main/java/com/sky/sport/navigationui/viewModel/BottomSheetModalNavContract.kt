/*
 * Declares how the bottom sheet modal state is read, how the sheet is closed, and how it is opened
 * with content.
 */
package com.sky.sport.navigationui.viewModel

import com.sky.sport.common.domain.model.navigation.ModalContent

interface BottomSheetModalNavContract {
    fun bottomSheetModalState(): ModalBottomSheet

    fun closeBottomSheet()

    fun openBottomSheetModal(modal: ModalContent)
}
