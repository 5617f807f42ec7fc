@file:JvmName("RouteAndNotParameterizedContentsKt")

package com.sky.sport.interfaces.navigation

import com.sky.sport.welvazo.domain.WelvaZoContent

private fun WelvaZoContent?.byPassRegularArguments(route: String): (() -> Unit) = {
}

/**
 * The receiver may be null, so a missing welvaZo still yields a callback.
 */
fun RouteAndNotParameterizedContents.getWelvaZoContentIfNecessary(): (() -> Unit) =
    welvaZo.byPassRegularArguments(route)
