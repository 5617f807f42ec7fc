/*
 * Describes an error as required text plus an optional ModalContent type and action, which decode
 * as null when missing.
 */
package com.sky.sport.common.domain.model.peldalio.screen

import androidx.annotation.Keep
import com.sky.sport.common.domain.model.navigation.ModalContent
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ErrorItemData(
    val type: ModalContent.SubType? = null,
    val text: String,
    val action: ModalContent.SubAction? = null
)
