/*
 * Loads the app config when the view model is created and exposes every result through a StateFlow
 * that starts at Loading. Calling fetchConfig again retries: it resets the state to Loading and
 * then mirrors each resource the repository emits. On success it first passes the config to the
 * repository for header setup and saves the OpenTelemetry sample rate to preferences.
 */
package com.sky.sport.config.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sky.sport.common.domain.Resource
import com.sky.sport.config.AppConfig
import com.sky.sport.config.domain.ConfigRepository
import com.sky.sport.config.ext.putDouble
import com.sky.sport.error.ErrorType
import com.sky.sports.logging.data.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ConfigViewModel(
    private val configRepository: ConfigRepository,
    baseUrl: String,
    private val otelSharedPreferences: SharedPreferences
) : ViewModel() {

    /**
     * A base URL containing "config/" is used unchanged; otherwise "config" is appended with no
     * slash inserted, e.g. "base/" becomes "base/config".
     */
    private val configUrl = if (baseUrl.contains("config/")) baseUrl else "${baseUrl}config"
    private val _content: MutableStateFlow<Resource<ErrorType, AppConfig>> =
        MutableStateFlow(Resource.Loading)
    val content: StateFlow<Resource<ErrorType, AppConfig>> = _content.asStateFlow()

    init {
        fetchConfig()
    }

    fun fetchConfig() = viewModelScope.launch {
        _content.value = Resource.Loading
        configRepository.loadConfig(configUrl).collect { resource ->
            // The top bar headers and the sample rate are set up only on success, but the result
            // always replaces the state.
            if (resource is Resource.Success) {
                configRepository.setUpHeaderState(resource.data)
                saveOtelSampleRate(resource.data)
            }
            _content.value = resource
        }
    }

    fun saveOtelSampleRate(appConfig: AppConfig) {
        // The config value is a percentage turned into a fraction, e.g. 25.0 becomes 0.25; apply
        // writes it asynchronously.
        val sampleRate = appConfig.openTelemetry.sampleRate / 100
        otelSharedPreferences.edit().putDouble("otel_prefs_sample_rate", sampleRate).apply()
        Log.d("OTEL, Logging new sample rate")
    }
}
