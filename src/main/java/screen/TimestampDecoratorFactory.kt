/*
 * Wraps an instant in a Timestamp decorator, which DecoratorText then renders as the fixed string
 * "timestamp".
 */
package screen

import com.sky.sport.common.domain.model.screen.Decorator
import kotlinx.datetime.Instant

object TimestampDecoratorFactory : Function1<Instant, Decorator> {
    override fun invoke(instant: Instant): Decorator {
        return Decorator.Timestamp(instant)
    }
}
