/*
 * Adapts an HTTP span exporter builder to a one-argument callback. Its construction-time selector
 * picks the single option each call applies, and the untyped value is cast to that option's type.
 */
package app.otlp.config;

import io.opentelemetry.exporter.otlp.http.trace.OtlpHttpSpanExporterBuilder;
import io.opentelemetry.exporter.otlp.internal.OtlpSpanExporterProvider;
import io.opentelemetry.sdk.common.export.MemoryMode;
import io.opentelemetry.sdk.common.export.RetryPolicy;

import java.time.Duration;
import java.util.function.Consumer;

// Applies one builder option, chosen by selector, to the given value.
public final class HttpSpanOptionSetter implements Consumer<Object> {
    public final int selector;
    public final OtlpHttpSpanExporterBuilder builder;


    public HttpSpanOptionSetter(OtlpHttpSpanExporterBuilder builder, int selector) {
        this.selector = selector;
        this.builder = builder;
    }


    @Override
    public final void accept(Object arg) {
        // This numbering is its own: 0 endpoint, 1 timeout, 2 trusted certificates, 3 retry
        // policy, 4 memory mode. Compression is the default for 5 or any other unlisted value. A
        // value numbered for another option setter may reach a different setter here or fail a
        // cast.
        switch (this.selector) {
            case 0:
                builder.setEndpoint((String)arg);
                break;
            case 1:
                builder.setTimeout((Duration)arg);
                break;
            case 2:
                builder.setTrustedCertificates((byte[])arg);
                break;
            case 3:
                builder.setRetryPolicy((RetryPolicy)arg);
                break;
            case 4:
                // Memory mode is handed, with the builder, to a static helper on the provider
                // class.
                OtlpSpanExporterProvider.b(builder, (MemoryMode) arg);
                break;
            default:
                builder.setCompression((String)arg);
        }

    }
}
