/*
 * Declares the common mapper contract plus two helpers that turn nullable values into possibly
 * empty component lists.
 */
package com.sky.sports.events.mapper

import com.sky.sport.common.domain.model.screen.Component

interface DataMapper<R> {
    fun mapComponents(item: R): List<Component>
}

fun List<Component>?.listOrEmpty(): List<Component> =
    this ?: emptyList()

fun Component?.toListOrEmpty(): List<Component> =
    this?.let { listOf(it) } ?: emptyList()
