package com.sky.core.video.adapter.domain.constants

// Default heartbeat frequency: every 10 minutes, in milliseconds.
const val FREQUENCY = 10*60*1000

// Number of heartbeats that may be missed.
const val ALLOWED_MISSED = 6
