/*
 * Holds the app's serializable configuration, in which most sections are optional with null
 * defaults, and turns its optional Conviva section into the player's Conviva configuration.
 */
package com.sky.sport.config

import androidx.annotation.Keep
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.sport.cmpdata.ConsentManagement
import com.sky.sport.config.domain.BffConvivaConfiguration
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.config.domain.Login
import com.sky.sport.config.domain.Onboarding
import com.sky.sport.config.domain.SignUp
import com.sky.sport.navigation.AppNavigation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults must be present for decoding to succeed; the bffConvivaConfiguration
 * property is read from the key "conviva".
 */
@Serializable
@Keep
data class AppConfig(
    val allowedWebviewLinkDomains: List<String>,
    val pageExpirySeconds: Int? = null,
    val navigation: AppNavigation,
    val consentManagement: ConsentManagement,
    val onboarding: Onboarding? = null,
    val login: Login? = null,
    val signUp: SignUp? = null,
    val designSystem: DesignSystem? = null,
    val openTelemetry: OpenTelemetry,
    val advertising: Advertising? = null,
    @SerialName("conviva")
    val bffConvivaConfiguration: BffConvivaConfiguration? = null,
    val imageCropsConfig: ImageCropsConfig? = null,
) {

    /**
     * Returns null when no Conviva section was supplied; otherwise builds a new player
     * configuration from the customer key and gateway URL alone.
     */
    fun mapToCoreVideoConvivaConfiguration(): ConvivaConfiguration? {
        return bffConvivaConfiguration?.let {
            ConvivaConfiguration(
                customerKey = it.customerKey,
                gatewayUrl = it.gatewayUrl,
            )
        }
    }
}
