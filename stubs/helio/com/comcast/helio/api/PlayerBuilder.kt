// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
// The player it builds is the stand-in's SimplePlayer on Media3's ExoPlayer, with Media3's DRM
// session manager for protected media.
package com.comcast.helio.api

import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import com.comcast.helio.ads.livepreroll.HelioLivePrerollSetUpData
import com.comcast.helio.drm.DefaultMediaDrmProvider
import com.comcast.helio.drm.DrmConfig
import com.comcast.helio.drm.uuid
import com.comcast.helio.player.SimplePlayer
import com.comcast.helio.player.media.Media
import com.comcast.helio.player.media.MediaSourceDependencies
import com.comcast.helio.subscription.Event
import com.comcast.helio.subscription.MultiEventSubscriptionManager

/**
 * Collects the event subscriptions of a player, then builds it. A live preroll set-up is kept
 * but no preroll is played: ads are not rebuilt in this stand-in.
 */
class PlayerBuilder {
    private val eventSubscriptionManager = MultiEventSubscriptionManager()
    var helioLivePrerollSetUpData: HelioLivePrerollSetUpData? = null
        private set

    fun <T : Event> addEventSubscription(type: Class<T>, handler: (T) -> Unit): PlayerBuilder = apply {
        eventSubscriptionManager.addEventSubscription(type, handler)
    }

    fun setHelioLivePrerollSetUpData(data: HelioLivePrerollSetUpData?): PlayerBuilder = apply {
        helioLivePrerollSetUpData = data
    }

    /**
     * Plays [media] in the view [videoViewProvider] gives, from [resumePositionMs] (null: the
     * media's default position), its licences asked of [drmConfig]'s licence server.
     */
    fun build(
        videoViewProvider: HelioVideoViewProvider,
        media: Media,
        drmConfig: DrmConfig?,
        resumePositionMs: Long?,
        userAgent: String,
    ): PlayerInterface {
        val view = videoViewProvider.provideMainContentView()
        val http = DefaultHttpDataSource.Factory().setUserAgent(userAgent)
        val drm = drmConfig?.let { config ->
            val manager = DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(config.keySystem.uuid, DefaultMediaDrmProvider { config })
                .build(HttpMediaDrmCallback(config.licenseServerUrl, http))
            DrmSessionManagerProvider { manager }
        }
        return SimplePlayer(
            view.context,
            media,
            MediaSourceDependencies(view.context, http, drm),
            eventSubscriptionManager,
            resumePositionMs,
        ).apply { setVideoView(view) }
    }
}
