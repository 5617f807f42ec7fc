/*
 * Describes sign-up URL configuration as a polymorphic kotlinx.serialization hierarchy whose
 * discriminator value, "single" or "dual", selects the variant.
 */
package com.sky.sport.config.domain

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
sealed interface SignUp {
    val signUpUrl: String
    val tokenUrl: String?
    val redirectUri: String?

    @Keep
    @Serializable
    @SerialName("single")
    data class Single(
        override val signUpUrl: String,
        override val tokenUrl: String? = null,
        override val redirectUri: String? = null,
    ) : SignUp

    /**
     * Fields match Single, so only the discriminator tells them apart; missing tokenUrl or
     * redirectUri decode as null.
     */
    @Keep
    @Serializable
    @SerialName("dual")
    data class Dual(
        override val signUpUrl: String,
        override val tokenUrl: String? = null,
        override val redirectUri: String? = null,
    ) : SignUp
}
