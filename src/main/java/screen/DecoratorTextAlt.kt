/*
 * Gives the same mapping as DecoratorText. The when has no else branch, so a new Decorator subtype
 * must be handled here or compilation fails.
 */
package screen

import com.sky.sport.common.domain.model.screen.Decorator

object DecoratorTextAlt : Function1<Decorator, String> {
    override fun invoke(decorator: Decorator): String {
        return when (decorator) {
            is Decorator.Tag -> decorator.text
            is Decorator.Timestamp -> "timestamp"
            is Decorator.Unknown -> "Unknown type currently not supported"
        }
    }
}
