/*
 * Supplies a CMCD configuration for each media item by passing the item unchanged to the Factory
 * interface's static a method.
 */
package app.cylaza;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;

public final class CmcdConfigurationFactory implements CmcdConfiguration.Factory {
    @Override
    public final CmcdConfiguration createCmcdConfiguration(MediaItem item) {
        return CmcdConfiguration.Factory.a(item);
    }
}
