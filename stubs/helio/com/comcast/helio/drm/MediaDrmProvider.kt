// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.drm

import androidx.media3.exoplayer.drm.ExoMediaDrm

/** Hands the DRM session manager the platform DRM of a key system. */
interface MediaDrmProvider : ExoMediaDrm.Provider
