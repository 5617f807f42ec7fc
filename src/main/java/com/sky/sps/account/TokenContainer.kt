package com.sky.sps.account

/**
 * Caches one token behind a swappable Lazy: the first read calls the initializer, init pins a
 * known value, and reset re-arms the loader so the next read reloads.
 */
class TokenContainer(private val emptyValue: String, private val initializer: () -> String?) {
    private var lazyValue: Lazy<String?> = lazy(initializer)

    val value: String?
        get() = lazyValue.value

    fun isAvailable(): Boolean = value?.isNotEmpty() == true && emptyValue != value

    fun init(value: String?) {
        lazyValue = lazyOf(value)
    }

    fun isNot(value: String?): Boolean = !lazyValue.isInitialized() || this.value != value

    fun reset() {
        lazyValue = lazy(initializer)
    }
}
