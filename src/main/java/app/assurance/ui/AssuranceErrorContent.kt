/*
 * Holds an Assurance connection error and, when invoked during composition, draws
 * AssuranceErrorScreen for that error.
 */
package app.assurance.ui

import androidx.compose.runtime.Composable
import com.adobe.marketing.mobile.assurance.internal.AssuranceConstants.AssuranceConnectionError
import com.adobe.marketing.mobile.assurance.internal.ui.error.AssuranceErrorScreen

class AssuranceErrorContent(private val error: AssuranceConnectionError, private val flags: Int) {
    @Composable operator fun invoke() {
        AssuranceErrorScreen(error)
    }
}
