/*
 * Maps a decorator to display text: a tag yields its own text, while a timestamp or an unknown
 * decorator yields a fixed placeholder string.
 */
package screen

import com.sky.sport.common.domain.model.screen.Decorator

object DecoratorText : Function1<Decorator, String> {
    override fun invoke(decorator: Decorator): String {
        return when (decorator) {
            is Decorator.Tag -> decorator.text
            is Decorator.Timestamp -> "timestamp"
            is Decorator.Unknown -> "Unknown type currently not supported"
        }
    }
}
