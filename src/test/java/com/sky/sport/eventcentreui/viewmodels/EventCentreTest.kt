/*
 * Resolves TimelineViewModel and StreamSelectorViewModel from a Koin graph built in init from
 * WelvaZoModuleDefinition's functions over real network repositories. Each test serves a path on
 * GatewayStandIn and calls fetch against it. awaitValue keeps a view model's state subscribed from
 * a background scope and advances the main looper until a condition holds, so scheduled refreshes
 * come due. The tests read headlines from successful timelines and check the default refresh
 * periods, a server error, the observer's follow-up refresh and stream selection. tearDown cancels
 * the collectors before stopping Koin and closing the gateway.
 */
package com.sky.sport.eventcentreui.viewmodels

import com.sky.sport.crashreporter.di.FakeCrashReporter
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.viewModelScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.welvazo.koin.WelvaZoModuleDefinition
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.common.domain.Resource
import com.sky.sport.di.streamSelectorRefreshPeriod
import com.sky.sport.di.timelineRefreshPeriod
import com.sky.sport.group.network.data.RequestClientImpl
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.network.RequestClient
import com.sky.sport.welvazo.domain.AudioManager
import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager
import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManagerImpl
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorItem
import com.sky.sport.welvazo.domain.timeline.TimelineEventItem
import com.sky.sport.welvazo.network.streamSelector.NetworkStreamSelectorRepository
import com.sky.sport.welvazo.network.streamSelector.StreamSelectorRepository
import com.sky.sport.welvazo.network.streamSelector.StreamSelectorServiceImpl
import com.sky.sport.welvazo.network.timeline.NetworkTimelineRepository
import com.sky.sport.welvazo.network.timeline.TimelineRepository
import com.sky.sport.welvazo.network.timeline.TimelineServiceImpl
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import com.sky.sport.common.domain.model.screen.Component
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn

/**
 * The event centre's timeline and stream selector view models, built by the event centre's own Koin
 * definitions (WelvaZoModuleDefinition) over the real services and repositories, against the gateway stand-in.
 */
