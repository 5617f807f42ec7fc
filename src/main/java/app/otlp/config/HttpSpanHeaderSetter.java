/*
 * Exposes an HTTP span exporter builder as a two-argument callback. It sets client TLS from two
 * byte arrays when the selector is 0 and adds a header for any other selector.
 */
package app.otlp.config;

import io.opentelemetry.exporter.otlp.http.trace.OtlpHttpSpanExporterBuilder;

import java.util.function.BiConsumer;

// Applies client TLS material or a header, chosen by selector.
public final class HttpSpanHeaderSetter implements BiConsumer<Object, Object> {
    public final int selector;
    public final OtlpHttpSpanExporterBuilder builder;


    public HttpSpanHeaderSetter(OtlpHttpSpanExporterBuilder builder, int selector) {
        this.selector = selector;
        this.builder = builder;
    }


    @Override
    public final void accept(Object arg1, Object arg2) {
        // This uses the same reversed order as the HTTP log header setter, so selector 0 here is
        // not a header.
        switch (this.selector) {
            case 0:
                builder.setClientTls((byte[])arg1, (byte[])arg2);
                break;
            default:
                builder.addHeader((String)arg1, (String)arg2);
        }

    }
}
