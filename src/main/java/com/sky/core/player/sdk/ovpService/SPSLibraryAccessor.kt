/*
 * Exposes the SpsLibraryApi instance behind an interface property.
 */
package com.sky.core.player.sdk.ovpService

import com.sky.sps.client.SpsLibraryApi

interface SPSLibraryAccessor {
    val api: SpsLibraryApi
}
