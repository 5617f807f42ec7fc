/*
 * Renders a floating button's title as Material 3 text within a row. Colour and font weight come
 * from the button's light-theme title settings, and line height and other styling come from the
 * supplied style. Semantics are attached through a lambda remembered per button.
 */
package evvaTor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import app.events.DispatchingLambda
import com.sky.sport.common.domain.model.screen.FloatingButton
import com.sky.sport.commonui.extensions.stringToColor
import com.sky.sport.commonui.extensions.stringToFontWeight

class FloatingButtonTextContent(
    private val button: FloatingButton,
    private val style: TextStyle,
) {
    @Composable
    fun RowScope.Content() {
        val title = button.title
        // Keyed on the button, so recompositions reuse the same lambda until the button changes.
        val onCheckedChange = remember(button) { DispatchingLambda(button, 2) }
        val modifier = Modifier.semantics(false, onCheckedChange)
        val weight = stringToFontWeight(button.theme.light.title.fontWeight)
        Text(
            text = title,
            modifier = modifier,
            color = stringToColor(button.theme.light.title.fontColor),
            fontWeight = weight,
            lineHeight = style.lineHeight,
            style = style,
        )
    }
}
