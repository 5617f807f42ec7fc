/*
 * Models button variants decoded from serialized data, where the serial name selects the subclass.
 * Each variant pairs label text with an action: ButtonAction uses ModalAction, and the other two
 * use ModalContent.SubAction.
 */
package com.sky.sport.common.domain.model.peldalio.button

import androidx.annotation.Keep
import com.sky.sport.common.domain.model.navigation.ModalContent
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Polymorphic
@Serializable
sealed class ButtonComponent {

    @Keep
    @Serializable
    @SerialName("button")
    data class ButtonAction(val action: ModalAction, val text: String) : ButtonComponent()

    @Keep
    @Serializable
    @SerialName("system")
    data class SystemAction(val action: ModalContent.SubAction, val text: String) : ButtonComponent()

    /**
     * AddAction has the same fields as SystemAction, so only the "add-preferences" versus "system"
     * serial name tells them apart when decoding.
     */
    @Keep
    @Serializable
    @SerialName("add-preferences")
    data class AddAction(val action: ModalContent.SubAction, val text: String) : ButtonComponent()
}