// The app's own Application and Koin root are not in the build yet: a plain one hosts these tests.
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class EventCentreTest {
    /**
     * One gateway per test instance. Tests register handlers on it before calling fetch, so the
     * first load already sees them.
     */
    private val gateway = GatewayStandIn.start()
    /**
     * Holds every collector awaitValue launches, on a thread other than the main looper, which the
     * tests advance themselves.
     */
    private val collectors = CoroutineScope(Dispatchers.Default)

    init {
        // Koin starts during construction. If an earlier test left its global context running,
        // this call throws.
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(
                module {
                    // The gateway client as the app builds it (its own Koin definitions are another part's).
                    single<RequestClient> { RequestClientImpl(HttpClient(OkHttp) { install(HttpTimeout) }) }
                    // Stream links are polymorphic: the app registers them in its common serializers module.
                    single {
                        // ignoreUnknownKeys tolerates extra fields in answers. OttLiveStream is
                        // the only subclass registered under Component.Link, so a link of any
                        // other subtype fails to decode with this Json.
                        Json {
                            ignoreUnknownKeys = true
                            serializersModule = SerializersModule {
                                polymorphic(Component.Link::class) { subclass(Component.Link.OttLiveStream::class) }
                            }
                        }
                    }
                    single<CrashReporter> { FakeCrashReporter() }
                    single<ConnectivityChecker> { object : ConnectivityChecker { override fun isInternetConnected() = true } }
                    // Both repositories run their service calls on Dispatchers.IO. That is why
                    // awaitValue also waits on wall time and does not only idle the looper.
                    single<TimelineRepository> { NetworkTimelineRepository(TimelineServiceImpl(get(), get(), emptyList()), Dispatchers.IO, get()) }
                    single<StreamSelectorRepository> {
                        NetworkStreamSelectorRepository(StreamSelectorServiceImpl(get(), get(), emptyList()), Dispatchers.IO, get())
                    }
                    // The periods are whatever WelvaZoModuleDefinition computes. The tests below
                    // expect 9,000 ms for the timeline and 60,000 ms for the stream selector.
                    single(timelineRefreshPeriod) { WelvaZoModuleDefinition.timelineRefreshIntervalSingle(this, it) as Long }
                    single(streamSelectorRefreshPeriod) { WelvaZoModuleDefinition.streamSelectorRefreshIntervalSingle(this, it) as Long }
                    single { AudioManager() }
                    single<WelvaZoLayoutStateManager> { WelvaZoLayoutStateManagerImpl() }
                    // Factories, so each koin.get returns a new view model, and no test sees
                    // another test's content or selection.
                    factory { WelvaZoModuleDefinition.timelineViewModel(this, it) as TimelineViewModel }
                    factory { WelvaZoModuleDefinition.streamSelectorViewModel(this, it) as StreamSelectorViewModel }
                },
            )
        }
    }

    /**
     * A getter, read on every access, so it always returns the context started in init for this
     * instance.
     */
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        // Cancelled first, so no collector keeps a view model or repository working while the
        // graph is stopped and the gateway closed.
        collectors.cancel()
        stopKoin()
        gateway.close()
    }

    /** Subscribes to the view model's state (shared while subscribed) and runs the main looper until [done] holds. */
    private fun <T> StateFlow<T>.awaitValue(done: (T) -> Boolean): T {
        // Each call adds a collector that lasts until tearDown. Without an active subscriber the
        // state's upstream may not run, and value would stay at its initial state.
        collectors.launch { collect {} }
        // Gives up after 20 s of wall time and returns the latest value anyway. The caller's
        // assertion then reports what was actually reached.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done(value) && System.currentTimeMillis() < deadline) {
            // The main looper's clock moves on too, so the view models' refresh delays elapse.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return value
    }

    private fun event(id: String, headline: String) =
        """{"type": "timeline-event-item", "uniqueId": "$id", "headline": "$headline", "contentDescription": "$headline"}"""

    // The first answer holds one event, every later one a second event too.
    private fun serveARefreshThatAddsAnEvent(path: String) {
        // Counts requests to this path. Call 1 gets only e1, and every later call gets e1 and e2,
        // so a second headline proves a refresh happened.
        var calls = 0
        gateway.handle(path) {
            calls++
            val items = if (calls == 1) event("e1", "Kick off") else event("e1", "Kick off") + "," + event("e2", "Red card")
            GatewayStandIn.Answer.json("""{"autoRefresh": 300, "items": [$items]}""")
        }
    }

    /**
     * Returns null for anything that is not a successful TimelineContent. It casts every item to
     * the Text event type, so any other item type throws here.
     */
    private fun headlines(resource: Resource<*, *>?) =
        ((resource as? Resource.Success<*>)?.data as? com.sky.sport.welvazo.domain.timeline.TimelineContent)
            ?.items?.map { (it as TimelineEventItem.Text).headline }

    @Test
    fun timelineRefreshesAndShowsTheNewEvent() {
        serveARefreshThatAddsAnEvent("/eventcentre/live")
        val model = koin.get<TimelineViewModel>()
        model.fetch(gateway.baseUrl() + "eventcentre/live")

        val first = model.content.awaitValue { it is Resource.Success }
        // The message includes the value and the gateway's request paths, so a failure shows what
        // was loaded and from where.
        assertEquals("$first ${gateway.requests().map { it.path() }}", listOf("Kick off"), headlines(first))
        assertEquals(listOf("Kick off", "Red card"), headlines(model.content.awaitValue { headlines(it)?.size == 2 }))
    }

    @Test
    fun aRefreshScheduledOnTheViewModelsScopeLeavesTheViewModelRunning() {
        serveARefreshThatAddsAnEvent("/eventcentre/observed")
        val model = koin.get<TimelineViewModel>()
        model.fetch(gateway.baseUrl() + "eventcentre/observed")
        val first = model.content.awaitValue { it is Resource.Success } as Resource.Success

        // Runs the observer once on the first success. The refresh it schedules on the view
        // model's scope must still deliver the second event, and the scope must stay active
        // afterwards.
        runBlocking { TimelineResourceObserver(model)(first) }
        assertEquals(listOf("Kick off", "Red card"), headlines(model.content.awaitValue { headlines(it)?.size == 2 }))
        assertTrue(model.viewModelScope.isActive)
    }

    @Test
    fun timelineWithoutItsOwnPeriodRefreshesEveryNineSecondsAndAFailedLoadIsAnError() {
        // The test's name ties this 9,000 ms to a timeline whose answer gives no period of its
        // own.
        assertEquals(9_000L, koin.get<Long>(timelineRefreshPeriod))
        // A 500 answer with a plain-text body, which the view model is expected to publish as
        // Resource.Error.
        gateway.handle("/eventcentre/gone") { GatewayStandIn.Answer(500, "text/plain", "down") }
        val model = koin.get<TimelineViewModel>()
        model.fetch(gateway.baseUrl() + "eventcentre/gone")
        assertTrue(model.content.awaitValue { it is Resource.Error } is Resource.Error)
    }

    @Test
    fun streamSelectorLoadsItsStreamsEveryMinuteAndASelectionHoldsTheButtonsBriefly() {
        assertEquals(60_000L, koin.get<Long>(streamSelectorRefreshPeriod))
        val model = koin.get<StreamSelectorViewModel>()
        model.fetch(gateway.baseUrl() + "eventcentre/streamselector")
        val loaded = model.content.awaitValue { it is Resource.Success }
        val items = (loaded as Resource.Success).data.items.filterIsInstance<StreamSelectorItem.Text>()
        // Items that are not Text are filtered out. The gateway's default streamselector answer is
        // expected to list these two titles in this order.
        assertEquals(listOf("Main feed", "Tactical cam"), items.map { it.title })

        // The second item's uniqueId is expected to be s2. Both flows are read straight after
        // select, so the selection and the disabled buttons must be published synchronously.
        model.select(items[1].uniqueId)
        assertEquals("s2", model.selectedStreamFlow.value)
        assertTrue(model.buttonsDisabled.value)
    }
}
