/*
 * Runs once per collection of the notification flow. It checks connectivity through the
 * repository, then passes the notification payload and url to the service's notificationContent
 * and emits one Resource for the run.
 */
package deeplinkflows

import com.sky.sport.common.domain.Resource
import com.sky.sport.deeplinkui.DeepLinkRepositoryImpl
import com.sky.sport.error.ErrorType
import com.sky.sport.interfaces.data.dto.DeepLinkDto
import com.sky.sport.interfaces.data.dto.NotificationPayloadDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Body of [DeepLinkRepositoryImpl.loadNotification]; the same rules as [LoadDeepLinkFlow] with a
 * notification payload as the request body.
 */
class LoadNotificationFlow(
    private val repository: DeepLinkRepositoryImpl,
    private val url: String,
    private val actionData: NotificationPayloadDto,
) : suspend (FlowCollector<Resource<ErrorType, DeepLinkDto>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource<ErrorType, DeepLinkDto>>) {
        // An offline device ends the run here, and the service is not called.
        if (!repository.connectivityChecker.isInternetConnected()) {
            collector.emit(Resource.Error(ErrorType.NoInternet()))
        } else {
            // The failure keeps the message and the user message as separate parts of BfFError,
            // and a success wraps the dto as it arrives.
            repository.deepLinkService.notificationContent(url, actionData).fold(
                { error -> collector.emit(Resource.Error(ErrorType.BfFError(error.message, error.userMessage))) },
                { dto -> collector.emit(Resource.Success(dto)) }
            )
        }
    }
}
