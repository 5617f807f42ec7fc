/*
 * Registers the player's add-on dependencies into a Kodein DI builder, using values captured when
 * the class is constructed. Plain values become tagged constants and long-lived services become
 * singletons. Objects built per argument use factory or multiton bindings, and some helpers use
 * providers. Most bindings hand creation to small creator objects that receive the binding
 * context. Two bindings are registered only when their source value is non-null, so lookups for
 * them fail in containers built without that value.
 */
package app.di5

import android.hardware.display.DisplayManager

import com.sky.core.player.addon.common.DateProvider
import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.addon.common.AddonReplayableEvent
import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.data.ObfuscatedPersonaId
import com.sky.core.player.addon.common.data.ObfuscatedProfileId
import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.addon.common.internal.data.PlayerMetadata
import com.sky.core.player.addon.common.internal.di.AddonInjector
import com.sky.core.player.addon.common.util.ReplayBuffer
import com.sky.core.player.sdk.addon.AdInsertionErrorDispatcher
import com.sky.core.player.sdk.addon.AddonErrorDispatcher
import com.sky.core.player.sdk.addon.AddonFactory
import com.sky.core.player.sdk.addon.AddonFactoryConfiguration
import com.sky.core.player.sdk.addon.AdvertAddonsCreator
import com.sky.core.player.sdk.common.ContextWrapper
import com.sky.core.player.sdk.di.DisplayManagerProvider

import java.lang.ref.WeakReference

import okhttp3.OkHttpClient

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.multiton
import org.kodein.di.provider
import org.kodein.di.singleton
import org.kodein.di.with

internal class CoreAddonBindings(
    private val deviceContext: DeviceContext,
    private val contextWrapper: ContextWrapper,
    private val okHttpClient: OkHttpClient,
    private val appConfiguration: AppConfiguration,
    private val profileIdMap: Map<ObfuscatedProfileId, String>,
    private val personaIdMap: Map<ObfuscatedPersonaId, String>,
    private val drmDeviceId: String?,
    private val weakReference: WeakReference<*>?,
    private val playerMetadata: PlayerMetadata?,
    private val bufferLimit: Int,
    private val addonInjector: AddonInjector
) : Function1<DI.Builder, Unit> {

  /**
   * Must run on a builder before the container is built. Registering the same type and tag twice
   * on one builder is rejected by Kodein unless overriding is allowed.
   */
  override fun invoke(builder: DI.Builder) {
    builder.apply {

    // The tag keeps this apart from any other Int binding, so consumers must request it with the
    // same tag string.
    constant(tag = "BUFFER_LIMIT") with bufferLimit

    // A null id is bound as an empty string, so this constant is always registered and lookups
    // never fail for lack of an id.
    constant(tag = "DRM_DEVICE_ID") with (drmDeviceId ?: "")

    // As a singleton, the holder runs on first retrieval and its result is reused for the
    // container's lifetime.
    bind<DeviceContext>() with singleton { DeviceContextHolder(deviceContext).invoke(this) }

    bind<ContextWrapper>() with singleton { ContextWrapperHolder(contextWrapper).invoke(this) }

    bind<OkHttpClient>() with singleton { OkHttpClientHolder(okHttpClient).invoke(this) }

    // Proposition is bound apart from AppConfiguration so it can be injected directly, though both
    // come from the same captured configuration.
    bind<AppConfiguration.Proposition>() with singleton { PropositionProvider(appConfiguration).invoke(this) }

    bind<AppConfiguration>() with singleton { AppConfigurationHolder(appConfiguration).invoke(this) }

    // This is bound only when metadata was supplied; a null value leaves no PlayerMetadata binding
    // at all.
    playerMetadata?.let { bind<PlayerMetadata>() with singleton { PlayerMetadataHolder(it).invoke(this) } }

    // Same as above: without a reference there is no WeakReference binding. It is bound as the add-ons look it up.
    @Suppress("UNCHECKED_CAST") weakReference?.let { bind<WeakReference<out AddonManagerDelegate>>() with singleton { WeakReferenceHolder(it).invoke(this) as WeakReference<out AddonManagerDelegate> } }

    // As a factory binding, each lookup with a configuration builds a new AddonFactory and nothing
    // is cached.
    bind<AddonFactory>() with factory { configuration: AddonFactoryConfiguration ->
      AddonFactoryProvider(addonInjector).invoke(this, configuration)
    }

    bind<AddonErrorDispatcher>() with singleton { AddonErrorDispatcherSingleton.invoke(this) }

    // This multiton is keyed by asset id. Two lookups with the same id share one dispatcher, and a
    // different id creates another.
    bind<AdInsertionErrorDispatcher>() with multiton { assetId: String -> AdInsertionErrorDispatcherFactory(addonInjector).invoke(this, assetId) }

    // As a provider, DateProviderFactory is invoked on every lookup.
    bind<DateProvider>() with provider { DateProviderFactory.invoke(this) }

    // Each distinct profile id is resolved once against profileIdMap, and the resulting String is
    // cached for later lookups with that id.
    bind<String>(tag = "OBFUSCATED_PROFILE_ID") with multiton { profileId: ObfuscatedProfileId -> ProfileIdLabelResolver(profileIdMap).invoke(this, profileId) }

    bind<String>(tag = "OBFUSCATED_PERSONA_ID") with multiton { personaId: ObfuscatedPersonaId -> PersonaIdLabelResolver(personaIdMap).invoke(this, personaId) }

    bind<AdvertAddonsCreator>() with factory { configuration: AddonFactoryConfiguration ->
      AdvertAddonsCreatorFactory(addonInjector).invoke(this, configuration)
    }

    // As a provider, ReplayBufferProvider is invoked on every lookup instead of once per
    // container.
    bind<ReplayBuffer<AddonReplayableEvent>>() with provider { ReplayBufferProvider.invoke(this) }

    // DisplayManagerProvider is passed directly as the singleton creator rather than wrapped in a
    // lambda.
    bind<DisplayManager>() with singleton(creator = DisplayManagerProvider)
    }
  }
}
