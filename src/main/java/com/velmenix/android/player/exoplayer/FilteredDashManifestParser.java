/*
 * Wraps ExoPlayer's DashManifestParser so the parsed manifest can be cut down to a list of
 * representation keys. With a non-null filter the parse result is replaced by the manifest's copy
 * holding only those keys; with a null filter it is returned unchanged.
 */
package com.velmenix.android.player.exoplayer;

import android.net.Uri;

import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.RepresentationKey;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * An implementation of {@link ParsingLoadable.Parser} that parses a DASH manifest and, when a
 * filter is given, keeps only the listed representations.
 */
public class FilteredDashManifestParser implements ParsingLoadable.Parser<DashManifest> {

  private final DashManifestParser wrapped;
  /**
   * Keys are period, adaptation set and representation positions, as
   * ExoUtils.listRepresentationKeys produces them.
   */
  private final ArrayList<RepresentationKey> filter;

  public FilteredDashManifestParser(ArrayList<RepresentationKey> filter) {
    wrapped = new DashManifestParser();
    this.filter = filter;
  }

  @Override
  public DashManifest parse(Uri uri, InputStream inputStream) throws IOException {
    DashManifest config = wrapped.parse(uri, inputStream);
    if (filter != null) {
      return config.copy(filter);
    }
    return config;
  }

}
