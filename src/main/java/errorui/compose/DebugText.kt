/*
 * Shows a string as centred body1 text in a rounded 8dp box filled with the theme's primary
 * surface colour. The inner Text adds 24dp of padding, which keeps the text inset from the rounded
 * edges.
 */
package errorui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sky.sport.group.ui.theme.SkyTheme

class DebugText(private val text: String) : @Composable () -> Unit {

	@Composable
	override fun invoke() {
		Box(
			modifier = Modifier.background(
				color = SkyTheme.skyColors.coreSurfacePrimary,
				shape = RoundedCornerShape(8.dp)
			)
		) {
			Text(
				text = text,
				modifier = Modifier.padding(24.dp),
				color = SkyTheme.skyColors.corePrimary,
				textAlign = TextAlign.Center,
				style = SkyTheme.typography.body1
			)
		}
	}
}
