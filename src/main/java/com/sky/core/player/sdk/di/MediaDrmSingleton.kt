package com.sky.core.player.sdk.di

import android.media.MediaDrm
import java.util.UUID
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Creates and returns a [MediaDrm] singleton for the DI container.
 * The DRM scheme [UUID] is resolved first and passed as the argument of the [MediaDrm] factory.
 */
class MediaDrmSingleton : Function1<NoArgBindingDI<Any>, MediaDrm> {
    override fun invoke(aware: NoArgBindingDI<Any>): MediaDrm {
        // The UUID is resolved first because the MediaDrm binding is a factory that takes it as
        // its argument.
        val uuid = aware.instance<UUID>("mediadrm-uuid")
        return aware.instance<UUID, MediaDrm>(arg = uuid)
    }

    companion object {
        /**
         * Shared instance of this singleton creator.
         */
        @JvmField
        val instance = MediaDrmSingleton()
    }
}
