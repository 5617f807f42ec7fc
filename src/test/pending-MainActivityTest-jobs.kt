// Parked tests of MainActivityTest (jobs 4, 10, 19 from MainActivity): not yet run since the graph's
// missing bindings were added; move each back into MainActivityTest once it passes.

    @Test
    fun aFailedConfigShowsTheErrorWhoseRetryLoadsTheShell() {
        // The client retries a failed request, so the gateway fails until the user taps retry.
        var down = true
        gateway.handle("/config") {
            if (down) GatewayStandIn.Answer(503, "text/plain", "unavailable") else GatewayStandIn.Answer.json(data("config.json"))
        }
        launch().use {
            waitForText("Retry")
            down = false
            compose.onNodeWithText("Retry").performClick()
            waitForText("Story one")
        }
    }

    @Test
    fun aDeepLinkOpensItsRoute() {
        // the config names the More tab "more"; the gateway resolves the link to that id
        gateway.handle("/config") {
            GatewayStandIn.Answer.json(data("config.json").replace("\"text\": \"More\",", "\"text\": \"More\", \"deeplinkIdentifier\": \"more\","))
        }
        gateway.handle("/notifications") { GatewayStandIn.Answer.json("""{"deepLink": {"type": "index", "path": ["more"]}, "analytics": {}}""") }
        launch("sportapp://sportapp.example/more").use {
            waitForText("Privacy options")
            val resolve = gateway.requests().single { it.path() == "/notifications" }
            assertEquals("POST", resolve.method())
            assertTrue(resolve.body(), resolve.body().contains("sportapp://sportapp.example/more"))
        }
    }

    @Test
    fun anEventListOpensTheDynamicEventScreen() {
        launch().use { scenario ->
            waitForText("Story one")
            scenario.onActivity { activity ->
                val navigation = activity.getViewModel<AppNavigationViewModel>()
                NavigationItemClickHandler.create(
                    NavigationItem.EventListScreen(url = gateway.baseUrl() + "events/football", title = "Fixtures"),
                    navigation,
                    null
                )()
            }
            compose.waitUntil(30_000) { gateway.requests().any { it.path() == "/events/football" } }
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val route = activity.getViewModel<AppNavigationViewModel>().navController.currentDestination?.route
                assertEquals("dynamic_event_screen/{url}", route)
            }
        }
    }
}
