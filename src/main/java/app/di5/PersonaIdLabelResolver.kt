package app.di5

import com.sky.core.player.addon.common.data.ObfuscatedPersonaId
import org.kodein.di.bindings.BindingDI

/**
 * Looks up the label for an [ObfuscatedPersonaId], empty when none is known.
 */
class PersonaIdLabelResolver(private val labels: Map<ObfuscatedPersonaId, String>) :
    (BindingDI<Any>, ObfuscatedPersonaId) -> String {
    override operator fun invoke(base: BindingDI<Any>, idLabel: ObfuscatedPersonaId): String {
        // A missing key yields an empty string. Lookup depends on the id's equals and hashCode.
        return this.labels[idLabel].orEmpty()
    }
}
