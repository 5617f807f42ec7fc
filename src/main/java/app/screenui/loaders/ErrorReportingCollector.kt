/*
 * Logs each error resource as a warning and records it with the repository's crash reporter; any
 * other resource is ignored.
 */
package app.screenui.loaders

import com.sky.sport.common.domain.Resource
import com.sky.sport.screenui.data.NetworkScreenRepository
import com.sky.sports.logging.data.Log

internal class ErrorReportingCollector(private val repository: NetworkScreenRepository) {

    suspend fun emit(resource: Resource<*, *>) {
        if (resource is Resource.Error) {
            val error = resource.error
            Log.w(error.toString())

            // The error's text is wrapped in a new Throwable, so the recorded stack trace starts
            // here.
            repository.crashReporter.recordException(Throwable(error.toString()))
        }
    }
}
