/*
 * Contract for checking whether spoken accessibility feedback is on.
 */
package com.sky.sport.group.video

interface SpokenFeedbackChecker {
    fun isEnabled(): Boolean
}
