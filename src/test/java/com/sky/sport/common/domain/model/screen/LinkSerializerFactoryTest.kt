/*
 * Checks that LinkSerializerFactory picks the Component.Link subtype from the JSON type field, and
 * that encoding the result and decoding it again gives an equal link.
 */
package com.sky.sport.common.domain.model.screen

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LinkSerializerFactoryTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun decodesEachLinkByItsSerialNameAndEncodesItBack() {
        val text = """{"type":"ottLivestream","channelId":"c1","channelName":"One"}"""
        val link = json.decodeFromString(LinkSerializerFactory(), text)
        assertEquals(Component.Link.OttLiveStream(channelId = "c1", channelName = "One"), link)
        // The round trip compares decoded objects, not JSON text, so key order and defaults in the
        // encoded output do not affect the check.
        assertEquals(link, json.decodeFromString(LinkSerializerFactory(), json.encodeToString(LinkSerializerFactory(), link)))
    }
}
