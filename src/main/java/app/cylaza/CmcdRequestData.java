/*
 * Copies the buffer length in milliseconds and the custom data from a CMCD request builder into
 * final fields at construction.
 */
package app.cylaza;

import androidx.media3.exoplayer.upstream.CmcdLog$CmcdRequest$Builder;

public final class CmcdRequestData {
    public final long bufferLengthMs;

    public CmcdRequestData(CmcdLog$CmcdRequest$Builder builder) {
        this.bufferLengthMs = builder.bufferLengthMs;
        this.customData = builder.customData;
    }

    public final String customData;
}
