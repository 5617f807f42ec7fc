/*
 * Starts the consent manager from Compose: InitCmp runs the setup coroutine with the injected
 * manager and the current context, and passes the navigate-up callback as its completion;
 * ShowCmpPopUp turns the safe-content insets into whole pixels and hands them to the prompt
 * coroutine. Both launch their work in a LaunchedEffect keyed on Unit, so it runs once when the
 * call enters composition and keeps the values captured then, even if later recompositions pass
 * new ones.
 */
package com.sky.sport.group.cmp.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.safeContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import app.cmp.CmpPromptCoroutine
import app.cmp.CmpSetupCoroutine
import com.sky.sport.cmpdata.ConsentManagement
import com.sky.sport.group.cmp.CmpManagerImpl
import com.sky.sport.group.ui.theme.SkyDeviceInformation
import com.sky.sport.interfaces.cmp.CmpManager
import org.koin.compose.koinInject

@Composable
fun InitCmp(
    consentManagement: ConsentManagement,
    onPrivacyOptionsCustomNavigateUp: () -> Unit,
    cmpManagerImpl: CmpManagerImpl = koinInject<CmpManagerImpl>()
) {
    val context = LocalContext.current

    // Each coroutine object is built first, then invoked by the trailing (), inside the effect's
    // coroutine.
    LaunchedEffect(Unit) {
        CmpSetupCoroutine(
            cmpManager = cmpManagerImpl,
            context = context,
            consentManagement = consentManagement,
            onComplete = onPrivacyOptionsCustomNavigateUp
        )()
    }
}

@Composable
fun ShowCmpPopUp(
    cmpManager: CmpManager,
    showPrompt: Boolean = false
) {
    val safeDrawing = WindowInsets.safeContent.asPaddingValues()
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current

    // Insets are converted from dp to px and truncated, so at density 2.75 a 24dp top inset gives
    // 66.
    val top = with(density) { safeDrawing.calculateTopPadding().toPx().toInt() }
    // Only expanded, non-tablet screens use the real bottom inset; everything else gets a fixed 40dp
    val bottom = with(density) {
        if (SkyDeviceInformation.isExpandedScreen && !SkyDeviceInformation.isTablet) {
            safeDrawing.calculateBottomPadding().toPx().toInt()
        } else {
            // At density 3.0 this gives 120px.
            40.dp.toPx().toInt()
        }
    }
    val left = with(density) {
        safeDrawing.calculateLeftPadding(layoutDirection).toPx().toInt()
    }
    val right = with(density) {
        safeDrawing.calculateRightPadding(layoutDirection).toPx().toInt()
    }

    LaunchedEffect(Unit) {
        CmpPromptCoroutine(
            cmpManager = cmpManager,
            showPrompt = showPrompt,
            paddingTop = top,
            paddingBottom = bottom,
            paddingStart = left,
            paddingEnd = right
        )()
    }
}
