/*
 * Finds the first view of a given class in a view tree, depth first in child order, checking each
 * view before its children.
 */
@file:JvmName("ExtensionsKt")

package com.sky.core.video.adapter

import android.view.View
import android.view.ViewGroup

internal inline fun <reified T: View> View.findFirstChildRecursive(): T? =
        this.findFirstChildRecursive(T::class.java)

internal fun <T: View?> View.findFirstChildRecursive(clazz: Class<T>): T? {
    // Only an exact class match counts, so subclasses of clazz are skipped.
    if (this::class.java == clazz) return this as T
    if (this is ViewGroup) {
        for (index in 0 until childCount) {
            this.getChildAt(index).findFirstChildRecursive(clazz)?.let {
                return it
            }
        }
    }
    return null
}
