/*
 * Pairs an Android View with its obstruction purpose; the detailed reason may be omitted.
 */
package com.sky.core.player.addon.common.ads

import android.view.View

data class FriendlyObstructionView @JvmOverloads constructor(
    val view: View,
    val purposeType: ObstructionViewPurposeType,
    val detailedReason: String? = null
)
