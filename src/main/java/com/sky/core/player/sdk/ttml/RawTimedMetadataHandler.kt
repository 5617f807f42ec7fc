package com.sky.core.player.sdk.ttml

/**
 * The handler for event messages of any other scheme: only the fixed tags (type, scheme, message
 * data, presentation time, text) are set.
 */
class RawTimedMetadataHandler : TimedMetadataHandler()
