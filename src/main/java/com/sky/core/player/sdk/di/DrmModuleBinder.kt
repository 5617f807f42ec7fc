/*
 * Registers DRM, player engine and playback helper bindings on a Kodein builder when invoked as a
 * function of DI.Builder. Each binding ties a type, sometimes with a tag, to a creator object.
 * Singleton bindings build one instance per scope and reuse it, Provider bindings run their
 * creator on every retrieval, and Factory bindings take an argument of the declared type and build
 * a new object from it. Factory types must therefore be requested with an argument, for example a
 * PlayerEngine with PlayerEngineArgs, and tagged types only with their tag.
 */
package com.sky.core.player.sdk.di

import android.media.MediaDrm
import com.comcast.helio.api.PlayerBuilder
import com.sky.core.player.sdk.data.PlayerEngineArgs
import com.sky.core.player.sdk.data.PlayerEngineItemArgs
import com.sky.core.player.sdk.debug.DeviceHealthCollector
import com.sky.core.player.sdk.debug.DeviceHealthCollectorArgs
import com.sky.core.player.sdk.debug.VideoDebugEventProvider
import com.sky.core.player.sdk.debug.VideoDebugEventProviderImpl
import com.sky.core.player.sdk.playerEngine.drm.DrmProvider
import com.sky.core.player.sdk.playerEngine.drm.MediaDrmProviderImpl
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngine
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineImpl
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemImpl
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemInternal
import com.sky.core.player.sdk.playerEngine.playerBase.scte35.ScteSignalManager
import com.sky.core.player.sdk.thumbnails.ThumbnailManager
import com.sky.core.player.sdk.thumbnails.ThumbnailManagerImpl
import com.sky.core.player.sdk.thumbnails.ThumbnailManagerImplArgs
import com.sky.core.player.sdk.util.NetworkMonitor
import com.sky.core.player.sdk.util.NetworkMonitorImpl
import java.util.UUID
import kotlin.reflect.KFunction1
import kotlin.reflect.KFunction2
import org.kodein.di.DI
import org.kodein.di.bindings.Factory
import org.kodein.di.bindings.Provider
import org.kodein.di.bindings.Singleton
import org.kodein.type.generic

