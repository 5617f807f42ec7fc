/*
 * Holds the login inputs given at construction and assembles them into the nested auth and device
 * payloads on each build call. Only the DRM household id can change after construction, so it must
 * be set before build for it to appear.
 */
package com.sky.sps.api.auth

class SpsLoginRequestPayloadBuilder(
    private val webOAuthToken: String,
    private val providerName: String,
    private val territory: String,
    private val propositionName: String,
    private val personaId: String?,
    private val deviceId: String,
    private val drmDeviceId: String,
    private val deviceInfoType: String,
    private val deviceInfoPlatform: String,
) {

    /**
     * Stays null until setDrmHouseholdId is called; build copies whatever value it holds at that
     * moment.
     */
    private var drmHouseholdId: String? = null

    fun setDrmHouseholdId(drmHouseholdId: String?) {
        this.drmHouseholdId = drmHouseholdId
    }

    fun build(): SpsLoginRequestPayload {

        // authScheme is not passed, so the payload's default is used.
        val authPayload = SpsLoginAuthRequestPayload(
            authToken = webOAuthToken,
            provider = providerName,
            providerTerritory = territory,
            proposition = propositionName,
            personaId = personaId,
            drmHouseholdId = drmHouseholdId
        )

        val devicePayload = SpsLoginDeviceRequestPayload(
            deviceType = deviceInfoType,
            devicePlatform = deviceInfoPlatform,
            deviceId = deviceId,
            drmDeviceId = drmDeviceId
        )

        return SpsLoginRequestPayload(
            auth = authPayload,
            device = devicePayload
        )

    }

}
