/*
 * Receives DRM session manager callbacks from ExoPlayer, logging key loads, restores and removals
 * at debug level. Session manager errors are logged with their stack trace and then handed,
 * wrapped in a VelmenixException, to the error listener supplied at construction.
 */
package com.velmenix.android.player.exoplayer;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.velmenix.android.VelmenixException;
import com.velmenix.android.util.DebugMode;

/**
 * Forwards events relating to DRM management from a {@link DefaultDrmSessionManager} to logs,
 * and reports session manager errors to the {@link VelmenixPlayerErrorListener}.
 */
public class DRMEventLogger implements DefaultDrmSessionManager.EventListener {

  private static final String TAG = DRMEventLogger.class.getSimpleName();

  public interface VelmenixPlayerErrorListener {
      void onError(VelmenixException e);
  }

  private VelmenixPlayerErrorListener errorListener;

  public DRMEventLogger(VelmenixPlayerErrorListener listener){
      errorListener = listener;
  }

  @Override
  public void onDrmKeysLoaded() {
    DebugMode.logD(TAG, "DRM keys loaded");
  }

  @Override
  public void onDrmSessionManagerError(Exception e) {
    DebugMode.logE(TAG, String.format("DRM session manager error %s", e.toString()), e);
    // The listener must be non-null by the time an error arrives; the cause's message is kept
    // after the "DRM failed:" prefix, but the exception itself is not attached.
    errorListener.onError(new VelmenixException(VelmenixException.VelmenixErrorCode.ERROR_DRM_GENERAL_FAILURE, "DRM failed:" + e.getMessage()));
  }

  @Override
  public void onDrmKeysRestored() {
    DebugMode.logD(TAG, "DRM keys restored");
  }

  @Override
  public void onDrmKeysRemoved() {
    DebugMode.logD(TAG, "DRM keys removed");
  }
}
