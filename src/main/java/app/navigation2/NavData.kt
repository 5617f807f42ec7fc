/*
 * A navigation target made of a required route, with an optional title and header themes that
 * default to null.
 */
package app.navigation2

import com.sky.sport.common.domain.model.navigation.NavigationHeaderThemes

data class NavData(
  val route: String,
  val title: String? = null,
  val navigationHeaderThemes: NavigationHeaderThemes? = null
)
