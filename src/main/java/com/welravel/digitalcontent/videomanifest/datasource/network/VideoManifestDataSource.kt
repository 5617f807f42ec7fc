package com.welravel.digitalcontent.videomanifest.datasource.network

import com.welravel.digitalcontent.videoauth.datasource.network.VideoAuthDataSource
import com.welravel.digitalcontent.videomanifest.models.VideoManifest

/**
 * Fixes the generic auth data source to a manifest response.
 */
interface VideoManifestDataSource : VideoAuthDataSource<VideoManifest>
