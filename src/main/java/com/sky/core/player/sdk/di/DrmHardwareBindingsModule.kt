package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.DRM
import com.sky.core.player.sdk.data.Proposition
import com.sky.core.player.sdk.util.DrmCachedDeviceInfo
import com.sky.core.player.sdk.util.HardwareUtil
import com.sky.core.player.sdk.util.MediaDrmCapabilities
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

/**
 * DRM main-module bindings: hardware utilities, cached DRM device info,
 * the tagged DRM device id, proposition and DRM type, and the
 * MediaDrm capabilities provider.
 */
val DrmHardwareBindingsModule: DI.Builder.() -> Unit = {
    bind<HardwareUtil>() with singleton(creator = HardwareUtilProvider)
    bind<DrmCachedDeviceInfo>() with singleton(creator = DrmCachedDeviceInfoProvider)
    bind<String>("DRM_DEVICE_ID") with singleton {
        // Read once on first request and then fixed for the container's lifetime.
        this.instance<DrmCachedDeviceInfo>().drmDeviceId
    }
    bind<Proposition>("PROPOSITION") with singleton {
        // Tagged, so it is found only by a lookup with the "PROPOSITION" tag. An untagged lookup
        // will not match.
        ClientPropositionProvider.instance(this)
    }
    bind<DRM>("DRM") with singleton(creator = ClientDrmConfigProvider.instance)
    bind<MediaDrmCapabilities>() with provider(creator = MediaDrmCapabilitiesProvider.instance)
}
