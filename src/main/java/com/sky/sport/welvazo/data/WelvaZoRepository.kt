/*
 * Process-wide holder for a single WelvaZoContent: set replaces it, clear resets it, and get
 * returns null until something is set.
 */
package com.sky.sport.welvazo.data

import com.sky.sport.welvazo.domain.WelvaZoContent

object WelvaZoRepository {
    private var welvaZoContent: WelvaZoContent? = null

    fun clearWelvaZoContent(){
        welvaZoContent = null
    }

    fun getWelvaZoContent(): WelvaZoContent? = welvaZoContent

    fun setWelvaZoContent(welvaZoContent: WelvaZoContent) {
        this.welvaZoContent = welvaZoContent
    }
}
