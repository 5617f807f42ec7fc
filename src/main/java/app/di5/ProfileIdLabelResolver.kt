package app.di5

import com.sky.core.player.addon.common.data.ObfuscatedProfileId
import org.kodein.di.bindings.BindingDI

/**
 * Looks up the label for an [ObfuscatedProfileId], empty when none is known.
 */
class ProfileIdLabelResolver(private val labels: Map<ObfuscatedProfileId, String>) :
    (BindingDI<Any>, ObfuscatedProfileId) -> String {
    override operator fun invoke(base: BindingDI<Any>, idLabel: ObfuscatedProfileId): String {
        // An id with no label gives an empty string, so the result is never null.
        return this.labels[idLabel].orEmpty()
    }
}
