/*
 * Adapts a Kotlin one-argument function to java.util.function.Function. Each apply passes the
 * input, together with the stored function, to ConcurrentMap.a and returns whatever that call
 * returns.
 */
package app.lazylist;

import io.ktor.util.collections.ConcurrentMap;

import java.util.function.Function;

public final class MapFunction implements Function {
    public final kotlin.jvm.functions.Function1 function;

    public MapFunction(LazyLayoutLambda lazyLayoutLambda) {
        this.function = lazyLayoutLambda;
    }

    @Override
    public final Object apply(Object obj) {
        return ConcurrentMap.a(obj, this.function);
    }
}
