/*
 * Registers an empty disposal callback, so an effect using it does no cleanup when leaving
 * composition.
 */
package app.streaming

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

public class StreamingDisposableEffect : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return scope.onDispose { }
    }

    public companion object {
        public val INSTANCE: StreamingDisposableEffect = StreamingDisposableEffect()
    }
}
