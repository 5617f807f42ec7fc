/*
 * Immutable holder for one initialization callback, which FacebookAdsInitializer.onInitialized
 * reads from its pending list and notifies.
 */
package ads.init;

import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

public final class CallbackHolder {
  public final InitializationCompleteCallback completionCallback;

  public CallbackHolder(InitializationCompleteCallback completionCallback) {
    this.completionCallback = completionCallback;
  }
}
