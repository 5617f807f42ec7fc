package com.sky.core.player.addon.common.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty

object CoreDelegates {
    /**
     * A non-null property that the given function sets: reading it before that function has been
     * called throws IllegalStateException naming the function.
     */
    fun <T : Any> notNullAfterCalling(function: KFunction<*>): ReadWriteProperty<Any?, T> =
        object : ReadWriteProperty<Any?, T> {
            private var value: T? = null

            override fun getValue(thisRef: Any?, property: KProperty<*>): T =
                value ?: throw IllegalStateException("${property.name} is not set: call ${function.name}() first")

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
                this.value = value
            }
        }
}
