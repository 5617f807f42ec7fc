/*
 * Keeps the OTT and OAuth tokens in two TokenContainer caches backed by the vault, each loaded
 * from storage on first read. Token entries use keys prefixed with the client, while PIN, device,
 * household and persona values go to the vault under their bare enum keys. Saving a changed OAuth
 * token also clears the OTT token.
 */
package com.sky.sps.account

import com.sky.sps.account.AccountManagerKeys.*
import com.sky.sps.client.SpsClient
import com.sky.sps.vault.VaultApi

class SpsAccountManager(private val vault: VaultApi, private val client: SpsClient) : AccountManager {

    companion object {
        const val DIVIDER = "_"
        const val EMPTY_STRING = ""
    }

    // Encoded empty string; a stored token equal to it counts as unavailable
    private val emptyValue = vault.encodeBase64(EMPTY_STRING)

    /**
     * Each container reads its token from the vault on first access and uses emptyValue to judge
     * availability.
     */
    private val ottContainer = TokenContainer(emptyValue, { loadKeyValue(OTT_TOKEN) })
    private val webContainer = TokenContainer(emptyValue, { loadKeyValue(WEB_TOKEN) })

    // Token keys are scoped per client
    private fun storageKey(key: AccountManagerKeys): String = "$client$DIVIDER$key"

    /**
     * Writes only when the container is still unloaded or holds a different token, so repeating
     * the same save after a load skips the vault write.
     */
    override fun saveOttToken(token: String?) {
        if (ottContainer.isNot(token)) {
            ottContainer.init(token)
            saveKeyValue(OTT_TOKEN, token)
        }
    }

    override fun getOttToken(): String? = ottContainer.value

    override fun deleteOttToken() {
        // Resetting re-arms the loader, so the next read fetches whatever the vault holds after
        // the null write.
        ottContainer.reset()
        saveKeyValue(OTT_TOKEN, null)
    }

    override fun saveOAuthToken(token: String?) {
        if (webContainer.isNot(token)) {
            webContainer.init(token)
            saveKeyValue(WEB_TOKEN, token)
            // A new or changed OAuth token invalidates the OTT token; saving an unchanged one
            // leaves it in place.
            deleteOttToken()
        }
    }

    override fun getWebOAuthToken(): String? = webContainer.value

    override fun savePinInfo(rating: String, hashedPin: String, lastModifiedDate: String?) {
        // PIN values use the bare enum keys, so they are not scoped per client.
        vault.writeValue(OFFLINE_PIN_LEVEL, rating)
        vault.writeValue(OFFLINE_PIN, hashedPin)
        vault.writeValue(OFFLINE_PIN_SET_UP, lastModifiedDate)
    }

    private fun clearWebToken() {
        webContainer.reset()
        saveKeyValue(WEB_TOKEN, null)
    }

    override fun deleteAllTokens() {
        deleteOttToken()
        clearWebToken()
    }

    override fun isOttTokenAvailable(): Boolean = ottContainer.isAvailable()

    override fun isAuthTokenAvailable(): Boolean = webContainer.isAvailable()

    override fun getDeviceId(): String? = vault.readValue(CLIENT_DEVICE_ID)

    override fun setDeviceId(id: String?) {
        vault.writeValue(CLIENT_DEVICE_ID, id)
    }

    override fun getDrmHouseholdId(): String? = vault.readValue(DRM_HOUSEHOLD_ID)

    override fun setDrmHouseholdId(drmHouseholdId: String?) {
        vault.writeValue(DRM_HOUSEHOLD_ID, drmHouseholdId)
    }

    private fun saveKeyValue(key: AccountManagerKeys, value: String?) {
        // For example, a client whose string form is C stores OTT_TOKEN under C_OTT_TOKEN.
        val secureKeyValue = storageKey(key)
        vault.writeValue(secureKeyValue, value)
    }

    private fun loadKeyValue(key: AccountManagerKeys): String? {
        val secureKeyValue = storageKey(key)
        return vault.readValue(secureKeyValue)
    }

    override fun getPersonaId(): String? {
        val personaId: String? = vault.readValue(PERSONA_ID)
        // An empty stored persona is reported as null, the same as a missing one.
        if (personaId == null || personaId.isEmpty()) {
            return null
        }
        return personaId
    }
}
