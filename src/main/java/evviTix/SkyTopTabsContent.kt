/*
 * Captures the arguments of one SkyTopTabs call, including its nullable theme and selection
 * callback, so the tabs can be composed again later from a lambda that takes a Composer and flags.
 */
package evviTix

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.common.domain.model.navigation.TopNavTheme
import com.sky.sport.screenui.ui.topTabs.SkyTopTabs
import kotlinx.collections.immutable.ImmutableList

class SkyTopTabsContent(
    private val tabs: ImmutableList<TopNavItem>,
    private val label: String,
    private val theme: TopNavTheme?,
    private val onTabSelected: Function3<Int, Int, TopNavItem, Unit>?,
    private val modifier: Modifier,
    private val scrollable: Boolean,
    private val changed: Int,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Forwards the captured values unchanged, except the change flags, which get bit 0 set before
     * updateChangedFlags.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        SkyTopTabs(
            tabs,
            label,
            theme,
            onTabSelected,
            modifier,
            scrollable,
            composer,
            updateChangedFlags(changed or 1),
            flags,
        )
    }
}
