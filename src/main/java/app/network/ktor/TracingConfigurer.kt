package app.network.ktor

import io.opentelemetry.api.OpenTelemetry
import io.opentelemetry.instrumentation.ktor.v2_0.client.KtorClientTracingBuilder

/**
 * Configures the client tracing plugin with the app's OpenTelemetry instance; [variant] is the
 * configurer's branch number, as the other configurers of the client are built.
 */
class TracingConfigurer(
    private val telemetry: OpenTelemetry,
    private val variant: Int,
) : (KtorClientTracingBuilder) -> Unit {
    override fun invoke(builder: KtorClientTracingBuilder) {
        builder.setOpenTelemetry(telemetry)
    }
}
