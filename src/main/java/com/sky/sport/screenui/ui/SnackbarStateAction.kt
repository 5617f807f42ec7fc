package com.sky.sport.screenui.ui

import com.sky.sport.commonui.ui.snackbar.data.SnackbarNavContract

/**
 * Snackbar action: mode 0 returns the snackbar state, any other mode dismisses the snackbar.
 */
class SnackbarState(
  val snackbarNavContract: SnackbarNavContract,
  val mode: Int,
) : () -> Any? {
  /**
   * Modes are reversed from BottomSheetModalStateAction: here 0 reads the state and any other
   * value dismisses.
   */
  override fun invoke(): Any? =
    when (mode) {
      0 -> snackbarNavContract.snackBarState()
      else -> {
        snackbarNavContract.dismissSnackbar()
        Unit
      }
    }
}
