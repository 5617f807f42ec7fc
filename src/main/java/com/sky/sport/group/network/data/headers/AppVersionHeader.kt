/*
 * Wraps an app version string as a Header, sending it as the value under a fixed key by default.
 */
package com.sky.sport.group.network.data.headers

import com.sky.sport.interfaces.network.Header

data class AppVersionHeader(
    val appVersion: String,
    override val key: String = "X-Client-Version",
    override val value: String? = appVersion
) : Header
