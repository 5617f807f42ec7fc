/*
 * Immutable bundle of the Android context, device type, proposition, territory, provider,
 * capability list and the HmacProvider, VaultApi and BltApi instances needed at initialisation.
 */
package com.sky.sps.client

import android.content.Context
import com.sky.blt.BltApi
import com.sky.sps.account.AccountManager
import com.sky.sps.api.play.payload.SpsDeviceType
import com.sky.sps.hmac.HmacProvider
import com.sky.sps.vault.VaultApi

data class InitParams(
        val context: Context,
        val deviceType: SpsDeviceType,
        val spsProposition: SpsProposition,
        val territory: String,
        val spsProvider: SpsProvider,
        val hmacProvider: HmacProvider,
        val vaultApi: VaultApi,
        val bltApi: BltApi,
        val spsDevicePlaybackCapabilities: List<SpsDevicePlaybackCapabilities>,
        val accountManager: AccountManager? = null
)
