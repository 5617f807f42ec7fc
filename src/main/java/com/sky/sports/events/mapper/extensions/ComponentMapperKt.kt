/*
 * Copies a tennis match tile or a football/rugby match tile into its matching UI model, adding the
 * list index and last-item flag that the caller supplies. With the defaults, a single match maps
 * as index 0 and is not flagged as last.
 */
@file:JvmName("ComponentMapperKt")

package com.sky.sports.events.mapper.extensions

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.UiModels

fun Component.EventTile.TennisMatch.toTennisMatchUiModel(
    isLastComponent: Boolean = false,
    index: Int = 0
): UiModels.TennisMatch {
    return UiModels.TennisMatch(
        isLastComponent = isLastComponent,
        index = index,
        start = start,
        state = state,
        audioDescription = audioDescription,
        opponent1 = opponent1,
        opponent2 = opponent2,
        additionalText = additionalText,
        tv = tv
    )
}

/**
 * Unlike the tennis version, this also carries the match status and the event detail link.
 */
fun Component.EventTile.FootballRugbyMatch.toFootballRugbyMatchUiModel(
    isLastComponent: Boolean = false,
    index: Int = 0
): UiModels.FootballRugbyMatch {
    return UiModels.FootballRugbyMatch(
        isLastComponent = isLastComponent,
        index = index,
        start = start,
        state = state,
        audioDescription = audioDescription,
        matchStatus = matchStatus,
        additionalText = additionalText,
        team1 = team1,
        team2 = team2,
        eventDetailLink = eventDetailLink,
        tv = tv
    )
}
