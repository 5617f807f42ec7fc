/*
 * Converts a Media3 role-flag bitmask into an EnumSet of MediaCharacteristic. It starts from an
 * empty set, then tests each known C.ROLE_FLAG bit in turn and adds the matching constant. Bits
 * with no mapping are ignored, and an input of zero yields an empty set.
 */
package com.sky.core.player.sdk.common

import androidx.media3.common.C

import java.util.EnumSet

fun Int.toMediaCharacteristics(): EnumSet<MediaCharacteristic> {
    val roles = MediaCharacteristic.none()

    mapRoleFlag(this, roles, C.ROLE_FLAG_MAIN, MediaCharacteristic.MAIN)
    mapRoleFlag(this, roles, C.ROLE_FLAG_ALTERNATE, MediaCharacteristic.ALTERNATE)
    mapRoleFlag(this, roles, C.ROLE_FLAG_SUPPLEMENTARY, MediaCharacteristic.SUPPLEMENTARY)
    mapRoleFlag(this, roles, C.ROLE_FLAG_COMMENTARY, MediaCharacteristic.COMMENTARY)
    mapRoleFlag(this, roles, C.ROLE_FLAG_DUB, MediaCharacteristic.DUB)
    mapRoleFlag(this, roles, C.ROLE_FLAG_EMERGENCY, MediaCharacteristic.EMERGENCY)
    mapRoleFlag(this, roles, C.ROLE_FLAG_CAPTION, MediaCharacteristic.CAPTION)
    mapRoleFlag(this, roles, C.ROLE_FLAG_SUBTITLE, MediaCharacteristic.SUBTITLE)
    mapRoleFlag(this, roles, C.ROLE_FLAG_SIGN, MediaCharacteristic.SIGN)
    mapRoleFlag(this, roles, C.ROLE_FLAG_DESCRIBES_VIDEO, MediaCharacteristic.DESCRIBES_VIDEO)
    mapRoleFlag(this, roles, C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND, MediaCharacteristic.DESCRIBES_MUSIC_AND_SOUND)
    mapRoleFlag(this, roles, C.ROLE_FLAG_ENHANCED_DIALOG_INTELLIGIBILITY, MediaCharacteristic.ENHANCED_DIALOG_INTELLIGIBILITY)
    mapRoleFlag(this, roles, C.ROLE_FLAG_TRANSCRIBES_DIALOG, MediaCharacteristic.TRANSCRIBES_DIALOG)
    mapRoleFlag(this, roles, C.ROLE_FLAG_EASY_TO_READ, MediaCharacteristic.EASY_TO_READ)
    mapRoleFlag(this, roles, C.ROLE_FLAG_TRICK_PLAY, MediaCharacteristic.TRICK_PLAY)

    return roles
}

/**
 * Mutates roles in place instead of returning a set, so all fifteen calls fill the one set created
 * in toMediaCharacteristics.
 */
private fun mapRoleFlag(roleFlags: Int, roles: EnumSet<MediaCharacteristic>, targetFlag: Int, targetRole: MediaCharacteristic) {
    // Requires every bit of targetFlag to be present. If both the MAIN and SUBTITLE bits are set,
    // MAIN is added on the MAIN call and SUBTITLE on the SUBTITLE call, giving a two-element set.
    if (roleFlags and targetFlag == targetFlag) {
        roles.add(targetRole)
    }
}
