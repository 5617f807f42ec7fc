package com.sky.core.player.sdk.sessionController

/**
 * A bitrate limit for one resolution of the original manifest's audio or video (written from the session's content
 * manager, which makes one of each entry of the session options' resolution maps).
 */
data class ManifestResolutionAudioConstraints(val resolution: Int, val bitrate: Int)

data class ManifestResolutionVideoConstraints(val resolution: Int, val bitrate: Int)
