/*
 * Abstracts creating a VideoTokenRepository from a VideoAnalyticsInterface, so
 * VideoTokenFactorySingleton can hold any implementation instead of VideoTokenFactory.
 */
package com.welravel.digitalcontent.playertoken.factory

import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.interfaces.VideoAnalyticsInterface
import com.welravel.digitalcontent.playertoken.repository.VideoTokenRepository

interface VideoTokenFactoryInterface {
    fun getVideoTokenRepository(videoAnalyticsInterface: VideoAnalyticsInterface): VideoTokenRepository
}
