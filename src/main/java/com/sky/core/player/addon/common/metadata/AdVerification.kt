/*
 * Open, mutable ad verification record; vendor, script resource and parameters all default to
 * null.
 */
package com.sky.core.player.addon.common.metadata

open class AdVerification(
    var vendor: String? = null,
    var javaScriptResource: JavaScriptResource? = null,
    var verificationParams: String? = null,
)
