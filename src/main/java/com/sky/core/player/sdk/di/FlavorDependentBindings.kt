/*
 * Registers the platform-dependent Kodein bindings. It first imports the modules from
 * ModulesRegistration, then binds capabilities, Android system services, checkers, a TTML parser,
 * the media factory and player metadata. Each binding picks its lifetime: a singleton is shared,
 * while a provider or factory builds a new instance per request.
 */
package com.sky.core.player.sdk.di

import android.app.ActivityManager
import android.media.AudioManager
import android.media.MediaCodecList

import com.sky.core.player.addon.common.internal.data.PlayerMetadata
import com.sky.core.player.sdk.addon.ttml.TTMLParser
import com.sky.core.player.sdk.common.di.modules
import com.sky.core.player.sdk.exception.PlayerErrorChecker
import com.sky.core.player.sdk.playerEngine.playerBase.MediaFactory
import com.sky.core.player.sdk.util.Capabilities
import com.sky.core.player.sdk.util.Display4kChecker
import com.sky.core.player.sdk.util.HardwareCapabilities

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.provider
import org.kodein.di.singleton

/**
 * Bindings of the flavor dependent module, including android framework services (e.g. [AudioManager], [ActivityManager]).
 */
internal object FlavorDependentBindings : (DI.Builder) -> Unit {
    override fun invoke(builder: DI.Builder) {
        val diBuilder = builder
        diBuilder.modules(ModulesRegistration)

        // Tagged singleton: callers must request it with this exact tag. It is built on the first
        // request and reused after that.
        diBuilder.bind<HardwareCapabilities>(tag = "DEVICE_CAPABILITIES") with diBuilder.singleton(creator = HardwareCapabilitiesBinding.instance)
        diBuilder.bind<Capabilities>(tag = "PLAYER_CAPABILITIES") with diBuilder.singleton(creator = PlayerCapabilitiesBinding)
        // Factory binding: each retrieval passes an argument and gets a new MediaCodecList rather
        // than a shared one.
        diBuilder.bind<MediaCodecList>() with diBuilder.factory(creator = MediaCodecListFactory)

        diBuilder.bind<AudioManager>() with diBuilder.singleton(creator = AudioManagerBinding)
        diBuilder.bind<ActivityManager>() with diBuilder.singleton(creator = ActivityManagerBinding)
        // Provider bindings build a new checker on every request.
        diBuilder.bind<Display4kChecker>() with diBuilder.provider(creator = Display4kCheckerBinding)
        diBuilder.bind<PlayerErrorChecker>() with diBuilder.provider(creator = HelioPlayerErrorCheckerProvider)
        // TtmlParserFactory ignores the factory argument, so each call returns a new parser with a
        // single SLE-end extractor.
        diBuilder.bind<TTMLParser>(tag = "TTML_PARSER_SLE_END") with diBuilder.factory(creator = TtmlParserFactory)
        diBuilder.bind<MediaFactory>() with diBuilder.singleton(creator = MediaFactoryBinding.instance)
        diBuilder.bind<PlayerMetadata>() with diBuilder.singleton(creator = PlayerMetadataProvider)
    }
}
