/*
 * Supplies a CMCD configuration for each media item by delegating straight to the static helper on
 * CmcdConfiguration.Factory, keeping no state of its own.
 */
package app.media;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.CmcdConfiguration;

public final class CmcdConfigurationFactory implements CmcdConfiguration.Factory {
	
	@Override
	public final CmcdConfiguration createCmcdConfiguration(MediaItem mediaItem) {
		return CmcdConfiguration.Factory.a(mediaItem);
	}
}
