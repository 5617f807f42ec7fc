/*
 * Purpose values carried in FriendlyObstructionView.purposeType to classify each obstructing view.
 */
package com.sky.core.player.addon.common.ads

enum class ObstructionViewPurposeType {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
