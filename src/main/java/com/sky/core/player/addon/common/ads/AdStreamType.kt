package com.sky.core.player.addon.common.ads

/*
InStream - Ad stream is incorporated into the underlying video stream such that the player can deliver any type of content in a standardized way.
Separate - Boundaries for content and ads are addressable and (optionally) delineated by cue tags or beacons.
 */
enum class AdStreamType {
    InStream,
    Separate,
}
