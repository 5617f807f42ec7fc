/*
 * Shows a preview of the top tabs with a home row and a sport row at the top of a column. It
 * passes an empty string and null for the remaining arguments, and a click handler that does
 * nothing.
 */
package evviTix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.sky.sport.screenui.ui.previewproviders.TopTabRowPreviewProvider
import com.sky.sport.screenui.ui.topTabs.SkyTopTabs
import kotlinx.collections.immutable.persistentListOf

// Static preview content for SkyTopTabs preview.
@Composable
fun SkyTopTabsPreviewContent() {
    Column(verticalArrangement = Arrangement.Top) {
        SkyTopTabs(
            persistentListOf(
                TopTabRowPreviewProvider.homeTabRow,
                TopTabRowPreviewProvider.sportTabRow
            ),
            "",
            null,
            NoOpTabCallback
        )
    }
}
