/*
 * Addon phase steps; Loading is first and marks a start, Loaded marks the end.
 */
package com.sky.core.player.sdk.log

enum class AddonEventType {
    Loading,
    Loaded,
}
