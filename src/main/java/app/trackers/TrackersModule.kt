/*
 * Registers the tracker bindings into a Koin module, with two shared instances choosing which
 * TrackersDefinition bodies to use. Both register a singleton Trackers and a singleton Boolean
 * under the adobeEnabled qualifier.
 */
package app.trackers

import com.sky.sport.di.adobeEnabled
import com.sky.sport.interfaces.trackers.Trackers
import org.koin.core.definition.Definition
import org.koin.core.module.Module

internal class TrackersModule(private val type: Int) : Function1<Module, Unit> {
    companion object {
        @JvmField
        val trackersModuleDefinition = TrackersModule(0)

        @JvmField
        val adobeEnabledModuleDefinition = TrackersModule(1)
    }

    // The shared definition instances return Any, so they are cast to Koin's typed Definition.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(module: Module) {
        // Code 0 uses the definitions that resolve SharedPreferences under a qualifier, and any
        // other code uses the unqualified ones.
        when (type) {
            0 -> {
                module.single<Trackers>(
                    definition = TrackersDefinition.trackersSingle as Definition<Trackers>
                )
                // As a Koin single, the Boolean is computed once, from the Trackers singleton,
                // when it is first resolved.
                module.single<Boolean>(
                    adobeEnabled,
                    definition = TrackersDefinition.adobeEnabledSingle as Definition<Boolean>
                )
            }
            else -> {
                module.single<Trackers>(
                    definition = TrackersDefinition.trackersWithoutQualifier as Definition<Trackers>
                )
                module.single<Boolean>(
                    adobeEnabled,
                    definition = TrackersDefinition.adobeEnabledWithoutQualifier as Definition<Boolean>
                )
            }
        }
    }
}
