package com.sky.core.player.sdk.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import java.util.Stack

/**
 * Convert this [Context] to an [Activity] instance.
 * It can be null if the context is not an Activity.
 */
fun Context.asActivityOrNull(): Activity? {
    var context: Context? = this
    // Unwraps nested ContextWrappers until an Activity is reached. A plain context that is not an
    // Activity ends the loop and yields null.
    while (context !is Activity && context is ContextWrapper) {
        context = context.baseContext
    }
    return context as? Activity
}

/**
 * Calls [fn] for every descendant view of type [T]; the children of a matching view are not visited.
 */
inline fun <reified T : View> ViewGroup.viewsOfType(fn: (T) -> Unit) {
    // Depth-first with a stack, so siblings are visited in reverse child order. The receiver
    // itself is never passed to fn.
    val views = Stack<View>()
    for (i in 0 until childCount) {
        views.add(getChildAt(i))
    }
    while (!views.isEmpty()) {
        val view = views.pop()
        if (view is T) {
            fn(view)
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                views.add(view.getChildAt(i))
            }
        }
    }
}
