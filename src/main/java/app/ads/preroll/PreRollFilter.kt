/*
 * Matches an ad break only when its stream position type is pre-roll; a null position never
 * matches.
 */
package app.ads.preroll

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdPositionType

val PreRollFilter: (AdBreakData) -> Boolean = { preRoll -> preRoll.positionWithinStream?.type == AdPositionType.PreRoll }
