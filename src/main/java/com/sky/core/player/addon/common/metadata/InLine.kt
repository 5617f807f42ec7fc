/*
 * Holds a nullable system and title plus mutable error, impression, creative and extension lists,
 * each starting empty.
 */
package com.sky.core.player.addon.common.metadata

data class InLine(
    var system: String? = null,
    var title: String? = null,
    var errorList: MutableList<String> = mutableListOf(),
    var impressionList: MutableList<String> = mutableListOf(),
    var creativeList: MutableList<Creative> = mutableListOf(),
    var extensions: MutableList<Extension> = mutableListOf()
)
