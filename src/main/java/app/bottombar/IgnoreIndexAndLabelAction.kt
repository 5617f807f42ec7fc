package app.bottombar

/**
 * A custom lambda named [IgnoreIndexAndLabelAction] that takes an index (Int) and a label (String)
 * as arguments and ignores (does nothing with) them.
 *
 * This can be useful if you have a requirement to pass a lambda that takes an index and a label,
 * but you don't actually need to perform any operations on these parameters.
 *
 * ### Usage
 *
 * You can pass [IgnoreIndexAndLabelAction] as an argument wherever a lambda taking an index (Int)
 * and a label (String) is expected.
 *
 */
object IgnoreIndexAndLabelAction : (Int, String) -> Unit {
    /**
     * Both arguments are discarded. As an object, every use shares one instance instead of
     * allocating a new no-op lambda.
     */
    override fun invoke(index: Int, label: String) {
        // Do nothing
    }
}
