/*
 * Extends a player engine item with mutable session options, visible only within this module.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

import com.sky.core.player.sdk.data.SessionOptions

internal interface PlayerEngineItemInternal : PlayerEngineItem {
    var sessionOptions: SessionOptions
}