object DrmModuleBinder : (DI.Builder) -> Unit {
    override operator fun invoke(builder: DI.Builder) {
        // The null and true arguments are the reference maker and the sync flag: the default
        // reference is used, and creation is synchronized, so concurrent first requests still get
        // a single MediaDrmProviderImpl.
        builder.Bind(generic<DrmProvider>(), null, null)
            .with(
                Singleton(
                    builder.scope,
                    builder.contextType,
                    builder.explicitContext,
                    generic<MediaDrmProviderImpl>(),
                    null,
                    true,
                    MediaDrmProviderSingleton
                )
            )
        // Callers must request Function2<ByteArray, Int, String> with the tag "base64_encoder",
        // because an untagged request does not match. Provider runs its creator on every
        // retrieval.
        builder.Bind(generic<Function2<ByteArray, Int, String>>(), "base64_encoder", null)
            .with(
                Provider(
                    builder.contextType,
                    generic<KFunction2<ByteArray, Int, String>>(),
                    CachedValueBinding.instance
                )
            )
        // Like the encoder binding, this resolves only for Function1<UUID, Boolean> requested with
        // the tag "cryptoscheme-checker", and its creator runs on every retrieval.
        builder.Bind(generic<Function1<UUID, Boolean>>(), "cryptoscheme-checker", null)
            .with(
                Provider(
                    builder.contextType,
                    generic<KFunction1<UUID, Boolean>>(),
                    CryptoSchemeSupportedBinding.instance
                )
            )
        // The "mediadrm-uuid" tag keeps this UUID apart from any untagged UUID binding; it is
        // created once per scope.
        builder.Bind(generic<UUID>(), "mediadrm-uuid", null)
            .with(
                Singleton(
                    builder.scope,
                    builder.contextType,
                    builder.explicitContext,
                    generic<UUID>(),
                    null,
                    true,
                    DrmUuidSingleton
                )
            )
        // This untagged, argument-free MediaDrm is a singleton; the factory binding below shares
        // the type but takes a UUID, and Kodein tells the two apart by argument type.
        builder.Bind(generic<MediaDrm>(), null, null)
            .with(
                Singleton(
                    builder.scope,
                    builder.contextType,
                    builder.explicitContext,
                    generic<MediaDrm>(),
                    null,
                    true,
                    MediaDrmSingleton.instance
                )
            )
        // A second MediaDrm binding keyed by its UUID argument
        builder.Bind(generic<MediaDrm>(), null, null)
            .with(
                Factory(
                    contextType = builder.contextType,
                    argType = generic<UUID>(),
                    createdType = generic<MediaDrm>(),
                    creator = MediaDrmFactory.FACTORY
                )
            )
        // A PlayerEngine must be requested with PlayerEngineArgs, and each request builds a new
        // PlayerEngineImpl; createdType records the concrete class that is built.
        builder.Bind(generic<PlayerEngine>(), null, null)
            .with(
                Factory(
                    contextType = builder.contextType,
                    argType = generic<PlayerEngineArgs>(),
                    createdType = generic<PlayerEngineImpl>(),
                    creator = PlayerEngineFactory.instance
                )
            )
        // Each PlayerEngineItemArgs request yields a new PlayerEngineItemImpl exposed as
        // PlayerEngineItemInternal.
        builder.Bind(generic<PlayerEngineItemInternal>(), null, null)
            .with(
                Factory(
                    contextType = builder.contextType,
                    argType = generic<PlayerEngineItemArgs>(),
                    createdType = generic<PlayerEngineItemImpl>(),
                    creator = PlayerEngineItemFactory
                )
            )
        // PlayerBuilderProvider runs on every retrieval, so two callers never receive the same
        // builder from this binding.
        builder.Bind(generic<PlayerBuilder>(), null, null)
            .with(
                Provider(
                    builder.contextType,
                    generic<PlayerBuilder>(),
                    PlayerBuilderProvider
                )
            )
        // The argument is a PlayerBuilder, so a caller first obtains one, for example from the
        // binding above, and passes it in.
        builder.Bind(generic<VideoDebugEventProvider>(), null, null)
            .with(
                Factory(
                    contextType = builder.contextType,
                    argType = generic<PlayerBuilder>(),
                    createdType = generic<VideoDebugEventProviderImpl>(),
                    creator = VideoDebugEventProviderFactory.instance
                )
            )
        // The creator runs on each retrieval of ScteSignalManager, with no argument.
        builder.Bind(generic<ScteSignalManager>(), null, null)
            .with(
                Provider(
                    builder.contextType,
                    generic<ScteSignalManager>(),
                    ScteSignalManagerProvider.instance
                )
            )
        // A ThumbnailManager must be requested with ThumbnailManagerImplArgs, and each call builds
        // a new ThumbnailManagerImpl.
        builder.Bind(generic<ThumbnailManager>(), null, null)
            .with(
                Factory(
                    contextType = builder.contextType,
                    argType = generic<ThumbnailManagerImplArgs>(),
                    createdType = generic<ThumbnailManagerImpl>(),
                    creator = ThumbnailManagerFactory
                )
            )
        // The declared argument type is Any, so the creator receives its argument without a
        // specific type and has to interpret it itself.
        builder.Bind(generic<NetworkMonitor>(), null, null)
            .with(
                Factory(
                    contextType = builder.contextType,
                    argType = generic<Any>(),
                    createdType = generic<NetworkMonitorImpl>(),
                    creator = NetworkMonitorFactory
                )
            )
        // Here createdType is the DeviceHealthCollector type itself rather than a separate
        // implementation class.
        builder.Bind(generic<DeviceHealthCollector>(), null, null)
            .with(
                Factory(
                    contextType = builder.contextType,
                    argType = generic<DeviceHealthCollectorArgs>(),
                    createdType = generic<DeviceHealthCollector>(),
                    creator = DeviceHealthCollectorFactory.instance
                )
            )
    }
}
