package com.sky.sport.navigationui.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.sky.sport.common.domain.model.navigation.ModalContent

/**
 * The navigation view model's modal sheet state: closed until a modal is opened, observed by
 * composition.
 */
class OpenBottomSheetModalHelper : BottomSheetModalNavContract {
    private var state by mutableStateOf<ModalBottomSheet>(ModalBottomSheet.Close)

    override fun bottomSheetModalState(): ModalBottomSheet = state

    override fun closeBottomSheet() {
        state = ModalBottomSheet.Close
    }

    override fun openBottomSheetModal(modal: ModalContent) {
        state = ModalBottomSheet.Start(modal)
    }
}
