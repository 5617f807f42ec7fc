/*
 * Declares the factory that the inline player uses to get its catalog, video retriever, controls,
 * captions, connectivity checker and picture-in-picture manager, so one implementation can be
 * swapped for another. Repositories reach getVideoRetriever as suppliers, which lets an
 * implementation build only the ones the chosen playback type needs.
 */
package com.welravel.digitalcontent.brightcoveplayer.inline.factory

import android.content.Context

import com.brightcove.player.edge.Catalog
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.view.BaseVideoView
import com.welravel.digitalcontent.brightcoveplayer.VideoRetrieverInterface
import com.welravel.digitalcontent.brightcoveplayer.accessibility.AccessibilityUtils
import com.welravel.digitalcontent.brightcoveplayer.accessibility.ControlActions
import com.welravel.digitalcontent.brightcoveplayer.ads.GoogleImaAdsManager
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.VideoPlaybackAnalytics
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.interfaces.VideoAnalyticsInterface
import com.welravel.digitalcontent.brightcoveplayer.controls.ControlsSetup
import com.welravel.digitalcontent.brightcoveplayer.controls.CustomControls
import com.welravel.digitalcontent.brightcoveplayer.controls.captions.CaptionsManager
import com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture.PictureInPictureControls
import com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture.PipManager
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.inline.VideoPlayerState
import com.welravel.digitalcontent.brightcoveplayer.utils.ConnectionCheckInterface
import com.welravel.digitalcontent.brightcoveplayer.vod.VideoCatalogInterface
import com.welravel.digitalcontent.playertoken.repository.VideoTokenRepository
import com.welravel.digitalcontent.videomanifest.repository.VideoManifestRepository

interface VideoFactory {

    /**
     * videoParams picks the retriever. The suppliers let the implementation decide whether each
     * repository is ever created.
     */
    fun getVideoRetriever(
        videoCatalogManager: () -> VideoCatalogInterface,
        videoTokenRepository: () -> VideoTokenRepository,
        videoManifestRepository: () -> VideoManifestRepository,
        videoParams: VideoParams
    ): VideoRetrieverInterface

    fun getControlsSetup(
        analyticsInterface: VideoAnalyticsInterface,
        videoPlaybackAnalytics: VideoPlaybackAnalytics,
        adsManager: GoogleImaAdsManager,
        captionsManager: CaptionsManager,
        customControls: CustomControls
    ): ControlsSetup

    /**
     * The implementation decides from videoParams which account and policy settings the catalog
     * gets. The emitter is given to the catalog builder.
     */
    fun getBrightcoveCatalog(videoParams: VideoParams, emitter: EventEmitter): Catalog

    fun getVideoPlayerStateCallback(): VideoPlayerState

    fun getCustomControls(
        analyticsInterface: VideoAnalyticsInterface,
        videoPlaybackAnalytics: VideoPlaybackAnalytics,
        captionsManager: CaptionsManager
    ): CustomControls

    /**
     * Takes the analytics interface and the catalog the player built. The implementation decides
     * how the catalog manager is put together from them.
     */
    fun getVideoCatalogManager(
        videoAnalyticsInterface: VideoAnalyticsInterface,
        catalog: Catalog
    ): VideoCatalogInterface

    fun getControlsActions(): ControlActions

    fun getCaptionsManager(): CaptionsManager

    fun getConnectivityChecker(applicationContext: Context): ConnectionCheckInterface

    /**
     * The defaults are evaluated on every call, so leaving out the first two arguments builds a
     * fresh ControlActions and PictureInPictureControls. Overriding methods cannot declare other
     * defaults, so calls made through any implementation use these ones.
     */
    fun getPipManager(
        controlActions: ControlActions = ControlActions(AccessibilityUtils()),
        pictureInPictureControls: PictureInPictureControls = PictureInPictureControls(),
        baseVideoView: BaseVideoView
    ): PipManager
}
