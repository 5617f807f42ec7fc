/*
 * Supplies the kotlinx.serialization enum serializer for PreferenceScreenId, turning each constant
 * into a fixed string name when encoding and matching that name back when decoding.
 */
package ixtarel

import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreenId
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

internal object PreferenceScreenIdSerializerProvider: Function0<KSerializer<PreferenceScreenId>> {
    override fun invoke(): KSerializer<PreferenceScreenId> {
        // Names pair with values() by position, so the first constant encodes as
        // "setup-preferences:select"; reordering either side changes the mapping, and both arrays
        // must hold six entries.
        return createAnnotatedEnumSerializer(
                serialName = "com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreenId",
                values = PreferenceScreenId.values(),
                names = arrayOf(
                    "setup-preferences:select",
                    "setup-preferences:update",
                    "setup-preferences:save",
                    "setup-preferences:error",
                    "setup-preferences:manage",
                    "onboarding",
                ),
                entryAnnotations = arrayOfNulls(size = 6),
                classAnnotations = null
            )
    }
}
