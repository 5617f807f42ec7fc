/*
 * Builds DefaultDataSourceFactory instances from a stored application context, an optional
 * transfer listener and a base factory that serves network reads. The shorter constructors chain
 * down: the user-agent forms create a DefaultHttpDataSourceFactory sharing the same listener, with
 * the listener null when omitted.
 */
package com.velmenix.android.player.exoplayer;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;

public class ExoDataSourceFactory implements DataSourceFactory {
  private final Context                                  context;
  private final TransferListener<? super DataSource>     listener;
  private final DataSource.Factory baseDataSourceFactory;

  @SuppressWarnings("unused")
  public ExoDataSourceFactory(final Context context, final String userAgent) {
    this(context, userAgent, null);
  }

  @SuppressWarnings("unused")
  public ExoDataSourceFactory(final Context context, final String userAgent, final TransferListener<? super DataSource> listener) {
    this(context, listener, new DefaultHttpDataSourceFactory(userAgent, listener));
  }

  public ExoDataSourceFactory(final Context context, final TransferListener<? super DataSource> listener, final DataSource.Factory baseDataSourceFactory) {
    // Keeping the application context means the factory never holds the caller's Activity or other
    // short-lived context.
    this.context = context.getApplicationContext();
    this.listener = listener;
    this.baseDataSourceFactory = baseDataSourceFactory;
  }

  @Override
  public DataSource.Factory createDataSourceFactory() {
    // Each call returns a new factory, but all share this listener and base factory.
    return new DefaultDataSourceFactory(context, listener, baseDataSourceFactory);
  }
}
