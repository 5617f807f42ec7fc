/*
 * Builds the Component.Tile.Layout enum serializer with lowercase JSON names.
 */
package com.sky.sport.common.domain.model.screen

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

object TileLayoutSerializerFactory : () -> KSerializer<Component.Tile.Layout> {
    /**
     * Names bind by position, so the third declared constant reads and writes as vertical.
     */
    override fun invoke() = createAnnotatedEnumSerializer<Component.Tile.Layout>("com.sky.sport.common.domain.model.screen.Component.Tile.Layout", Component.Tile.Layout.values(), arrayOf("hero", "inline", "vertical"), arrayOf(null, null, null), null)
}
