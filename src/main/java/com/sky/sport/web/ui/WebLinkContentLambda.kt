/*
 * Composable content that renders one of three states of a web link resource: an error view with
 * retry, the web page, or a centred progress spinner. Each branch sits in its own replaceable
 * group with a distinct key, so a state change swaps the slot contents instead of reusing another
 * branch's remembered values. The retry action and the initial-state factory are cached in the
 * composition and rebuilt only when their inputs change. The page state itself goes through
 * rememberSaveable so it survives recreation.
 */
package com.sky.sport.web.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.errorui.ErrorComponent
import com.sky.sport.eventcentreui.components.MultiActionLambda
import com.sky.sport.group.ui.theme.Layout
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.web.domain.WebViewUrlHandler
import com.sky.sport.web.viewmodel.WebLinkComponentViewModel
import com.sky.sports.logging.data.Log

internal class WebLinkContentLambda(
    private val webLinkViewModel: WebLinkComponentViewModel,
    private val url: String,
    private val urlHandler: WebViewUrlHandler,
    private val content: @Composable () -> Unit,
    private val modifier: Modifier
) : (Resource<String>, Composer, Int) -> Unit {
    override fun invoke(
        resource: Resource<String>,
        composer: Composer,
        changed: Int
    ) {
        // The trace start here and the matching end at the bottom are both gated on tracing being
        // active, so they stay paired.
        if (isTraceInProgress()) {
            traceEventStart(
                1274363502,
                changed,
                -1,
                "com.sky.sport.web.ui.WebLinkComponent.<anonymous> (WebLinkComponent.kt:63)"
            )
        }
        if (resource is Resource.Error) {
            composer.startReplaceableGroup(1453078211)
            // Assumes every error carried here is an ErrorType; anything else makes the cast
            // throw.
            val it = resource.error as ErrorType
            Log.d("Error type = $it}")
            // Bottom padding of Layout.bottomNavHeight keeps the error view clear of that height
            // at the bottom of the screen.
            val errorModifier = Modifier.padding(bottom = Layout.bottomNavHeight)
            composer.startReplaceableGroup(462521945)
            // The retry callback is rebuilt only if the view model instance or url changed.
            // Composer.Empty means nothing was remembered yet, as on first composition.
            val invalid = composer.changedInstance(webLinkViewModel) or composer.changed(url)
            var onRetry: Any? = composer.rememberedValue()
            if (invalid || onRetry === Composer.Empty) {
                onRetry = MultiActionLambda(6, webLinkViewModel, url)
                composer.updateRememberedValue(onRetry)
            }
            composer.endReplaceableGroup()
            ErrorComponent(
                it,
                errorModifier,
                onRetry as () -> Unit,
                null,
                composer,
                0,
                8
            )
            composer.endReplaceableGroup()
        } else if (resource is Resource.Success) {
            composer.startReplaceableGroup(1453504461)
            // The saved state is keyed on the loaded data, so new data discards the saved state
            // and calls the factory again.
            val inputs2 = arrayOf<Any?>(resource.data)
            val saver = webClientStateSaver
            composer.startReplaceableGroup(462532040)
            // The factory is cached per resource instance, so a new Success object yields a new
            // factory reading its data.
            val invalid2 = composer.changedInstance(resource)
            var it2: Any? = composer.rememberedValue()
            if (invalid2 || it2 === Composer.Empty) {
                it2 = WebClientStateFactory(resource)
                composer.updateRememberedValue(it2)
            }
            composer.endReplaceableGroup()
            // Restores a saved WebClientState through webClientStateSaver when one exists; the
            // factory runs only when there is nothing to restore.
            val state = rememberSaveable(
                inputs2,
                saver,
                null,
                it2 as () -> WebClientState,
                composer,
                0x0,
                0x4
            ) as WebClientState
            WebView(state, webLinkViewModel, urlHandler, content, modifier, null, composer, 0x0, 0x20)
            composer.endReplaceableGroup()
        } else if (resource is Resource.Loading) {
            composer.startReplaceableGroup(1454038219)
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = SkyTheme.skyColors.corePrimary)
            }
            composer.endReplaceableGroup()
        } else {
            // Any other resource state draws nothing but still opens and closes its own group.
            composer.startReplaceableGroup(1454352776)
            composer.endReplaceableGroup()
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
