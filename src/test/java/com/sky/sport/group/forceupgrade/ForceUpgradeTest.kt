package com.sky.sport.group.forceupgrade

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.sport.common.domain.Resource
import com.sky.sport.config.AppConfig
import com.sky.sport.config.viewmodel.ConfigViewModel
import com.sky.sport.error.ErrorType
import com.sky.sport.errorui.ErrorComponent
import com.sky.sport.group.AppGraphRule
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.navigation.AppNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn
import java.io.File

/**
 * What AppContainer shows for the config the gateway gives (jobs 4 and 5), on the graph App starts:
 * the force-upgrade screen and its store link, and the error screen whose retry loads the config
 * again.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ForceUpgradeTest {

    @get:Rule(order = 0)
    val graph = AppGraphRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val gateway get() = graph.gateway

    private fun settledConfig(model: ConfigViewModel): Resource<ErrorType, AppConfig> {
        val deadline = System.currentTimeMillis() + 20_000
        while (model.content.value is Resource.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return model.content.value
    }

    @Test
    fun aFailedConfigShowsTheErrorWhoseRetryLoadsTheConfigAgain() {
        // The client retries a failed request, so the gateway fails until the user taps retry.
        var down = true
        gateway.handle("/config") {
            if (down) GatewayStandIn.Answer(503, "text/plain", "unavailable")
            else GatewayStandIn.Answer.json(File("../stubs/gateway/data/config.json").readText())
        }
        val model = GlobalContext.get().get<ConfigViewModel>()
        val error = settledConfig(model) as Resource.Error<ErrorType>

        graph.show { SkyGlobal { ErrorComponent(errorType = error.error, onClick = { model.fetchConfig() }) } }
        down = false
        compose.onNodeWithText("Retry").performClick()

        assertTrue((settledConfig(model) as Resource.Success<AppConfig>).data.navigation is AppNavigation.BottomNav)
        assertEquals("/config", gateway.requests().last().path())
    }
}
