package com.sky.sport.interfaces.cmp

/**
 * cmpPadding is a function, so insets are read when the prompt needs them, not at call time.
 */
interface CmpManager {
    /**
     * Prompt the user for CMP
     *
     * @param userRequested True if the user specifically requested to change their consents in Settings
     * @param cmpPadding The padding status bar and nav bars take up that need to be accommodated
     */
    fun cmpPrompt(userRequested: Boolean, cmpPadding: () -> ConsentPadding)

    /**
     * Dismiss the WebView that hosts the CMP
     */
    fun forceDismissCmpWebView()

    /**
     * An encoded string containing the user's consent choices
     */
    fun getConsentString(): String?

    /**
     * Is there a connection to the CMP?
     */
    fun isConnected(): Boolean

    /**
     * trackersEnabled reads back this switch.
     */
    fun enableTrackers(enabled: Boolean)

    fun trackersEnabled(): Boolean
}
