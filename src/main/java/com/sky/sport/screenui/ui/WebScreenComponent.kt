/*
 * Shows a web page whose address comes from the view model's web screen resource.
 * WebScreenComponent collects that state with lifecycle awareness and crossfades between an error
 * view with retry, the web view on success, and nothing while loading. WebScreenView hosts a
 * JavaScript-enabled WebView that fills the available space.
 */
package com.sky.sport.screenui.ui

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.firebase.perf.metrics.AddTrace
import com.sky.sport.common.domain.Resource
import com.sky.sport.errorui.ErrorComponent
import com.sky.sport.screenui.viewModel.WebScreenViewModel

@AddTrace(name = "WebScreenComponent")
@Composable
fun WebScreenComponent(
    webScreenViewModel: WebScreenViewModel,
    modifier: Modifier = Modifier
){
    // Collection pauses while the lifecycle is below started, and Crossfade animates each change
    // between the three Resource cases.
    Crossfade(
        targetState = webScreenViewModel.webScreen.collectAsStateWithLifecycle().value,
        label = "webscreen",
    ) {targetState ->
        when(targetState){
            is Resource.Error -> {
                // Retry reloads through the view model.
                ErrorComponent(
                    errorType = targetState.error,
                    modifier = modifier,
                    onClick = { webScreenViewModel.refresh() })
            }
            is Resource.Success -> {
                WebScreenView(targetState.data.content, modifier)
            }
            // Loading draws nothing, so the outgoing content simply fades away.
            Resource.Loading -> Unit
        }
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebScreenView(content: String, modifier: Modifier = Modifier){
    AndroidView(
        modifier = modifier
            .fillMaxSize()
            .testTag("WebScreenComponent"),
        factory = { context ->
        WebView(context).apply {
            settings.javaScriptEnabled = true
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The content string is loaded as a URL once, when the view is created; with no update
            // block, a later content value does not reload it inside the same AndroidView
            // instance.
            loadUrl(content)
        }
    })

}
