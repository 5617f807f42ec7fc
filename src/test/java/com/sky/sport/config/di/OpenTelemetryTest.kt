package com.sky.sport.config.di

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.core.video.adapter.domain.waitWhileTheClockRuns
import com.sky.sport.commonui.di.sharedPreferences
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.config.viewmodel.ConfigViewModel
import com.sky.sport.di.commonHeaders
import com.sky.sport.group.network.data.RequestClientImpl
import com.sky.sport.group.network.di.providesJson
import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.network.RequestClient
import com.sky.sport.navigation.di.provideNavigationSerializersModule
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import com.sky.sport.crashreporter.di.FakeCrashReporter
import com.sky.sport.di.territoryHeader
import com.sky.sport.group.network.data.provideKtorClient
import io.ktor.client.request.get
import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.OpenTelemetry
import io.opentelemetry.sdk.OpenTelemetrySdk
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.Protocol
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.dsl.onClose
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn

/**
 * The OpenTelemetry the Koin module AppModules includes, installed into the app's Ktor client,
 * sampling at the rate the config's load (ConfigViewModel) stored and exporting spans to a collector on this machine.
 */
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class OpenTelemetryTest {

    companion object {
        private lateinit var collector: MockWebServer
        private lateinit var gateway: GatewayStandIn

        @BeforeClass @JvmStatic
        fun startServers() {
            // The OTLP gRPC exporter speaks HTTP/2 without TLS to an http:// endpoint.
            collector = MockWebServer().apply { protocols = listOf(Protocol.H2_PRIOR_KNOWLEDGE); start() }
            // The setting END_POINT is read from.
            System.setProperty("otel.endpoint", "http://127.0.0.1:${collector.port}")
            gateway = GatewayStandIn.start()
        }

        @AfterClass @JvmStatic
        fun stopServers() {
            collector.shutdown()
            gateway.close()
        }
    }

    /**
     * The telemetry of the graph, after the program's config load (ConfigViewModel, from the gateway) has stored the
     * config's openTelemetry.sampleRate, a percentage (nothing stored when null).
     */
    private fun telemetry(configSampleRate: Int?): OpenTelemetry {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Clearing the app's preferences drops any sample rate an earlier test stored, so the null
        // case starts with none.
        sharedPreferences(app).edit().clear().commit()
        // the setting the gateway's base URL is read from (the environment switcher's)
        app.getSharedPreferences("switchEnv", Context.MODE_PRIVATE).edit().putString("debugBaseUrl", gateway.baseUrl()).commit()
        // The stub is read from a path relative to the working directory, and its literal
        // "sampleRate": 0 is replaced; for null the text becomes "sampleRate": null, and the
        // replacement only works if the file holds that exact text.
        gateway.handle("/config") {
            GatewayStandIn.Answer.json(File("../stubs/gateway/data/shell/config-forceupgrade.json").readText()
                .replace("\"sampleRate\": 0", "\"sampleRate\": $configSampleRate"))
        }
        // startKoin registers a global graph, which is why stop() calls stopKoin after every test.
        startKoin {
            modules(
                module {
                    single<Context> { app }
                    single<String>(territoryHeader) { "GB" }
                    single { HttpClient(OkHttp) { install(HttpTimeout) } } onClose { it?.close() }
                    single<RequestClient> { RequestClientImpl(get()) }
                    single { providesJson(listOf(provideNavigationSerializersModule())) }
                    single<List<Header>>(commonHeaders) { emptyList() }
                    single<CoroutineDispatcher> { Dispatchers.IO }
                    single<ConnectivityChecker> { object : ConnectivityChecker { override fun isInternetConnected() = true } }
                },
                openTelemetryDependencies,
                configServiceRetrofitDependencies,
                koinConfigDependencies,
                koinConfigViewModelDependencies,
            )
        }
        // Resolving ConfigViewModel starts its config load, and the loop runs the main looper
        // until the rate is stored under OTEL_PREFS_SAMPLE_RATE; for null no load is started, so
        // nothing is stored.
        if (configSampleRate != null) {
            getKoin().get<ConfigViewModel>()
            waitWhileTheClockRuns { sharedPreferences(app).contains(OTEL_PREFS_SAMPLE_RATE) }
        }
        return getKoin().get()
    }

    /** One request through the app's Ktor client; the traceparent header it carried to the gateway. */
    private fun tracedRequest(telemetry: OpenTelemetry): String? {
        // The client is built directly with the given telemetry rather than taken from the graph,
        // and it is closed after its one request.
        val client = provideKtorClient(Json, gateway.baseUrl(), emptyList(), null, FakeCrashReporter(), telemetry)
        runBlocking { client.get("/config") }
        client.close()
        // The header name is matched case-insensitively, as HTTP header names are, and only its
        // first value is read.
        return gateway.requests().last().headers().entries
            .firstOrNull { it.key.equals("traceparent", ignoreCase = true) }?.value?.first()
    }

    private fun flush(telemetry: OpenTelemetry) {
        (telemetry as OpenTelemetrySdk).sdkTracerProvider.forceFlush().join(10, TimeUnit.SECONDS)
    }

    @After
    fun stop() {
        stopKoin()
        // provideOpenTelemetry registers itself globally, which a process allows once.
        GlobalOpenTelemetry.resetForTest()
    }

    @Test
    fun requestSpansAreSampledAndExportedToTheCollectorWithTheTerritory() {
        // The collector's single queued answer is a successful gRPC reply: grpc-status 0 and a
        // five-byte body, an empty length-prefixed message with compression flag 0 and length 0.
        collector.enqueue(
            MockResponse().setHeader("content-type", "application/grpc").setHeader("grpc-status", "0")
                .setBody(Buffer().write(ByteArray(5)))
        )
        // The rate is a percentage, so 100 samples every trace.
        val telemetry = telemetry(100)

        val traceparent = tracedRequest(telemetry)
        // In W3C trace context the last traceparent field holds the trace flags, and 01 marks the
        // trace as sampled.
        assertTrue("sampled trace context sent: $traceparent", traceparent!!.endsWith("-01"))

        flush(telemetry)
        val export = collector.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/opentelemetry.proto.collector.trace.v1.TraceService/Export", export.path)
        // The export carries the territory header with the GB value the graph binds for
        // territoryHeader.
        assertEquals("GB", export.getHeader("X-SkyGDP-Territory"))
        val body = export.body.readUtf8()
        assertTrue(body.contains("gdp-sportapp-android-gb"))
    }

    @Test
    fun withoutAStoredRateNothingIsSampledOrExported() {
        val telemetry = telemetry(null)

        val traceparent = tracedRequest(telemetry)
        // The flags 00 show the trace context is still sent but the trace is not sampled.
        assertTrue("unsampled trace context sent: $traceparent", traceparent!!.endsWith("-00"))

        flush(telemetry)
        // Nothing arrives within one second, which shows no export was sent.
        assertNull(collector.takeRequest(1, TimeUnit.SECONDS))
    }
}
