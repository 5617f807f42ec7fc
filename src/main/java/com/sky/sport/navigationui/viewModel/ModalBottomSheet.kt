/*
 * Bottom sheet state: either closed, or started with the ModalContent to show.
 */
package com.sky.sport.navigationui.viewModel

import com.sky.sport.common.domain.model.navigation.ModalContent

sealed class ModalBottomSheet {
    data object Close : ModalBottomSheet()

    data class Start(
        val modalContent: ModalContent,
    ) : ModalBottomSheet()
}
