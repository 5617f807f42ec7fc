/*
 * Contract for turning a list of typed items into screen components.
 */
package com.sky.sports.events.mapper

import com.sky.sport.common.domain.model.screen.Component
import kotlin.reflect.KClass

interface MapperService {
    fun <R : Any> mapComponents(items: List<R>, kClass: KClass<R>): List<Component>
}
