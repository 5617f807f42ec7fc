/*
 * Single entry point that initialises video analytics.
 */
package com.sky.sport.interfaces.video

interface VideoAnalytics {
    fun initVideoAnalytics()
}
