package com.sky.sport.commonui.extensions

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The stored Boolean under [key] (false when absent), then every change to it.
 */
fun SharedPreferences.getBooleanFlow(key: String, default: Boolean = false): Flow<Boolean> = callbackFlow {
    trySend(getBoolean(key, default))
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changed ->
        if (changed == key) trySend(prefs.getBoolean(key, default))
    }
    registerOnSharedPreferenceChangeListener(listener)
    awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
}.distinctUntilChanged()

/**
 * The stored String under [key] ([default] when absent), then every change to it.
 */
fun SharedPreferences.getStringFlow(key: String, default: String?): Flow<String?> = callbackFlow {
    trySend(getString(key, default))
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changed ->
        if (changed == key) trySend(prefs.getString(key, default))
    }
    registerOnSharedPreferenceChangeListener(listener)
    awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
}.distinctUntilChanged()
