/*
 * Declares the fields every playout response exposes and builds a response from bare stream URLs.
 * The single-URL fromUrlAndType wraps its URL in a list and passes it to the list overload. That
 * overload takes the first URL as the session stream, builds protection from the DRM type and
 * licence URL, and picks a response class by asset type. populateAsset runs for each supported
 * type, turning the remaining URLs into CDN entries and deriving capabilities from the first URL.
 */
package com.sky.core.player.sdk.common.ovp

import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.data.StreamFormatType

import kotlin.jvm.JvmStatic

interface PlayoutResponse {
  /**
   * The only var in the interface, so implementations must allow the session to be reassigned
   * after construction.
   */
  var session: OVP.Session
  val asset: OVP.Asset?
  val heartbeat: OVP.Heartbeat?
  val protection: OVP.Protection
  val streamType: StreamFormatType?

  val thirdPartyData: OVP.ThirdParty?

  val contentId: String?

  val serviceKey: String?

  val containsMandatoryPinEvents: Boolean

  val nielsenTrackingType: OVP.NielsenTrackingType?

  val adInstructions: OVP.AdInstructions?

  val videoFormat: OVP.VideoFormat?

  val bookmark: OVP.Bookmark?

  val assetType: PlaybackType

  companion object {
      /**
       * Lets Java call this as a static method on PlayoutResponse. No overloads are generated, so
       * Java callers must pass every argument.
       */
      @JvmStatic
      fun fromUrlAndType(
          manifestUrl: String,
          assetType: PlaybackType = PlaybackType.VOD,
          streamType: StreamFormatType?,
          drmType: DrmType = DrmType.None,
          licenseAcquisitionUrl: String? = null,
      ): PlayoutResponse = fromUrlAndType(
          listOf(manifestUrl),
          assetType,
          streamType,
          drmType,
          licenseAcquisitionUrl,
      )

      fun fromUrlAndType(
          streamUrls: List<String>,
          assetType: PlaybackType = PlaybackType.VOD,
          streamType: StreamFormatType?,
          drmType: DrmType = DrmType.None,
          licenseAcquisitionUrl: String? = null,
      ): PlayoutResponse {
          // Throws NoSuchElementException on an empty list. The first URL is used as the session
          // stream.
          val manifestUrl = streamUrls.first()
          val protection = OVP.Protection(
              type = drmType,
              licenceAcquisitionUrl = licenseAcquisitionUrl,
          )
          val session = OVP.Session.Original(
              streamUrl = manifestUrl,
          )

          // Download is the only type that reaches the else branch, so it throws
          // IllegalArgumentException. Every other type gets its own response class with the same
          // session and a fresh asset.
          return when (assetType) {
              PlaybackType.Linear -> LivePlayoutResponse(
                  session = session,
                  protection = protection,
                  streamType = streamType,
                  asset = populateAsset(streamUrls, manifestUrl, drmType),
              )

              // Clip shares the VOD response class, so both start with no bookmark.
              PlaybackType.VOD,
              PlaybackType.Clip,
              -> VodPlayoutResponse(
                  session = session,
                  protection = protection,
                  streamType = streamType,
                  bookmark = null,
                  asset = populateAsset(streamUrls, manifestUrl, drmType),
              )

              PlaybackType.SingleLiveEvent -> SingleLiveEventPlayoutResponse(
                  session = session,
                  protection = protection,
                  streamType = streamType,
                  asset = populateAsset(streamUrls, manifestUrl, drmType),
              )

              PlaybackType.FullEventReplay -> FullEventReplayPlayoutResponse(
                  session = session,
                  protection = protection,
                  streamType = streamType,
                  bookmark = null,
                  asset = populateAsset(streamUrls, manifestUrl, drmType),
              )

              // Preview is the only branch not given the protection. Its licence URL is dropped,
              // and drmType reaches it only through the capabilities.
              PlaybackType.Preview -> PreviewPlayoutResponse(
                  session = session,
                  streamType = streamType,
                  asset = populateAsset(streamUrls, manifestUrl, drmType),
              )

              else -> throw IllegalArgumentException("Unhandled asset type ${assetType.name}")
          }
      }

      private fun populateAsset(
          streamUrls: List<String>,
          manifestUrl: String,
          drmType: DrmType,
      ): OVP.Asset {
          // URLs after the first become CDN entries named "None". For ["a", "b", "c"], the
          // session uses a and the CDNs are b and c.
          val cdns = streamUrls.drop(1).map { manifestUrl ->
              OVP.Cdn(
                  url = manifestUrl,
                  name = "None",
              )
          }
          // Capabilities come from the first URL alone, and the CDN URLs are not examined.
          val capabilities = OVP.Capabilities.fromManifestUrl(manifestUrl, drmType)

          return OVP.Asset(cdns, capabilities)
      }
  }
}
