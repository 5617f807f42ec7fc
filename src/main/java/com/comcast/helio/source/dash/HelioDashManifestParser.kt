package com.comcast.helio.source.dash

import android.net.Uri
import android.os.Parcelable
import android.util.Pair
import androidx.media3.common.Format
import androidx.media3.common.Metadata
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.dash.manifest.AdaptationSet
import androidx.media3.exoplayer.dash.manifest.BaseUrl
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.DashManifestParser
import androidx.media3.exoplayer.dash.manifest.Descriptor
import androidx.media3.exoplayer.dash.manifest.Period
import androidx.media3.exoplayer.dash.manifest.Representation
import com.comcast.helio.subscription.DurationChangedEvent
import com.comcast.helio.subscription.EventSubscriptionManager
import com.comcast.helio.subscription.SignalsExtractionStartEvent
import com.comcast.helio.subscription.ThumbnailDataEvent
import com.comcast.helio.track.TextTrackFormatType
import com.sky.core.player.sdk.logging.getLogger
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.io.InputStream

/**
 * Helio customized [DashManifestParser] where we can customize DASH manifest parsing bulk properties,
 * such as remove EAC3 or 60fps tracks from manifest and hide event streams.
 * We also notify application about duration change event, signals extraction start event and thumbnail track found event.
 *
 * @property eventSubscriptionManager EventSubscriptionManager
 * @property excludeEac3 Boolean
 * @property exclude60fps Boolean
 * @property hideEventStreams Boolean
 * @property preferredTextTrackFormatType TextTrackFormatType?
 * @property log String
 * @property previousDurationMs Long
 *
 * @property WIDTH_HEIGHT Regex
 * @property IMAGE_MIMETYPE_PREFIX String
 * @property THUMBNAIL_ESSENTIAL_PROPERTY_SCHEME_ID_URI String
 * @property FRAME_RATE_30_FPS Float
 * @property FRAME_RATE_60_FPS Float
 */
