/*
 * Identifies content by its asset id string, as a SpsContentIdentification case.
 */
package com.sky.sps.api.common

data class AssetId(val assetId: String) : SpsContentIdentification()
