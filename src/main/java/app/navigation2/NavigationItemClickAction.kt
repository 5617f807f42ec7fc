/*
 * A click action that gets navigation data for an optional item and, when that data has a route,
 * runs the click callback and then navigates with the title and header themes.
 */
package app.navigation2

import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.navigationui.domain.NavigationItemClickHandler
import com.sky.sport.navigationui.viewModel.NavigationContract

class NavigationItemClickAction(
  private val item: NavigationItem?,
  private val contract: NavigationContract,
  private val onClick: (() -> Unit)?
) : () -> Unit {

  override operator fun invoke() {
    val navData: NavData? = NavigationItemClickHandler.getNavData(item)

    // With null data or an empty route, neither the callback nor the navigation runs.
    if (navData == null || navData.route.isEmpty()) {
      return
    }

    // This fires before navigation starts.
    onClick?.invoke()

    contract.navigateToRoute(
      route = navData.route,
      label = navData.title,
      headerTheme = navData.navigationHeaderThemes
    )
  }
}
