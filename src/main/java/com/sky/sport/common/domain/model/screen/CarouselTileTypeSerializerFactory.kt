/*
 * Builds the CarouselTileType enum serializer, which writes and reads each constant by its own
 * Kotlin name.
 */
package com.sky.sport.common.domain.model.screen

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

object CarouselTileTypeSerializerFactory : () -> KSerializer<Component.Tile.CarouselTileType> {
    /**
     * Renaming a constant changes its wire form.
     */
    override fun invoke() = createSimpleEnumSerializer<Component.Tile.CarouselTileType>("com.sky.sport.common.domain.model.screen.Component.Tile.CarouselTileType", Component.Tile.CarouselTileType.values())
}
