/*
 * Gives a producer lambda a one-argument form: mode 1 treats the produced value as a
 * LazyLayoutItemProvider and finds an item index by key, while any other mode just returns the
 * produced value.
 */
package app.lazylist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider

@OptIn(ExperimentalFoundationApi::class)
public class LazyLayoutLambda(private val producer: () -> Any?, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(key: Any?): Any? {
        when (mode) {
            0 -> return this.producer.invoke()
            // The producer is called on every invocation, so the scan always sees the provider's
            // current items.
            1 -> {
                // Index of the item whose key matches, or -1 when none does.
                val provider = this.producer.invoke() as LazyLayoutItemProvider
                val itemCount = provider.itemCount
                for (index in 0 until itemCount) {
                    // Keys are compared with equals and the first match wins, so with keys a, b, b
                    // looking up b gives 1; zero items gives -1.
                    if (provider.getKey(index) == key) {
                        return index
                    }
                }
                return -1
            }
            else -> return this.producer.invoke()
        }
    }
}
