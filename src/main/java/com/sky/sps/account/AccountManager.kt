package com.sky.sps.account

/**
 * Account Manager maintains unique OTT Token and OAuth Token
 */
interface AccountManager {

    /**
     * Saves OTT Token to storage & memory.
     *
     * @param token OTT Token value
     */
    fun saveOttToken(token: String?)

    /**
     * Returns OTT Token.
     */
    fun getOttToken(): String?

    fun deleteOttToken()

    /**
     * Saves OAuth Token to storage & memory.
     *
     * @param token OAuth Token value
     */
    fun saveOAuthToken(token: String?)

    /**
     * Returns OAuth Token.
     */
    fun getWebOAuthToken(): String?

    fun savePinInfo(rating: String, hashedPin: String, lastModifiedDate: String?)

    /**
     * Clears both the OTT and OAuth tokens from memory and storage.
     */
    fun deleteAllTokens()

    /**
     * True only for a token that is not null, not empty and not the encoded empty string.
     */
    fun isOttTokenAvailable(): Boolean

    fun isAuthTokenAvailable(): Boolean

    fun getDeviceId(): String?

    /**
     * Sets a value as client device id
     *
     * @param deviceId - unique device id
     */
    fun setDeviceId(deviceId: String?)

    /**
     * Returns a value as DRM household id
     * @return - DRM household id.
     */
    fun getDrmHouseholdId(): String?

    /**
     * Sets a value as DRM household id
     *
     * @param drmHousehold - DRM household id
     */
    fun setDrmHouseholdId(drmHousehold: String?)

    /**
     * Returns null when no persona id is stored or it is empty.
     */
    fun getPersonaId(): String?
}
