/*
 * At construction, fetchEnvironments collects the repository flow for a fixed config URL into
 * _content, which starts as Loading. setNewBaseUrl stores the chosen URL in private shared
 * preferences. Only when that write succeeds does it relaunch the package's launch activity in a
 * new task and end the process.
 */
package com.sky.sport.screenui.viewModel

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sky.sport.common.domain.Resource
import com.sky.sport.config.data.SwitchEnvironmentModel
import com.sky.sport.config.domain.ConfigRepository
import com.sky.sport.error.ErrorType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * View model that loads the available environments and switches the app's base URL.
 */
class SwitchEnvironmentViewModel(
    private val configRepository: ConfigRepository,
    val currentBaseUrl: String
) : ViewModel() {

    private val configUrl = "https://uat-gateway.example/sportapp-deployments/"

    private val _content = MutableStateFlow<Resource<ErrorType, SwitchEnvironmentModel>>(Resource.Loading)
    val content = _content as StateFlow<Resource<ErrorType, SwitchEnvironmentModel>>

    private fun restartApp(context: Context) {
        val packageManager: PackageManager = context.packageManager
        val intent = packageManager.getLaunchIntentForPackage(context.packageName)
        val componentName = intent?.component

        // makeRestartActivityTask builds an intent that clears the task and starts componentName
        // as its root. componentName is null when the package has no launch intent.
        val mainIntent = Intent.makeRestartActivityTask(componentName)

        context.startActivity(mainIntent)
        // Ending the process after starting the activity means the relaunch runs in a fresh
        // process.
        Runtime.getRuntime().exit(0)
    }

    init {
        fetchEnvironments()
    }

    @VisibleForTesting
    fun fetchEnvironments() {
        viewModelScope.launch {
            // Called from init; tests can call it again to reload. The repository result replaces
            // Loading.
            // A successful load without an environments model stays Loading.
            configRepository.loadEnvironments(configUrl).collect { resource ->
                _content.value = when (resource) {
                    is Resource.Success -> resource.data?.let { Resource.Success(it) } ?: Resource.Loading
                    is Resource.Error -> resource
                    Resource.Loading -> Resource.Loading
                }
            }
        }
    }

    fun setNewBaseUrl(context: Context, newBaseUrl: String) {
        val prefs: SharedPreferences = context.getSharedPreferences("switchEnv", Context.MODE_PRIVATE)
        val edit = prefs.edit()
        // commit writes synchronously and returns whether it succeeded, so the value is stored
        // before the process exits. A failed write leaves the app running unchanged.
        val committed = edit.putString("debugBaseUrl", newBaseUrl).commit()
        if (committed) {
            restartApp(context)
        }
    }
}
