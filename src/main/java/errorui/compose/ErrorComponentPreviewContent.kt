/*
 * Renders an ErrorComponent for one ErrorType with the no-op click handler, wrapped in one of
 * three ways chosen by mode.
 */
package errorui.compose

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.sky.sport.error.ErrorType
import com.sky.sport.errorui.ErrorComponent
import com.sky.sport.group.ui.theme.SkyGlobal

class ErrorComponentPreviewContent(
        private val type: ErrorType,
        private val mode: Int,
) : @Composable () -> Unit {

	@Composable
	override fun invoke() {
		// Mode 0 renders it bare and mode 1 puts it inside a Surface. Any other value, such as 2
		// or -1, adds SkyGlobal around that Surface.
		when (mode) {
			0 -> ErrorComponent(errorType = type, onClick = EmptyLambda)
			1 -> Surface {
				ErrorComponent(errorType = type, onClick = EmptyLambda)
			}
			else -> SkyGlobal {
				Surface {
					ErrorComponent(errorType = type, onClick = EmptyLambda)
				}
			}
		}
	}
}
