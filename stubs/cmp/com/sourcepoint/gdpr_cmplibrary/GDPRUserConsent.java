// Stand-in for the legacy Sourcepoint GDPR consent library: the consent handed to the consent-ready callback.
package com.sourcepoint.gdpr_cmplibrary;

import java.util.ArrayList;

public class GDPRUserConsent {
    public final ArrayList<String> acceptedVendors;

    public GDPRUserConsent(ArrayList<String> acceptedVendors) { this.acceptedVendors = acceptedVendors; }
}
