/*
 * Logs the error held by a resource as a warning; loading and success resources are ignored.
 */
package app.screenui.loaders

import com.sky.sport.common.domain.Resource
import com.sky.sports.logging.data.Log

internal class LogResourceErrorAction {
    operator fun invoke(resource: Resource<*, *>) {
        if (resource is Resource.Error) {
            Log.w(resource.error.toString())
        }
    }
}
