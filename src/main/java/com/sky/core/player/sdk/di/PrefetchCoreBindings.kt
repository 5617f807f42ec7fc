/*
 * Adds the prefetch and session-setup dependencies to a Kodein builder. Each binding has one of
 * three lifetimes. Singletons are shared across the container: the prefetching controller factory,
 * the prefetch container and the URL util. Providers build a fresh object on each lookup: the
 * emitter, both queues, the DRM manager and the ad cue parser. Factories build a new object from
 * an argument passed at lookup, and most take their creator from a separately declared object
 * whose own code sets the argument type.
 */
package com.sky.core.player.sdk.di

import android.net.Uri
import com.sky.core.player.sdk.addon.AdvertisingConfiguration
import com.sky.core.player.sdk.data.PrecursorResponseDispatcherArgs
import com.sky.core.player.sdk.data.PrefetchingControllerArgs
import com.sky.core.player.sdk.data.SessionAdManagerArgs
import com.sky.core.player.sdk.data.SessionContentManagerArgs
import com.sky.core.player.sdk.data.SessionPrecursorArgs
import com.sky.core.player.sdk.prefetch.AddonManagerDelegateEvent
import com.sky.core.player.sdk.prefetch.PrecursorAddonManagerDelegate
import com.sky.core.player.sdk.prefetch.PrecursorSessionResponse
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
import com.sky.core.player.sdk.util.AdCueParser
import com.sky.core.player.sdk.util.AdCueParserImpl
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

object PrefetchCoreBindings: (DI.Builder) -> Unit {
    override operator fun invoke(builder: DI.Builder): Unit {
        builder.apply {
            // The argument is ignored; every lookup builds a new configuration from the bound
            // configuration and the preferred media type.
            bind<AdvertisingConfiguration>() with factory(creator = AdvertisingConfigFactory)
            // Each lookup parses the string it is passed, and Uri.parse does not validate it, so a
            // malformed string still yields a Uri instead of throwing.
            bind<Uri>("PARSED_URI") with factory { uri: String ->
                Uri.parse(uri)
            }
            bind<PrecursorAddonManagerDelegate>() with factory(creator = PrecursorAddonManagerFactory)
            // The argument is ignored, and the value comes from the untagged Pair<Int, Int>
            // binding, exposed with nullable components under this tag.
            bind<Pair<Int?, Int?>>("DISPLAY_DIMS") with factory { _: Any -> instance<Pair<Int, Int>>() }
            bind<Pair<Int, Int>>() with factory(creator = DisplaySizeFactory)
            // Created once and handed this container's DI.
            bind<PrefetchingControllerFactory>() with singleton {
                PrefetchingControllerFactoryImpl(di)
            }
            bind<PrefetchingControllerInternal>() with factory(creator = PrefetchingControllerFactory2.instance)
            // Every lookup in this container gets the same PrefetchContainerImpl.
            bind<PrefetchContainer>() with singleton { PrefetchContainerImpl() }
            bind<PrecursorResponseDispatcher>() with factory(creator = PrecursorResponseDispatcherFactory.instance)
            // A new emitter is made on each lookup, so parts that must share one have to pass the
            // same instance between them.
            bind<PrecursorSessionEmitter>() with provider { PrecursorSessionEmitterImpl() }
            // Each lookup returns a new, empty, non-blocking thread-safe queue, so producers and
            // consumers only share events if they hold the same instance.
            bind<Queue<AddonManagerDelegateEvent>>() with provider { ConcurrentLinkedQueue() }
            bind<Queue<PrecursorSessionResponse>>() with provider {
                ConcurrentLinkedQueue()
            }
            bind<SessionPrecursor>() with factory(creator = SessionPrecursorFactory.instance)
            // This is a provider, not a factory, so it takes no argument and builds a new manager
            // on each lookup.
            bind<SessionDrmManager>() with provider(creator = SessionDrmManagerProvider.instance)
            bind<SessionAdManager>() with factory(creator = SessionAdManagerFactory.instance)
            bind<SessionContentManager>() with factory(creator = SessionContentManagerFactory)
            // The creator runs on the first lookup, and later lookups reuse that object.
            bind<UrlUtil>() with singleton(creator = UrlUtilSingleton.instance)
            bind<AdCueParser>() with provider { AdCueParserImpl() }
            // A new ManifestManipulatorFactory is constructed here, unlike the shared creator
            // instances used by the other bindings.
            bind<ManifestManipulatorUtil>() with factory(creator = ManifestManipulatorFactory())
        }
    }
}
