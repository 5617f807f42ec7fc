/*
 * Holds the marker meaning no ad or break id is tracked.
 */
package com.comcast.helio.ads.livepreroll

internal const val NO_VALUE = "no_value"
