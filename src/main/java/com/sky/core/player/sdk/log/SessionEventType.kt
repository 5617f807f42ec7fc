/*
 * Session phases; Started opens the interval, Playing closes it, AdvertisingReady is neither.
 */
package com.sky.core.player.sdk.log

enum class SessionEventType {
    Started,
    AdvertisingReady,
    Playing
}
