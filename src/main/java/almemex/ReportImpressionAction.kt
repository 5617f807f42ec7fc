/*
 * Reports the stored impression through the holder's manager; execute throws NullPointerException
 * while that manager is null.
 */
package almemex

import androidx.privacysandbox.ads.adservices.adselection.ReportImpressionRequest

class ReportImpressionAction(
    private val holder: AlmeMexHolder,
    private val request: ReportImpressionRequest
) {
    suspend fun execute() {
        val manager = holder.manager!!
        manager.reportImpression(request)
    }
}
