package com.sky.core.player.addon.common.factory

/**
 * Only territory may be null; isDebug, clientName and proposition must always be given.
 */
data class AppConfiguration(
    /**
     * Description: Provide if your app is debug version
     */
    val isDebug: Boolean,

    /**
     * Description: Api data clientName
     */
    val clientName: String,

    /**
     * Description: Api data territory
     */
    val territory: String?,

    /**
     * Description: Api data proposition
     */
    val proposition: Proposition
) {
    enum class Proposition {
        Nowtv,
        SkySportGlobal
    }
}
