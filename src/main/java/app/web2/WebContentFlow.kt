/*
 * Emits one Resource for the page at url: NoInternet when offline, otherwise the result from the
 * repository's webService, mapped from an Either. The flow is cold, so each collection repeats the
 * connectivity check and the request.
 */
package app.web2

import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.functional.leftSideEffect
import com.sky.sport.error.ErrorType
import com.sky.sport.web.data.NetworkWebRepository
import com.sky.sport.web.domain.WebModels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.java.KoinJavaComponent

class WebContentFlow(
    private val repository: NetworkWebRepository,
    private val url: String
) {
    fun content(): Flow<Resource<ErrorType, WebModels>> = flow {
        // The checker is resolved from Koin's global context, so ConnectivityChecker must be
        // registered before the flow is collected.
        fun isConnected(): Boolean =
            KoinJavaComponent.get<ConnectivityChecker>(ConnectivityChecker::class.java).isInternetConnected()
        // A Left becomes BfFError with url appended: message "Not found" and url "home" give "Not
        // found url: home".
        val resource = when {
            !isConnected() -> Resource.Error(ErrorType.NoInternet())
            else -> repository.webService.webContent(url).leftSideEffect(BffErrorLogger).fold(
                ifLeft = { (message, code) ->
                    Resource.Error(ErrorType.BfFError("$message url: $url", code))
                },
                ifRight = {
                    Resource.Success(it)
                }
            )
        }
        emit(resource)
    }
}
