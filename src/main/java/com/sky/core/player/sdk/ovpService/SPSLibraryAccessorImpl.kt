/*
 * Supplies the API by calling SpsLibrary.getApi() on every property read, without caching the
 * result.
 */
package com.sky.core.player.sdk.ovpService

import com.sky.sps.client.SpsLibrary
import com.sky.sps.client.SpsLibraryApi

internal class SPSLibraryAccessorImpl : SPSLibraryAccessor {

    override val api: SpsLibraryApi
        get() = SpsLibrary.getApi()
}
