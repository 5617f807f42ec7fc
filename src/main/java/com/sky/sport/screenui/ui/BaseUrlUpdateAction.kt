package com.sky.sport.screenui.ui

import android.content.Context
import com.sky.sport.screenui.viewModel.SwitchEnvironmentViewModel

/**
 * Appends the API path for the given mode to the selected base URL and applies it.
 */
class SetNewBaseUrlAction(
  val viewModel: SwitchEnvironmentViewModel,
  val context: Context,
  val mode: Int,
) : (String) -> Unit {
  override fun invoke(baseUrl: String) {
    when (mode) {
      // baseUrl is concatenated as is, so it needs a trailing slash: "base/" gives "base/v9/" here
      // and "base/v9/config/" otherwise.
      0 -> viewModel.setNewBaseUrl(context, "${baseUrl}v9/")
      else -> viewModel.setNewBaseUrl(context, "${baseUrl}v9/config/")
    }
  }
}
