// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.drm

/** What a DRM session or an offline licence request needs: the key system, the licence server and whether keys are decoded in software. */
data class DrmConfig(
    val keySystem: KeySystem,
    val licenseServerUrl: String? = null,
    val forceSoftwareBackedDrmKeyDecoding: Boolean = false,
)
