/*
 * Renders the login modal with no-op action lambdas for previews: kind 0 draws it directly, and
 * any other kind wraps that same kind-0 rendering in a Surface.
 */
package app.login.preview

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.login.ui.LoginModalContentComponent

class LoginModalPreviewContent(
    private val kind: Int,
    private val content: ModalContent,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> LoginModalContentComponent(
                content,
                AnalyticsNoOpLambda.PRIMARY_ACTION,
                AnalyticsNoOpLambda.SECONDARY_ACTION,
                AnalyticsNoOpLambda.TERTIARY_ACTION,
                AnalyticsNoOpLambda.CLOSE_ACTION
            )

            else -> Surface {
                // Recursing with a fixed kind 0 limits the nesting to exactly one Surface wrapper.
                LoginModalPreviewContent(kind = 0, content = content).invoke()
            }
        }
    }
}
