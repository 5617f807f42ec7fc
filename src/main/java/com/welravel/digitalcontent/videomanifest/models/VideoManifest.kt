/*
 * Wraps a single HLS string as the video manifest model.
 */
package com.welravel.digitalcontent.videomanifest.models

data class VideoManifest(val hls: String)
