/*
 * Hands out a new TrustedBiddingData.Builder from a static method, so callers need no instance of
 * this abstract class.
 */
package ads.audience;

import android.adservices.customaudience.TrustedBiddingData;

public abstract class BiddingDataFactory {
    // Builder factory
    public static TrustedBiddingData.Builder builder() {
        return new TrustedBiddingData.Builder();
    }
}
