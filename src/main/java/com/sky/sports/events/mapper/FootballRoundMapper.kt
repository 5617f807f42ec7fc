/*
 * Maps a football or rugby round to an optional subtitle row followed by one match row per match.
 */
package com.sky.sports.events.mapper

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.UiModels
import com.sky.sports.events.mapper.extensions.toFootballRugbyMatchUiModel

class FootballRoundMapper : DataMapper<Component.FootballRugbyRound> {

    override fun mapComponents(item: Component.FootballRugbyRound): List<Component> {
        val footballRugbyMatchUiModel = mutableListOf<Component>().apply {
            // When matches is null the loop does nothing, and the round yields only its subtitle,
            // or nothing if title is also null.
            item.matches?.forEachIndexed { index, match ->
                // Shift the index by one when a subtitle row precedes the matches
                val offset = if (item.title != null) 1 else 0
                // Example: with a title and three matches the values passed are 1, 2 and 3, and
                // only the third match gets isFinalRow true.
                val isFinalIndex = index + offset
                val isFinalRow = index == item.matches?.lastIndex
                add(
                    match.toFootballRugbyMatchUiModel(
                        isFinalRow,
                        isFinalIndex
                    )
                )
            }
        }
        return item.title?.let { title ->
            UiModels.CompetitionSubTitle(title)
        }.toListOrEmpty().plus(footballRugbyMatchUiModel.listOrEmpty())
    }
}
