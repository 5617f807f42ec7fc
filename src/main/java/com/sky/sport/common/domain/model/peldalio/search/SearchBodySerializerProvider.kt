/*
 * Provides the polymorphic serializer for the four SearchBody subtypes, built when the object is
 * invoked.
 */
package com.sky.sport.common.domain.model.peldalio.search

import kotlinx.serialization.SealedClassSerializer

/** Builds the polymorphic serializer for the sealed [SearchBody] hierarchy. */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object SearchBodySerializerProvider {
    /**
     * The type argument is inferred from baseClass. Subclasses and serializers match by index, so
     * both arrays must list the subtypes in the same order.
     */
    operator fun invoke() = SealedClassSerializer(
        serialName = "com.sky.sport.common.domain.model.peldalio.search.SearchBody",
        baseClass = SearchBody::class,
        subclasses = arrayOf(
            SearchBody.Following::class,
            SearchBody.OnboardingText::class,
            SearchBody.Popular::class,
            SearchBody.SearchEditorMaster::class
        ),
        subclassSerializers = arrayOf(
            SearchBody.Following.serializer(),
            SearchBody.OnboardingText.serializer(),
            SearchBody.Popular.serializer(),
            SearchBody.SearchEditorMaster.serializer()
        )
    )
}
