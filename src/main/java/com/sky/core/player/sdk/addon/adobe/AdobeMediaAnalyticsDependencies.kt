/*
 * Bundles the player name, proposition and DI handle for the Adobe analytics provider, and
 * resolves the device context and the Adobe-specific persona and profile ids from that injector
 * through Kodein delegates, which look them up on first read. The two session fields start null
 * and are assigned later from within this module.
 */
package com.sky.core.player.sdk.addon.adobe

import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.data.ObfuscatedPersonaId
import com.sky.core.player.addon.common.data.ObfuscatedProfileId
import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.UserMetadata
import org.kodein.di.DIAware
import org.kodein.di.instance

/**
 * Player details and injected dependencies used when building the Adobe analytics provider.
 */
class AdobeMediaAnalyticsDependencies(
    val playerName: String,
    val proposition: AppConfiguration.Proposition,
    val injector: DIAware,
) {
    val deviceContext: DeviceContext by injector.di.instance()
    /**
     * Each id is looked up by tag together with the Adobe argument, so each one needs a binding
     * that takes that argument.
     */
    val obfuscatedPersonaId: String by injector.di.instance(tag = "OBFUSCATED_PERSONA_ID", arg = ObfuscatedPersonaId.Adobe)
    val obfuscatedProfileId: String by injector.di.instance(tag = "OBFUSCATED_PROFILE_ID", arg = ObfuscatedProfileId.Adobe)

    internal var sessionOptions: CommonSessionOptions? = null
    internal var userMetadata: UserMetadata? = null
}
