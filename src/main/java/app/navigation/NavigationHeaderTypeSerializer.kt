/*
 * Supplies a serializer for NavigationHeaderType whose constants are written under custom serial
 * names; the suppressions let this file call the kotlinx internal factory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation

import com.sky.sport.common.domain.model.navigation.NavigationHeaderType
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

// Lazily builds the serializer for NavigationHeaderType with its serial names.
public class NavigationHeaderTypeSerializer : () -> Any {
    override fun invoke(): Any {
        // Serial names pair with the enum constants by position, so the first constant is written
        // as "logo" and the second as "text"; the nulls mean no entry or class annotations.
        return createAnnotatedEnumSerializer(
            "com.sky.sport.common.domain.model.navigation.NavigationHeaderType",
            NavigationHeaderType.values(),
            arrayOf<String?>("logo", "text"),
            arrayOf<Array<Annotation>?>(null, null),
            null
        )
    }

    companion object {
        val INSTANCE: NavigationHeaderTypeSerializer = NavigationHeaderTypeSerializer()
    }
}
