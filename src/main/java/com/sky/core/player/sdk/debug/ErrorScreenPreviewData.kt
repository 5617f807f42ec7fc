/*
 * Runs one device health collection for each tick received from the collector's channel, until
 * that channel closes.
 */
package com.sky.core.player.sdk.debug

internal class ErrorScreenPreviewData(
    private val collector: DeviceHealthCollector,
    private val dataAction: (DeviceHealthInfo) -> Unit,
) {
    suspend operator fun invoke() {
        for (ignoredTick in collector.tickerChannel) {
            collector.collectData(dataAction)
        }
    }
}
