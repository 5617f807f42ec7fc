/*
 * Lists the two DRM systems a client can declare in ClientInformation.
 */
package com.sky.core.player.sdk.data

enum class DRM {
  WideVine,
  PlayReady
}
