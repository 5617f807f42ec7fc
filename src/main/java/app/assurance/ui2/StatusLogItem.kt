package app.assurance.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.adobe.marketing.mobile.assurance.internal.AssuranceAppState
import com.adobe.marketing.mobile.assurance.internal.ui.status.toColor
import com.adobe.marketing.mobile.assurance.internal.ui.theme.AssuranceTheme

// Row content for one status log entry, colored by its level.
fun StatusLogItem(
    logs: State<List<AssuranceAppState.StatusLog>>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    Text(
        text = logs.value[index].message,
        style = TextStyle(
            color = logs.value[index].level.toColor(),
            fontSize = AssuranceTheme.typography.font.size.small.sp,
        ),
        fontFamily = AssuranceTheme.typography.font.family,
    )
}
