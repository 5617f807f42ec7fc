/*
 * Player engine phases; Created starts an interval, Loaded ends it, Loading is neither.
 */
package com.sky.core.player.sdk.log

enum class PlayerEngineEventType {
    Created, Loading, Loaded
}
