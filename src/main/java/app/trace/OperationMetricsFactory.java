/*
 * Supplies the OperationListener that records metrics for one kind of operation, chosen by the
 * kind given at construction. Kind 0 is RPC client, 1 is RPC server, 2 is experimental HTTP
 * client, 3 is experimental HTTP server, and any other value is HTTP server. Each create call
 * passes the Meter to the chosen class's method a and returns its result, so every call yields
 * whatever that method gives.
 */
package app.trace;

import io.opentelemetry.api.metrics.Meter;
import io.opentelemetry.instrumentation.api.instrumenter.OperationListener;
import io.opentelemetry.instrumentation.api.instrumenter.OperationMetrics;
import io.opentelemetry.instrumentation.api.instrumenter.http.HttpClientExperimentalMetrics;
import io.opentelemetry.instrumentation.api.instrumenter.http.HttpServerExperimentalMetrics;
import io.opentelemetry.instrumentation.api.instrumenter.http.HttpServerMetrics;
import io.opentelemetry.instrumentation.api.instrumenter.rpc.RpcClientMetrics;
import io.opentelemetry.instrumentation.api.instrumenter.rpc.RpcServerMetrics;

public final class OperationMetricsFactory implements OperationMetrics {
    public final int kind;

    public OperationMetricsFactory(int kind) {
        this.kind = kind;
    }

    @Override // io.opentelemetry.instrumentation.api.instrumenter.OperationMetrics
    public final OperationListener create(Meter meter) {
        switch (this.kind) {
            case 0:
                return RpcClientMetrics.a(meter);
            case 1:
                return RpcServerMetrics.a(meter);
            case 2:
                return HttpClientExperimentalMetrics.a(meter);
            case 3:
                return HttpServerExperimentalMetrics.a(meter);
            // Values outside 0 to 3, negatives included, all fall here.
            default:
                return HttpServerMetrics.a(meter);
        }
    }
}
