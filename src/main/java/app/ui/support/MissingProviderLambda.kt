/*
 * Provider default that always throws IllegalStateException when invoked; the companion exposes
 * two shared instances.
 */
package app.ui.support

class MissingProviderLambda private constructor(private val variant: Int) : () -> Nothing {
    override fun invoke(): Nothing = error("No SkySportsIsExpandedScreen provided")

    companion object {
        val primary = MissingProviderLambda(0)
        val secondary = MissingProviderLambda(1)
    }
}
