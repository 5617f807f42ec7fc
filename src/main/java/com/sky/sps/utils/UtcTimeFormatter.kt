package com.sky.sps.utils

import com.sky.blt.BltApi
import java.util.concurrent.TimeUnit

// Formats BLT (universal) times for SPS payloads.
class UtcTimeFormatter(private val bltApi: BltApi) {
    // Milliseconds to Unix time in whole seconds, as text.
    fun getUtcTimeInUnix(timeMillis: Long): String = TimeUnit.MILLISECONDS.toSeconds(timeMillis).toString()
}
