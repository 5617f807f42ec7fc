package com.sky.sps.api.play.payload

// The form of the device the library runs on.
enum class SpsDeviceType {
    MOBILE,
    TABLET,
    TV,
}
