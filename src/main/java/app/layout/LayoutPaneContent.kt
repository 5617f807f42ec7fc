package app.layout

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.sky.sport.common.domain.model.navigation.NotificationItem
import com.sky.sport.config.viewmodel.ConfigViewModel
import com.sky.sport.coreui.AppContainer
import com.sky.sport.responsivelayoutconfiguration.pane.CenteredPane
import com.sky.sport.responsivelayoutconfiguration.pane.PaneConfig

// Composes CenteredPane again with the arguments it was first given.
private fun LayoutPaneContent(
    modifier: Modifier,
    paneConfig: PaneConfig,
    contentAlignment: Alignment,
    content: @Composable BoxScope.() -> Unit,
): @Composable () -> Unit = {
    CenteredPane(modifier, paneConfig, contentAlignment, content)
}

// Composes AppContainer again with the arguments it was first given.
private fun AppContainerContent(
    firstCallback: (Boolean) -> Unit,
    secondCallback: (List<NotificationItem>) -> Unit,
    action: () -> Unit,
    configViewModel: ConfigViewModel,
): @Composable () -> Unit = {
    AppContainer(firstCallback, secondCallback, action, configViewModel)
}
