/*
 * Sends the integer OS SDK version as text in a Header.
 */
package com.sky.sport.group.network.data.headers

import com.sky.sport.di.applicationSDKVersion
import com.sky.sport.interfaces.network.Header
import org.koin.java.KoinJavaComponent

/**
 * With no sdkVersion argument, the default is looked up through Koin under the
 * applicationSDKVersion qualifier when the header is built, so Koin must already be started.
 */
data class SdkVersionHeader(
    val sdkVersion: Int = KoinJavaComponent.get(Int::class.java, applicationSDKVersion),
    override val key: String = "X-OS-Version",
    override val value: String? = sdkVersion.toString()
) : Header
