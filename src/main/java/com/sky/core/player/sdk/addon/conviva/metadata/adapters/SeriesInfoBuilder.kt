/*
 * Formats the series name, season and episode, each followed by "|", and leaves out any part that
 * is missing. It returns an empty string when there is no asset or series metadata.
 */
package com.sky.core.player.sdk.addon.conviva.metadata.adapters

internal class SeriesInfoBuilder(private val data: ConvivaNowTvMetadataAdapter.Data) :
    () -> String {

    override fun invoke(): String {
        return data.assetMetadata?.seriesMetadata?.let { seriesMetadata ->
            val seriesName = seriesMetadata.seriesName?.let { "$it|" } ?: ""
            val seasonNumber = seriesMetadata.seasonNumber?.let { "S$it|" } ?: ""
            val episodeNumber = seriesMetadata.episodeNumber?.let { "E$it|" } ?: ""
            return@let "$seriesName$seasonNumber$episodeNumber"
        } ?: ""
    }
}
