/*
 * Holds one ad verification entry read with kotlinx.serialization and turns its JavaScript
 * resources into the common metadata extension. Each JavaScript resource becomes one common
 * AdVerification that shares this entry's vendor and verification parameters.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics.models

import com.sky.core.player.addon.common.metadata.Extension
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal data class AdVerification(
    val vendor: String,
    val javaScriptResource: List<JavaScriptResource>? = null,
    val verificationParameters: String? = null,
    val executableResource: List<ExecutableResource>? = null,
    val trackingEvents: List<TrackingEvent>? = null,
) {

    /**
     * Built once when the object is constructed and left out of serialization. It is null when
     * javaScriptResource is null, and an empty list gives an extension with no verifications. For
     * example, two resources give two verifications with the same vendor.
     */
    @Transient
    val adVerificationExtension = javaScriptResource
        ?.map { jsResource ->
            com.sky.core.player.addon.common.metadata.JavaScriptResource(
                jsUrl = jsResource.uri,
                apiFramework = jsResource.apiFramework,
                browserOptional = jsResource.browserOptional
            )
        }?.map { resource ->
            com.sky.core.player.addon.common.metadata.AdVerification(
                vendor = vendor,
                javaScriptResource = resource,
                verificationParams = verificationParameters
            )
        }?.let { verifications -> Extension.AdVerificationExtension(verifications.toMutableList()) }

    /**
     * Missing fields decode to null, and browserOptional decodes to false.
     */
    @Serializable
    data class JavaScriptResource(
        val apiFramework: String? = null,
        val browserOptional: Boolean = false,
        val uri: String? = null
    )

    @Serializable
    data class ExecutableResource(
        val apiFramework: String? = null,
        val type: String? = null,
        val uri: String? = null
    )

    @Serializable
    data class TrackingEvent(
        val event: String? = null,
        val uri: String? = null
    )
}
