/*
 * Narrows the generic video auth repository contract to VideoManifest results and adds no members
 * of its own.
 */
package com.welravel.digitalcontent.videomanifest.repository

import com.welravel.digitalcontent.videoauth.repository.VideoAuthRepository
import com.welravel.digitalcontent.videomanifest.models.VideoManifest

interface VideoManifestRepository : VideoAuthRepository<VideoManifest>
