/*
 * Snapshots the session-level CMCD strings, content id, session id, streaming format, stream type
 * and custom data, from a builder into final fields at construction.
 */
package app.media;

import com.google.android.exoplayer2.upstream.CmcdHeadersFactory$CmcdSession$Builder;

public final class CmcdSessionFields {
	public final String contentId;
	public final String sessionId;
	public final String streamingFormat;
	public final String streamType;
	public final String customData;
	
	/**
	 * Nothing is checked, so any field is null whenever the builder's matching field was.
	 */
	public CmcdSessionFields(CmcdHeadersFactory$CmcdSession$Builder cmcdSessionBuilder) {
		this.contentId = cmcdSessionBuilder.contentId;
		this.sessionId = cmcdSessionBuilder.sessionId;
		this.streamingFormat = cmcdSessionBuilder.streamingFormat;
		this.streamType = cmcdSessionBuilder.streamType;
		this.customData = cmcdSessionBuilder.customData;
	}
}
