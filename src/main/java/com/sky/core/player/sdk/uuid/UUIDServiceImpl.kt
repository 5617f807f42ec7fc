/*
 * Produces each identifier as a fresh random version 4 UUID in text form.
 */
package com.sky.core.player.sdk.uuid

import java.util.UUID

class UUIDServiceImpl : UUIDService {
    override fun getRandom() = UUID.randomUUID().toString()
}
