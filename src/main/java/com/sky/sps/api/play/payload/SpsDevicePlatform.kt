package com.sky.sps.api.play.payload

// The platform the library runs on.
enum class SpsDevicePlatform {
    ANDROID,
}
