/*
 * Draws a single top-app-bar action's image as a 20 by 20 dp icon, tinted with the web top-app-bar
 * main colour and given no content description.
 */
package app.topappbar.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sky.sport.commonui.extensions.stringToColor
import com.sky.sport.commonui.ui.TopAppBarAction
import com.sky.sport.coreui.ui.topAppBar.topAppBarIconColorForWeb

internal class TopAppBarActionIconLambda(private val action: TopAppBarAction) {
    @Composable operator fun invoke() {
        // Padding comes after the size modifiers, so the 2 dp end padding is taken out of the 20
        // dp width rather than added to it, leaving 18 dp of width for the image.
        Icon(
            imageVector = action.image,
            contentDescription = null,
            modifier = Modifier
                .width(20.dp)
                .height(20.dp)
                .padding(end = 2.dp),
            tint = topAppBarIconColorForWeb().mainColor.stringToColor()
        )
    }
}
