/*
 * Registers the Conviva addon's dependency graph in a Kodein builder. The addon is assembled from
 * the analytics wrapper, the audio-track buffering workaround and a metadata adapter. The wrapper
 * binding comes from the injector, and the workaround depends on it. The metadata adapter is
 * chosen by proposition and wraps the common adapter. Every lookup runs when an instance is
 * retrieved, not when it is bound, so the order of the bind calls does not matter.
 */
package app.conviva.bindings

import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.data.ObfuscatedProfileId
import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.sdk.addon.conviva.AudioTrackChangeInducedBufferingWorkaround
import com.sky.core.player.sdk.addon.conviva.ConvivaAddon
import com.sky.core.player.sdk.addon.conviva.ConvivaAnalyticsWrapper
import com.sky.core.player.sdk.addon.conviva.di.ConvivaInjector
import com.sky.core.player.sdk.addon.conviva.data.ConvivaMetadata
import com.sky.core.player.sdk.addon.conviva.metadata.adapters.CommonConvivaMetadataAdapter
import com.sky.core.player.sdk.addon.conviva.metadata.adapters.ConvivaNowTvMetadataAdapter
import com.sky.core.player.sdk.addon.metadata.AddonMetadataAdapter
import kotlinx.coroutines.CoroutineScope
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

internal class ConvivaModuleBuilder(
    private val injector: ConvivaInjector,
    private val configuration: ConvivaConfiguration,
) : (DI.Builder) -> Unit {

    override fun invoke(builder: DI.Builder) {
        // A provider builds a new ConvivaAddon on every retrieval, while the metadata adapter it
        // receives is the one shared singleton bound below.
        builder.bind<ConvivaAddon>() with builder.provider {
            val convivaAnalyticsWrapper: ConvivaAnalyticsWrapper = directDI.instance()
            val convivaMetadataAdapter: AddonMetadataAdapter<ConvivaMetadata> = directDI.instance()
            val audioTrackChangeInducedBufferingWorkaround: AudioTrackChangeInducedBufferingWorkaround = directDI.instance()
            val shouldReportTimedMetadata = configuration.shouldReportTimedMetadata

            ConvivaAddon(
                convivaAnalyticsWrapper,
                audioTrackChangeInducedBufferingWorkaround,
                convivaMetadataAdapter,
                shouldReportTimedMetadata
            )
        }

        // Delegated to the injector's DI.Builder extension, which receives the same configuration;
        // the addon and workaround providers resolve ConvivaAnalyticsWrapper from this binding.
        with(injector) { builder.bindConvivaAnalyticsWrapper(configuration) }

        builder.bind<AudioTrackChangeInducedBufferingWorkaround>() with builder.provider {
            // Tagged lookup: a CoroutineScope must be bound under exactly this tag, or resolution
            // fails when the workaround is retrieved.
            val asyncCoroutineScope: CoroutineScope = directDI.instance(tag = "ASYNC_COROUTINE_SCOPE")
            val analyticsWrapper: ConvivaAnalyticsWrapper = directDI.instance()
            AudioTrackChangeInducedBufferingWorkaround(asyncCoroutineScope, analyticsWrapper)
        }

        builder.bind<AddonMetadataAdapter<CommonConvivaMetadataAdapter.CommonData>>() with builder.provider {
            val deviceContext: DeviceContext = directDI.instance()
            val clientName: String = directDI.instance<AppConfiguration>().clientName
            val obfuscatedProfileId: String = directDI.instance(tag = "OBFUSCATED_PROFILE_ID", arg = ObfuscatedProfileId.Conviva)

            CommonConvivaMetadataAdapter(deviceContext, configuration, clientName, obfuscatedProfileId)
        }

        // Singleton, so the proposition is read and the adapter is built once per container; later
        // retrievals reuse that instance.
        builder.bind<AddonMetadataAdapter<ConvivaMetadata>>() with builder.singleton {
            val proposition: AppConfiguration.Proposition = directDI.instance()
            when (proposition) {
                AppConfiguration.Proposition.Nowtv, AppConfiguration.Proposition.SkySportGlobal -> {
                    val drmDeviceId: String = directDI.instance(tag = "DRM_DEVICE_ID")
                    val commonKaltura: AddonMetadataAdapter<CommonConvivaMetadataAdapter.CommonData> = directDI.instance()
                    val obfuscatedProfileId: String = directDI.instance(tag = "OBFUSCATED_PROFILE_ID", arg = ObfuscatedProfileId.Freewheel)

                    // The companion object is put in scope so its toAdapterOfDataSuperClass
                    // extension can turn the adapter of ConvivaNowTvMetadataAdapter.Data into the
                    // AddonMetadataAdapter<ConvivaMetadata> type this binding declares.
                    with(AddonMetadataAdapter) {
                        ConvivaNowTvMetadataAdapter(
                            commonKaltura,
                            drmDeviceId,
                            obfuscatedProfileId
                        ).toAdapterOfDataSuperClass<ConvivaNowTvMetadataAdapter.Data, ConvivaMetadata>()
                    }
                }
            }
        }
    }
}
