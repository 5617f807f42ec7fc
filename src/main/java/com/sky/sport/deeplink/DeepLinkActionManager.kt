package com.sky.sport.deeplink

import com.sky.sport.common.domain.Resource
import com.sky.sport.interfaces.navigation.NavigateUseCase
import com.sky.sport.interfaces.notification.Action
import com.sky.sport.interfaces.notification.ActionManager
import com.sky.sports.logging.data.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

@OptIn(ExperimentalCoroutinesApi::class)
class DeepLinkActionManager(
    private val loadDataUseCase: LoadDataUseCase,
    private val navigateUseCase: NavigateUseCase,
    coroutineIoDispatcher: CoroutineDispatcher,
    coroutineMainDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : ActionManager {

    private val appStart = MutableStateFlow<Boolean>(false)
    private val action: MutableStateFlow<Action> = MutableStateFlow(Action.None)
    private val coroutineMainScope = CoroutineScope(coroutineMainDispatcher)

    init {
        // Load data for a pending action only while the app is started, skipping failed loads
        coroutineMainScope.launch {
            // flatMapLatest cancels a running load when a new started action arrives. Pausing only
            // blocks new loads; a load already running can still navigate. action is reset to None
            // after a successful navigation, so later starts do not reload a handled action.
            combine(action, appStart) { pendingAction, started -> pendingAction to started }
                .filter { (pendingAction, started) -> pendingAction !is Action.None && started }
                .flatMapLatest { (pendingAction, _) -> loadDataUseCase(pendingAction) }
                .flowOn(coroutineIoDispatcher)
                .filter { it !is Resource.Error }
                .collect {
                    if (it is Resource.Success) {
                        navigateUseCase(it.data)
                        action.value = Action.None
                    }
                }
        }
    }

    override fun newEvent(action: Action.Notification) {
        // Setting an equal action while started does not emit again, because StateFlow ignores
        // equal values.
        this.action.value = action
    }

    override fun newEvent(action: Action.DeepLink) {
        this.action.value = action
    }

    override fun onPauseComplete() {
        Log.d("DeepLinkActionManager onPause")
        appStart.value = false
    }

    override fun onStartComplete() {
        Log.d("DeepLinkActionManager onStart")
        appStart.value = true
    }
}
