/*
 * Draws the follow icon for a search result at 20 dp with no content description: a tick in the
 * theme's tick tint when following is selected, otherwise the add icon in white.
 */
package app.peldalio.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.sky.sport.jalvelia.data.SearchListItem
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.icons.R

class FollowingIconContent(private val following: SearchListItem.Following) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Both the painter and the tint switch on the same selected flag, so the icon and its
        // colour always change together.
        val painter = if (following.selected) painterResource(R.drawable.ic_nsk_tick) else painterResource(
            R.drawable.ic_nsk_add
        )
        val tint = if (following.selected) SkyTheme.skyColors.searchItemTickIconTint else SkyTheme.skyColors.white
        Icon(painter = painter, contentDescription = null, modifier = Modifier.size(20.dp), tint = tint)
    }
}
