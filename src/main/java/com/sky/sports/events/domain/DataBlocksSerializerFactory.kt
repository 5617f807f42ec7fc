/*
 * Builds a polymorphic serializer for the sealed DataBlocks type when the object is invoked as a
 * zero-argument function, covering its two listed subtypes.
 */
package com.sky.sports.events.domain

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer

@OptIn(InternalSerializationApi::class)
object DataBlocksSerializerFactory : () -> SealedClassSerializer<DataBlocks> {
    /**
     * Each class in subclasses is paired with the serializer at the same index, so both arrays
     * must change together and in matching order.
     */
    override fun invoke(): SealedClassSerializer<DataBlocks> = SealedClassSerializer<DataBlocks>(
        serialName = "com.sky.sports.events.domain.DataBlocks",
        baseClass = DataBlocks::class,
        subclasses = arrayOf(
            DataBlocks.CompetitionFixtures::class,
            DataBlocks.CompetitionTables::class,
        ),
        subclassSerializers = arrayOf(
            DataBlocks.CompetitionFixtures.serializer(),
            DataBlocks.CompetitionTables.serializer()

        ),
    )
}
