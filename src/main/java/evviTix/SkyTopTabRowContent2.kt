/*
 * Holds every argument of one SkyTopTabRow call, so the tab row can be called again later as a
 * lambda that takes a Composer and flags.
 */
package evviTix

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.common.domain.model.navigation.TopNavTheme
import com.sky.sport.screenui.ui.topTabs.SkyTopTabRow

class SkyTopTabRowContent2(
    private val tabs: List<TopNavItem>,
    private val selectedIndex: Int,
    private val nestingLevel: Int,
    private val theme: TopNavTheme,
    private val enabled: Boolean,
    private val label: String,
    private val fallbackTheme: TopNavTheme,
    private val onTabSelected: Function3<Int, Int, TopNavItem, Unit>,
    private val modifier: Modifier,
    private val scrollable: Boolean,
    private val changed: Int,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Replays the stored arguments in their original order. The stored change flags get bit 0 set
     * and pass through updateChangedFlags, while the flags field is passed unchanged.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        SkyTopTabRow(
            tabs,
            selectedIndex,
            nestingLevel,
            theme,
            enabled,
            label,
            fallbackTheme,
            onTabSelected,
            modifier,
            scrollable,
            composer,
            updateChangedFlags(changed or 1),
            flags,
        )
    }
}
