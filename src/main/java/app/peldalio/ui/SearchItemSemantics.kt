/*
 * Sets semantics for a search item. Its content description is the following or unfollowing text,
 * depending on whether following is selected, and its test tags are exposed as resource ids.
 */
package app.peldalio.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTagsAsResourceId

import com.sky.sport.jalvelia.data.SearchListItem

class SearchItemSemantics(private val item: SearchListItem) : (SemanticsPropertyReceiver) -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        with(semanticsPropertyReceiver) {
            this.contentDescription =
                if (item.following.selected) item.following.contentDescriptionFollowing else item.following.contentDescriptionUnfollowing
            // testTagsAsResourceId lets UI Automator find test tags as resource ids.
            testTagsAsResourceId = true
        }
    }
}
