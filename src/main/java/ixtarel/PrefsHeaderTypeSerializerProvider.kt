/*
 * Supplies the kotlinx.serialization enum serializer for PrefsHeaderType, mapping each constant to
 * a fixed string name and back.
 */
package ixtarel

import com.sky.sport.common.domain.model.peldalio.screen.PrefsHeaderType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

internal object PrefsHeaderTypeSerializerProvider: Function0<KSerializer<PrefsHeaderType>> {
    override fun invoke(): KSerializer<PrefsHeaderType> {
        // Names match values() by position, so the fifth constant encodes as "onboarding:logo";
        // reordering the enum or this array silently swaps names, and arrayOfNulls must stay sized
        // to the eight constants.
        return createAnnotatedEnumSerializer(
                serialName = "com.sky.sport.common.domain.model.peldalio.screen.PrefsHeaderType",
                values = PrefsHeaderType.values(),
                names = arrayOf(
                    "setup-preferences:select:title",
                    "setup-preferences:select:title-text",
                    "setup-preferences:select:sign-in",
                    "setup-preferences:select:sign-in-link",
                    "onboarding:logo",
                    "setup-preferences:logo",
                    "setup-preferences:skip",
                    "onboarding:background-image",
                ),
                entryAnnotations = arrayOfNulls(size = 8),
                classAnnotations = null
            )
    }
}
