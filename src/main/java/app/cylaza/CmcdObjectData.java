/*
 * Copies the bitrate in kbps and the custom data string from a CMCD object builder into final
 * fields at construction.
 */
package app.cylaza;

import androidx.media3.exoplayer.upstream.CmcdLog$CmcdObject$Builder;

public final class CmcdObjectData {
    public final int bitrateKbps;

    public CmcdObjectData(CmcdLog$CmcdObject$Builder builder) {
        this.bitrateKbps = builder.bitrateKbps;
        this.customData = builder.customData;
    }

    public final String customData;
}
