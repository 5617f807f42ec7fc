/*
 * Builds the ad metadata map for a session as a callable object. It starts from a copy of the
 * shared ad metadata. When ad data is present, it adds the creative id, site section, asset name
 * and profile id on top, and drops "bootstrapurl" for some ad technologies.
 */
package com.sky.core.player.sdk.addon.conviva.metadata.adapters

import com.sky.core.player.sdk.addon.conviva.data.NativeConvivaKeys
import com.sky.core.player.sdk.addon.conviva.putAndDefaultToNA
import com.sky.core.player.sdk.addon.conviva.putUnlessNull

internal class AdMetadataMapBuilder(private val data: ConvivaNowTvMetadataAdapter.Data) :
    () -> Map<String, Any?> {

    override fun invoke(): Map<String, Any?> {
        val adMetadata = mutableMapOf<String, Any?>()

        // The shared entries are copied first, so the puts below override any of the same keys.
        adMetadata.putAll(data.commonData.adMetadata)

        // With no ad data the result is just the shared ad metadata, with any bootstrapurl left in
        // place.
        if (data.commonData.adData != null) {
            adMetadata.putAndDefaultToNA(
                NativeConvivaKeys.AD_CREATIVE_ID,
                data.commonData.adData?.creativeId
            )

            // The same creativeId is also stored under the first-ad key.
            adMetadata.putAndDefaultToNA(
                NativeConvivaKeys.FIRST_AD_CREATIVE_ID,
                data.commonData.adData?.creativeId
            )

            adMetadata.putUnlessNull("csid", data.commonData.userMetadata?.siteSection)

            adMetadata.putUnlessNull("contentname", data.assetName)

            adMetadata.putUnlessNull("vcid", data.obfuscatedFreewheelProfileId)

            // RalneTix sessions do not report the bootstrap url
            if (data.adTechnology?.contains("RALNETIX") == true
            ) {
                // This runs after putAll, so it also strips a bootstrapurl that came from the
                // shared metadata; the match is case-sensitive and a null adTechnology skips it.
                adMetadata.remove("bootstrapurl")
            }
        }

        // toMap returns a copy, so callers cannot change the map built here.
        return adMetadata.toMap()
    }
}
