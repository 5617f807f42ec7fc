/*
 * Exposes a shared composable lambda that draws the back drawable with no content description,
 * tinted by converting the web top-app-bar main colour string with stringToColor.
 */
package app.topappbar.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sky.sport.commonui.extensions.stringToColor
import com.sky.sport.coreui.ui.topAppBar.topAppBarIconColorForWeb
import com.sky.sport.icons.R

class NavIconComposable {
    companion object {
        val instance: @Composable (() -> Unit) = {
            Icon(
                painter = painterResource(id = R.drawable.ic_nsk_back),
                contentDescription = null,
                tint = topAppBarIconColorForWeb().mainColor.stringToColor()
            )
        }
    }
}
