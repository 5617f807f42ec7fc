/*
 * Builds the app's OpenTelemetry tracing instance. Spans are batched and exported over OTLP gRPC
 * with platform, proposition and territory headers. They are tagged with a service name derived
 * from the territory and with a deployment environment. A ratio stored in SharedPreferences
 * controls sampling, and the finished SDK is registered globally. The Koin module only delegates
 * its registration to ConfigModule.
 */
package com.sky.sport.config.di

import android.content.SharedPreferences
import app.config.di.ConfigModule
import com.sky.sport.config.ext.getDouble
import com.sky.sports.logging.data.Log
import io.opentelemetry.api.OpenTelemetry
import io.opentelemetry.api.trace.propagation.W3CTraceContextPropagator
import io.opentelemetry.context.propagation.ContextPropagators
import io.opentelemetry.exporter.otlp.trace.OtlpGrpcSpanExporter
import io.opentelemetry.exporter.otlp.trace.OtlpGrpcSpanExporterBuilder
import io.opentelemetry.sdk.OpenTelemetrySdk
import io.opentelemetry.sdk.resources.ResourceBuilder
import io.opentelemetry.sdk.trace.SdkTracerProvider
import io.opentelemetry.sdk.trace.export.BatchSpanProcessor
import io.opentelemetry.sdk.trace.samplers.Sampler
import java.util.concurrent.TimeUnit
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Module to provide @link [io.opentelemetry.api.OpenTelemetry]
 */
val openTelemetryDependencies: Module = module(createdAtStart = false) {
    ConfigModule.registerTelemetry(this)
}

/**
 * Headers added to every exported span: platform, proposition and territory.
 */
const val PLATFORM_HEADER_KEY = "X-SkyGDP-Platform"
const val PLATFORM_HEADER = "android"
const val PROPOSITION_HEADER_KEY = "X-SkyGDP-Proposition"
const val PROPOSITION_HEADER = "sportapp"
const val TERRITORY_HEADER_KEY = "X-SkyGDP-Territory"
/**
 * Exporter timeout, in seconds.
 */
const val TIMEOUT = 15L
/**
 * The batch processor waits this many seconds between export runs.
 */
const val DELAY = 5L
const val SERVICE_NAME_KEY = "service.name"
const val DEPLOYMENT_ENVIRONMENT_KEY = "deployment.environment"
/**
 * The value is a lowercased constant, so it is always "prod".
 */
val FLAVOUR_ENVIRONMENT: String = "prod".lowercase()
// The OTLP collector; the system property "otel.endpoint" points it elsewhere (a collector on this machine).
val END_POINT: String get() = System.getProperty("otel.endpoint", "https://otel-ingest.example:4317")

const val OTEL_PREFS_SAMPLE_RATE = "otel_prefs_sample_rate"
const val OTEL_PREFS_SAMPLE_RATE_DIVIDER = 100
const val OTEL_PREFS_SAMPLE_RATE_DEFAULT: Double = 0.0


fun provideOpenTelemetry(
    sharedPreferences: SharedPreferences,
    territory: String
): OpenTelemetry {
    val territoryLowerCase = territory.lowercase()
    // For territory "GB" the service name is "gdp-sportapp-android-gb". The territory header below
    // keeps the caller's original casing.
    val serviceName = "gdp-sportapp-android-$territoryLowerCase"
    val resource: ResourceBuilder = ResourceBuilder()
        .put(SERVICE_NAME_KEY, serviceName)
        .put(DEPLOYMENT_ENVIRONMENT_KEY, FLAVOUR_ENVIRONMENT)

    val otlpGrpcSpanExporterBuilder: OtlpGrpcSpanExporterBuilder = OtlpGrpcSpanExporter.builder()
        .addHeader(PLATFORM_HEADER_KEY, PLATFORM_HEADER)
        .addHeader(PROPOSITION_HEADER_KEY, PROPOSITION_HEADER)
        .addHeader(TERRITORY_HEADER_KEY, territory)
        .setEndpoint(END_POINT)
        .setTimeout(TIMEOUT, TimeUnit.SECONDS)

    // Spans are queued and sent in batches, not exported one at a time.
    val spanProcessorBuilder = BatchSpanProcessor
        .builder(otlpGrpcSpanExporterBuilder.build())
        .setScheduleDelay(DELAY, TimeUnit.SECONDS)
        .build()

    /* The sample rate is read from local storage and used as the ratio of
        trace ids that get sampled. Defaults to 0.0, so nothing is sampled
        unless a rate has been stored.
    */
    val sampleRate =
        sharedPreferences.getDouble(OTEL_PREFS_SAMPLE_RATE,OTEL_PREFS_SAMPLE_RATE_DEFAULT)
    // The ratio must lie in 0.0 to 1.0, or the sampler throws IllegalArgumentException. For
    // example, 0.25 samples about a quarter of trace ids and 1.0 samples every one.
    val sampler = Sampler.traceIdRatioBased(sampleRate)
    Log.i("Otel applied Sample Rate: $sampleRate")

    val sdkTracerProvider = SdkTracerProvider.builder()
        .addSpanProcessor(spanProcessorBuilder)
        .setResource(resource.build())
        .setSampler(sampler)
        .build()

    // W3C trace context is used for propagation. buildAndRegisterGlobal sets the global
    // OpenTelemetry, which can be set only once, so a second call throws IllegalStateException.
    return OpenTelemetrySdk.builder()
        .setPropagators(ContextPropagators.create(W3CTraceContextPropagator.getInstance()))
        .setTracerProvider(sdkTracerProvider)
        .buildAndRegisterGlobal()
}
