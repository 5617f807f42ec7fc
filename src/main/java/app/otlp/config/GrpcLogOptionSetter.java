/*
 * Wraps a gRPC log record exporter builder as a one-argument callback. Its selector, fixed at
 * construction, picks which setter receives the value: endpoint, compression, timeout, trusted
 * certificates, retry policy or memory mode. Each call casts the untyped argument to that setter's
 * type and writes it into the shared builder.
 */
package app.otlp.config;

import io.opentelemetry.exporter.otlp.internal.OtlpLogRecordExporterProvider;
import io.opentelemetry.exporter.otlp.logs.OtlpGrpcLogRecordExporterBuilder;
import io.opentelemetry.sdk.common.export.MemoryMode;
import io.opentelemetry.sdk.common.export.RetryPolicy;

import java.time.Duration;
import java.util.function.Consumer;

// Applies one builder option, chosen by selector, to the given value.
public final class GrpcLogOptionSetter implements Consumer<Object> {
    public final int selector;
    public final OtlpGrpcLogRecordExporterBuilder builder;


    public GrpcLogOptionSetter(OtlpGrpcLogRecordExporterBuilder builder, int selector) {
        this.selector = selector;
        this.builder = builder;
    }


    @Override
    public final void accept(Object arg) {
        // If the value does not match the selector's type, the cast throws ClassCastException
        // before the builder is touched. Selectors above 4 or below 0 all reach the memory mode
        // branch.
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
                // Memory mode is passed, with the builder, to a static helper on the provider
                // class rather than set by a builder method.
                OtlpLogRecordExporterProvider.b(builder, (MemoryMode) arg);
        }

    }
}
