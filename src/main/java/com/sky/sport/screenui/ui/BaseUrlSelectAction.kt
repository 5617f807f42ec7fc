/*
 * Zero-argument action that hands the captured environment's `baseUrl` to `onBaseUrlSelected`. The
 * URL is read when invoked, not when constructed.
 */
package com.sky.sport.screenui.ui

import com.sky.sport.config.data.SwitchEnvironmentModel

@Suppress("ClassNaming")
class BaseUrlSelectAction(
  private val onBaseUrlSelected: (String) -> Unit,
  private val environment: SwitchEnvironmentModel.SwitchEnvironment,
) : () -> Unit {
  override fun invoke() {
    onBaseUrlSelected(environment.baseUrl)
  }
}
