/*
 * Holds descriptive metadata about a playable asset in a mutable abstract base whose constructor
 * parameters all have defaults, so a subclass sets only the fields it knows. Nested data classes
 * group series and sports details. Nested enums keep each constant's string form in a property.
 * SubType also maps catalogue atom strings to a constant. The channel and video screen, call-sign,
 * MVPD and clip-type fields are open, so subclasses may override them.
 */
package com.sky.core.player.addon.common.metadata

import java.util.Date

abstract class AssetMetadata(
  var genre: String = UNKNOWN_GENRE,
  var subGenre: List<String> = emptyList(),
  var videoQuality: String? = null,
  var networkName: String? = null,
  var subBrandName: String? = null,
  var programmeBrand: String? = null,
  var formatId: String? = null,
  var isAvailableOverLinearTV: String? = null,
  var graceId: String? = null,
  var seriesMetadata: SeriesMetadata? = null,
  var sportsMetadata: SportsMetadata? = null,
  var videoStatus: VideoStatus? = null,
  var videoGtm: String? = null,
  var contentType: String? = null,
  var subType: SubType = SubType.None,
  var isFullEpisode: Boolean? = null,
  var videoExperience: String? = null,
  var videoInitiate: VideoInitiate = VideoInitiate.AutoPlay,
  var videoInitialized: String? = null,
  var entitlement: String? = null,
  var isFromBackground: Boolean? = null,
  var eventType: String? = null,
  var videoCuration: VideoCuration? = null,
  var tvAirdate: Date? = null,
  var durationInMilliseconds: Long? = null,
  var studioName: String? = null,
  var language: String? = null,
  open var channelName: String? = null,
  open var videoScreen: String? = null,
  open var videoCallSign: String? = null,
  open var videoMvpd: String? = null,
  open var videoClipType: String? = null,
  var onDomain: Boolean? = null
) {
  /**
   * Not a constructor parameter, so it starts empty and must be set after construction.
   */
  var name: String = ""

  companion object {
    /**
     * Genre used when none is passed to the constructor.
     */
    const val UNKNOWN_GENRE = "Unknown"
  }

  /**
   * Text fields default to an empty string, while episode and season numbers and the last-episode
   * flag default to null.
   */
  data class SeriesMetadata(
    var seriesName: String? = "",
    var episodeTitle: String? = "",
    var episodeNumber: Int? = null,
    var seasonNumber: Int? = null,
    var episodeId: String? = "",
    var seriesId: String? = "",
    var isLastEpisode: Boolean? = null
  )

  data class SportsMetadata(
    var category: String? = null,
    var league: String? = null
  )

  /**
   * type holds each status as a lower-case, hyphenated string, such as "premium-plus" for
   * PremiumPlus.
   */
  enum class VideoStatus(val type: String) {
    Free("free"),
    Premium("premium"),
    PremiumPlus("premium-plus"),
    D2cBasic("d2c-basic"),
    D2cBasicYear("d2c-basic-year"),
    D2cBoost("d2c-boost"),
    PartnerD2cBasic("partner-d2c-basic"),
    PartnerD2cBasicWithBoost("partner-d2c-basic-with-boost"),
    Unknown("unknown")
  }

  /**
   * None carries a null subType and is the default subType of AssetMetadata.
   */
  enum class SubType(val subType: String?) {
    ShortForm("shortForm"),
    FullEpisodePlayer("fullEpisodePlayer"),
    Movie("movie"),
    ExclusiveChannel("exclusiveChannel"),
    VodChannel("vodChannel"),
    None(null);

    companion object {

      @Deprecated("please use AssetMetadata.SubType enums directly")
      @JvmStatic
      fun fromAtomString(atomString: String?): SubType {
        // Three atom strings map to ExclusiveChannel, and any unmatched value, null included,
        // gives None; for example "ASSET/EPISODE" gives FullEpisodePlayer.
        return when (atomString) {
          "ASSET/PROGRAMME" -> Movie
          "ASSET/EPISODE" -> FullEpisodePlayer
          "ASSET/LINEAR" -> ExclusiveChannel
          "REFDATA/linear_channel" -> ExclusiveChannel
          "ASSET/SHORTFORM" -> ShortForm
          "ASSET/LINEAR_SLOT" -> ExclusiveChannel
          else -> None
        }
      }
    }
  }

  /**
   * AutoPlay is the default videoInitiate, and its string form "Auto-play" differs from the
   * constant name.
   */
  enum class VideoInitiate(val type: String) {
    Manual("Manual"),
    AutoPlay("Auto-play"),
    Continuous("Continuous")
  }

  enum class VideoCuration(val type: String) {
    Personalized("Personalized"),
    Editorial("Editorial"),
    Sort("Sort")
  }
}
