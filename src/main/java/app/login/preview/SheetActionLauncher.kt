/*
 * Turns an action tap into a coroutine that hides the sheet, then calls onResult with the tapped
 * Analytics once that coroutine finishes.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.login.preview

import androidx.compose.material3.SheetState
import com.sky.sport.analytics.domain.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("KDocMissingDocumentation", "MaxLineLength", "MatchingDeclarationName")
class SheetActionLauncher(
    val scope: CoroutineScope,
    val sheetState: SheetState,
    val onResult: (Analytics) -> Unit,
    val variant: Int,
) : Function1<Analytics, Unit> {
    /**
     * Variants 0, 1 and 2 pick the primary, secondary and tertiary hide blocks, and any other
     * value, not just 3, takes the close block. The completion handler runs on success, failure or
     * cancellation alike, so onResult fires even if hide does not finish.
     */
    override fun invoke(analytics: Analytics) {
        when (variant) {
            0 -> scope
                .launch(block = SheetHidePrimaryCoroutine(sheetState))
                .invokeOnCompletion(handler = AnalyticsCompletionHandler(onResult, analytics, 0))

            1 -> scope
                .launch(block = SheetHideSecondaryCoroutine(sheetState))
                .invokeOnCompletion(handler = AnalyticsCompletionHandler(onResult, analytics, 1))

            2 -> scope
                .launch(block = SheetHideTertiaryCoroutine(sheetState))
                .invokeOnCompletion(handler = AnalyticsCompletionHandler(onResult, analytics, 2))

            else -> scope
                .launch(block = SheetHideCloseCoroutine(sheetState))
                .invokeOnCompletion(handler = AnalyticsCompletionHandler(onResult, analytics, 3))
        }
    }
}
