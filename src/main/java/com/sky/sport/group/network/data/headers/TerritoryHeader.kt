/*
 * Wraps a territory string as a Header, using it as the value under a fixed key by default.
 */
package com.sky.sport.group.network.data.headers

import com.sky.sport.interfaces.network.Header

data class TerritoryHeader(
    val territory: String,
    override val key: String = "X-SkyGDP-Territory",
    override val value: String? = territory
) : Header
