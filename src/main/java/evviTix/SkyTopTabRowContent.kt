/*
 * Emits one Material tab per top navigation item, marks the tab whose position equals the selected
 * index, and forwards each tab's click to the shared callback with its style, index and item.
 * Labels are drawn by TabText, which also receives the indicator animation flag.
 */
package evviTix

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.common.domain.model.navigation.TopNavTheme
import com.sky.sport.screenui.ui.topTabs.TabText

@Composable
fun SkyTopTabRowContent(
    tabs: List<TopNavItem>,
    selectedTabIndex: Int,
    onTabClick: (tabStyle: Int, index: Int, item: TopNavItem) -> Unit,
    tabStyle: Int,
    textColor: Color,
    backgroundColor: Color,
    tabRowTheme: TopNavTheme,
    indicatorAnimationComplete: MutableState<Boolean>,
    theme: TopNavTheme
) {
    tabs.forEachIndexed { index, item ->
        val isSelected = selectedTabIndex == index

        Tab(
            selected = isSelected,
            onClick = remember(onTabClick, tabStyle, index, item) {
                // Keyed on all four inputs, so the same click object is kept across recompositions
                // until one of them changes.
                TabClickAction(onTabClick, tabStyle, index, item)
            },
            modifier = tabModifier,
            selectedContentColor = textColor,
            unselectedContentColor = backgroundColor
        ) {
            TabText(item, tabRowTheme, isSelected, indicatorAnimationComplete, theme)
        }
    }
}

/**
 * Built once at file level so every tab shares a 50 dp height and the same test tag.
 */
@Suppress("MagicNumber")
private val tabModifier = Modifier
    .height(50.dp)
    .testTag("topTab")
