/*
 * Serializable config carrying the auth endpoint. A missing field decodes as an empty string.
 */
package com.sky.sport.common.domain

import kotlinx.serialization.Serializable

@Serializable
data class AuthConfig(
    val authEndpoint: String = ""
)
