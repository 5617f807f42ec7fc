/*
 * Captures the type OkHttpClient as a Kodein TypeReference through its generic superclass.
 */
package com.sky.core.player.sdk.di

import okhttp3.OkHttpClient
import org.kodein.type.TypeReference

private class AddOnComponentsOkHttpClientRef1 : TypeReference<OkHttpClient>()
