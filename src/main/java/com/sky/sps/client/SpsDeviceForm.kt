/*
 * Pairs each device form with its platform and type strings.
 */
package com.sky.sps.client

enum class SpsDeviceForm(val platform: String, val type: String) {
    ANDROID_TABLET("ANDROID", "TABLET"),
    ANDROID_MOBILE("ANDROID", "MOBILE"),
    ANDROID_TV("ANDROIDTV", "TV")
}
