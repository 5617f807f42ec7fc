/*
 * Serializable pairing of one NavigationHeader with one NavigationItem; @Keep stops code shrinking
 * from removing or renaming the class.
 */
package com.sky.sport.common.domain.model.peldalio.entity

import androidx.annotation.Keep
import com.sky.sport.common.domain.model.navigation.NavigationHeader
import com.sky.sport.common.domain.model.navigation.NavigationItem
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class EntityScreenContent(
    val header: NavigationHeader,
    val content: NavigationItem,
)
