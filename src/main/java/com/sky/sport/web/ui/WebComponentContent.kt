/*
 * Renders the web screen for one loading state. Loading shows a centred spinner. Success shows the
 * article WebView, its share icon and, when recommendation items exist, the more button and
 * carousel. Error shows an error view whose retry refetches the URL. The States are held as fields
 * and read inside invoke, so a change to any of them recomposes this content.
 */
package com.sky.sport.web.ui

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.Resource
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.error.ErrorType
import com.sky.sport.errorui.ErrorComponent
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.group.video.VideoLauncher
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.screenui.viewModel.RecommendationsViewModel
import com.sky.sport.web.domain.WebHelper
import com.sky.sport.web.domain.WebModels
import com.sky.sport.web.domain.WebViewUrlHandler
import com.sky.sport.web.viewmodel.WebViewModel
import com.sky.sport.web.viewmodel.WebViewScrollDirection
import com.sky.sports.logging.data.Log

class WebComponentContent(private val urlHandler: WebViewUrlHandler,
                          private val videoLauncher: VideoLauncher,
                          private val onAction: (Uri, () -> Unit) -> Unit,
                          private val viewModel: WebViewModel,
                          private val webHelper: WebHelper,
                          private val navigationViewModel: AppNavigationViewModel,
                          private val recommendationsViewModel: RecommendationsViewModel,
                          private val imageCropsConfig: ImageCropsConfig?,
                          private val url: String,
                          private val orientationState: MutableIntState,
                          private val moreButtonState: State<Boolean>,
                          private val scrollDirectionState: State<WebViewScrollDirection>,
                          private val carouselState: State<Boolean>) {
    @Composable
    operator fun invoke(targetState: Resource<ErrorType, WebModels>): Unit {
        // Any Resource subtype other than these three renders nothing.
        when (targetState) {
            is Resource.Loading -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Companion.Center, content = { -> CircularProgressIndicator(color = SkyTheme.skyColors.corePrimary) })
            }

            is Resource.Success -> {

                // Reading orientationState.intValue here ties this composition to orientation
                // changes, so the WebView is recomposed after a rotation.
                WebView(
                        html = targetState.data.content,
                        baseUrl = targetState.data.baseUrl,
                        urlHandler = urlHandler,
                        videoLauncher = videoLauncher,
                        onAction = onAction,
                        viewModel = viewModel,
                        webHelper = webHelper,
                        orientation = orientationState.intValue,
                        navigationViewModel = navigationViewModel
                )
                // A null links object or share entry passes null through.
                HandleShareIcon(shareModel = targetState.data.links?.share)
                // The button stays hidden while the carousel menu is fully open or moreButtonState
                // is false.
                if (targetState.data.items.isNotEmpty() && !webHelper.carouselMenuFullyOpened && moreButtonState.value) {
                    // Only the first recommendation item is used; its button text becomes the
                    // title. For example, with two items, items[1] is ignored.
                    HandleMoreButton(
                            viewModel = viewModel,
                            recommendationsViewModel = recommendationsViewModel,
                            webHelper = webHelper,
                            orientation = scrollDirectionState.value,
                            recommendationTitle = targetState.data.items[0].button
                    )
                }

                // The carousel depends only on carouselState and items, not on the more-button
                // checks above. So it can show while the button is hidden, for example when the
                // menu is fully open.
                if (carouselState.value && targetState.data.items.isNotEmpty()) HandleCarousel(
                        viewModel = viewModel,
                        webHelper = webHelper,
                        recommendationsViewModel = recommendationsViewModel,
                        components = targetState.data.items[0].content,
                        imageCropsConfig = imageCropsConfig
                )
            }

            is Resource.Error -> {
                // The error is logged before the error view is drawn, on each composition of this
                // branch.
                Log.d("Error type = ${targetState.error}")
                // remember keyed on viewModel and url keeps the same retry lambda across
                // recompositions, and rebuilds it only when either key changes.
                ErrorComponent(
                        errorType = targetState.error, onClick = remember(viewModel, url) {
                        { viewModel.fetchWebContent(url) }
                }
                )
            }

            else -> {}
        }
    }
}
