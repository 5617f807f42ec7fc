/*
 * Lists the stream kinds reported to Adobe, each carrying the exact text sent as its value.
 */
package com.sky.core.player.sdk.addon.adobe

enum class AdobeMediaStreamType(val value: String) {
    Vod("vod"),
    Live("live"),
    Linear("linear"),
    ExclusiveChannel("exclusiveChannel"),
    FullEpisodePlayer("fullEpisodePlayer"),
    Movie("movie"),
    ShortForm("shortForm"),
    Trailer("trailer"),
    FullEventReplay("fullEventReplay"),
}
