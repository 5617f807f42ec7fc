/*
 * Holds at most one ModalContent in memory: setting replaces any previous value, and clearing
 * returns it to null.
 */
package com.sky.sport.commonui.domain

import com.sky.sport.common.domain.model.navigation.ModalContent

class ModalRepository {
    private var modalContent: ModalContent? = null

    fun getModalContent(): ModalContent? = modalContent

    fun setModalContent(modalContent: ModalContent) {
        this.modalContent = modalContent
    }

    fun clearModalContent() {
        modalContent = null
    }
}
