/*
 * Enumerates the addon names known to sessions; only these two exist.
 */
package com.sky.core.player.addon.common.session

enum class AddonName {
    AdobeMedia,
    MParticle
}
