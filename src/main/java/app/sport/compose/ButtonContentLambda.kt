/*
 * Composable row content that shows an action's text as a button label, coloured from the action's
 * own theme.
 */
package app.sport.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.commonui.extensions.stringToColor
import com.sky.sport.group.ui.theme.SkyTheme

class ButtonContentLambda(private val action: ModalContent.Action?) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // Dark mode picks which theme variant's text colour is read; if the action, its theme,
        // that variant or its colour is null, the colour falls back to white in dark mode and
        // black otherwise, and a null action also shows empty text.
        val darkMode = SkyTheme.isDarkMode
        Text(
            text = action?.text ?: "",
            style = SkyTheme.typography.button.copy(
                color = (if (darkMode) action?.theme?.dark?.textColor else action?.theme?.light?.textColor)
                    ?.stringToColor()
                    ?: if (darkMode) SkyTheme.skyColors.white else SkyTheme.skyColors.black,
            ),
        )
    }
}
