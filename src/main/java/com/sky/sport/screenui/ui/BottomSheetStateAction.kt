package com.sky.sport.screenui.ui

import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

/**
 * Bottom-sheet action: mode 0 closes the sheet, any other mode returns its modal state.
 */
class BottomSheetModalStateAction(
  val navigationViewModel: AppNavigationViewModel,
  val mode: Int,
) : () -> Any? {
  override fun invoke(): Any? =
    when (mode) {
      // Mode 0 closes the sheet and yields Unit. Any other mode reads the state, so callers cast
      // the Any? result.
      0 -> {
        navigationViewModel.closeBottomSheet()
        Unit
      }
      else -> navigationViewModel.bottomSheetModalState()
    }
}
