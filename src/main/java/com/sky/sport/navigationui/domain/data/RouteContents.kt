package com.sky.sport.navigationui.domain.data

import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.welvazo.domain.WelvaZoContent

/**
 * modal is set only for Modal links and welvaZo only for WelvaZo links; otherwise both are
 * null.
 */
data class RouteContents(val route: String, val modal: ModalContent?, val welvaZo: WelvaZoContent?)
