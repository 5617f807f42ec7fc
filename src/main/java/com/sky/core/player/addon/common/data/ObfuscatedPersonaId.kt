package com.sky.core.player.addon.common.data

/**
 * States which SDK requires Obfuscated Persona ID to be passed to it.
 */
enum class ObfuscatedPersonaId {
    /**
     * This list is smaller than the profile ID list.
     */
    Adobe,
    Freewheel
}
