/*
 * A memberless CoroutineContext.Key whose instances compare by object identity.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineContextKey implements CoroutineContext.Key {
    public CoroutineContextKey() {
    }
}
