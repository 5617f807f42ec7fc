/*
 * Composes WebScreenComponent with a view model Koin binds for a gateway screen address. It checks
 * that the WebView it creates loads the page address the gateway's answer names: the screen path
 * web/terms leads to web/pages/terms.
 */
package com.sky.sport.screenui.ui

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.sky.sport.group.AppGraphRule
import com.sky.sport.screenui.viewModel.WebScreenViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A web screen from the gateway, as the graph App starts binds its view model, opens its page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebScreenComponentTest {

    @get:Rule(order = 0)
    val graph = AppGraphRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Walks the view tree depth-first and gathers every WebView, so the test need not know where
     * the component places it.
     */
    private fun View.webViews(): List<WebView> = when (this) {
        is WebView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).webViews() }
        else -> emptyList()
    }

    @Test
    fun webScreenLoadsThePageItsContentNames() {
        val base = graph.gateway.baseUrl()
        val model = graph.koin.get<WebScreenViewModel> { parametersOf(base + "web/terms") }
        val activity = graph.show { WebScreenComponent(model) }

        // the page's address comes from the gateway over HTTP, in real time
        val deadline = System.currentTimeMillis() + 20_000
        while (activity.window.decorView.webViews().isEmpty() && System.currentTimeMillis() < deadline) {
            compose.waitForIdle()
            Thread.sleep(50)
        }
        // single() fails the test if no WebView appeared before the deadline or more than one did.
        val webView = activity.window.decorView.webViews().single()
        assertEquals(base + "web/pages/terms", shadowOf(webView).lastLoadedUrl)
    }
}
