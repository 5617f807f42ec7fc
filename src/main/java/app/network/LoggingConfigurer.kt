/*
 * Configures Ktor request logging through KtorLoggerImpl at full detail.
 */
package app.network

import com.sky.sport.group.network.data.KtorLoggerImpl
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging

object LoggingConfigurer : (Logging.Config) -> Unit {
    override operator fun invoke(config: Logging.Config) {
        config.logger = KtorLoggerImpl()
        config.level = LogLevel.ALL
        // Because ALL includes headers, the values of Authorization and X-Api-Key are masked
        // through SensitiveHeaderPredicate.
        config.sanitizeHeader(predicate = SensitiveHeaderPredicate)
    }
}
