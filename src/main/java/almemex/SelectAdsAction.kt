/*
 * Runs ad selection with the stored config through the holder's manager and returns its outcome; a
 * null manager makes execute throw NullPointerException.
 */
package almemex

import androidx.privacysandbox.ads.adservices.adselection.AdSelectionConfig
import androidx.privacysandbox.ads.adservices.adselection.AdSelectionOutcome

class SelectAdsAction(
    private val holder: AlmeMexHolder,
    private val config: AdSelectionConfig
) {
    suspend fun execute(): AdSelectionOutcome {
        val manager = holder.manager!!
        return manager.selectAds(config)
    }
}
