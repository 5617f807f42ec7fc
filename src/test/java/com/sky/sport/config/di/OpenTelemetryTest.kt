package com.sky.sport.config.di

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.sport.commonui.di.sharedPreferences
import com.sky.sport.config.ext.putDouble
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
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.annotation.Config
import standin.gateway.GatewayStandIn

/**
 * Job 29: the OpenTelemetry the Koin module AppModules includes, installed into the app's Ktor client,
 * sampling at the rate the config stored and exporting spans to a collector on this machine.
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

    /** The telemetry of the graph, with the sample rate stored as ConfigViewModel stores it (none when null). */
    private fun telemetry(sampleRate: Double?): OpenTelemetry {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val prefs = sharedPreferences(app).edit().clear()
        if (sampleRate != null) prefs.putDouble(OTEL_PREFS_SAMPLE_RATE, sampleRate)
        prefs.commit()
        startKoin {
            modules(
                module {
                    single<Context> { app }
                    single<String>(territoryHeader) { "GB" }
                },
                openTelemetryDependencies,
            )
        }
        return getKoin().get()
    }

    /** One request through the app's Ktor client; the traceparent header it carried to the gateway. */
    private fun tracedRequest(telemetry: OpenTelemetry): String? {
        val client = provideKtorClient(Json, gateway.baseUrl(), emptyList(), null, FakeCrashReporter(), telemetry)
        runBlocking { client.get("/config") }
        client.close()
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
        collector.enqueue(
            MockResponse().setHeader("content-type", "application/grpc").setHeader("grpc-status", "0")
                .setBody(Buffer().write(ByteArray(5)))
        )
        val telemetry = telemetry(1.0)

        val traceparent = tracedRequest(telemetry)
        assertTrue("sampled trace context sent: $traceparent", traceparent!!.endsWith("-01"))

        flush(telemetry)
        val export = collector.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/opentelemetry.proto.collector.trace.v1.TraceService/Export", export.path)
        assertEquals("GB", export.getHeader("X-SkyGDP-Territory"))
        val body = export.body.readUtf8()
        assertTrue(body.contains("gdp-sportapp-android-gb"))
    }

    @Test
    fun withoutAStoredRateNothingIsSampledOrExported() {
        val telemetry = telemetry(null)

        val traceparent = tracedRequest(telemetry)
        assertTrue("unsampled trace context sent: $traceparent", traceparent!!.endsWith("-00"))

        flush(telemetry)
        assertNull(collector.takeRequest(1, TimeUnit.SECONDS))
    }
}
