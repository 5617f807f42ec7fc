/*
 * A Header whose key and value are both fixed constructor defaults.
 */
package com.sky.sport.group.network.data.headers

import com.sky.sport.interfaces.network.Header

data class PlatformHeader(
    override val key: String = "X-SkyGDP-Platform",
    override val value: String? = "android"
) : Header
