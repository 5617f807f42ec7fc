/*
 * Suspends on an OkHttp call by passing it to the receiver's own await function.
 */
package com.sky.core.player.sdk.addon.networkLayer

import okhttp3.Call

internal suspend fun NativeNetworkApi.awaitCall(call: Call) = await(call)
