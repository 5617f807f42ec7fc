/*
 * Carries the fixed video settings that VideoLauncherImpl reads on every build, with separate
 * authorization values for manifest and token playback.
 */
package com.sky.sport.group.video

import androidx.compose.runtime.internal.StabilityInferred

import com.google.errorprone.annotations.Keep

@Keep
@StabilityInferred(parameters = 1)
data class VideoLauncherParams(
    val videoProposition: String,
    val videoAuthBaseUrl: String,
    val videoAuthorizationDomainUrl: String,
    val videoManifestAuthorization: String,
    val videoTokenAuthorization: String,
)
