/*
 * Declares the Kodein bindings for the Adobe media heartbeat factory and the time zone utilities.
 */
package com.sky.core.player.sdk.addon.di

import com.sky.core.player.addon.common.internal.util.TimeZoneUtils
import com.sky.core.player.addon.common.internal.util.TimeZoneUtilsImpl
import com.sky.core.player.sdk.addon.adobe.AdobeMediaHeartbeatFactory
import com.sky.core.player.sdk.addon.adobe.AdobeMediaHeartbeatFactoryImpl
import com.sky.core.player.sdk.common.di.Module
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider
import org.kodein.di.singleton

internal class AdobeMediaModule() : Module {
    override fun module() =
        DI.Module(name = "AdobeMediaModule") {
            // A provider binding, so each lookup gets a new factory instance.
            bind<AdobeMediaHeartbeatFactory>() with provider { AdobeMediaHeartbeatFactoryImpl() }
            // A singleton binding, so one instance is created on first lookup and shared within
            // the container.
            bind<TimeZoneUtils>() with singleton { TimeZoneUtilsImpl() }
        }
}
