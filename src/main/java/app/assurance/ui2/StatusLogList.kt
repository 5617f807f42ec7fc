/*
 * Adds one lazy item per status log to the given scope, with the count taken from the state's
 * current value; each row comes from StatusLogItem, which reads the same state by index.
 */
package app.assurance.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.adobe.marketing.mobile.assurance.internal.AssuranceAppState

class StatusLogList(
    val logs: State<List<AssuranceAppState.StatusLog>>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = logs.value.size,
            itemContent = StatusLogItem(logs),
        )
    }
}
