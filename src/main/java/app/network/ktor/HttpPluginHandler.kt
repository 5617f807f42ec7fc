// Reaches internal members of Ktor's client and logging plugin.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.ktor

import com.sky.sport.group.network.domain.KtorInterceptor
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.Sender
import io.ktor.client.plugins.logging.ClientCallLogger
import io.ktor.client.plugins.logging.DisableLogging
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.util.pipeline.PipelineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pipeline, sender and flow blocks used by the HTTP client.
 */
object HttpPluginHandler {

    /**
     * Logs a failure raised further down the response pipeline, then rethrows it.
     */
    fun logResponse(
        config: Logging
    ): suspend PipelineContext<HttpResponseContainer, HttpClientCall>.(HttpResponseContainer) -> Unit = block@{
        // When logging is off for the client or this call, the block returns without catching, so
        // failures pass through unlogged.
        if (config.level == LogLevel.NONE || context.attributes.contains(DisableLogging)) {
            return@block
        }

        try {
            proceed()
        } catch (cause: Throwable) {
            // The logger is taken from the call's attributes, so an earlier step must have stored
            // it.
            val log = context.attributes[ClientCallLogger]
            val message = buildString { config.logResponseException(this, context.request, cause) }
            log.logResponseException(message)
            // Closes the response log here because a failed response never reaches the normal end
            // of its log.
            log.closeResponseLog()
            // Rethrows the same cause so callers still see the original failure.
            throw cause
        }
    }

    /**
     * Passes the request through every interceptor in order before sending it.
     */
    fun intercept(
        list: List<KtorInterceptor>
    ): suspend Sender.(HttpRequestBuilder) -> HttpClientCall = { scope ->
        execute(list.fold(scope) { request, interceptor -> interceptor.intercept(request) })
    }

    fun <T, R> emitMapped(
        transform: suspend (T) -> R
    ): suspend FlowCollector<R>.(T) -> Unit = { value ->
        emit(transform(value))
    }

    /**
     * The casts are unchecked: the array must hold a T1 at index 0 and a T2 at index 1.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T1, T2, R> emitMapped(
        transform: suspend (T1, T2) -> R
    ): suspend FlowCollector<R>.(Array<Any?>) -> Unit = { value ->
        emit(transform(value[0] as T1, value[1] as T2))
    }

    /**
     * Runs the call's response through the client's receive pipeline and hands the call on.
     */
    fun handleReceive(
        client: HttpClient
    ): suspend PipelineContext<Any, HttpRequestBuilder>.(Any) -> Unit = { subject ->
        if (subject !is HttpClientCall) {
            // Only an HttpClientCall can have its response replaced by the receive pipeline.
            throw IllegalStateException(
                "Error: HttpClientCall expected, but found $subject(${subject::class})."
            )
        }
        val receivePipeline = client.receivePipeline
        subject.setResponse(
            receivePipeline.execute(Unit, subject.response)
        )
        proceedWith(subject)
    }
}
