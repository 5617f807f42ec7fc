package typestring

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Uses the KotlinType toString implementation to stringify the Kotlin type.
 */
object KotlinTypeStringifier : Function1<KotlinType, String> {
    /**
     * The result is exactly KotlinType.toString(); nothing is added or reformatted here.
     */
    override fun invoke(type: KotlinType): String {
        return type.toString()
    }
}
