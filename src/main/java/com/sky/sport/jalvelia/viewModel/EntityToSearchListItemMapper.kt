/*
 * Converts screen-model entity button preferences into SearchListItem values, copying icon, name,
 * searchable terms, id, category and follow state with its two content descriptions field by
 * field.
 */
package com.sky.sport.jalvelia.viewModel

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.jalvelia.data.SearchListItem

class EntityToSearchListItemMapper {
    /**
     * Produces one item per entity in input order, so an empty list yields an empty list; a null
     * icon still gives an Icon whose light and dark are both null.
     */
    fun mapPrefs(
        data: List<Component.EntityButtonPreference>
    ) =
        data.map { entity ->
            SearchListItem(
                icon = SearchListItem.Icon(
                    light = entity.icon?.light,
                    dark = entity.icon?.dark
                ),
                name = entity.name,
                searchableTerms = entity.searchableTerms,
                id = entity.id,
                category = entity.category,
                following = SearchListItem.Following(
                    selected = entity.following,
                    contentDescriptionFollowing = entity.contentDescription.following,
                    contentDescriptionUnfollowing = entity.contentDescription.unfollowing
                )
            )
        }
}
