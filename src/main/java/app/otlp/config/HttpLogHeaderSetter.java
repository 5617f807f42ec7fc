/*
 * Exposes an HTTP log record exporter builder as a two-argument callback. Depending on the
 * selector fixed at construction, it applies either client TLS material or a header.
 */
package app.otlp.config;

import io.opentelemetry.exporter.otlp.http.logs.OtlpHttpLogRecordExporterBuilder;

import java.util.function.BiConsumer;

// Applies client TLS material or a header, chosen by selector.
public final class HttpLogHeaderSetter implements BiConsumer<Object, Object> {
    public final int selector;
    public final OtlpHttpLogRecordExporterBuilder builder;


    public HttpLogHeaderSetter(OtlpHttpLogRecordExporterBuilder builder, int selector) {
        this.selector = selector;
        this.builder = builder;
    }


    @Override
    public final void accept(Object arg1, Object arg2) {
        // The order is reversed from the gRPC header setters: here 0 means two byte arrays for
        // TLS, and every other selector means a header name and value.
        switch (this.selector) {
            case 0:
                builder.setClientTls((byte[])arg1, (byte[])arg2);
                break;
            default:
                builder.addHeader((String)arg1, (String)arg2);
        }

    }
}
