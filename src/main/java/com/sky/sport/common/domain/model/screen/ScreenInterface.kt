/*
 * Screen contract exposing analytics, optional breakpoints and a list of components.
 */
package com.sky.sport.common.domain.model.screen

import com.sky.sport.analytics.domain.Analytics

interface ScreenInterface {
    val analytics: Analytics
    val breakpoints: Breakpoints?
    val components: List<Component>
}
