/*
 * Dagger factory that builds a GoogleAdsConsent from a ConsentUtils. Each get call asks the
 * provider for a ConsentUtils and passes it to the constructor, so with an unscoped provider every
 * consent object gets its own ConsentUtils.
 */
package com.welravel.sourcepoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GoogleAdsConsent_Factory implements Factory<GoogleAdsConsent> {
    private final Provider<ConsentUtils> consentUtilsProvider;

    public GoogleAdsConsent_Factory(Provider<ConsentUtils> consentUtilsProvider) {
        this.consentUtilsProvider = consentUtilsProvider;
    }

    @Override // javax.inject.Provider
    public GoogleAdsConsent get() {
        return newInstance(this.consentUtilsProvider.get());
    }

    public static GoogleAdsConsent_Factory create(Provider<ConsentUtils> consentUtilsProvider) {
        return new GoogleAdsConsent_Factory(consentUtilsProvider);
    }

    /**
     * Skips provider lookup for callers that already hold a ConsentUtils.
     */
    public static GoogleAdsConsent newInstance(ConsentUtils consentUtils) {
        return new GoogleAdsConsent(consentUtils);
    }
}
