/*
 * Holds one shared composable lambda for a row-scoped button body that shows the connect string
 * resource in white, 24sp, sans-serif text.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

import com.adobe.marketing.mobile.assurance.R

public object ConnectButtonContent {
    /**
     * The lambda is created once with the object, so every caller gets the same instance.
     * stringResource looks up the text during each composition.
     */
    public val instance: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.pin_connect_button_connect),
            fontFamily = FontFamily.SansSerif,
            style = TextStyle(color = Color.White, fontSize = 24.sp)
        )
    }

}
