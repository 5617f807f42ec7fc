/*
 * Copies the object-level CMCD values out of a builder into final fields at construction, so later
 * changes to the builder's fields do not show here.
 */
package app.media;

import com.google.android.exoplayer2.upstream.CmcdHeadersFactory$CmcdObject$Builder;

public final class CmcdObjectFields {
	public final int bitrateKbps;
	public final int topBitrateKbps;
	public final long objectDurationMs;
	public final String objectType;
	public final String customData;
	
	/**
	 * The builder must not be null, and each of its fields is read exactly once here.
	 */
	public CmcdObjectFields(CmcdHeadersFactory$CmcdObject$Builder cmcdObjectBuilder) {
		this.bitrateKbps = cmcdObjectBuilder.bitrateKbps;
		this.topBitrateKbps = cmcdObjectBuilder.topBitrateKbps;
		this.objectDurationMs = cmcdObjectBuilder.objectDurationMs;
		this.objectType = cmcdObjectBuilder.objectType;
		this.customData = cmcdObjectBuilder.customData;
	}
}
