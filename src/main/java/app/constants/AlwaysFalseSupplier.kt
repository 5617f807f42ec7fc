package app.constants

/**
 * Lambda that always returns <code>false</code>.
 */
internal class AlwaysFalseSupplier : () -> Boolean {
    /**
     * Holds no state, so the one shared instance serves every caller.
     */
    override fun invoke(): Boolean = false

    companion object {
        /**
         * Shared instance.
         */
        val instance = AlwaysFalseSupplier()
    }
}
