/*
 * Groups a non-linear ad's variants; only status is var, so it can change.
 */
package com.sky.core.player.addon.common.ads

data class NonLinearAdData(
    val name: String?,
    val identifier: String?,
    val variants: List<NonLinearAdVariant>,
    var status: AdStatus
)
