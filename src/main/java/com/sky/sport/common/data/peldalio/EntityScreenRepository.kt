/*
 * Keeps one process-wide entity screen content and icon button URL in a singleton, so any caller
 * reads what another last set. Both getters return null until a setter runs or after
 * clearEntityScreenContent, which resets the two fields together.
 */
package com.sky.sport.common.data.peldalio

import com.sky.sport.common.domain.model.peldalio.entity.EntityScreenContent

/**
 * Entity screen repository to keep track of the Entity screen content
 *
 */

object EntityScreenRepository {
    private var entityScreenContent: EntityScreenContent? = null
    private var entityIconButtonUrl: String? = null

    fun clearEntityScreenContent() {
        entityScreenContent = null
        entityIconButtonUrl = null
    }

    fun getEntityIconButtonUrl(): String? = entityIconButtonUrl

    fun getEntityScreenContent(): EntityScreenContent? = entityScreenContent

    fun setEntityIconButtonUrl(entityIconButtonUrl: String) {
        EntityScreenRepository.entityIconButtonUrl = entityIconButtonUrl
    }

    fun setEntityScreenContent(entityScreenContent: EntityScreenContent) {
        EntityScreenRepository.entityScreenContent = entityScreenContent
    }
}
