/*
 * Builds the OkHttp call from the request first, then awaits it inside applyTimeout using the
 * request's timeout value.
 */
package com.sky.core.player.sdk.addon.networkLayer

internal suspend fun NativeNetworkApi.executeRequest(request: Request) =
    buildOkHttpCall(request).let { call -> applyTimeout(request.timeout) { awaitCall(call) } }
