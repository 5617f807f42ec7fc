/*
 * Identifies content by a provider variant id string, a SpsContentIdentification case.
 */
package com.sky.sps.api.common

data class ProviderVariantId(val providerVariantId: String) : SpsContentIdentification()
