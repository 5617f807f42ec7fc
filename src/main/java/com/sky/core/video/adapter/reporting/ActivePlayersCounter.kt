/*
 * Process-wide player hashCodes; trackVideoStopped ends tracking only while empty.
 */
package com.sky.core.video.adapter.reporting

object ActivePlayersCounter {
    val listOfActivePlayers = mutableListOf<Int>()
}
