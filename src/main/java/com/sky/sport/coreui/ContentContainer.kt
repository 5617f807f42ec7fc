package com.sky.sport.coreui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.sky.sport.cmpdata.ConsentManagement
import com.sky.sport.config.AppConfig
import com.sky.sport.coreui.ui.AppContent
import com.sky.sport.di.nonMinified
import com.sky.sport.group.cmp.ui.InitCmp
import com.sky.sport.group.cmp.ui.ShowCmpPopUp
import com.sky.sport.interfaces.cmp.CmpManager
import org.koin.compose.koinInject

/**
 * A composable that serves as the primary container for the application's content.
 *
 * This container is responsible for:
 * - Setting up the navigation controller.
 * - Rendering the main application UI ([AppContent]).
 * - Running the Consent Management Platform (CMP) UI.
 *
 * @param appConfig The application's configuration, passed to [AppContent] and used for the CMP.
 * @param onFinish A callback passed through to [AppContent].
 * @param onUseScrim A callback passed through to [AppContent], indicating whether a scrim (overlay) should be used.
 */
@Composable
fun ContentContainer(
    appConfig: AppConfig,
    onFinish: () -> Unit,
    onUseScrim: (Boolean) -> Unit
) {
    // One controller is shared by AppContent and RunCmp, so closing the CMP navigates the same
    // back stack that the app content uses.
    val controller = rememberNavController()
    AppContent(appConfig = appConfig, navController = controller, onUseScrim = onUseScrim, onFinish)
    RunCmp(controller, appConfig.consentManagement)
}

/**
 * Initialises the CMP and shows its pop-up, unless [showCmp] is true.
 */
@Composable
fun RunCmp(
    controller: NavController,
    consentManagement: ConsentManagement,
    manager: CmpManager = koinInject(),
    showCmp: Boolean = koinInject(qualifier = nonMinified)
) {
    // The CMP is only initialised and shown when the injected nonMinified flag is false.
    if (!showCmp) {
        // The callback is remembered per controller, so InitCmp receives the same lambda across
        // recompositions until the controller changes.
        InitCmp(
            consentManagement = consentManagement,
            onPrivacyOptionsCustomNavigateUp = remember(controller) { { controller.navigateToHome() } })
        ShowCmpPopUp(cmpManager = manager)
    }
}
