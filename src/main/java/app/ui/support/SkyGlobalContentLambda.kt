/*
 * Composable function object that forwards its captured dark theme, loading and expanded flags and
 * its content to the global theme wrapper.
 */
package app.ui.support

import androidx.compose.runtime.Composable
import com.sky.sport.group.ui.theme.SkyGlobal

class SkyGlobalContentLambda(
    private val darkTheme: Boolean,
    private val loading: Boolean,
    private val expanded: Boolean,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SkyGlobal(
            darkTheme,
            loading,
            expanded,
            content,
        )
    }
}
