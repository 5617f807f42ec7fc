/*
 * Kinds of host component reported with picture-in-picture changes; OTHER is the default.
 */
package com.welravel.digitalcontent.brightcoveplayer.inline

enum class PlaybackComponentType {
    FRAGMENT,
    ACTIVITY,
    OTHER
}
