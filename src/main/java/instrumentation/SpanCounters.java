/*
 * Keeps one AtomicLong per SpanKind. increment bumps the counter for a kind, and drainCount reads
 * and zeroes it in one atomic getAndSet. Each counted span is therefore reported once, even when
 * increments race with a drain.
 */
package instrumentation;

import io.opentelemetry.api.trace.SpanKind;

import java.util.concurrent.atomic.AtomicLong;

public final class SpanCounters {

  public final AtomicLong serverCount;
  public final AtomicLong clientCount;
  public final AtomicLong internalCount;
  public final AtomicLong consumerCount;
  public final AtomicLong producerCount;

  public SpanCounters() {
    serverCount = new AtomicLong();
    clientCount = new AtomicLong();
    internalCount = new AtomicLong();
    consumerCount = new AtomicLong();
    producerCount = new AtomicLong();
  }

  public final void increment(SpanKind kind) {
    switch (kind) {
      case INTERNAL:
        internalCount.incrementAndGet();
        break;
      case SERVER:
        serverCount.incrementAndGet();
        break;
      case CLIENT:
        clientCount.incrementAndGet();
        break;
      case PRODUCER:
        producerCount.incrementAndGet();
        break;
      case CONSUMER:
        // A null kind throws NullPointerException, as any switch on an enum does.
        consumerCount.incrementAndGet();
    }
  }

  /**
   * Example: after three increment(SERVER) calls, drainCount(SERVER) returns 3 and a second call
   * returns 0.
   */
  public final long drainCount(SpanKind kind) {
    switch (kind) {
      case INTERNAL:
        return internalCount.getAndSet(0);
      case SERVER:
        return serverCount.getAndSet(0);
      case CLIENT:
        return clientCount.getAndSet(0);
      case PRODUCER:
        return producerCount.getAndSet(0);
      case CONSUMER:
        return consumerCount.getAndSet(0);
    }
    // This line is reached only when kind matches none of the five cases. It returns 0 instead of
    // throwing.
    return 0;
  }
}
