/*
 * Shared zero-argument callback that does nothing and returns Unit.
 */
package l6

@Suppress("KDocMissingDocumentation", "MaxLineLength", "MatchingDeclarationName")
object UnitLambda : Function0<Unit> {
    override fun invoke() = Unit
}
