/*
 * Appends a fixed app token to Ktor's user agent string, with no separator added.
 */
package app.network

import io.ktor.client.plugins.UserAgent

object UserAgentConfigurer : (UserAgent.Config) -> Unit {
    override operator fun invoke(config: UserAgent.Config) {
        config.agent += "ExampleGlobalAppAndroid"
    }
}
