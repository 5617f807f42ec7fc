/*
 * Holds the current top app bar actions in one shared StateFlow: callers replace the list with
 * update and empty it with clear, while the bar reads it through collectAsState. createShareAction
 * builds a share button that opens the system chooser with a plain-text URL.
 */
package com.sky.sport.commonui.ui

import android.content.Context
import android.content.Intent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sky.sport.group.ui.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

object TopAppBarActions {
    private val actions = MutableStateFlow<List<TopAppBarAction>>(emptyList())
    fun update(newActions: List<TopAppBarAction>) {
        actions.update { newActions }
    }

    @Composable
    fun collectAsState(): State<List<TopAppBarAction>> {
        // Collection follows the lifecycle and pauses below STARTED, and the empty list is shown
        // until the first value arrives.
        return actions.collectAsStateWithLifecycle(emptyList())
    }

    @Composable
    fun createShareAction(
        context: Context,
        shareUrl: String,
    ) = stringResource(R.string.share_action).let {
        TopAppBarAction(
            image = Icons.Filled.Share,
            onClick = {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, shareUrl)
                }
                context.startActivity(Intent.createChooser(intent, it))
            },
            testTag = SHARE_ACTION_TEST_TAG,
            contentDescription = it,
        )
    }

    fun clear() {
        if (actions.value.isNotEmpty()) {
            actions.update { emptyList() }
        }
    }

    const val SHARE_ACTION_TEST_TAG = "share"
}
