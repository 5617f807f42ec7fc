/*
 * Suspend block for the secondary action that hides the given sheet state; the scope parameter it
 * receives is not used.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.login.preview

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@Suppress("KDocMissingDocumentation", "MaxLineLength", "MatchingDeclarationName")
class SheetHideSecondaryCoroutine(val sheetState: SheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
