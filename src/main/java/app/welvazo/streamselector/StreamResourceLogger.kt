/*
 * Checks one stream selector resource for logging: an error is printed to standard output, and
 * successful content holding an Unknown item sends one crash-reporter log line.
 */
package app.welvazo.streamselector

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorContent
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorItem
import com.sky.sport.welvazo.network.streamSelector.NetworkStreamSelectorRepository

/**
 * Prints errors and reports unknown stream selector items to the crash reporter
 */
suspend fun StreamResourceLogger(
    repository: NetworkStreamSelectorRepository,
    resource: Resource<ErrorType, StreamSelectorContent>
) {
    when (resource) {
        is Resource.Error -> println(resource.error.toString())
        is Resource.Success -> {
            // There is one log per resource however many Unknown items appear; any stops at the
            // first match, and an empty item list logs nothing.
            if (resource.data.items.any { it is StreamSelectorItem.Unknown }) {
                repository.crashReporter.recordLog("Unknown stream selector item type")
            }
        }
        else -> {}
    }
}
