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

    public GoogleAdsConsent_Factory(Provider<ConsentUtils> provider) {
        this.consentUtilsProvider = provider;
    }

    @Override // javax.inject.Provider
    public GoogleAdsConsent get() {
        // ConsentUtils is fetched on every call, so each GoogleAdsConsent gets whatever instance
        // that provider's scope yields, with no caching here.
        return newInstance(this.consentUtilsProvider.get());
    }

    public static GoogleAdsConsent_Factory create(Provider<ConsentUtils> provider) {
        return new GoogleAdsConsent_Factory(provider);
    }

    public static GoogleAdsConsent newInstance(ConsentUtils consentUtils) {
        return new GoogleAdsConsent(consentUtils);
    }
}
