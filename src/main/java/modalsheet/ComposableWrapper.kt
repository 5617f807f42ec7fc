/*
 * Holds four untyped arguments and an integer type code, and when invoked during composition casts
 * them to one of six composables' parameter types and calls it. Any other type code treats the
 * first argument as a three-argument composable and passes it the other three. The secondary
 * constructors only move their arguments into different stored slots, so callers can pass them in
 * another order.
 */
package modalsheet

import android.view.View
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.BackdropStack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheetPopup
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import com.sky.core.video.adapter.domain.VideoViewController
import com.sky.core.video.adapter.ui.StreamingComposableManagerImpl
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.peldalio.screen.Footer
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.common.useCase.ReloadContentUseCase
import com.sky.sport.commonui.ui.dialog.ModalBottomSheetDialog
import com.sky.sport.coreui.ui.ReloadScreen
import com.sky.sport.jalvelia.ui.screen.FooterAction
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel

@OptIn(ExperimentalMaterial3Api::class)
internal class ComposableWrapper(
    private val p1: Any?,
    private val p2: Any?,
    private val p3: Any?,
    private val p4: Any?,
    private val type: Int
) {

    /**
     * Stores the third argument in p2, the fourth in p3 and the second in p4, so for type 0 the
     * content comes second, followed by the analytics and dismiss callbacks.
     */
    constructor(p1: Any?, p2: Any?, p3: Function1<*, *>, p4: Function0<*>, type: Int) : this(p1, p2 = p3, p3 = p4, p4 = p2, type)

    /**
     * Swaps the middle two, putting the second argument in p3 and the third in p2, so for type 2
     * the dismiss lambda comes before the window insets.
     */
    constructor(p1: Any?, p2: Function<*>, p3: Any?, p4: Function<*>, type: Int) : this(p1, p2 = p3, p3 = p2, p4 = p4, type)

    @Composable
    operator fun invoke() = when (type) {
        0 -> ModalBottomSheetDialog (
            modalContent = p1 as ModalContent,
            sendScreenAnalytics = p2 as (Analytics?) -> Unit,
            onDismiss = p3 as () -> Unit,
            content = p4 as @Composable ColumnScope.(SheetState, Dp) -> Unit
        )

        // Passes stored p3 as the second argument and p2 as the third.
        1 -> BackdropStack(
            p1 as Modifier,
            p3 as @Composable () -> Unit,
            p2 as (Constraints) -> Constraints,
            p4 as @Composable (Constraints, Float) -> Unit,
        )

        2 -> ModalBottomSheetPopup(
            modalBottomSheetProperties = p1 as ModalBottomSheetProperties,
            onDismissRequest = p3 as () -> Unit,
            windowInsets = p2 as WindowInsets,
            content = p4 as @Composable () -> Unit
        )

        3 -> (p1 as StreamingComposableManagerImpl).HandleAudioState(
            audioOutputView = p2 as View,
            getAudioOutputView = p3 as () -> View?,
            videoViewController = p4 as VideoViewController
        )

        4 -> ReloadScreen(
            viewModel = p1 as ReloadContentUseCase,
            retImgRes = p4 as Int?,
            context = p2 as (String) -> Unit,
            onRetryClick = p3 as () -> Unit,
        )

        5 -> FooterAction(
            viewModel = p1 as ExplicitScreenViewModel,
            footerState = p4 as Footer,
            onFooterClicked = p2 as (String) -> Unit,
            onClosePressed = p3 as () -> Unit
        )

        else -> (p1 as @Composable (Any?,Any?,Any?) -> Unit).invoke(p2, p3,p4)
    }
}
