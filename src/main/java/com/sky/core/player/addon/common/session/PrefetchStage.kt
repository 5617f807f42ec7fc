/*
 * Prefetch progress states in declaration order, each carrying a raw uppercase string;
 * NotApplicable uses N/A instead.
 */
package com.sky.core.player.addon.common.session

enum class PrefetchStage(val raw: String) {

    NotApplicable("N/A"),
    Initialised("INITIALISED"),
    VideoProviderComplete("VIDEO_PROVIDER_COMPLETE"),
    VamComplete("VAM_COMPLETE"),
    AdInitialisationComplete("AD_INIT_COMPLETE"),
    EngineIdle("ENGINE_IDLE"),
    Failed("FAILED")
}
