/*
 * Groups a client's provider, proposition, territory and DRM system into one immutable value.
 */
package com.sky.core.player.sdk.data

data class ClientInformation(
  val provider: String,
  val proposition: Proposition,
  val territory: String,
  val drm: DRM
)
