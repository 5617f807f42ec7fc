package screen

import com.sky.sport.common.domain.model.screen.Decorator

object DecoratorTextAlt : Function1<Decorator, String> {
    override fun invoke(p1: Decorator): String {
        // Exhaustive over Decorator kinds; only Tag returns text it carries.
        return when (p1) {
            is Decorator.Tag -> p1.text
            is Decorator.Timestamp -> "timestamp"
            is Decorator.Unknown -> "Unknown type currently not supported"
        }
    }
}
