/*
 * Builds a tennis round as an optional subtitle from the round title, then one match component per
 * match, with the final match flagged as last.
 */
package com.sky.sports.events.mapper

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.UiModels
import com.sky.sports.events.mapper.extensions.toTennisMatchUiModel

class TennisRoundMapper : DataMapper<Component.TennisRound> {
    override fun mapComponents(item: Component.TennisRound): List<Component> {
        val rows = item.matches?.mapIndexed { index, match ->
            match.toTennisMatchUiModel(item.matches?.lastIndex == index, index)
        }
        return item.title?.let { UiModels.CompetitionSubTitle(it) }.toListOrEmpty() + rows.listOrEmpty()
    }
}
