/*
 * Dagger factory that obtains a CmpRepository from the CmpModule's provideCmpRepository method. On
 * every get it resolves ConsentUtils and SharedPreferences from their providers, then passes them
 * with the stored module to the static helper, which rejects a null result.
 */
package com.welravel.sourcepoint.di;

import android.content.SharedPreferences;

import com.welravel.sourcepoint.ConsentUtils;
import com.welravel.sourcepoint.repository.CmpRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CmpModule_ProvideCmpRepositoryFactory implements Factory<CmpRepository> {
    private final Provider<ConsentUtils> consentUtilsProvider;
    private final CmpModule module;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * In DaggerCmpComponent the same module instance is also handed to the SharedPreferences
     * factory, so both draw from one module.
     */
    public CmpModule_ProvideCmpRepositoryFactory(CmpModule cmpModule, Provider<ConsentUtils> consentUtilsProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = cmpModule;
        this.consentUtilsProvider = consentUtilsProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override // javax.inject.Provider
    public CmpRepository get() {
        // No caching here, so repeated get calls run the module method again each time.
        return provideCmpRepository(this.module, this.consentUtilsProvider.get(), this.sharedPreferencesProvider.get());
    }

    public static CmpModule_ProvideCmpRepositoryFactory create(CmpModule cmpModule, Provider<ConsentUtils> consentUtilsProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new CmpModule_ProvideCmpRepositoryFactory(cmpModule, consentUtilsProvider, sharedPreferencesProvider);
    }

    public static CmpRepository provideCmpRepository(CmpModule cmpModule, ConsentUtils consentUtils, SharedPreferences sharedPreferences) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
        // missing repository fails at injection time rather than later.
        return Preconditions.checkNotNullFromProvides(cmpModule.provideCmpRepository(consentUtils, sharedPreferences));
    }
}
