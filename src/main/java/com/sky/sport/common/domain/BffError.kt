/*
 * Serializable error body with a technical message and a user-facing message.
 */
package com.sky.sport.common.domain

import kotlinx.serialization.Serializable

@Serializable
data class BffError(
    val message: String,
    val userMessage: String
)
