/*
 * Fetches the gateway's "models/screen" document through RequestClientImpl and ScreenServiceImpl,
 * decoding it with the Json that JsonConfigurator sets up. The test then checks the subtype chosen
 * for each component, link and decorator. The five top-level components are read by position, so
 * the document's order is part of the test.
 */
package com.sky.sport.screen.domain

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.network.koin.JsonConfigurator
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Decorator
import com.sky.sport.common.domain.model.screen.TagThemeName
import com.sky.sport.group.network.data.RequestClientImpl
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn
import kotlin.jvm.internal.Ref

/**
 * The screen document through the gateway client, the app's Json settings and ScreenServiceImpl
 * (rule G): the sealed Component picks each subtype by its "type", links and decorators by theirs.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class ScreenDecodingTest {
    private val gateway = GatewayStandIn.start()
    /**
     * JsonConfigurator reads its serializers module from the Ref, which is set here to an empty
     * module.
     */
    private val json = Json { JsonConfigurator(Ref.ObjectRef<SerializersModule?>().apply { element = EmptySerializersModule() })(this) }
    private val service = ScreenServiceImpl(RequestClientImpl(HttpClient(OkHttp) { install(HttpTimeout) }), json, emptyList())

    @After
    fun tearDown() = gateway.close()

    @Test
    fun `a screen with several component kinds decodes each by its type`() = runBlocking {
        // getOrNull()!! fails the test if the request or the decoding failed.
        val screen = service.screen(gateway.baseUrl() + "models/screen").getOrNull()!!
        // Destructuring needs at least five components and takes them in document order.
        val (advert, hero, grid, round, promo) = screen.components
        assertEquals(Component.AdvertisementTile.AdvertisementType.TopBanner, (advert as Component.AdvertisementTile).layout)
        assertFalse(advert.isFullWidthInGrid)

        hero as Component.Tile
        assertEquals(Component.Tile.Layout.Hero, hero.layout)
        assertTrue(hero.isFullWidthInGrid)
        assertTrue(hero.link is Component.Link.Webview)
        // A decorator whose type is not known decodes to Decorator.Unknown with that type, here
        // "sponsor", rather than failing the whole screen.
        val (tag, timestamp, unknown) = hero.knownDecorators
        assertEquals(TagThemeName.SignificanceBreaking, (tag as Decorator.Tag).theme.name)
        assertTrue(timestamp is Decorator.Timestamp)
        assertEquals(Decorator.Unknown("sponsor"), unknown)

        // The grid's only child is a tile that, unlike the hero, is not full width.
        val clip = (grid as Component.CarouselGrid).components.single() as Component.Tile
        assertFalse(clip.isFullWidthInGrid)
        assertEquals(Component.Link.Video.AuthEndpoint.Token, (clip.link as Component.Link.Video).authEndpoint)

        // matches is nullable, so `!!` fails if the round has none.
        val match = (round as Component.FootballRugbyRound).matches!!.single()
        assertEquals(Component.EventTile.FootballRugbyMatch.FootballState.Live, match.state)
        assertTrue((promo as Component.PromotionTile).link is Component.Link.WebLink)
    }
}
