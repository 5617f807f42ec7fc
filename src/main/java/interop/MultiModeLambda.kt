/*
 * One function object doing three separate jobs chosen by mode, each taking two untyped arguments
 * and casting them: running a composable with the compose skip check and tracing, checking a
 * saver's result and turning it into a saveable list, or forwarding HTTP header values to a
 * callback. The function field is cast to a different signature in each branch, so the mode and
 * the function passed together must match or a ClassCastException follows.
 */
package interop

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.ktor.client.engine.DATE_HEADERS
import io.ktor.http.HttpHeaders

// Mode 0: composable content, mode 1: list saver, otherwise: header merging.
class MultiModeLambda(
    private val mode: Int,
    private val function: Any
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p1 as Composer
                // The skip test keeps bits 0, 1 and 3 of this value: changed 2 or 6 both give 2
                // and may skip, while changed 3 gives 3 and always runs the content.
                val changed = (p2 as Number).toInt()
                // Nothing changed and the composer may skip this group.
                if (changed and 0xb == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -775712335, changed, -1,
                            "org.koin.compose.KoinContext.<anonymous> (KoinApplication.kt:146)"
                        )
                    }
                    (function as (Composer, Int) -> Unit)(composer, 0)
                    // Closes the trace section only while tracing is in progress, pairing with the
                    // start above.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            1 -> {
                val saverScope = p1 as SaverScope
                val value = p2
                // The saver must return a List; any other result throws ClassCastException here.
                val list = (function as (SaverScope, Any?) -> Any?)(saverScope, value) as List<Any?>
                var index = 0
                val size = list.size
                while (index < size) {
                    val element = list[index]
                    // Null elements pass; each non-null element must satisfy canBeSaved, or
                    // require throws IllegalArgumentException with this message.
                    require(element?.let(saverScope::canBeSaved) ?: true) { "item can't be saved" }
                    index++
                }
                // An empty list is saved as null, so [] gives null while [1, 2] gives a new
                // mutable copy.
                return if (list.isEmpty()) null else list.toMutableList()
            }
            else -> {
                val key = p1 as String
                val values = p2 as List<String>
                val action = function as (String, String) -> Unit
                // The empty branch forwards nothing, so Content-Length and Content-Type never
                // reach the action.
                if (HttpHeaders.ContentLength == key || HttpHeaders.ContentType == key) {
                } else if (key in DATE_HEADERS) {
                    // Date headers go out one call per value, since a date value itself contains a
                    // comma and joining would blur the boundaries.
                    for (value in values) {
                        action(key, value)
                    }
                } else {
                    // Cookie values are joined with a semicolon and space, all others with a bare
                    // comma; values a and b give "a; b" or "a,b".
                    val separator = if (HttpHeaders.Cookie == key) "; " else ","
                    action(key, values.joinToString(separator))
                }
                return Unit
            }
        }
    }
}
