/*
 * Serializable holder for the ModalContent to show, written under the serial name "modal".
 */
package com.sky.sport.common.domain.model.peldalio.button

import androidx.annotation.Keep
import com.sky.sport.common.domain.model.navigation.ModalContent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("modal")
data class ModalAction(
    val content: ModalContent
)
