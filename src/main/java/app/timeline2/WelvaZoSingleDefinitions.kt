/*
 * Holds the factory lambdas that WelvaZoModuleDefinitions calls for each Koin singleton. Each
 * lambda takes the definition's Scope and ParametersHolder and ignores the parameters. Factories
 * that need collaborators fetch them from the scope when called, so a repository receives whatever
 * service and dispatcher the loaded modules bind. The alternate use case factory makes no lookups
 * at all, which lets welvaZoModuleAlternate load without territory, version or streaming
 * definitions.
 */
package app.timeline2

import com.sky.sport.di.applicationVersionName
import com.sky.sport.di.commonHeaders
import com.sky.sport.di.territoryHeader
import com.sky.sport.welvazo.di.MockStreamingManager
import com.sky.sport.welvazo.di.provideStreamSelectorJsonDependencies
import com.sky.sport.welvazo.di.provideTimelineSerializersModule
import com.sky.sport.welvazo.domain.AudioManager
import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManagerImpl
import com.sky.sport.welvazo.network.streamSelector.NetworkStreamSelectorRepository
import com.sky.sport.welvazo.network.streamSelector.StreamSelectorService
import com.sky.sport.welvazo.network.streamSelector.StreamSelectorServiceImpl
import com.sky.sport.welvazo.network.timeline.NetworkTimelineRepository
import com.sky.sport.welvazo.network.timeline.TimelineService
import com.sky.sport.welvazo.network.timeline.TimelineServiceImpl
import com.sky.sport.welvazo.usecase.WelvaZoUseCase
import com.sky.sport.group.streaming.domain.StreamingManager
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.network.RequestClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UnusedReceiverParameter")
internal object WelvaZoSingleDefinitions {
    val audioManagerFactory: (Scope, ParametersHolder) -> AudioManager = {
        _, _ ->
        AudioManager()
    }
    /**
     * Declared as the Impl type; the module binds it as WelvaZoLayoutStateManager, so injection
     * sites never see the Impl type.
     */
    val layoutStateManagerFactory:
        (Scope, ParametersHolder) ->
        WelvaZoLayoutStateManagerImpl =
        {
            _, _ ->
            WelvaZoLayoutStateManagerImpl()
        }
    /**
     * Territory and version are both String, so each get needs its qualifier. Without them, both
     * calls would ask for the same unqualified String binding. StreamingManager is fetched
     * unqualified.
     */
    val welvaZoUseCaseFactory: (Scope, ParametersHolder) -> WelvaZoUseCase =
        {
            scope: Scope, _: ParametersHolder ->
            WelvaZoUseCase(
                territoryHeader = scope.get<String>(qualifier = territoryHeader),
                versionName = scope.get<String>(qualifier = applicationVersionName),
                streamingManager = scope.get<StreamingManager>(),
            )
        }

    // region mock
    val audioManagerAlternateFactory: (Scope, ParametersHolder) -> AudioManager = {
            _, _ ->
        AudioManager()
    }
    val layoutStateManagerAlternateFactory:
        (Scope, ParametersHolder) ->
        WelvaZoLayoutStateManagerImpl =
        {
                _, _ ->
            WelvaZoLayoutStateManagerImpl()
        }
    /**
     * Uses fixed territory and version strings and MockStreamingManager, so it makes no
     * scope lookups and needs no territory, version or StreamingManager definitions.
     */
    val mockWelvaZoUseCaseFactory: (Scope, ParametersHolder) -> WelvaZoUseCase =
        {
                _: Scope, _: ParametersHolder ->
            WelvaZoUseCase(
                territoryHeader = "GB",
                versionName = "388",
                streamingManager = MockStreamingManager(),
            )
        }
    // endregion

    // region Stream Selector
    val ioDispatcherFactory: (Scope, ParametersHolder) -> CoroutineDispatcher = { _, _ ->
        Dispatchers.IO
    }
    /**
     * Pulls RequestClient, Json and the commonHeaders-qualified value from the scope. The type of
     * commonHeaders is inferred from the constructor parameter, so it must match whatever type is
     * bound under that qualifier.
     */
    val streamSelectorServiceFactory: (Scope, ParametersHolder) -> StreamSelectorServiceImpl =
        {
            scope: Scope, _: ParametersHolder ->
            StreamSelectorServiceImpl(
                client = scope.get<RequestClient>(),
                json = scope.get<Json>(),
                commonHeaders = scope.get(qualifier = commonHeaders),
            )
        }

    /**
     * Takes the service as the StreamSelectorService interface and takes an unqualified
     * CoroutineDispatcher. The dispatcher is Dispatchers.IO under either module's definition, and
     * any failure in building these collaborators happens at this get.
     */
    val streamSelectorRepositoryFactory: (Scope, ParametersHolder) -> NetworkStreamSelectorRepository =
        {
            scope: Scope, _: ParametersHolder ->
            NetworkStreamSelectorRepository(
                streamSelectorService = scope.get<StreamSelectorService>(),
                ioDispatcher = scope.get<CoroutineDispatcher>(),
                crashReporter = scope.get<CrashReporter>(),
            )
        }

    /**
     * Delegates to provideStreamSelectorJsonDependencies. Because the binding is a single, this
     * runs once per Koin container, on first lookup.
     */
    val streamSelectorSerializersFactory: (Scope, ParametersHolder) -> SerializersModule = {
        _, _ ->
        provideStreamSelectorJsonDependencies()
    }
    // endregion

    // region timeline endpoint
    val ioDispatcherAlternateFactory: (Scope, ParametersHolder) -> CoroutineDispatcher = {
        _, _ ->
        Dispatchers.IO
    }
    val timelineServiceFactory: (Scope, ParametersHolder) -> TimelineServiceImpl =
        {
            scope: Scope, _: ParametersHolder ->
            TimelineServiceImpl(
                client = scope.get<RequestClient>(),
                json = scope.get<Json>(),
                commonHeaders = scope.get(qualifier = commonHeaders),
            )
        }

    /**
     * Mirrors the stream selector repository. It resolves TimelineService through the interface
     * binding from timelineModule, plus the shared unqualified dispatcher and CrashReporter.
     */
    val timelineRepositoryFactory: (Scope, ParametersHolder) -> NetworkTimelineRepository =
        {
            scope: Scope, _: ParametersHolder ->
            NetworkTimelineRepository(
                timelineService = scope.get<TimelineService>(),
                ioDispatcher = scope.get<CoroutineDispatcher>(),
                crashReporter = scope.get<CrashReporter>(),
            )
        }

    /**
     * Runs once, on first lookup of the timelineSerializers-qualified SerializersModule.
     */
    val timelineSerializersFactory: (Scope, ParametersHolder) -> SerializersModule = {
        _, _ ->
        provideTimelineSerializersModule()
    }
    // endregion
}
