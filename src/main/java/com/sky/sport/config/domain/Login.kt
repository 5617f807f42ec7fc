/*
 * Describes login endpoints as a sealed, serializable type with two variants holding identical
 * fields.
 */
package com.sky.sport.config.domain

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization picks the variant from the discriminator value, single or dual, set by
 * each SerialName.
 */
@Serializable
@Keep
sealed interface Login {
    val loginUrl: String
    val tokenUrl: String?
    val redirectUri: String?

    @Serializable
    @Keep
    @SerialName("single")
    data class Single(
        override val loginUrl: String,
        override val tokenUrl: String? = null,
        override val redirectUri: String? = null,
    ) : Login

    /**
     * Only its type distinguishes it from Single.
     */
    @Serializable
    @Keep
    @SerialName("dual")
    data class Dual(
        override val loginUrl: String,
        override val tokenUrl: String? = null,
        override val redirectUri: String? = null,
    ) : Login
}
