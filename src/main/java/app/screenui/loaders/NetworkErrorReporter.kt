/*
 * Logs each error resource as a warning and records it with the crash reporter, except no-internet
 * errors, which are only logged.
 */
package app.screenui.loaders

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.screenui.data.NetworkScreenRepository
import com.sky.sports.logging.data.Log

internal class NetworkErrorReporter(private val repository: NetworkScreenRepository) {

    suspend fun emit(resource: Resource<*, *>) {
        if (resource is Resource.Error) {
            val error = resource.error
            Log.w(error.toString())

            // A NoInternet error gets no crash report, but it has already been logged above.
            if (error !is ErrorType.NoInternet) {
                repository.crashReporter.recordException(Throwable(error.toString()))
            }
        }
    }
}
