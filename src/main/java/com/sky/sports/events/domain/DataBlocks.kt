/*
 * Models two kinds of screen data block, fixtures grouped in stages and competition tables, each
 * with an optional header and footer link. kotlinx.serialization chooses the subclass by its
 * serial name, so the type value in the JSON must match that name.
 */
package com.sky.sports.events.domain

import androidx.annotation.Keep
import com.sky.sport.common.domain.model.screen.Component
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data blocks of the model response, serialized polymorphically and told apart by their serial names:
 * `CompetitionFixtures` and `CompetitionTables`.
 */

@Polymorphic
@Serializable
@Keep
sealed class DataBlocks {

    /**
     * Only stages is required; header and detailLink decode to null when absent.
     */
    @Serializable
    @Keep
    @SerialName("competition-fixtures")
    data class CompetitionFixtures(
        val header: CompetitionHeader? = null,
        val detailLink: Component.EventTile.Footer? = null,
        val stages: List<Component>,
    ) : DataBlocks() {

        @Serializable
        @Keep
        data class CompetitionHeader(val title: String, val flag: String = "", val territoryIdentifier: String = "")
    }

    @Serializable
    @Keep
    @SerialName("competition-tables")
    data class CompetitionTables(
        val header: CompetitionHeader? = null,
        val detailLink: Component.EventTile.Footer? = null,
        val tables: List<Component>,
    ) : DataBlocks() {

        /**
         * Unlike the fixtures header, the flag key here is territoryFlag.
         */
        @Serializable
        @Keep
        data class CompetitionHeader(val title: String, val territoryFlag: String = "", val territoryIdentifier: String = "")
    }

}
