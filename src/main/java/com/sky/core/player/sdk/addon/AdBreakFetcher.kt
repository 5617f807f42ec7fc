/*
 * Runs the manager's ad fetch for one request and hands the first ready ad break response to
 * onSuccess. Request errors reach onError through AdBreakErrorHandler, and the result goes out by
 * callback rather than being returned.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.ads.AdBreakResponse
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.addon.AddonManager.AdsFetchProgress
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

internal class AdBreakFetcher(
    private val manager: AddonManagerImpl,
    private val userMetadata: UserMetadata?,
    private val assetMetadata: AssetMetadata?,
    private val playoutData: CommonPlayoutResponseData,
    private val requestKey: String,
    private val isLive: Boolean,
    private val onSuccess: (AdBreakResponse) -> Unit,
    private val onError: (Throwable) -> Unit,
) {
    suspend fun fetch() {
        // Fetching updates are filtered out, and firstOrNull stops collecting at the first Ready
        // value. The catch sits before map, so it covers failures from fetchAds and the filter;
        // after it handles one, the flow ends with no value.
        val adBreakResponse =
            manager
                .fetchAds(
                    userMetadata,
                    assetMetadata,
                    playoutData,
                    requestKey,
                    isLive,
                ).filterIsInstance<AdsFetchProgress.Ready>()
                .catch { AdBreakErrorHandler(onError).handle(it) }
                .map { it.adBreakResponse }
                .firstOrNull()
        // Null means the flow ended without a Ready value, so onSuccess is skipped; a failure that
        // is not an AdBreakRequestError reaches neither callback.
        if (adBreakResponse != null) {
            onSuccess(adBreakResponse)
        }
    }
}
