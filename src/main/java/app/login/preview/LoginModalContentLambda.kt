/*
 * Restart lambda that calls LoginModalContentComponent again with the content, callbacks, sheet
 * height and Compose flag masks captured when it was built.
 */
package app.login.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.Dp
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.login.ui.LoginModalContentComponent

@Suppress("KDocMissingDocumentation", "MaxLineLength", "MatchingDeclarationName")
class LoginModalContentLambda(
    val modalContent: ModalContent,
    val onPrimaryAction: (Analytics) -> Unit,
    val onSecondaryAction: (Analytics) -> Unit,
    val onTertiaryAction: (Analytics) -> Unit,
    val onCloseAction: (Analytics) -> Unit,
    val sheetHeight: Dp,
    val changed: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The caller's flags argument is unused. The stored changed mask gets its lowest bit set and
     * goes through updateChangedFlags, while defaults passes through unchanged.
     */
    override fun invoke(composer: Composer, flags: Int) {
        LoginModalContentComponent(
            modalContent,
            onPrimaryAction,
            onSecondaryAction,
            onTertiaryAction,
            onCloseAction,
            sheetHeight,
            composer,
            updateChangedFlags(changed or 1),
            defaults,
        )
    }
}
