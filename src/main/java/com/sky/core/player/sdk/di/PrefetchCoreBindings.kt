package com.sky.core.player.sdk.di

import android.net.Uri
import com.sky.core.player.sdk.addon.AdvertisingConfiguration
import com.sky.core.player.sdk.data.PrecursorResponseDispatcherArgs
import com.sky.core.player.sdk.data.PrefetchingControllerArgs
import com.sky.core.player.sdk.data.SessionAdManagerArgs
import com.sky.core.player.sdk.data.SessionContentManagerArgs
import com.sky.core.player.sdk.data.SessionPrecursorArgs
import com.sky.core.player.sdk.prefetch.PrecursorAddonManagerDelegate
import com.sky.core.player.sdk.prefetch.PrefetchContainer
import com.sky.core.player.sdk.prefetch.PrefetchContainerImpl
import com.sky.core.player.sdk.prefetch.PrefetchingControllerImpl
import com.sky.core.player.sdk.prefetch.PrefetchingControllerInternal
import com.sky.core.player.sdk.sessionController.PrecursorResponseDispatcher
import com.sky.core.player.sdk.sessionController.PrecursorResponseDispatcherImpl
import com.sky.core.player.sdk.sessionController.PrecursorSessionEmitter
import com.sky.core.player.sdk.sessionController.PrecursorSessionEmitterImpl
import com.sky.core.player.sdk.sessionController.PrefetchingControllerFactory
import com.sky.core.player.sdk.sessionController.PrefetchingControllerFactoryImpl
import com.sky.core.player.sdk.sessionController.SessionAdManager
import com.sky.core.player.sdk.sessionController.SessionAdManagerImpl
import com.sky.core.player.sdk.sessionController.SessionContentManager
import com.sky.core.player.sdk.sessionController.SessionContentManagerImpl
import com.sky.core.player.sdk.sessionController.SessionDrmManager
import com.sky.core.player.sdk.sessionController.SessionPrecursor
import com.sky.core.player.sdk.sessionController.SessionPrecursorImpl
import com.sky.core.player.sdk.util.ManifestManipulatorUtil
import com.sky.core.player.sdk.util.ManifestManipulatorUtilImpl
import com.sky.core.player.sdk.util.UrlUtil
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.Pair
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

/**
 * Implements the DI.Builder receiver function, so this object can be applied directly as a module
 * body. factory bindings build a new object per argument, singleton bindings build once, provider
 * bindings rebuild on every lookup.
 */
object PrefetchCoreBindings: DI.Builder.() -> Unit {
    override operator fun invoke(builder: DI.Builder): Unit {
        builder.apply {
            // The argument is ignored; every lookup builds a new configuration from five injected
            // instances.
            bind<AdvertisingConfiguration>() with factory { _: Any ->
                AdvertisingConfiguration(
                    instance(), instance(), instance(), instance(), instance()
                )
            }
            // The tag keeps this apart from any other Uri binding; each lookup parses the passed
            // string.
            bind<Uri>("PARSED_URI") with factory { uri: String ->
                Uri.parse(uri)
            }
            bind<PrecursorAddonManagerDelegate>() with factory { _: Any -> PrecursorAddonManagerDelegate() }
            // The argument is ignored. The nullable pair is served from the non-null Pair<Int,
            // Int> binding, which must be bound elsewhere.
            bind<Pair<Int?, Int?>>("DISPLAY_DIMS") with factory { _: Any -> instance<Pair<Int, Int>>() }
            // Receives the container itself so it can later resolve PrefetchingControllerInternal
            // with per-call args.
            bind<PrefetchingControllerFactory>() with singleton {
                PrefetchingControllerFactoryImpl(di)
            }
            // Values from the args vary per call. The container, ads queue and core injector come
            // from DI. The interstitial scheduler is looked up by the precursor id as its tag, so
            // one must be bound under that id.
            bind<PrefetchingControllerInternal>() with factory { args: PrefetchingControllerArgs ->
                args.let {
                    PrefetchingControllerImpl(
                        manifestUrl = it.manifestUrl,
                        offlineLicense = it.license,
                        partialDownloadUri = it.partialDownloadUri,
                        requestDetailsInterceptor = it.requestDetailsInterceptor,
                        accountToken = it.accountToken,
                        advertisingIdProvider = it.advertisingIdProvider,
                        _prefetchContainer = instance(),
                        adsQueue = instance(),
                        interstitialScheduler = instance(tag = it.precursorId),
                        mainScope = it.mainScope,
                        checkLogin = it.checkLogin,
                        prefetchOverrideData = it.prefetchOverrideData,
                        coreInjector = instance("CORE_INJECTOR"),
                    )
                }
            }
            // Singleton, so every prefetching controller built above gets the same container.
            bind<PrefetchContainer>() with singleton { PrefetchContainerImpl() }
            bind<PrecursorResponseDispatcher>() with factory { args: PrecursorResponseDispatcherArgs ->
                PrecursorResponseDispatcherImpl(
                    sessionPrecursorName = args.sessionPrecursorName,
                    coreInjector = instance("CORE_INJECTOR"),
                    precursorSessionEmitter = args.precursorSessionEmitter
                )
            }
            // The argument is typed Any and is handed on unchanged as the session name.
            bind<PrecursorSessionEmitter>() with factory { sessionPrecursorName: Any ->
                PrecursorSessionEmitterImpl(
                    sessionName = sessionPrecursorName, coreInjector = instance("CORE_INJECTOR")
                )
            }
            bind<Queue<Event>>() with factory { _: Any -> ConcurrentLinkedQueue() }
            // Same type and no tag as the binding above.
            bind<Queue<Event>>() with factory { _: Any ->
                ConcurrentLinkedQueue()
            }
            bind<SessionPrecursor>() with factory { args: SessionPrecursorArgs ->
                SessionPrecursorImpl(
                    coreInjector = instance("CORE_INJECTOR"),
                    precursorSessionManagerDelegate = args.precursorSessionManagerDelegate,
                    name = args.name,
                    sessionContent = args.sessionContent,
                    itemId = args.itemId,
                    isDefaultSession = args.isDefaultSession,
                    autoPlay = args.autoPlay,
                    licenseUrl = args.licenseUrl
                )
            }
            // Takes no argument; every lookup builds a new manager.
            bind<SessionDrmManager>() with provider {
                SessionDrmManager(instance("CORE_INJECTOR"))
            }
            bind<SessionAdManager>() with factory { args: SessionAdManagerArgs ->
                args.let {
                    SessionAdManagerImpl(
                        name = it.name,
                        item = it.item,
                        autoPlay = it.autoPlay,
                        isDefaultSession = it.isDefaultSession,
                        advertisingConfiguration = it.advertisingConfiguration,
                        coreInjector = instance("CORE_INJECTOR")
                    )
                }
            }
            bind<SessionContentManager>() with factory { args: SessionContentManagerArgs ->
                SessionContentManagerImpl(
                    name = args.name,
                    item = args.item,
                    autoPlay = args.autoPlay,
                    isDefaultSession = args.isDefaultSession,
                    mediaItem = args.mediaItem,
                    mediaReadinessObservers = args.mediaReadinessObservers,
                    coreInjector = instance("CORE_INJECTOR")
                )
            }
            // UrlUtil is an object, so this always returns that one instance.
            bind<UrlUtil>() with singleton { UrlUtil }
            // Each call wraps the caller's builder together with the shared UrlUtil.
            bind<ManifestManipulatorUtil>() with factory { apiUrl: Uri.Builder ->
                ManifestManipulatorUtilImpl(
                    urlUtil = instance(), builder = apiUrl
                )
            }
        }
    }
}
