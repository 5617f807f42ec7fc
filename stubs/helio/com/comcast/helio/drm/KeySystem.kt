// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.drm

import androidx.media3.common.C
import java.util.UUID

/** The DRM key systems the player knows, each with its scheme UUID. */
enum class KeySystem {
    Widevine,
    PlayReady;

    companion object {
        /** The key system of a scheme UUID, or null for one the player doesn't know. */
        fun fromUuid(uuid: UUID): KeySystem? = values().find { it.uuid == uuid }
    }
}

val KeySystem.uuid: UUID
    get() = when (this) {
        KeySystem.Widevine -> C.WIDEVINE_UUID
        KeySystem.PlayReady -> C.PLAYREADY_UUID
    }
