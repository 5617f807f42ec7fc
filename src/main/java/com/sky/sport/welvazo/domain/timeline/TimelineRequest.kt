/*
 * Internal holder for the URL a timeline request targets.
 */
package com.sky.sport.welvazo.domain.timeline

internal class TimelineRequest(val url: String = "")
