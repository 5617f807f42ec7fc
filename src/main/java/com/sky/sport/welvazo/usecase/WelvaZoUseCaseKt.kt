/*
 * Holds the default theme background colours and a helper that fills a destination's url
 * parameter.
 */
@file:JvmName("WelvaZoUseCaseKt")

package com.sky.sport.welvazo.usecase

import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.navigation.Destinations
import com.sky.sport.navigation.safelyHydrateParam

val defaultBackgroundColor = BackgroundColor.SolidBackgroundColor("#FFFFFF")
val defaultDarkBackgroundColor = BackgroundColor.SolidBackgroundColor("#000000")

/**
 * WelvaZoUseCase uses this to turn a tab URL into a child-screen route.
 */
internal fun hydrateUrlTemplate(destination: Destinations, url: String) =
    destination.safelyHydrateParam("url", url)
