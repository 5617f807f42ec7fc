/*
 * Supplies the lazy list key for each stream tile: the item's unique id, ignoring the position
 * index.
 */
package com.sky.sport.eventcentreui.components.streamSelector

import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorItem

object UniqueIdKeyLambda :
    Function2<Int, StreamSelectorItem.Text, String> {
    override fun invoke(index: Int, tile: StreamSelectorItem.Text): String = tile.uniqueId
}
