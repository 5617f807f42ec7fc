/*
 * Passes an F1 session through unchanged as a one-element list, adding no title or footer.
 */
package com.sky.sports.events.mapper

import com.sky.sport.common.domain.model.screen.Component

class F1SessionMapper : DataMapper<Component.EventTile.F1Session> {

    override fun mapComponents(item: Component.EventTile.F1Session): List<Component> =
        item.toListOrEmpty()
}
