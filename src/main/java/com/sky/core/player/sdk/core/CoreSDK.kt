package com.sky.core.player.sdk.core

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.ContextWrapperImpl
import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.data.PlayerControllerArgs
import com.sky.core.player.sdk.di.CoreInjectorImpl
import com.sky.core.player.sdk.di.PlayerControllerFactory
import com.sky.core.player.sdk.di.PlayerControllerInjectorProvider
import com.sky.core.player.sdk.di.ReleasableDiAware
import com.sky.core.player.sdk.exception.DrmError
import com.sky.core.player.sdk.ovpService.VideoPlatformIntegrationProvider
import com.sky.core.player.sdk.playerController.PlayerController
import com.sky.core.player.sdk.playerEngine.drm.DrmProvider
import com.sky.core.player.sdk.ui.VideoPlayerView
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.direct
import org.kodein.di.factory
import org.kodein.di.instance

/**
 * The player SDK's entry point (written from its callers in the video adapter): the app registers its configuration,
 * context and video platform integration, initialises the SDK (the device's DRM system must be usable), reads the
 * device's DRM id and creates player controllers. Each call hands on to the SDK's core injector and the classes bound
 * in it.
 */
interface CoreSDK {

    fun register(
        configuration: Configuration,
        context: Context,
        getOvpIntegrationProvider: VideoPlatformIntegrationProvider,
    )

    fun initialise(callback: Completable<Unit, DrmError>)

    fun getUniqueDeviceId(callback: Completable<String, DrmError>)

    fun createPlayerController(
        videoPlayerView: VideoPlayerView,
        activity: Activity,
        lifecycle: Lifecycle? = null,
    ): PlayerController

    companion object {
        private val instance: CoreSDK by lazy { CoreSDKImpl() }

        @JvmStatic
        fun get(): CoreSDK = instance
    }
}

/**
 * [CoreSDK] over [CoreInjectorImpl], whose graph holds the SDK's modules, with the player controller bindings that the
 * SDK's player module makes joined here from the same binding objects. The container is handed to [DIProvider] for
 * the parts Android creates (the download service).
 */
internal class CoreSDKImpl : CoreSDK {

    private var di: DI? = null

    override fun register(
        configuration: Configuration,
        context: Context,
        getOvpIntegrationProvider: VideoPlatformIntegrationProvider,
    ) {
        val injector = CoreInjectorImpl(ContextWrapperImpl(context.applicationContext)).also {
            it.configuration = configuration
            it.videoPlatformIntegrationProvider = getOvpIntegrationProvider
        }
        di = DI {
            extend(injector.di)
            bind<ReleasableDiAware>(tag = "PLAYER_CONTROLLER_INJECTOR") with factory(creator = PlayerControllerInjectorProvider)
            bind<PlayerController>() with factory(creator = PlayerControllerFactory)
        }
        DIProvider.kodein = di
    }

    private fun registered(): DI = checkNotNull(di) { "CoreSDK.register must be called first" }

    override fun initialise(callback: Completable<Unit, DrmError>) {
        if (registered().direct.instance<DrmProvider>().isInitialized()) {
            callback.onComplete(Unit)
        } else {
            callback.onError(DrmError(DrmError.DRM_NOT_INITIALIZED_ERROR_CODE))
        }
    }

    override fun getUniqueDeviceId(callback: Completable<String, DrmError>) {
        runCatching { registered().direct.instance<DrmProvider>().getUniqueDeviceId() }
            .onSuccess(callback.onComplete)
            .onFailure { callback.onError(it as? DrmError ?: DrmError(DrmError.DRM_NOT_SUPPORTED_ERROR_CODE)) }
    }

    override fun createPlayerController(
        videoPlayerView: VideoPlayerView,
        activity: Activity,
        lifecycle: Lifecycle?,
    ): PlayerController =
        registered().direct.instance<PlayerControllerArgs, PlayerController>(
            arg = PlayerControllerArgs(videoPlayerView, activity, lifecycle),
        )
}
