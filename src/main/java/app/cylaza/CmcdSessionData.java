/*
 * Copies the content ID, session ID and custom data from a CMCD session builder into final fields,
 * so later builder reassignments do not affect this object.
 */
package app.cylaza;

import androidx.media3.exoplayer.upstream.CmcdLog$CmcdSession$Builder;

public final class CmcdSessionData {
    public final String contentId;

    public CmcdSessionData(CmcdLog$CmcdSession$Builder builder) {
        this.contentId = builder.contentId;
        this.sessionId = builder.sessionId;
        this.customData = builder.customData;
    }

    public final String customData;
    public final String sessionId;
}
