/*
 * Describes extensions as a sealed set of kinds, each tagged with a type string:
 * FreewheelExtension holds creative parameters and a MarketUnifiedAdIdParameter,
 * AdVerificationExtension holds a verification list, and UnSupportedExtension holds nothing.
 */
package com.sky.core.player.addon.common.metadata

/**
 * Because the class is sealed, a when over Extension can cover every subclass without an else
 * branch.
 */
sealed class Extension(val type: String) {
    companion object {
        const val FREEWHEEL_EXTENSION_TYPE = "FreeWheel"

        const val AD_VERIFICATIONS_EXTENSION_TYPE = "AdVerifications"
    }

    data class FreewheelExtension(val creativeParameterList: MutableList<CreativeParameter> = mutableListOf(), var marketUnifiedAdIdParameter: MarketUnifiedAdIdParameter? = null) : Extension(type = FREEWHEEL_EXTENSION_TYPE) {
        override fun toString(): String {
            return "FreewheelExtension(creativeParameterList=${creativeParameterList}, marketUnifiedAdIdParameter=${marketUnifiedAdIdParameter})"
        }
    }

    data class AdVerificationExtension(val verificationList: MutableList<AdVerification> = mutableListOf()) : Extension(type = AD_VERIFICATIONS_EXTENSION_TYPE)

    class UnSupportedExtension : Extension(type = "")
}
