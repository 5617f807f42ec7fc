/*
 * Declares six Koin modules that bind the use case, layout state, audio, stream selector and
 * timeline types as singletons. Each definition passes its scope (this) and parameters (it)
 * straight to a lambda from WelvaZoSingleDefinitions or a period provider. Singletons are built on
 * first request, and their dependencies are resolved through the scope at that point. The stream
 * selector and timeline modules each pair a qualified refresh period with a dispatcher, a service
 * and a repository, and their serializers sit in separate qualified modules.
 */
package app.timeline2

import com.sky.sport.di.streamSelectorRefreshPeriod
import com.sky.sport.di.streamSelectorSerializers
import com.sky.sport.di.timelineRefreshPeriod
import com.sky.sport.di.timelineSerializers
import com.sky.sport.welvazo.domain.AudioManager
import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager
import com.sky.sport.welvazo.network.streamSelector.StreamSelectorRepository
import com.sky.sport.welvazo.network.streamSelector.StreamSelectorService
import com.sky.sport.welvazo.network.timeline.TimelineRepository
import com.sky.sport.welvazo.network.timeline.TimelineService
import com.sky.sport.welvazo.usecase.WelvaZoUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.modules.SerializersModule
import org.koin.dsl.module

@Suppress("UnusedReceiverParameter")
object WelvaZoModuleDefinitions {
    /**
     * The use case here looks up territory, version and StreamingManager in the scope, so those
     * must be resolvable before WelvaZoUseCase is first requested.
     */
    val welvaZoModule = module {
        single<AudioManager> {
            WelvaZoSingleDefinitions.audioManagerFactory(this, it)
        }
        // The factory returns the Impl, but lookups must use WelvaZoLayoutStateManager because
        // that is the bound type.
        single<WelvaZoLayoutStateManager> {
            WelvaZoSingleDefinitions.layoutStateManagerFactory(this, it)
        }
        single<WelvaZoUseCase> {
            WelvaZoSingleDefinitions.welvaZoUseCaseFactory(this, it)
        }
    }

    /**
     * Binds the same three types as welvaZoModule but uses the fixed-value use case, so only
     * one of the two should be loaded.
     */
    val welvaZoModuleAlternate = module {
        single<AudioManager> {
            WelvaZoSingleDefinitions.audioManagerAlternateFactory(this, it)
        }
        single<WelvaZoLayoutStateManager> {
            WelvaZoSingleDefinitions.layoutStateManagerAlternateFactory(this, it)
        }
        single<WelvaZoUseCase> {
            WelvaZoSingleDefinitions.mockWelvaZoUseCaseFactory(this, it)
        }
    }

    // define stream selector end point here
    val streamSelectorModule = module {
        // Two Long singletons exist, here and in timelineModule, and only the qualifier tells them
        // apart; lookups must pass streamSelectorRefreshPeriod to get 60000.
        single<Long>(qualifier = streamSelectorRefreshPeriod) {
            StreamSelectorRefreshPeriodProvider.instance(this, it)
        }
        // This module and timelineModule both bind an unqualified CoroutineDispatcher, and both
        // factories return Dispatchers.IO, so either definition hands the repositories the IO
        // dispatcher.
        single<CoroutineDispatcher> {
            WelvaZoSingleDefinitions.ioDispatcherFactory(this, it)
        }
        single<StreamSelectorService> {
            WelvaZoSingleDefinitions.streamSelectorServiceFactory(this, it)
        }
        // The repository factory looks up StreamSelectorService, which resolves to the single
        // above, so this module supplies both ends of that dependency.
        single<StreamSelectorRepository> {
            WelvaZoSingleDefinitions.streamSelectorRepositoryFactory(this, it)
        }
    }

    // define the stream selector serializers here
    val streamSelectorSerializersModule = module {
            // The qualifier keeps this SerializersModule apart from the timeline one, since both
            // share the same bound type.
            single<SerializersModule>(qualifier = streamSelectorSerializers) {
                WelvaZoSingleDefinitions.streamSelectorSerializersFactory(this, it)
            }
        }

    // define the timeline endpoint here
    val timelineModule = module {
            single<Long>(qualifier = timelineRefreshPeriod) {
                TimelineRefreshPeriodProvider.instance(this, it)
            }
            single<CoroutineDispatcher> {
                WelvaZoSingleDefinitions.ioDispatcherAlternateFactory(this, it)
            }
            single<TimelineService> {
                WelvaZoSingleDefinitions.timelineServiceFactory(this, it)
            }
            single<TimelineRepository> {
                WelvaZoSingleDefinitions.timelineRepositoryFactory(this, it)
            }
        }

    // define the timeline serializers here
    val timelineSerializersModule =
        module {
            // Looked up with the timelineSerializers qualifier; an unqualified SerializersModule
            // lookup matches neither this nor the stream selector module.
            single<SerializersModule>(qualifier = timelineSerializers) {
                WelvaZoSingleDefinitions.timelineSerializersFactory(this, it)
            }
        }
}
