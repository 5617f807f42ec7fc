/*
 * Models the app's navigation configuration as a kotlinx.serialization polymorphic hierarchy: a
 * bottom navigation bar, a forced-upgrade prompt with titled text and link actions, or Unknown.
 * The SerialName values are the type discriminators that select BottomNav, ForceUpgrade and
 * Action.Link when decoding, so renaming them changes the accepted input. TopTabRow,
 * SelectedTabIndexDestinations and NavGraphDestination have no @Serializable and are not part of
 * that format.
 */
package com.sky.sport.navigation

import androidx.annotation.Keep
import com.sky.sport.common.domain.model.navigation.BottomNavThemes
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.common.domain.model.navigation.TopNavThemes
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Polymorphic
@Keep
@Serializable
sealed class AppNavigation {
    @Keep
    @Serializable
    data class TextTheme(
        val fontWeight: String,
        val textColor: String
    )

    @Keep
    @Serializable
    data class TextThemes(
        val light: TextTheme,
        val dark: TextTheme
    )

    /**
     * The theme defaults to null, so text without a theme still decodes.
     */
    @Keep
    @Serializable
    data class ForceUpgradeText(
        val text: String,
        val theme: TextThemes? = null
    )

    @Polymorphic
    @Keep
    @Serializable
    sealed class Action {
        @Keep
        @Serializable
        @SerialName("actionlink")
        data class Link(val text: String, val url: String) : Action()

        @Keep
        @Serializable
        data object Unknown : Action()
    }

    /**
     * The items default to an empty list when the input omits them.
     */
    @Keep
    @Serializable
    @SerialName("bottomNav")
    data class BottomNav(
        val theme: BottomNavThemes,
        val items: List<NavigationItem.BottomNavItem> = listOf()
    ) : AppNavigation() {
        data class TopTabRow(
            val items: List<TopNavItem>,
            val selectedTabIndex: Int,
            val themes: TopNavThemes
        )

        /**
         * Implements java.io.Serializable rather than carrying the kotlinx annotation, so it goes
         * through Java serialization; selectedIndexes holds one list of indexes per entry.
         */
        data class SelectedTabIndexDestinations(
            val maxDepth: Int,
            val selectedIndexes: List<List<Int>>
        ) : java.io.Serializable
    }


    @Keep
    @Serializable
    @SerialName("forceUpgrade")
    data class ForceUpgrade(
        val title: ForceUpgradeText,
        val body: ForceUpgradeText,
        val actions: List<Action>
    ) : AppNavigation()

    data class NavGraphDestination(
        val route: String,
        val item: NavigationItem,
        val deepLinkId: String? = null
    )

    @Keep
    @Serializable
    data object Unknown : AppNavigation()
}