class HelioDashManifestParser(
    private val eventSubscriptionManager: EventSubscriptionManager?,
    private val excludeEac3: Boolean = false,
    private val exclude60fps: Boolean = false,
    private val hideEventStreams: Boolean = false,
    private val preferredTextTrackFormatType: TextTrackFormatType? = null,
) : DashManifestParser() {

    /**
     * The 30 and 60 fps values are the exclusive lower and inclusive upper bounds used by the
     * 60fps filter.
     */
    companion object {
        /**
         * Regex to capture thumbnails tile size from [THUMBNAIL_ESSENTIAL_PROPERTY_SCHEME_ID_URI]
         */
        private val WIDTH_HEIGHT = Regex("[0-9]+x[0-9]+")
        const val IMAGE_MIMETYPE_PREFIX = "image/"
        /**
         * Compared against the essential property's schemeIdUri by exact string equality.
         */
        const val THUMBNAIL_ESSENTIAL_PROPERTY_SCHEME_ID_URI = "http://dashif.org/guidelines/thumbnail_tile"

        /**
         * Frame rate considered to be 30fps
         */
        const val FRAME_RATE_30_FPS = 30.0f

        /**
         * Frame rate considered to be 60fps
         */
        const val FRAME_RATE_60_FPS = 60.0f
    }

    /**
     * Constant that identifies the parser where logs are posted.
     */
    private val log = getLogger()

    /**
     * Previous manifest's duration
     */
    private var previousDurationMs: Long = 0

    /**
     * Helio customized [DashManifestParser.parse] method to support Helio specific signal injection points
     *
     * @param uri Uri
     * @param inputStream InputStream
     * @return DashManifest
     */
    override fun parse(uri: Uri, inputStream: InputStream): DashManifest {
        // Parse as usual to get manifest object
        var manifest = super.parse(uri, inputStream)

        // Handle signal extraction start event
        this.eventSubscriptionManager?.let { eventSubscriptionManager ->
            // Duration has changed?
            val duration =
                if (manifest.dynamic) {
                    // For a live manifest the duration is the span from availability start to
                    // publish time, for example 1,000,000 - 400,000 = 600,000 ms; a static
                    // manifest reports its declared durationMs as is.
                    manifest.publishTimeMs - manifest.availabilityStartTimeMs
                } else {
                    manifest.durationMs
                }
            // previousDurationMs starts at 0 and lives on this instance, so the event fires on the
            // first manifest with a nonzero duration and then only when a refresh parsed by the
            // same parser reports a different value.
            if (duration != previousDurationMs) {
                // Dispatch event
                eventSubscriptionManager.handleEvent(DurationChangedEvent(duration))

                // Update previous duration value
                previousDurationMs = duration
            }

            // Signal extraction start
            eventSubscriptionManager.handleEvent(SignalsExtractionStartEvent(uri, manifest))
        }

        // Filter text tracks and event streams as configured
        if (preferredTextTrackFormatType != null) {
            // Each filter rebuilds the manifest from its fields, so any field not passed to the
            // DashManifest constructor is lost; the two filters touch different lists, so their
            // order does not matter.
            manifest = filterNonPreferredTextTrackFormat(manifest)
        }
        if (hideEventStreams) {
            manifest = removeEventStreams(manifest)
        }

        // Return manifest
        return manifest
    }

    /**
     * Filter out all text representations and accessibility descriptors matching a format
     * other than [preferredTextTrackFormatType].
     *
     * @param manifest DashManifest
     * @return DashManifest
     */
    private fun filterNonPreferredTextTrackFormat(manifest: DashManifest): DashManifest {
        // Potential closed captions schemas not matching to filter
        val nonPreferredTextTrackFormats = TextTrackFormatType.values().filterNot { it == preferredTextTrackFormatType }
        // Periods keep their order; a manifest with no periods produces an empty list.
        val periods =
            (0 until manifest.periodCount).map { periodIndex ->
                // Original period
                val period = manifest.getPeriod(periodIndex)

                // Map of adaptation sets
                val adaptationSets =
                    period.adaptationSets.mapNotNull { adaptationSet ->
                        // With each adaptation set, filter its representations
                        val adaptationSetRepresentations =
                            adaptationSet.representations.filterNot { representation ->
                                nonPreferredTextTrackFormats.any {
                                    // Regex.matches needs the whole MIME type to match; a null
                                    // container MIME type is tested as an empty string. This
                                    // filter applies to every adaptation set, not just text sets.
                                    Regex(it.mimeType).matches(representation.format.containerMimeType.orEmpty())
                                }
                            }

                        // With each adaptation set, filter its accessibility descriptors
                        val adaptationSetAccessibilityDescriptors =
                            adaptationSet.accessibilityDescriptors.filterNot { accessibilityDescriptor ->
                                nonPreferredTextTrackFormats.any {
                                    // The scheme URI must match the whole pattern for the
                                    // descriptor to be removed.
                                    Regex(it.schemaId).matches(accessibilityDescriptor.schemeIdUri)
                                }
                            }

                        // If there's at least 1 representation add the adaptation set, else drop it
                        if (adaptationSetRepresentations.isNotEmpty()) {
                            AdaptationSet(
                                adaptationSet.id,
                                adaptationSet.type,
                                adaptationSetRepresentations,
                                adaptationSetAccessibilityDescriptors,
                                adaptationSet.essentialProperties,
                                adaptationSet.supplementalProperties,
                            )
                        } else {
                            null
                        }
                    }

                // Return adapted period
                Period(period.id, period.startMs, adaptationSets, period.eventStreams, period.assetIdentifier)
            }

        // Adapt manifest
        return DashManifest(
            manifest.availabilityStartTimeMs,
            manifest.durationMs,
            manifest.minBufferTimeMs,
            manifest.dynamic,
            manifest.minUpdatePeriodMs,
            manifest.timeShiftBufferDepthMs,
            manifest.suggestedPresentationDelayMs,
            manifest.publishTimeMs,
            manifest.programInformation,
            manifest.utcTiming,
            manifest.serviceDescription,
            manifest.location,
            periods,
        )
    }

    /**
     * Hook for debug logs on filtered tracks; currently logs nothing.
     *
     * @param representations Representation
     * @param filteredRepresentations Representation
     */
    private fun logFilteredRepresentation(representations: List<Representation>, filteredRepresentations: List<Representation>) {
        fun excludingString(exclude: Boolean): String = if (exclude) "excluding" else "including"
    }

    /**
     * Returns a copy of the provided [DashManifest] with the list of [EventStream]s
     * stripped out for each period.
     *
     * @param manifest The [DashManifest]
     *
     * @return The [DashManifest] with the [EventStream]s removed at the top level
     */
    private fun removeEventStreams(manifest: DashManifest): DashManifest {
        // Only the period event streams are cleared; the adaptation set lists are passed on as
        // they are.
        val updatedPeriods = mutableListOf<Period>()
        for (periodIndex in 0 until manifest.periodCount) {
            val originalPeriod = manifest.getPeriod(periodIndex)
            val updatedPeriod =
                Period(
                    originalPeriod.id,
                    originalPeriod.startMs,
                    originalPeriod.adaptationSets,
                    emptyList(),
                    originalPeriod.assetIdentifier,
                )
            updatedPeriods.add(updatedPeriod)
        }
        return DashManifest(
            manifest.availabilityStartTimeMs,
            manifest.durationMs,
            manifest.minBufferTimeMs,
            manifest.dynamic,
            manifest.minUpdatePeriodMs,
            manifest.timeShiftBufferDepthMs,
            manifest.suggestedPresentationDelayMs,
            manifest.publishTimeMs,
            manifest.programInformation,
            manifest.utcTiming,
            manifest.serviceDescription,
            manifest.location,
            updatedPeriods,
        )
    }

    /**
     * Checks if we should consider track for playback
     *
     * @param representation Representation
     * @return Boolean
     */
    private fun shouldInclude60fpsTrack(representation: Representation): Boolean {
        val format = representation.format
        if (exclude60fps) {
            // We don't include 60fps tracks if we're excluding them and if we're dealing with a 60fps video track
            with(format) {
                // Only video above 30 and up to 60 fps is excluded: 50 and 59.94 are dropped,
                // while 30, 120 and an unset frame rate (Format.NO_VALUE, -1) are kept.
                if (MimeTypes.isVideo(this.sampleMimeType.orEmpty()) && this.frameRate > FRAME_RATE_30_FPS && this.frameRate <= FRAME_RATE_60_FPS) {
                    return false
                }
            }
        }
        // In any other scenario we include the track
        return true
    }

    /**
     * Checks if we should consider track for playback
     *
     * @param representation Representation
     * @return Boolean
     */
    private fun shouldIncludeEac3Track(representation: Representation): Boolean {
        val format = representation.format
        if (excludeEac3) {
            // We don't include EAC3 tracks if we're excluding them and if we're dealing with an EAC3 audio track
            return !format.sampleMimeType.orEmpty().equals(MimeTypes.AUDIO_E_AC3, ignoreCase = true)
        }
        // In any other scenario we include the track
        return true
    }

    /**
     * Our defined method to build adaptation set
     *
     * @param id Int
     * @param contentType Int
     * @param representations List<Representation>
     * @param accessibilityDescriptors List<Descriptor>
     * @param essentialProperties List<Descriptor>
     * @param supplementalProperties List<Descriptor>
     * @return AdaptationSet
     */
    override fun buildAdaptationSet(
        id: Long,
        contentType: Int,
        representations: List<Representation>,
        accessibilityDescriptors: List<Descriptor>,
        essentialProperties: List<Descriptor>,
        supplementalProperties: List<Descriptor>,
    ): AdaptationSet {
        // EAC3 and 60fps filtering happen while each adaptation set is built, before parse()
        // applies its own text and event stream filters.
        val eac3FilteredRepresentations = representations.filter { shouldIncludeEac3Track(it) }
        val filteredRepresentations = eac3FilteredRepresentations.filter { shouldInclude60fpsTrack(it) }
        logFilteredRepresentation(representations, filteredRepresentations)

        // This runs inside super.parse, so ThumbnailDataEvent for a manifest is dispatched before
        // its DurationChangedEvent and SignalsExtractionStartEvent, and again on every manifest
        // refresh.
        filteredRepresentations.filterIsInstance<Representation.MultiSegmentRepresentation>().filter {
            it.format.containerMimeType?.startsWith(IMAGE_MIMETYPE_PREFIX) == true
        }.forEach { multiSegmentRepresentation ->
            // Handle thumbnail representation events
            this.eventSubscriptionManager?.let { eventSubscriptionManager ->
                // Image mime type has been checked already
                val imageRepresentation = multiSegmentRepresentation.format.metadata?.get(0) as? ThumbnailMetadata
                if (imageRepresentation != null) {
                    with(multiSegmentRepresentation) {
                        eventSubscriptionManager.handleEvent(
                            ThumbnailDataEvent(
                                this,
                                this.format.width,
                                this.format.height,
                                this.format.bitrate,
                                imageRepresentation.horizontalTiles,
                                imageRepresentation.verticalTiles,
                            ),
                        )
                    }
                }
            }
        }
        return super.buildAdaptationSet(
            id,
            contentType,
            filteredRepresentations,
            accessibilityDescriptors,
            essentialProperties,
            supplementalProperties,
        )
    }

    /**
     * Our defined method to build format
     *
     * @param id String?
     * @param containerMimeType String?
     * @param width Int
     * @param height Int
     * @param frameRate Float
     * @param audioChannels Int
     * @param audioSamplingRate Int
     * @param bitrate Int
     * @param language String?
     * @param roleDescriptors List<Descriptor>
     * @param accessibilityDescriptors List<Descriptor>
     * @param codecs String?
     * @param scte214Codecs String?
     * @param scte214ContainerMimeType String?
     * @param essentialProperties List<Descriptor>
     * @param supplementalProperties List<Descriptor>
     * @return Format
     */
    override fun buildFormat(
        id: String?,
        containerMimeType: String?,
        width: Int,
        height: Int,
        frameRate: Float,
        audioChannels: Int,
        audioSamplingRate: Int,
        bitrate: Int,
        language: String?,
        roleDescriptors: List<Descriptor>,
        accessibilityDescriptors: List<Descriptor>,
        codecs: String?,
        scte214Codecs: String?,
        scte214ContainerMimeType: String?,
        essentialProperties: List<Descriptor>,
        supplementalProperties: List<Descriptor>,
    ): Format {
        // Image (thumbnail) formats bypass super.buildFormat, with sample MIME type equal to
        // container MIME type and both average and peak bitrate set to the single declared
        // bitrate.
        return if (containerMimeType?.startsWith(IMAGE_MIMETYPE_PREFIX) == true) {
            val selectionFlags = parseSelectionFlagsFromRoleDescriptors(roleDescriptors)
            val roleFlags = (
                parseRoleFlagsFromRoleDescriptors(roleDescriptors) or
                    parseRoleFlagsFromAccessibilityDescriptors(accessibilityDescriptors) or
                    parseRoleFlagsFromProperties(essentialProperties) or
                    parseRoleFlagsFromProperties(supplementalProperties)
            )
            val metadata =
                essentialProperties.firstOrNull {
                    // The scheme URI must match exactly, and the value must be the whole
                    // "<horizontal>x<vertical>" string, such as "10x5" for 10 tiles across and 5
                    // down; otherwise the format has no metadata.
                    it.schemeIdUri == THUMBNAIL_ESSENTIAL_PROPERTY_SCHEME_ID_URI
                }?.value?.takeIf { value -> WIDTH_HEIGHT.matches(value) }
                    ?.let { thumbnailsTileSize -> Metadata(ThumbnailMetadata(thumbnailsTileSize)) }

            Format.Builder()
                .setId(id)
                .setContainerMimeType(containerMimeType)
                .setSampleMimeType(containerMimeType)
                .setMetadata(metadata)
                .setAverageBitrate(bitrate)
                .setPeakBitrate(bitrate)
                .setWidth(width)
                .setHeight(height)
                .setFrameRate(frameRate)
                .setSelectionFlags(selectionFlags)
                .setRoleFlags(roleFlags)
                .build()
        } else {
            super.buildFormat(
                id,
                containerMimeType,
                width,
                height,
                frameRate,
                audioChannels,
                audioSamplingRate,
                bitrate,
                language,
                roleDescriptors,
                accessibilityDescriptors,
                codecs,
                scte214Codecs,
                scte214ContainerMimeType,
                essentialProperties,
                supplementalProperties,
            )
        }
    }

    /**
     * Only tilesSize is written to the parcel; the tile counts are recomputed in init when the
     * object is recreated.
     */
    @Parcelize
    class ThumbnailMetadata(private val tilesSize: String) : Metadata.Entry, Parcelable {
        @IgnoredOnParcel
        val horizontalTiles: Int

        @IgnoredOnParcel
        val verticalTiles: Int

        init {
            // Tile size is given as "<horizontal>x<vertical>"
            val tiles = tilesSize.split("x")
            // tilesSize must match WIDTH_HEIGHT, as buildFormat checks; anything else makes the
            // split or toInt throw here.
            horizontalTiles = tiles[0].toInt()
            verticalTiles = tiles[1].toInt()
        }
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun parsePeriod(
        xpp: XmlPullParser,
        parentBaseUrls: List<BaseUrl>,
        defaultStartMs: Long,
        baseUrlAvailabilityTimeOffsetUs: Long,
        availabilityStartTimeMs: Long,
        timeShiftBufferDepthMs: Long,
        dvbProfileDeclared: Boolean,
    ): Pair<Period, Long> {
        val superResult =
            super.parsePeriod(
                xpp,
                parentBaseUrls,
                defaultStartMs,
                baseUrlAvailabilityTimeOffsetUs,
                availabilityStartTimeMs,
                timeShiftBufferDepthMs,
                dvbProfileDeclared,
            )

        val updatedPeriod = superResult.first
        // Text adaptation sets with no representations are dropped; audio and video sets emptied
        // by the EAC3 or 60fps filters stay in the period.
        val filteredAdaptationSets = updatedPeriod.adaptationSets
            .filterNot { it.type == androidx.media3.common.C.TRACK_TYPE_TEXT && it.representations.isEmpty() }
            .toMutableList()

        val customizedPeriod = Period(
            updatedPeriod.id,
            updatedPeriod.startMs,
            filteredAdaptationSets,
            updatedPeriod.eventStreams,
            updatedPeriod.assetIdentifier,
        )

        // The second element from super.parsePeriod is passed through unchanged.
        return Pair(customizedPeriod, superResult.second)
    }
}
