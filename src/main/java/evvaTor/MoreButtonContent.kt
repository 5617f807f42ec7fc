/*
 * Draws a single floating button at the bottom centre of a column that fills all the space it is
 * given. It lifts the button off the bottom edge by a caller-given number of dp.
 */
package evvaTor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.screen.FloatingButton
import com.sky.sport.screenui.ui.button.ButtonContent

@Composable
fun MoreButtonContent(
    modifier: Modifier,
    bottomPadding: Float,
    button: FloatingButton,
    onClick: (FloatingButton) -> Unit
) {
    // Because the Column fills its full height with a Bottom arrangement, the button sits at the
    // bottom. For example, a bottomPadding of 16f leaves 16.dp below it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(bottom = bottomPadding.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        // The click lambda ignores its own input and hands the captured button to onClick.
        ButtonContent(button = button, modifier = modifier, onClick = { onClick(button) })
    }


}
