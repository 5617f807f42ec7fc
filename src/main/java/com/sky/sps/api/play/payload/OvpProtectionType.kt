/*
 * Content protection schemes a device capability can declare, matched by name.
 */
package com.sky.sps.api.play.payload

enum class OvpProtectionType {
    WIDEVINE,
    PLAYREADY,
    VGC,
    NONE
}
