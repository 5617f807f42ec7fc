package com.sky.core.player.sdk.di

import android.net.Uri
import com.sky.core.player.sdk.util.ManifestManipulatorUtilImpl
import org.kodein.di.bindings.BindingDI

/**
 * Factory that creates a [ManifestManipulatorUtilImpl] for the given [Uri.Builder].
 */
class ManifestManipulatorFactory : Function2<BindingDI<*>, Uri.Builder, ManifestManipulatorUtilImpl> {
    /**
     * The DI context is ignored. The only input is the builder given for this call.
     */
    override fun invoke(di: BindingDI<*>, builder: Uri.Builder): ManifestManipulatorUtilImpl =
        ManifestManipulatorUtilImpl(builder)

    companion object {
        /**
         * Shared instance of this factory.
         */
        @JvmField
        val instance = ManifestManipulatorFactory()
    }
}
