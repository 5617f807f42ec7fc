/*
 * Pairs the start attributes with a start time in nanoseconds as an immutable value, compared and
 * hashed by both fields. Null attributes are refused at construction with NullPointerException, so
 * the other methods can dereference them freely.
 */
package app.trace;

import app.koin.AppHelpersKt;

import io.opentelemetry.api.common.Attributes;

public final class StartStateValue {
    public final Attributes startAttributes;
    public final long startTimeNanos;

    public StartStateValue(long startTimeNanos, Attributes attributes) {
        if (attributes != null) {
            this.startAttributes = attributes;
            this.startTimeNanos = startTimeNanos;
            return;
        }
        throw new NullPointerException("Null startAttributes");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StartStateValue)) {
            return false;
        }
        StartStateValue startStateValue = (StartStateValue) obj;
        // Attributes are compared with equals and the time by value, the same fields hashCode
        // uses.
        return this.startAttributes.equals(startStateValue.startAttributes) && this.startTimeNanos == startStateValue.startTimeNanos;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int hashCode = this.startAttributes.hashCode();
        long time = this.startTimeNanos;
        // Folding the long by XORing its high and low halves keeps both in the hash. For example,
        // 2^32 + 5 gives 4 before the final XOR.
        return ((hashCode ^ 1000003) * 1000003) ^ ((int) ((time >>> 32) ^ time));
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("State{startAttributes=");
        sb.append(this.startAttributes);
        sb.append(", startTimeNanos=");
        return AppHelpersKt.appendLong(this.startTimeNanos, "}", sb);
    }
}
