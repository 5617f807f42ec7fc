/*
 * Stores each received string in the shared Ref cell, replacing the previous value.
 */
package com.sky.sport.web.ui

import kotlin.jvm.internal.Ref

class StringRefAssigner(private val target: Ref.ObjectRef<String>) : Function1<String, Unit> {
    override fun invoke(it: String) {
        target.element = it
    }
}
