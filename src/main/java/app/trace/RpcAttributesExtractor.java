/*
 * Adds the RPC system, service and method attributes when an operation starts, reading each from
 * the request through the RpcAttributesGetter given at construction. The end of an operation adds
 * nothing, so responses and errors never change these attributes. Subclasses inherit this fixed
 * behaviour, because both hooks are final.
 */
package app.trace;

import io.opentelemetry.api.common.AttributesBuilder;
import io.opentelemetry.context.Context;
import io.opentelemetry.instrumentation.api.instrumenter.AttributesExtractor;
import io.opentelemetry.instrumentation.api.instrumenter.rpc.RpcAttributesGetter;
import io.opentelemetry.instrumentation.api.internal.AttributesExtractorUtil;
import io.opentelemetry.semconv.SemanticAttributes;

import javax.annotation.Nullable;

public abstract class RpcAttributesExtractor implements AttributesExtractor {
    /**
     * Typed with Object so that requests of any type can be passed to the getter; the constructor
     * accepts the raw type.
     */
    private final RpcAttributesGetter<Object> getter;

    public RpcAttributesExtractor(RpcAttributesGetter rpcAttributesGetter) {
        this.getter = rpcAttributesGetter;
    }

    @Override // io.opentelemetry.instrumentation.api.instrumenter.AttributesExtractor
    public final void onEnd(AttributesBuilder attributesBuilder, Context context, Object request, @Nullable Object response, @Nullable Throwable error) {
    }

    /**
     * Uses only the request; the context is not read.
     */
    public final void onStart(AttributesBuilder attributesBuilder, Context context, Object request) {
        // The three keys are set in order: system, service, method.
        AttributesExtractorUtil.internalSet(attributesBuilder, SemanticAttributes.RPC_SYSTEM, this.getter.getSystem(request));
        AttributesExtractorUtil.internalSet(attributesBuilder, SemanticAttributes.RPC_SERVICE, this.getter.getService(request));
        AttributesExtractorUtil.internalSet(attributesBuilder, SemanticAttributes.RPC_METHOD, this.getter.getMethod(request));
    }
}
