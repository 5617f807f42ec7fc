/*
 * Builds a back-press callback for a web component; both states are read only when the callback
 * runs.
 */
package app.web

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.sky.sport.web.domain.WebHelper
import com.sky.sport.web.viewmodel.WebViewModel

/**
 * Zurück-Handler der WebComponent: bei nur einem Stack-Eintrag wird [onClose] aufgerufen,
 * sonst wird die URL des letzten Stack-Eintrags geladen.
 */
internal fun webComponentBackHandler(
    webHelper: WebHelper,
    onClose: () -> Unit,
    webViewModel: WebViewModel,
    uiComponentsVisible: State<Boolean>,
    recommendedTileIndex: MutableIntState,
): () -> Unit = {
    if (!uiComponentsVisible.value) {
        // Hidden UI is shown again on every back press, before either navigation branch.
        webHelper.setUIComponentsVisible(true)
    }
    if (webHelper.webViewNavigationStack().size == 1) {
        onClose()
    } else if (webHelper.webViewNavStackHasManyChilds()) {
        // Reached only when the stack size is not one and the helper reports many children;
        // otherwise nothing else happens.
        webHelper.resetMoreButton()
        webHelper.onRecommendedTileBackHandler(recommendedTileIndex.intValue)
        val url = webHelper.webViewNavigationStack().lastElement().url
        webViewModel.fetchWebContent(url)
    }
}
