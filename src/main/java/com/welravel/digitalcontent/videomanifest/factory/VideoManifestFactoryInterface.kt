/*
 * Contract for whatever builds manifest repositories. Replacing the implementation changes how
 * every repository the singleton hands out is wired.
 */
package com.welravel.digitalcontent.videomanifest.factory

import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.interfaces.VideoAnalyticsInterface
import com.welravel.digitalcontent.videomanifest.repository.VideoManifestRepository

/**
 * Lets ManifestFactorySingleton.factory be replaced with another implementation.
 */
interface VideoManifestFactoryInterface {
    /**
     * The caller supplies the analytics instance, and the returned repository reports through it.
     */
    fun getVideoManifestRepository(videoAnalyticsInterface: VideoAnalyticsInterface): VideoManifestRepository
}
