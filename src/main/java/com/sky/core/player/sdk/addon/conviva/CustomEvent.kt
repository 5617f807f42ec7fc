/*
 * Names the custom playback events and the string sent to Conviva for each one. Some constant
 * names differ from their strings, such as PIPStarted, which sends "PiPStarted", and
 * PlayoutRequested, which sends "PlayoutRequest". Callers must therefore send convivaName, as the
 * PiP report does, and not the enum name.
 */
package com.sky.core.player.sdk.addon.conviva

internal enum class CustomEvent(val convivaName: String) {
    Diagnostics("ErrorDiagnostics"),
    LiveOffset("LiveOffset"),
    AirPlayStarted("AirPlayStarted"),
    AirPlayEnded("AirPlayEnded"),
    PIPStarted("PiPStarted"),
    PIPEnded("PiPEnded"),
    TextTrackChanged("TextTrackChanged"),
    AudioTrackChanged("AudioTrackChanged"),
    RetryStarted("RetryStarted"),
    RetrySucceeded("RetrySucceeded"),
    PlayoutRequested("PlayoutRequest"),
    FetchedAds("FetchedAds"),
    PlayerInitialized("PlayerInitialized"),
    DRM("DRM"),
    VideoStartUpTime("VideoStartUpTime"),
    StartUpOptions("StartUpOptions"),
    Warning("Warning"),
    Discontinuity("Discontinuity"),
    Bookmark("Bookmark"),
    AdCue("AdCue"),
    TimedMetadata("TimedMetadata"),
    DeviceHealth("DeviceHealth"),
}
