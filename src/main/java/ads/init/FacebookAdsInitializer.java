/*
 * Collects completion callbacks while the Audience Network SDK initializes. When the SDK reports
 * its result, it updates the initializing and initialized flags and notifies each pending callback
 * once.
 */
package ads.init;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;

import java.util.ArrayList;

/** Wrapper around the Audience Network SDK init that provides callback. */
public final class FacebookAdsInitializer implements AudienceNetworkAds.InitListener {

  public static FacebookAdsInitializer instance;
  public boolean initializing = false;
  public boolean initialized = false;
  public final ArrayList pendingCallbacks = new ArrayList<>();

  @Override
  public final void onInitialized(AudienceNetworkAds.InitResult result) {
    initializing = false;
    initialized = result.isSuccess();
    for (CallbackHolder holder : (ArrayList<CallbackHolder>) pendingCallbacks) {
      if (result.isSuccess()) holder.completionCallback.onInitializationSucceeded();
      else {
        // On failure, each callback receives the message of an AdError built with code 104 and the
        // mediation domain.
        AdError loadError =
            new AdError(104, result.getMessage(), "com.google.ads.mediation.facebook");
        holder.completionCallback.onInitializationFailed(loadError.getMessage());
      }
    }
    // Clearing after the loop keeps a later result from notifying the same callbacks again.
    pendingCallbacks.clear();
  }
}
