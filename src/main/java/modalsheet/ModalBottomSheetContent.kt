/*
 * Adapts sheet content into a composable taking a ColumnScope, laying it out in a full-width,
 * top-aligned, horizontally centred column and reporting screen analytics while the sheet is
 * visible. The sheet state, padding, callbacks and modal content are all fixed at construction, so
 * changing any of them needs a new instance.
 */
package modalsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.navigation.ModalContent

@OptIn(ExperimentalMaterial3Api::class)
class ModalBottomSheetContent(
    private val content: @Composable (ColumnScope.(sheetState: SheetState, bottomPadding: Dp) -> Unit),
    private val sheetState: SheetState,
    private val bottomPadding:  Dp,
    private val sendScreenAnalytics: (Analytics?) -> Unit,
    private val analytics: ModalContent?
) : (@Composable (ColumnScope) -> Unit){
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The scope parameter is ignored, and content runs with this new Column as its receiver.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            content(sheetState, bottomPadding)
            // Checked after content is emitted, so sendScreenAnalytics runs once each time
            // the sheet becomes visible, and again if its modal content changes while visible.
            if (sheetState.isVisible) {
                LaunchedEffect(analytics) {
                    // A null ModalContent still triggers the call, passing null analytics.
                    sendScreenAnalytics(analytics?.analytics)
                }
            }
        }
    }

}
