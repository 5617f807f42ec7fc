/*
 * Registers a Kodein module named "URLEncodeModule" so that every request for a URLEncoder
 * receives one shared URLUTF8Encoder instance.
 */
package com.sky.core.player.sdk.addon.di

import com.sky.core.player.addon.common.internal.util.URLEncoder
import com.sky.core.player.addon.common.internal.util.URLUTF8Encoder
import com.sky.core.player.sdk.common.di.Module
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

class UrlEncoderModule : Module {
  override fun module(): DI.Module =
    DI.Module(
      "URLEncodeModule"
    ) {
      bind<URLEncoder>() with singleton { URLUTF8Encoder() }
    }
}
