/*
 * Starts an ad break on the analytics object's player monitor when run. It records the ad player
 * and ad type on the analytics object and picks the ad stream from the ad type. Under the
 * monitor's lock, an ad-aware monitor gets the ad parameters and a start notification, and then
 * stores the stream. For a SEPARATE stream with a player state manager and an attached content
 * session, the content player is detached and a separate ad session is started.
 */
package com.conviva.sdk;

import com.conviva.api.ConvivaConstants;
import com.conviva.api.ConvivaException;
import com.conviva.api.SystemSettings;

import java.util.Map;

public final class AdBreakStartTask implements Runnable {
  public final Map adParams;
  public final ConvivaSdkConstants.AdPlayer adPlayer;
  public final ConvivaSdkConstants.AdType adType;
  public final ConvivaVideoAnalytics analytics;
  public AdBreakStartTask(ConvivaVideoAnalytics analytics, ConvivaSdkConstants.AdPlayer adPlayer, ConvivaSdkConstants.AdType adType, Map adParams) {
    this.analytics = analytics;
    this.adPlayer = adPlayer;
    this.adType = adType;
    this.adParams = adParams;
  }

  @Override
  public final void run() {
    ConvivaVideoAnalytics convivaVideoAnalytics = analytics;
    if (!convivaVideoAnalytics.checkForNotReady("reportAdBreakStarted()")) {
      if (convivaVideoAnalytics.mPlayerMonitor == null) {
        convivaVideoAnalytics.log("reportAdBreakStarted() : Invalid : Did you report playback ended?", SystemSettings.LogLevel.ERROR);
      } else {
        convivaVideoAnalytics.mAdPlayerType = adPlayer;
        // Only server-side ads are reported on the content stream
        ConvivaConstants.AdStream adStream;
        // Any type name other than SERVER_SIDE maps to SEPARATE; for example CLIENT_SIDE gives
        // SEPARATE and SERVER_SIDE gives CONTENT.
        if (adType.toString().equals("CLIENT_SIDE") || !adType.toString().equals("SERVER_SIDE")) {
          adStream = ConvivaConstants.AdStream.SEPARATE;
        } else {
          adStream = ConvivaConstants.AdStream.CONTENT;
        }
        convivaVideoAnalytics.mAdType = adType;
        ConvivaPlayerMonitor targetMonitor = convivaVideoAnalytics.mPlayerMonitor;
        // Enum.valueOf needs the SDK ad player name to match a ConvivaConstants.AdPlayer constant,
        // or it throws IllegalArgumentException; by this point mAdPlayerType and mAdType are
        // already set.
        ConvivaConstants.AdPlayer playerType = ConvivaConstants.AdPlayer.valueOf(adPlayer.toString());
        Map adInfo = adParams;
        synchronized (targetMonitor) {
          if (targetMonitor.isAdAware) {
            // The ad parameters are stored before the start notification, and only on an ad-aware
            // monitor.
            targetMonitor.adInfo = adInfo;
            ConvivaPlayerMonitorImpl monitorImpl = (ConvivaPlayerMonitorImpl) targetMonitor;
            synchronized (monitorImpl) {
              monitorImpl.onAdBreakStarted(adStream);
            }
            // Stored after onAdBreakStarted; AdBreakEndTask reads it to decide whether to end a
            // separate ad session.
            targetMonitor.adStream = adStream;
            if (ConvivaConstants.AdStream.SEPARATE.equals(adStream)) {
              // monitorImpl is the same object as targetMonitor, so this lock is already held and
              // is reentrant.
              synchronized (monitorImpl) {
                if (monitorImpl.playerStateManager != null) {
                  int sessionKey = monitorImpl.sessionKey;
                  // -2 means no content session is attached
                  if (sessionKey != -2) {
                    try {
                      // The content session's player is detached before the ad session starts; if
                      // detachPlayer throws, startAdSession is skipped and only a log entry is
                      // left.
                      monitorImpl.client.detachPlayer(sessionKey);
                      monitorImpl.startAdSession(playerType, adStream);
                    } catch (ConvivaException e) {
                      convivaVideoAnalytics.log("reportAdBreakStarted() : Failed to start ad session : " + e, SystemSettings.LogLevel.ERROR);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }
}
