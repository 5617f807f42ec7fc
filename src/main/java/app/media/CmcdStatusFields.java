/*
 * Snapshots the status-level CMCD values from a builder; maximumRequestedThroughputKbps is stored
 * as maxThroughputKbps beside the custom data.
 */
package app.media;

import com.google.android.exoplayer2.upstream.CmcdHeadersFactory$CmcdStatus$Builder;

public final class CmcdStatusFields {
	public final int maxThroughputKbps;
	public final String customData;
	
	public CmcdStatusFields(CmcdHeadersFactory$CmcdStatus$Builder cmcdStatusBuilder) {
		this.maxThroughputKbps = cmcdStatusBuilder.maximumRequestedThroughputKbps;
		this.customData = cmcdStatusBuilder.customData;
	}
}
