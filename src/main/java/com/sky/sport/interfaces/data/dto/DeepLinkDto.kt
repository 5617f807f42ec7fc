/*
 * Serializable deep link payload pairing a DeepLinkTypeDto with analytics; Keep stops code
 * shrinking from removing it.
 */
package com.sky.sport.interfaces.data.dto

import androidx.annotation.Keep

import com.sky.sport.analytics.domain.Analytics

import kotlinx.serialization.Serializable

@Serializable @Keep data class DeepLinkDto(
    val deepLink: DeepLinkTypeDto,
    val analytics: Analytics
)
