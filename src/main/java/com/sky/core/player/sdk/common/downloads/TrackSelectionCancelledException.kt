/*
 * A plain Exception subclass with no message, cause or fields.
 */
package com.sky.core.player.sdk.common.downloads

class TrackSelectionCancelledException : Exception()
