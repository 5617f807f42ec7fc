/*
 * Shaped to be a flow's catch handler. Whatever the throwable, the collector gets one Error whose
 * detail is the throwable's message, or an empty string when it has none.
 */
package deeplinkflows

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.interfaces.data.dto.DeepLinkDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * A failure while resolving a notification becomes one unreachable-backend error.
 */
class LoadNotificationErrorHandler :
    suspend (FlowCollector<Resource<ErrorType, DeepLinkDto>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource<ErrorType, DeepLinkDto>>, cause: Throwable) {
        collector.emit(Resource.Error(ErrorType.BfFUnreachable(cause.message.orEmpty())))
    }
}
