/*
 * Holds Conviva analytics settings, storing ad insights as a producer function rather than a flag,
 * so enableAdInsights is evaluated on every read and can change after construction.
 */
package com.sky.core.player.addon.common.config

import r5.ConvivaDefaults

/**
 * Data class equality compares enableAdInsightsProducer as an object, so two configurations with
 * the same flags but separately created lambdas are not equal.
 */
public data class ConvivaConfiguration(
    val customerKey: String,
    /** Conviva gateway service URL. */
    val gatewayUrl: String?,
    val mutedErrorCodes: List<String> = emptyList(),
    /** Callback to enable ad insights */
    public val enableAdInsightsProducer: () -> Boolean = ConvivaDefaults.enableAdInsightsProducer,
    /** flag to report timed metadata to conviva */
    val shouldReportTimedMetadata: Boolean = false,
    val enableErrorStandardisation: Boolean = false
) {
    /** Secondary constructor that is java compatible */
    public constructor(
        customerKey: String,
        gatewayUrl: String?,
        mutedErrorCodes: List<String>,
        enableAdInsights: Boolean,
        shouldReportTimedMetadata: Boolean,
        enableErrorStandardisation: Boolean
    ) : this(
        customerKey = customerKey,
        gatewayUrl = gatewayUrl,
        mutedErrorCodes = mutedErrorCodes,
        enableAdInsightsProducer = { enableAdInsights },
        shouldReportTimedMetadata = shouldReportTimedMetadata,
        enableErrorStandardisation = enableErrorStandardisation
    )

    /**
     * Calls the producer on each access without caching; with the Java-friendly constructor the
     * producer wraps a fixed Boolean, so the value never changes.
     */
    public val enableAdInsights: Boolean
        get() = enableAdInsightsProducer()
}
