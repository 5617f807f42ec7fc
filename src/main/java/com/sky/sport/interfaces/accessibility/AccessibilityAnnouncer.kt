/*
 * Contract for passing a text message to be announced for accessibility.
 */
package com.sky.sport.interfaces.accessibility

interface AccessibilityAnnouncer {
    fun announce(message: String)
}
