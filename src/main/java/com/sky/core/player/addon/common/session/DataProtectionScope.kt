/*
 * Two privacy regimes, with nested keys that each hold a fixed detail name string.
 */
package com.sky.core.player.addon.common.session

enum class DataProtectionScope {
    GDPR,
    US_PRIVACY;

    enum class DetailKey(val value: String) {
        USPrivacyKey("usPrivacy"),
        GDPRConsentStringKey("gdprConsentString")
    }
}
