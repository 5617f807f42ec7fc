/*
 * Supplies ExoPlayer DataSource.Factory instances to whatever builds media sources.
 */
package com.velmenix.android.player.exoplayer;

import com.google.android.exoplayer2.upstream.DataSource;

public interface DataSourceFactory {
  DataSource.Factory createDataSourceFactory();
}
