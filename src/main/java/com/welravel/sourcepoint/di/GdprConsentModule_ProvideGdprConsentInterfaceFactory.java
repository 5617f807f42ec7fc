/*
 * Dagger factory that gets a GoogleAdsConsent from GdprConsentModule's
 * provideGdprConsentInterface, supplying a ConsentUtils pulled from its provider on each get call.
 * The static helper runs the module call and throws NullPointerException if the result is null.
 */
package com.welravel.sourcepoint.di;

import com.welravel.sourcepoint.ConsentUtils;
import com.welravel.sourcepoint.GoogleAdsConsent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GdprConsentModule_ProvideGdprConsentInterfaceFactory implements Factory<GoogleAdsConsent> {
    private final Provider<ConsentUtils> consentUtilsProvider;
    private final GdprConsentModule module;

    public GdprConsentModule_ProvideGdprConsentInterfaceFactory(GdprConsentModule gdprConsentModule, Provider<ConsentUtils> consentUtilsProvider) {
        this.module = gdprConsentModule;
        this.consentUtilsProvider = consentUtilsProvider;
    }

    @Override // javax.inject.Provider
    public GoogleAdsConsent get() {
        // A ConsentUtils is requested on every call, and whether it is a new object depends on the
        // provider given at construction.
        return provideGdprConsentInterface(this.module, this.consentUtilsProvider.get());
    }

    public static GdprConsentModule_ProvideGdprConsentInterfaceFactory create(GdprConsentModule gdprConsentModule, Provider<ConsentUtils> consentUtilsProvider) {
        return new GdprConsentModule_ProvideGdprConsentInterfaceFactory(gdprConsentModule, consentUtilsProvider);
    }

    /**
     * Callable directly with an existing module and ConsentUtils, skipping the provider lookup.
     */
    public static GoogleAdsConsent provideGdprConsentInterface(GdprConsentModule gdprConsentModule, ConsentUtils consentUtils) {
        return Preconditions.checkNotNullFromProvides(gdprConsentModule.provideGdprConsentInterface(consentUtils));
    }
}
