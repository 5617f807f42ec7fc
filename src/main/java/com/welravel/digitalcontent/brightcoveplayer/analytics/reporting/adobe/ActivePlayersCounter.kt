package com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe

internal object ActivePlayersCounter {
    // this global object keeps track of the players that are currently active, by their hash codes
    var listOfActivePlayers = mutableListOf<Int>()

    fun add(hashCodeOfPlayer: Int) {
        listOfActivePlayers.add(hashCodeOfPlayer)
    }

    fun remove(hashCodeOfPlayer: Int) {
        // Removes only the first matching entry, so a hash added twice stays listed once.
        listOfActivePlayers.remove(hashCodeOfPlayer)
    }
}
