/*
 * Exposes a gRPC span exporter builder as a one-argument callback. The selector chosen at
 * construction decides the one setting each call applies: endpoint, compression, timeout, trusted
 * certificates, retry policy or memory mode. The value arrives untyped and is cast in each branch.
 */
package app.otlp.config;

import io.opentelemetry.exporter.otlp.internal.OtlpSpanExporterProvider;
import io.opentelemetry.exporter.otlp.trace.OtlpGrpcSpanExporterBuilder;
import io.opentelemetry.sdk.common.export.MemoryMode;
import io.opentelemetry.sdk.common.export.RetryPolicy;

import java.time.Duration;
import java.util.function.Consumer;

// Applies one builder option, chosen by selector, to the given value.
public final class GrpcSpanOptionSetter implements Consumer<Object> {
    public final int selector;
    public final OtlpGrpcSpanExporterBuilder builder;


    public GrpcSpanOptionSetter(OtlpGrpcSpanExporterBuilder builder, int selector) {
        this.selector = selector;
        this.builder = builder;
    }


    @Override
    public final void accept(Object arg) {
        // Numbering matches the gRPC log option setter, from 0 for endpoint to 4 for retry policy.
        // Selector 5 and any other unlisted value reach the memory mode default.
        switch (this.selector) {
            case 0:
                builder.setEndpoint((String)arg);
                break;
            case 1:
                builder.setCompression((String)arg);
                break;
            case 2:
                builder.setTimeout((Duration)arg);
                break;
            case 3:
                builder.setTrustedCertificates((byte[])arg);
                break;
            case 4:
                builder.setRetryPolicy((RetryPolicy)arg);
                break;
            default:
                // The memory mode value goes to a static helper on the provider class together
                // with the builder.
                OtlpSpanExporterProvider.a(builder, (MemoryMode) arg);
        }

    }
}
