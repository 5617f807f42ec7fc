package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.common.ovp.OVP

/**
 * Custom lambda used to check if the name of the [OVP.Cdn] being passed in matches
 * the name set for the CDN being checked.
 */
internal class CdnNameMatcher(
    private val name: String
) : (OVP.Cdn) -> Boolean {

    /**
     * Exact, case-sensitive equality; names differing only in case do not match.
     */
    override fun invoke(cdn: OVP.Cdn): Boolean = cdn.name == name
}
