/*
 * Holds the player view and the friendly obstruction views, both fixed at construction because
 * their setters are private.
 */
package com.sky.core.player.addon.common.data

import android.view.View
import com.sky.core.player.addon.common.ads.FriendlyObstructionView

/**
 * Built with no arguments, playerView stays null and the list stays empty.
 */
class AdvertisingViews() {

    var playerView: View? = null
        private set

    var friendlyObstructionViewList: List<FriendlyObstructionView> = emptyList()
        private set

    constructor(
        playerView: View,
        friendlyObstructionViewList: List<FriendlyObstructionView>
    ) : this() {
        this.playerView = playerView
        this.friendlyObstructionViewList = friendlyObstructionViewList
    }
}
