/*
 * Waits until app start has been signalled and a non-None action is pending, then fetches that
 * action's deep link on the given dispatcher. A successful fetch leads to navigation and an error
 * does not, and either outcome sets the shared action back to None.
 */
package com.sky.sport.deeplink

import com.sky.sport.common.domain.Resource
import com.sky.sport.interfaces.data.dto.DeepLinkDto
import com.sky.sport.interfaces.notification.Action
import com.sky.sports.logging.data.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

// Resolves each pending action into a deep link, navigates to it and then resets the action.
internal class ActionCollectionLoop(
    private val actionManager: DeepLinkActionManager,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun collect() {
        // combine re-emits whenever either flow changes, so an action set before start is held and
        // passes the filter once appStart turns true.
        actionManager.action.combine(actionManager.appStart) { action, startPayload -> Pair(action, startPayload) }
            .filter { (action, startPayload) -> startPayload && action !is Action.None }
            .flatMapLatest { (action, _) -> actionManager.fetchDeepLink(action) }
            .onEach { resource ->
                if (resource is Resource.Error) {
                    // Resetting to None makes the filter drop further emissions until a new action
                    // arrives.
                    actionManager.action.update { Action.None }
                }
            }
            .filter { it is Resource.Success }
            .mapLatest { it as Resource.Success<DeepLinkDto> }
            .flowOn(
                dispatcher
            )
            .collectLatest {
                Log.d("DeepLinkActionManager navigateUseCase.invoke(it.data) ${it.data}")
                actionManager.navigateUseCase(it.data)
                // Clearing the action stops the same deep link from being navigated again.
                actionManager.action.update { Action.None }
            }
    }
}
