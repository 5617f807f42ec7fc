/*
 * A MeterConfig value object holding only an enabled flag. It compares equal to any MeterConfig
 * that reports the same isEnabled(), and its hash and string forms derive from that flag alone.
 */
package telemetry.metrics;

import io.opentelemetry.sdk.metrics.internal.MeterConfig;

public final class EnabledMeterConfig extends MeterConfig {
    public final boolean enabled;

    public EnabledMeterConfig(boolean z) {
        this.enabled = z;
    }

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        // Accepts any MeterConfig, not just this class, so equality depends only on isEnabled().
        if (!(that instanceof MeterConfig)) {
            return false;
        }
        return this.enabled == ((MeterConfig) that).isEnabled();
    }

    @Override
    public int hashCode() {
        // Uses the Boolean.hashCode constants mixed with 1000003. For example, true gives 1231 ^
        // 1000003 and false gives 1237 ^ 1000003, so equal flags always hash equally.
        return (this.enabled ? 1231 : 1237) ^ 1000003;
    }

    @Override // io.opentelemetry.sdk.metrics.internal.MeterConfig
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public String toString() {
        return "MeterConfig{enabled=" + this.enabled + "}";
    }
}
