/*
 * Holds the attributes and the start time, in nanoseconds, captured when an operation starts, as
 * an immutable value. Equality and hashing use both fields. The constructor rejects null
 * attributes, so equals, hashCode and toString can use them without checks.
 */
package app.trace;

import app.koin.AppHelpersKt;

import io.opentelemetry.api.common.Attributes;

public final class StartState {
    public final Attributes startAttributes;
    public final long startTimeNanos;

    public StartState(long startTimeNanos, Attributes attributes) {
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
        if (!(obj instanceof StartState)) {
            return false;
        }
        StartState startState = (StartState) obj;
        // Compares the same two fields that hashCode mixes, so equal states always hash alike.
        return this.startAttributes.equals(startState.startAttributes) && this.startTimeNanos == startState.startTimeNanos;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int hashCode = this.startAttributes.hashCode();
        long time = this.startTimeNanos;
        // The attribute hash is XORed with 1000003 and multiplied by it, then XORed with the time
        // folded to 32 bits. For example, a time of 2^32 + 5 folds to 1 ^ 5 = 4.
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
