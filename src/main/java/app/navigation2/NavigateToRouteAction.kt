/*
 * A click action that turns a component link into route contents and asks the navigation contract
 * to go there, passing the theme color and no header theme. It then runs the optional completion
 * callback.
 */
package app.navigation2

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.welvazo.data.WelvaZoRepository
import com.sky.sport.group.ui.theme.SkyColor
import com.sky.sport.navigation.Destinations
import com.sky.sport.navigationui.domain.data.RouteContents
import com.sky.sport.navigationui.domain.extensions.navigateToRouteArgs
import com.sky.sport.navigationui.viewModel.NavigationContract

class NavigateToRouteAction(
  private val title: String,
  private val link: Component.Link,
  private val contract: NavigationContract,
  private val color: SkyColor,
  private val analytics: Analytics?,
  private val onComplete: (() -> Unit)?
) : () -> Unit {

  override operator fun invoke() {
    // The title and the optional analytics are passed into building the route arguments.
    val contents: RouteContents = link.navigateToRouteArgs(title, analytics)

    // The callback writes to WelvaZoRepository only when the route equals the WelvaZo destination
    // and the contents carry non-null WelvaZo data.
    contract.navigateToRoute(
      contents.route,
      setWelvaZoContentIfNecessary = { if (contents.route == Destinations.WelvaZo.route) {contents.welvaZo?.let {WelvaZoRepository.setWelvaZoContent(it)} } },
      themeColor = color,
      headerTheme = null
    )

    // Runs after navigateToRoute returns, and only when it is non-null.
    onComplete?.invoke()
  }
}
