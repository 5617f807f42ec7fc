@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.sky.sport.coreui.ui.topAppBar

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.sky.sport.common.domain.model.navigation.NavigationHeader
import com.sky.sport.common.domain.model.navigation.NavigationHeaderType
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.screenui.ui.previewproviders.NavigationHeaderPreviewProvider

/**
 * SkyTopAppBar is a composable function that displays a top application bar with various configurations.
 *
 * @pvt_param onBack The action to perform when the back button is pressed.
 * @pvt_param exitUntilCollapsedScrollBehavior The scroll behavior for the top app bar.
 * @pvt_param header The navigation header to display, if applicable.
 * @pvt_param showTopAppBar Whether to show the top app bar
 * @pvt_param isLargeHeader Whether the header should be large.
 * @pvt_param isCollapsed Whether the top app bar should be collapsed.
 * @pvt_param isTextCentered Whether the header text should be centered.
 * @pvt_param isTransparent Whether the top app bar background should be transparent.
 * @pvt_param isSticky Whether the top app bar should be sticky.
 * @pvt_param ishasNavigationIcon Whether the top app bar should display a navigation icon.
 */
@Composable
fun SkyTopAppBar(
  onBack: () -> Unit,
  exitUntilCollapsedScrollBehavior: TopAppBarScrollBehavior,
  header: NavigationHeader?,
  showTopAppBar: Boolean,
  scrolled: Boolean,
  isLargeHeader: Boolean,
  isCollapsed: Boolean,
  isTextCentered: Boolean,
  isTransparent: Boolean,
  isSticky: Boolean,
  ishasNavigationIcon: Boolean,
) {
  // When showTopAppBar is false, nothing is drawn at all.
  if (showTopAppBar) {
    // Branch order matters. A Logo header is matched first, so it shows no bar even when the
    // sticky, large, centred, transparent or collapsed flags are set.
    when {
      header?.type == NavigationHeaderType.Logo -> {
        // Logo headers show no top app bar
      }

      (header?.type == NavigationHeaderType.Text && scrolled) ||
        isLargeHeader ||
        isTextCentered ||
        isTransparent ||
        isSticky ||
        isCollapsed -> {
        // A null header draws nothing in this branch, while the medium branch below accepts null.
        header?.let {
          // In this branch, scrolled rather than isSticky sets the sticky background and actions.
          // isSticky only helps choose the branch.
          PinnedTopAppBar(
            scrolled,
            ishasNavigationIcon,
            it,
            onBack,
          )
        }
      }

      else -> {
        // Here too, scrolled is what gets passed on as isSticky to the actions.
        MediumTopAppBarContainer(
          header = header,
          exitUntilCollapsedScrollBehavior = exitUntilCollapsedScrollBehavior,
          isSticky = scrolled,
          onBack = onBack,
          hasNavigationIcon = ishasNavigationIcon,
        )
      }
    }
  }
}

/**
 * The preview renders only the header content, once for each value from the preview provider.
 */
@CombinedPreviews
@Composable
internal fun SkyTopAppBarPreview(
  @PreviewParameter(NavigationHeaderPreviewProvider::class)
  header: NavigationHeader?,
) {
  SkyGlobal {
    header?.let { HandleTopAppBarTitleState(it) }
  }
}
