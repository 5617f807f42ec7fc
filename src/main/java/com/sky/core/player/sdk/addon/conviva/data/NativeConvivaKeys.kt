/*
 * Holds string keys as companion-object values: unprefixed custom keys, "Conviva."-prefixed
 * playback metadata and metric keys, and "c3.ad."-prefixed ad keys, plus player-state and event
 * names read from ConvivaSdkConstants. The SDK-derived values are the toString text of SDK enum
 * entries, taken once when the companion is first initialized. There is no instance state and no
 * methods, so callers only read the values by name.
 */
package com.sky.core.player.sdk.addon.conviva.data

import com.conviva.sdk.ConvivaSdkConstants

class NativeConvivaKeys
{
    // These are vals rather than const, so Java callers reach them through the Companion object's
    // getters.
    companion object
    {
        // Unlike the playback keys below, these keys carry no "Conviva." prefix.
        val GATEWAY_URL = "gatewayUrl"
        // Payload key of the PiP started/ended custom events.
        val PAYLOAD_PIP = "pip"
        val LOG_LEVEL = "logLevel"

        /* Playback metadata */

        val STREAM_URL: String = "Conviva.streamUrl"

        val ASSET_NAME: String = "Conviva.assetName"

        val IS_LIVE: String = "Conviva.isLive"
        val PLAYER_NAME: String = "Conviva.playerName"
        val VIEWER_ID: String = "Conviva.viewerId"
        val DEFAULT_RESOURCE: String = "Conviva.defaultResource"

        // DURATION and ENCODED_FRAME_RATE hold the same strings as METADATA_DURATION and
        // METADATA_ENCODED_FRAMERATE further down.
        val DURATION: String = "Conviva.duration"
        val ENCODED_FRAME_RATE: String = "Conviva.encodedFrameRate"
        val IS_OFFLINE_PLAYBACK: String = "Conviva.offlinePlayback"
        val PREFETCH: String = "prefetch"

        val FRAMEWORK_NAME: String = "Conviva.framework"
        val FRAMEWORK_VERSION: String = "Conviva.frameworkVersion"

        //PLAYER
        val PLAYER_STATE_STOPPED: String = ConvivaSdkConstants.PlayerState.STOPPED.toString()
        // Each state string is the SDK enum's toString, so it follows whatever text the SDK gives
        // these entries rather than a literal kept here.
        val PLAYER_STATE_PLAYING: String = ConvivaSdkConstants.PlayerState.PLAYING.toString()
        val PLAYER_STATE_BUFFERING: String = ConvivaSdkConstants.PlayerState.BUFFERING.toString()
        val PLAYER_STATE_PAUSED: String = ConvivaSdkConstants.PlayerState.PAUSED.toString()
        val PLAYER_STATE_UNKNOWN: String = ConvivaSdkConstants.PlayerState.UNKNOWN.toString()

        // Metric keys share the "Conviva.playback_" prefix; the rendered frame rate key is
        // "playback_frame_rate", while the encoded one adds "encoded_".
        val PLAYBACK_METRIC_PLAYER_STATE: String = "Conviva.playback_state"
        val PLAYBACK_METRIC_BITRATE: String = "Conviva.playback_bitrate"

        val PLAYBACK_METRIC_AVG_BITRATE: String = "Conviva.playback_avg_bitrate"
        val PLAYBACK_METRIC_ENCODED_FRAMERATE: String = "Conviva.playback_encoded_frame_rate"

        val PLAYBACK_METRIC_PLAY_HEAD_TIME: String = "Conviva.playback_head_time"
        val PLAYBACK_METRIC_BUFFER_LENGTH: String = "Conviva.playback_buffer_length"
        val PLAYBACK_METRIC_RESOLUTION: String = "Conviva.playback_resolution"
        val PLAYBACK_METRIC_RENDERED_FRAMERATE: String = "Conviva.playback_frame_rate"

        // Seek start and end are separate keys, so a seek is reported as a pair of values.
        val PLAYBACK_METRIC_SEEK_STARTED: String = "Conviva.playback_seek_started"
        val PLAYBACK_METRIC_SEEK_ENDED: String = "Conviva.playback_seek_ended"

        val PLAYBACK_METRIC_CDN_IP: String = "Conviva.playback_cdn_ip"
        val PLAYBACK_METRIC_DROPPED_FRAMES_COUNT: String =
            "Conviva.playback_dropped_frames_count"

        // Like the player states, the user-wait names come from the SDK's Events enum rather than
        // literals.
        val USER_WAIT_STARTED: String = ConvivaSdkConstants.Events.USER_WAIT_STARTED.toString()
        val USER_WAIT_ENDED: String = ConvivaSdkConstants.Events.USER_WAIT_ENDED.toString()

        // Each METADATA_ value repeats the string of a key above, so STREAM_URL and
        // METADATA_STREAM_URL address the same map entry.
        val METADATA_STREAM_URL: String = "Conviva.streamUrl"
        val METADATA_ASSET_NAME: String = "Conviva.assetName"
        val METADATA_DEFAULT_RESOURCE: String = "Conviva.defaultResource"
        val METADATA_DURATION: String = "Conviva.duration"
        val METADATA_ENCODED_FRAMERATE: String = "Conviva.encodedFrameRate"


        //Ad Analytics
        val AD_TECHNOLOGY: String = "c3.ad.technology"

        // All ad keys share the "c3.ad." prefix.
        val AD_ID: String = "c3.ad.id"

        val AD_SYSTEM: String = "c3.ad.system"

        val AD_POSITION: String = "c3.ad.position"

        val AD_IS_SLATE: String = "c3.ad.isSlate"

        val AD_MEDIA_FILE_API_FRAMEWORK: String = "c3.ad.mediaFileApiFramework"

        val AD_STITCHER: String = "c3.ad.adStitcher"

        val AD_CREATIVE_ID: String = "c3.ad.creativeId"

        val FIRST_AD_ID: String = "c3.ad.firstAdId"
        val FIRST_AD_SYSTEM: String = "c3.ad.firstAdSystem"
        // The key text is "firstCreativeId", without the "Ad" that appears in the property name.
        val FIRST_AD_CREATIVE_ID: String = "c3.ad.firstCreativeId"

        val AD_MANAGER_NAME: String = "c3.ad.adManagerName"
        val AD_MANAGER_VERSION: String = "c3.ad.adManagerVersion"
        val AD_CATEGORY: String = "c3.ad.category"
        val AD_CLASSIFICATION: String = "c3.ad.classification"
        val AD_DAY_PART: String = "c3.ad.dayPart"
        val AD_SESSION_START_EVENT: String = "c3.ad.sessionStartEvent"
        val AD_UNIT_NAME: String = "c3.ad.unitName"

        //custom
        val CONTENT_ASSET_NAME = "contentAssetName"
        // These custom keys are lowercase and unprefixed.
        val INITIAL_CONNECTION_TYPE = "initialconnection"
        val SERIAL_NUMBER = "serialnumber"
    }

}
