/*
 * Audio codecs a device capability may list, matched by constant name.
 */
package com.sky.sps.api.play.payload

enum class SpsACodec {
    WMA,
    AAC,
    EAC3
}
