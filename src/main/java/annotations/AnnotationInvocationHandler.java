/*
 * Acts as the InvocationHandler behind a java.lang.reflect.Proxy and keeps the annotation type,
 * member values, two Lazy values and a list. It hands each proxied call to a Kotlin reflection
 * helper, together with all five fields.
 */
package annotations;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.reflect.jvm.internal.calls.AnnotationConstructorCallerKt;

public final class AnnotationInvocationHandler implements InvocationHandler {
    public final Class annotationType;
    public final Map memberValues;
    public final Lazy lazyConstructor;
    public final Lazy lazyMethods;
    public final List elements;

    public AnnotationInvocationHandler(Class annotationType, Map memberValues, Lazy lazyConstructor, Lazy lazyMethods, List elements) {
        this.annotationType = annotationType;
        this.memberValues = memberValues;
        this.lazyConstructor = lazyConstructor;
        this.lazyMethods = lazyMethods;
        this.elements = elements;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        // Every call on the proxy lands here, including equals, hashCode and toString. It is
        // forwarded with the proxy, method and arguments, and this handler adds no logic of its
        // own.
        return AnnotationConstructorCallerKt.accessor$AnnotationConstructorCallerKt$lambda0(this.annotationType, this.memberValues, this.lazyConstructor, this.lazyMethods, this.elements, proxy, method, args);
    }
}
