/*
 * Adapts a key/value BiConsumer to one of four static join steps on the gRPC or HTTP exporter
 * builders. Each step receives the shared StringJoiner and the pair as strings, and the kind fixed
 * at construction picks the step on every call.
 */
package exporter;

import io.opentelemetry.exporter.internal.grpc.GrpcExporterBuilder;
import io.opentelemetry.exporter.internal.http.HttpExporterBuilder;

import java.util.StringJoiner;
import java.util.function.BiConsumer;

public final class PairJoiner implements BiConsumer {
    // Selects which builder's join step accept() forwards to.
    public final int kind;
    public final StringJoiner joiner;

    public PairJoiner(StringJoiner stringJoiner, int i) {
        this.kind = i;
        this.joiner = stringJoiner;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        int kind = this.kind;
        // Both arguments are cast to String, so a non-String key or value throws
        // ClassCastException before any step runs.
        String str = (String) obj;
        String str2 = (String) obj2;
        switch (kind) {
            case 0:
                GrpcExporterBuilder.c(this.joiner, str, str2);
                return;
            case 1:
                GrpcExporterBuilder.a(this.joiner, str, str2);
                return;
            case 2:
                HttpExporterBuilder.c(this.joiner, str, str2);
                return;
            // Any kind other than 0, 1 or 2 lands here, so 3 and -1 both reach the HTTP builder's
            // e step.
            default:
                HttpExporterBuilder.e(this.joiner, str, str2);
                return;
        }
    }
}
