/*
 * Snapshots the request-level CMCD values, buffer length, measured throughput and custom data,
 * from a builder into final fields.
 */
package app.media;

import com.google.android.exoplayer2.upstream.CmcdHeadersFactory$CmcdRequest$Builder;

public final class CmcdRequestFields {
	public final long bufferLengthMs;
	public final long throughputKbps;
	public final String customData;
	
	public CmcdRequestFields(CmcdHeadersFactory$CmcdRequest$Builder cmcdRequestBuilder) {
		this.bufferLengthMs = cmcdRequestBuilder.bufferLengthMs;
		// The builder's measuredThroughputInKbps is stored under the shorter name throughputKbps.
		this.throughputKbps = cmcdRequestBuilder.measuredThroughputInKbps;
		this.customData = cmcdRequestBuilder.customData;
	}
}
