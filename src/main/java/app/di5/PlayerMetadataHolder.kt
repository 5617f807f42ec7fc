package app.di5

import com.sky.core.player.addon.common.internal.data.PlayerMetadata
import org.kodein.di.bindings.NoArgBindingDI

/**
 *  Holder class for the [PlayerMetadata] instance.
 *
 * @param metadata the wrapped [PlayerMetadata] instance.
 */
internal class PlayerMetadataHolder(private val metadata: PlayerMetadata) : (NoArgBindingDI<Any>) -> PlayerMetadata {
    override operator fun invoke(base: NoArgBindingDI<Any>): PlayerMetadata {
        // Every resolution returns this one object, so all consumers share its state.
        return metadata
    }
}
