/*
 * Draws the app's bottom navigation bar in Compose. BottomNavBar fades its content in and out
 * through AnimateContent, and the content itself comes from BottomNavBarContentLambda.
 * CustomBottomNavigation renders one NavigationBarItem per entry of the BottomNav and marks the
 * entry equal to the current item as selected. It builds each entry's icon and label through
 * CreateNavIcon and CreateNavText, which take their weights, colours and drawables from the theme.
 * The preview builds a view model from no-op and mock dependencies and calls setup on it before
 * showing the bar.
 */
package com.sky.sport.screenui.ui.bottombar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import com.sky.sport.common.domain.model.navigation.BottomNavTheme
import com.sky.sport.common.domain.model.navigation.NavigationItem.BottomNavItem
import com.sky.sport.commonui.di.mocks.mockCrashReporter
import com.sky.sport.commonui.di.mocks.mockSnackbarNavContract
import app.bottombar.BottomNavBarContentLambda
import com.sky.sport.commonui.extensions.stringToFontWeight
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.icons.SkyIcon
import com.sky.sport.interfaces.data.NoOpRouteRepository
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.navigationui.viewModel.AppConfigNavigationUtils
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.screenui.ui.isNavBarDestination
import com.sky.sport.screenui.ui.previewproviders.AppNavigationPreviewProvider

@ExperimentalAnimationApi
@Composable
fun BottomNavBar(
    route: String?,
    appNavigationViewModel: AppNavigationViewModel,
    onChipClick: (Int, String) -> Unit,
    onClick: (BottomNavItem) -> Unit,
    visible: Boolean
) {
    // Both conditions must hold, so a visible flag of true still shows nothing when
    // isNavBarDestination returns false for the view model.
    AnimateContent(visible && isNavBarDestination(appNavigationViewModel)) {
        // Bottom-nav items, the chip group of the current item (above the bar) and the divider.
        BottomNavBarContentLambda(appNavigationViewModel, route, onClick, onChipClick)()
    }
}

@Composable
fun AnimateContent(
    visible: Boolean,
    content: @Composable () -> Unit
) {
    // Entry fades in over 500 ms after a 500 ms delay, so the bar appears about one second after
    // visible turns true. Exit uses the default tween with no delay, so hiding starts at once.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(
            animationSpec = tween(durationMillis = 500, delayMillis = 500)
        ),
        exit = fadeOut(
            animationSpec = tween()
        ),
        content = {
            content()
        }
    )
}

@Composable
fun CustomBottomNavigation(
    navTheme: BottomNavTheme,
    bottomNav: AppNavigation.BottomNav,
    item: BottomNavItem?,
    onClick: (BottomNavItem) -> Unit
) {
    NavigationBar(
        modifier = Modifier.testTag("BottomBar"),
        containerColor = SkyTheme.skyColors.bottomBarBackground,
        tonalElevation = 0.dp,
        content = {
            bottomNav.items.forEach {
                // Selection is by equality with the passed item, so a null item leaves every entry
                // unselected.
                val isSelected = item == it
                NavigationBarItem(
                    modifier = Modifier.testTag("BottomNavItem"),
                    icon = {
                        CreateNavIcon(it.icon, isSelected)
                    },
                    label = {
                        CreateNavText(
                            it.text,
                            navTheme.text.activeWeight,
                            navTheme.text.inactiveWeight,
                            isSelected
                        )
                    },
                    selected = isSelected,
                    onClick = {
                        onClick(it)
                    }
                )
            }
        }
    )
}

@Composable
fun CreateNavText(text: String, activeWeight: String, inactiveWeight: String, isSelected: Boolean) {
    val color = SkyTheme.skyColors.bottomIconsText
    val textStyle = SkyTheme.typography.subtitle2.copy(
        fontWeight = if (isSelected) {
            activeWeight.stringToFontWeight()
        } else {
            inactiveWeight.stringToFontWeight()
        }
    )
    Text(
        text = text,
        modifier = Modifier.semantics {
            contentDescription = text
            role = Role.Tab
        },
        color = color,
        style = textStyle
    )
}

@Composable
fun CreateNavIcon(
    itemIcon: String,
    selected: Boolean
) {
    // The name lookup is remembered with the icon name as key, so it runs again only when the name
    // changes rather than on every recomposition.
    val icon: SkyIcon? = remember(itemIcon) {
        SkyIcon.skyIconForName(itemIcon)
    }
    // When the name lookup yields null, no icon is drawn and the entry shows only its label.
    icon?.let {
        Icon(
            modifier = Modifier.size(28.dp),
            painter = painterResource(id = SkyTheme.themeIcons.themeIcon(it, selected)),
            contentDescription = icon.contentDescription,
            tint = if (SkyTheme.isDarkMode && !selected) {
                Color.White
            } else {
                Color.Unspecified
            }
        )
    }
}

@Preview
@Composable
@ExperimentalAnimationApi
fun SkyBottomAppBarPreview(
    @PreviewParameter(AppNavigationPreviewProvider::class) navigation: AppNavigation
) {
    // The view model is built directly with a no-op route repository and mock crash and snackbar
    // dependencies, so the preview needs no dependency injection.
    val navController = rememberNavController()
    val appNavigationViewModel =
        AppNavigationViewModel(
            AppConfigNavigationUtils(NoOpRouteRepository),
            mockCrashReporter,
            mockSnackbarNavContract
        )

    // setup must run before BottomNavBar reads the view model. The cast throws ClassCastException
    // if the provider supplies a navigation that is not a BottomNav.
    appNavigationViewModel.setup(
        navController,
        navigation as AppNavigation.BottomNav
    )

    SkyGlobal {
        // An empty route and empty click handlers are enough here, since the preview only renders
        // the bar.
        BottomNavBar(
            route = "",
            appNavigationViewModel = appNavigationViewModel,
            onClick = {},
            onChipClick = { _, _ -> },
            visible = true
        )
    }
}
