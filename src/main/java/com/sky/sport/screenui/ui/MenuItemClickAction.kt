/*
 * Click handler that stores everything needed to react to a menu item tap. Each invoke forwards
 * all of it, in the same order, to `handleMenuItemClick`. Keeping the arguments as fields lets one
 * instance be passed wherever a `() -> Unit` is expected.
 */
package com.sky.sport.screenui.ui

import android.content.Context
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.model.navigation.MenuSubItem
import com.sky.sport.group.ui.theme.SkyColor
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.notificationsui.domain.NotificationsUiRepository
import kotlinx.serialization.json.Json

/**
 * Click action for a menu item; forwards all captured state to handleMenuItemClick.
 */
class MenuItemClickAction(
  private val menuItem: MenuSubItem,
  private val json: Json,
  private val navigationViewModel: AppNavigationViewModel,
  private val analyticsTrackerViewModel: AnalyticsTrackerViewModel,
  private val notificationsUiRepository: NotificationsUiRepository,
  private val label: String,
  private val skyColor: SkyColor,
  private val context: Context,
  private val onAction: (Any) -> Unit,
) : () -> Unit {
  /**
   * The expression body returns whatever `handleMenuItemClick` returns. Because this overrides a
   * `() -> Unit`, that call has to return `Unit` for this to compile.
   */
  override fun invoke() =
    handleMenuItemClick(
      menuItem,
      json,
      navigationViewModel,
      analyticsTrackerViewModel,
      notificationsUiRepository,
      label,
      skyColor,
      context,
      onAction,
    )
}
