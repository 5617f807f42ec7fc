/*
 * Holds a navigation route plus optional modal and welvaZo contents, both defaulting to null.
 */
package com.sky.sport.interfaces.navigation

import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.welvazo.domain.WelvaZoContent

data class RouteAndNotParameterizedContents(
    val route: String,
    val modalContent: ModalContent? = null,
    val welvaZo: WelvaZoContent? = null,
)
