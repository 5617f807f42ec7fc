/*
 * Shared string keys and integer codes for the player module: bundle and extra keys for video
 * params, position and size, shared-preference file and entry names for captions and
 * picture-in-picture state, default token and manifest paths, header names, and event and action
 * names.
 */
package com.welravel.digitalcontent.brightcoveplayer

object BrightcoveConstants {
    const val BUNDLE_VIDEO_PARAMS = "bundle_video_params"
    const val BUNDLE_KEY_VIDEO_POSITION = "video_position"
    const val BUNDLE_KEY_VIDEO_HEIGHT = "video_height"
    const val BUNDLE_KEY_VIDEO_WIDTH = "video_width"
    const val BUNDLE_ERROR_CODE = "bundle_error_code"
    const val DEFAULT_TOKEN_PATH = "auth/video/token"
    const val DEFAULT_MANIFEST_PATH = "auth/video/manifest"
    const val DEFAULT_PLATFORM = "android"
    const val CAPTIONS_SHARED_PREFS = "captions_shared_prefs"
    const val PIP_SHARED_PREFS = "pip_shared_prefs"
    const val IS_CAPTIONS_ON = "is_captions_on"
    const val IS_IN_PIP = "is_in_pip"
    const val VIDEO_PARAMS = "params"
    const val ERROR_LIST = "ERROR_LIST"
    const val ERROR_CODE = "error_code"
    /**
     * BrightcoveManager.startBrightcoveActivityV2 passes this to startActivityForResult, so the
     * caller's onActivityResult can match the result to that launch.
     */
    const val TOKEN_PLAYBACK_REQUEST_CODE = 999
    const val PIP_CONTROLLER = "pip_controller"
    const val PIP_CONTROL_TYPE = "control_type"
    const val DOMAIN_RESTRICTIONS_ORIGIN = "Origin"
    /**
     * "Referer" keeps the HTTP standard's spelling; changing it would send a header name servers
     * do not recognise.
     */
    const val DOMAIN_RESTRICTIONS_HEADER = "Referer"
    const val ADDITIONAL_REF_ID = "additionalReferenceId"
    const val FULL_SCREEN_EXITED_CODE = 456
    const val VIDEO_TITLE = "videoTitle"
    const val FROM_STORY = "fromStory"
    const val PLAYBACK_TYPE = "playbackType"
    const val PIP_POSTFIX = "-pip"
    const val EVENT_START_PLAYBACK = "startPlayback"
    const val EVENT_ENTER_PIP_FROM_ACTIVITY = "EVENT_ENTER_PIP_FROM_ACTIVITY"
    const val EVENT_ENTER_PIP_FROM_FRAGMENT = "EVENT_ENTER_PIP_FROM_FRAGMENT"
    const val EVENT_SHARE = "EVENT_SHARE"
    /**
     * Differs from FINISH_PIP_ACTIVITY ("finish_activity"), so the two keys are not
     * interchangeable.
     */
    const val FINISH_ACTIVITY = "finishActivity"
    const val ENTERED_PIP_IN_ACTIVITY = "enteredPipInActivity"
    const val FINISH_PIP_ACTIVITY = "finish_activity"
}
