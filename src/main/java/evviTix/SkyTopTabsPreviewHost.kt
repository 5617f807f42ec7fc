/*
 * Holds a navigation row and the captured flags, so SkyTopTabsPreview can be called again as a
 * Composer lambda.
 */
package evviTix

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.screenui.ui.topTabs.SkyTopTabsPreview

class SkyTopTabsPreviewHost(
    private val row: AppNavigation.BottomNav.TopTabRow,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Bit 0 is set on the captured flags before they go through updateChangedFlags.
        SkyTopTabsPreview(row, composer, updateChangedFlags(changed or 1))
    }
}
