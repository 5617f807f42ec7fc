/*
 * Tests that the JSON acquisitor service posts exactly one completion or one failure message on
 * the default EventBus. Its intent carries a coordinator id, a list of locations and a class name.
 * MockWebServer answers requests with its queued responses in order, so the first queued answer
 * goes to the first request. The subscriber is registered before each test and unregistered after
 * it. It collects the messages into two lists that the tests check.
 */
package com.welravel.digitalcontentsdk.navigation.services

import android.app.Application
import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welravel.digitalcontentsdk.navigation.data.navigation.NavigationElement
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The older SDK's navigation JSON fetch: locations are tried in order and the first that answers
 * wins; when none does, or the target type is unknown, one failure message says why.
 */
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class JSONAcquisitorServiceTest {

    /**
     * The server is started in setUp and shut down in tearDown, once for each test instance.
     */
    private val server = MockWebServer()
    private val completed = mutableListOf<JSONAcquisitionCompleteMessage>()
    private val failed = mutableListOf<JSONAcquisitionFailedMessage>()

    @Suppress("unused")
    private val subscriber = object {
        @Subscribe
        fun onComplete(message: JSONAcquisitionCompleteMessage) {
            completed += message
        }

        @Subscribe
        fun onFailed(message: JSONAcquisitionFailedMessage) {
            failed += message
        }
    }

    @Before
    fun setUp() {
        server.start()
        EventBus.getDefault().register(subscriber)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(subscriber)
        server.shutdown()
    }

    private fun fetch(typeName: String, vararg locations: String) {
        // onHandleIntent is called directly on the test thread. With EventBus's default posting
        // mode, messages arrive before fetch returns.
        val service = Robolectric.buildService(JSONAcquisitorService::class.java).create().get()
        service.onHandleIntent(
            Intent()
                .putExtra("sourceCoordinator", 7)
                .putExtra("resourceLocations", arrayOf(*locations))
                .putExtra("typeCanonicalName", typeName)
        )
    }

    @Test
    fun `a location that fails is passed over and the next one's document is posted`() {
        // The first request gets a 404 and the second gets the document, so the completion must
        // name the second URL.
        server.enqueue(MockResponse().setResponseCode(404))
        server.enqueue(MockResponse().setBody("""{"id":3,"title":"Football","url":"https://news.example/football"}"""))
        val first = server.url("/first.json").toString()
        val second = server.url("/second.json").toString()

        fetch(NavigationElement::class.java.name, first, second)

        assertTrue(failed.isEmpty())
        val message = completed.single()
        assertEquals(second, message.location)
        assertEquals(7, message.coordinatorId)
        val element = message.content as NavigationElement
        assertEquals("Football", element.title)
        // The JSON field "url" must end up as the element's link.
        assertEquals("https://news.example/football", element.link)
    }

    @Test
    fun `no usable location or an unknown type posts one failure with its reason`() {
        // Only one response is queued, and it is for the first fetch; the second fetch is expected
        // to fail on its type name.
        server.enqueue(MockResponse().setResponseCode(500))
        fetch(NavigationElement::class.java.name, server.url("/down.json").toString())
        fetch("com.example.NoSuchType", server.url("/unused.json").toString())

        assertTrue(completed.isEmpty())
        assertEquals(2, failed.size)
        assertEquals("Unable to fetch the document from any location", failed[0].message)
        // The failure reports the canonical name; for a top-level class this equals the name
        // passed in.
        assertEquals(NavigationElement::class.java.canonicalName, failed[0].targetType)
        assertEquals("The target type is not a known class", failed[1].message)
        assertEquals("com.example.NoSuchType", failed[1].targetType)
    }
}
