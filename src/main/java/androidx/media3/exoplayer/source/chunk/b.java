/*
 * Routes a MediaParserChunkExtractor's extractor output: each track comes from its
 * trackOutputProvider when set, otherwise from the extractor's shared dummy output. endTracks
 * copies the sample formats from its output consumer adapter, and seek maps are ignored.
 */
package androidx.media3.exoplayer.source.chunk;

import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

/** An {@link ExtractorOutput} routing the tracks of a {@link MediaParserChunkExtractor}. */
public final class b implements ExtractorOutput {

    public final MediaParserChunkExtractor a;

    public b(MediaParserChunkExtractor a) {

      this.a = a;
    }

    @Override
    public TrackOutput track(int id, int type) {
      if (a.trackOutputProvider != null) {
        return a.trackOutputProvider.track(id, type);
      }

      return a.dummyTrackOutput;
    }

    @Override
    public void endTracks() {
      a.sampleFormats = a.outputConsumerAdapter.getSampleFormats();
    }

    @Override
    public void seekMap(SeekMap seekMap) {
      // Do nothing.
    }
  }
