/*
 * Supplies a dismiss label as white, 24sp, sans-serif text, read from the
 * pin_connect_button_dismiss string resource.
 */
package app.assurance.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.adobe.marketing.mobile.assurance.R

object DismissButtonContent {
    /**
     * As a RowScope extension, this can only be invoked where a RowScope receiver is available,
     * such as a Material button's content lambda.
     */
    @Composable operator fun RowScope.invoke() {
        Text(
            text = stringResource(id = R.string.pin_connect_button_dismiss),
            fontFamily = FontFamily.SansSerif,
            style = TextStyle(color = Color.White, fontSize = 24.sp)
        )
    }
}
