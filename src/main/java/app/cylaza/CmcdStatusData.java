/*
 * Copies the maximum requested throughput in kbps and the custom data from a CMCD status builder
 * into final fields at construction.
 */
package app.cylaza;

import androidx.media3.exoplayer.upstream.CmcdLog$CmcdStatus$Builder;

public final class CmcdStatusData {
    public final int maximumRequestedThroughputKbps;

    public CmcdStatusData(CmcdLog$CmcdStatus$Builder builder) {
        this.maximumRequestedThroughputKbps = builder.maximumRequestedThroughputKbps;
        this.customData = builder.customData;
    }

    public final String customData;
}
