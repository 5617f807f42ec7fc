/*
 * Media container formats a device capability may list, by name.
 */
package com.sky.sps.api.play.payload

enum class SpsContainer {
    TS,
    ASF,
    PIFF,
    MPEGTS,
    ISOBMFF,
    MP4
}
