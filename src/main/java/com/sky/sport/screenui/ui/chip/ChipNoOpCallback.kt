package com.sky.sport.screenui.ui.chip

/**
 * No-op callback for ChipComponent preview
 */
internal class ChipNoOpCallback private constructor(
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Only checks the argument type; the value itself is ignored
        when (kind) {
            // The cast throws if the argument has the wrong type. Kind 0 expects a Boolean, and
            // any other kind expects a Number.
            0 -> value as Boolean
            else -> (value as Number).toInt()
        }
    }

    companion object {
        val booleanHandler = ChipNoOpCallback(0)

        @Suppress("UNUSED")
        val intHandler = ChipNoOpCallback(1)
    }
}
