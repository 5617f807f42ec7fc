package evvaTor

import io.ktor.http.parsing.GrammarBuilder
import io.ktor.http.parsing.maybe

// Calls the block with a fixed argument chosen by kind; kind 1 builds an optional grammar.
class DslBlockLambda(
    private val block: (Any?) -> Unit,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Unlisted kinds behave like kind 0 and pass true.
        return when (kind) {
            0 -> { block(true) }
            1 -> {
                val builder = GrammarBuilder()
                block(builder)
                // Only kind 1 returns a built grammar, wrapped in maybe; other kinds return the
                // block's result.
                maybe(builder.build())
            }
            2 -> { block(false) }
            3 -> { block(false) }
            else -> { block(true) }
        }
    }
}
