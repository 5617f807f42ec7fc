// Stand-in for the legacy Sourcepoint GDPR consent library (com.sourcepoint.gdpr_cmplibrary), which no registry serves.
// Only what CmpRepository calls. No consent web page is loaded: run() and showPm() answer at once with the vendors
// set in acceptedVendorsForStandIn (none by default, so nothing is consented) and no consent view is shown.
package com.sourcepoint.gdpr_cmplibrary;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;

public class GDPRConsentLib {
    /** The vendor ids the stand-in reports as accepted on the next run()/showPm(). */
    public static volatile List<String> acceptedVendorsForStandIn = new ArrayList<>();

    public interface OnConsentUIReadyCallback { void run(View view); }
    public interface OnConsentUIFinishedCallback { void run(View view); }
    public interface OnConsentReadyCallback { void run(GDPRUserConsent consent); }
    public interface OnErrorCallback { void run(ConsentLibException error); }

    public ConsentLibException error;
    public WebView webView;
    private final Builder builder;

    private GDPRConsentLib(Builder builder) { this.builder = builder; }

    public static Builder newBuilder(Integer accountId, String property, Integer propertyId, String pmId, Activity activity) {
        return new Builder();
    }

    public void run() { answer(); }

    public void showPm() { answer(); }

    private void answer() {
        if (builder.onConsentReady != null) {
            builder.onConsentReady.run(new GDPRUserConsent(new ArrayList<>(acceptedVendorsForStandIn)));
        }
        if (builder.onConsentUIFinished != null) builder.onConsentUIFinished.run(null);
    }

    public static class Builder {
        OnConsentUIReadyCallback onConsentUIReady;
        OnConsentUIFinishedCallback onConsentUIFinished;
        OnConsentReadyCallback onConsentReady;
        OnErrorCallback onError;

        public Builder setMessageTimeOut(long timeOut) { return this; }
        public Builder setOnConsentUIReady(OnConsentUIReadyCallback callback) { onConsentUIReady = callback; return this; }
        public Builder setOnConsentUIFinished(OnConsentUIFinishedCallback callback) { onConsentUIFinished = callback; return this; }
        public Builder setOnConsentReady(OnConsentReadyCallback callback) { onConsentReady = callback; return this; }
        public Builder setOnError(OnErrorCallback callback) { onError = callback; return this; }
        public GDPRConsentLib build() { return new GDPRConsentLib(this); }
    }
}
