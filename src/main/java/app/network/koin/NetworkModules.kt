/*
 * Groups Koin networking registrations as lambdas that callers apply to a Module. Each binding
 * hands its resolving scope and call parameters to a definition function. The Ktor lambda
 * registers singletons for headers, interceptors and two HttpClients. The request-client lambda
 * pulls in the Ktor and Json dependencies and exposes a cached and an uncached RequestClient. The
 * test lambda registers an HttpClient under the underTest qualifier and an unqualified
 * RequestClient.
 */
package app.network.koin

import com.sky.sport.di.commonHeaders
import com.sky.sport.di.ktorClientNoCache
import com.sky.sport.di.ktorInterceptors
import com.sky.sport.di.requestClientNoCache
import com.sky.sport.di.underTest
import com.sky.sport.group.network.di.jsonDependencies
import com.sky.sport.group.network.di.ktorDependencies
import com.sky.sport.interfaces.network.RequestClient
import com.sky.sport.navigation.di.navigationJsonDependencies
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json
import org.koin.core.module.Module

object NetworkModules {
    val navigationJsonModule: Module.() -> Unit = {
        includes(navigationJsonDependencies)
        single<Json> {
            return@single jsonDefinition(this, it)
        }
    }

    val ktorModule: Module.() -> Unit = {
        single(commonHeaders) {
            return@single headersDefinition(this, it)
        }

        single(ktorInterceptors) {
            return@single interceptorsDefinition(this, it)
        }

        single<HttpClient> {
            return@single ktorClientDefinition(this, it)
        }

        single<HttpClient>(ktorClientNoCache) {
            return@single ktorClientNoCacheDefinition(this, it)
        }
    }

    val requestClientModule: Module.() -> Unit = {
        includes(ktorDependencies, jsonDependencies)

        single<RequestClient> {
            return@single requestClientDefinition(this, it)
        }

        single<RequestClient>(requestClientNoCache) {
            return@single requestClientNoCacheDefinition(this, it)
        }
    }

    val underTestModule: Module.() -> Unit = {
        includes(jsonDependencies)

        single<HttpClient>(underTest) {
            return@single ktorClientUnderTestDefinition(this, it)
        }

        single<RequestClient> {
            return@single requestClientUnderTestDefinition(this, it)
        }
    }
}
