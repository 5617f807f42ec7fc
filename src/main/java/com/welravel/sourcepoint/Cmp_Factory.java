/*
 * Builds Cmp objects for Dagger from six providers: a CmpRepository, two integer ids, two strings
 * and a ViewGroup. Each get call pulls a value from every provider and hands them to newInstance,
 * which calls the Cmp constructor directly. Nothing is cached in this class, so any reuse of Cmp
 * instances depends on how this factory is wrapped.
 */
package com.welravel.sourcepoint;

import android.view.ViewGroup;

import com.welravel.sourcepoint.repository.CmpRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class Cmp_Factory implements Factory<Cmp> {
    private final Provider<Integer> accountIdProvider;
    private final Provider<CmpRepository> cmpRepositoryProvider;
    private final Provider<String> pmIdProvider;
    private final Provider<Integer> propertyIdProvider;
    private final Provider<String> siteNameProvider;
    private final Provider<ViewGroup> viewGroupProvider;

    /**
     * Stores the providers only, and none of them is queried until get runs.
     */
    public Cmp_Factory(Provider<CmpRepository> cmpRepositoryProvider, Provider<Integer> accountIdProvider, Provider<String> siteNameProvider, Provider<Integer> propertyIdProvider, Provider<String> pmIdProvider, Provider<ViewGroup> viewGroupProvider) {
        this.cmpRepositoryProvider = cmpRepositoryProvider;
        this.accountIdProvider = accountIdProvider;
        this.siteNameProvider = siteNameProvider;
        this.propertyIdProvider = propertyIdProvider;
        this.pmIdProvider = pmIdProvider;
        this.viewGroupProvider = viewGroupProvider;
    }

    @Override // javax.inject.Provider
    public Cmp get() {
        // The Integer providers are unboxed with intValue, so a provider yielding null throws
        // NullPointerException here. Arguments follow the Cmp constructor's order: repository,
        // account id, site name, property id, pm id, view group.
        return newInstance(this.cmpRepositoryProvider.get(), this.accountIdProvider.get().intValue(), this.siteNameProvider.get(), this.propertyIdProvider.get().intValue(), this.pmIdProvider.get(), this.viewGroupProvider.get());
    }

    public static Cmp_Factory create(Provider<CmpRepository> cmpRepositoryProvider, Provider<Integer> accountIdProvider, Provider<String> siteNameProvider, Provider<Integer> propertyIdProvider, Provider<String> pmIdProvider, Provider<ViewGroup> viewGroupProvider) {
        return new Cmp_Factory(cmpRepositoryProvider, accountIdProvider, siteNameProvider, propertyIdProvider, pmIdProvider, viewGroupProvider);
    }

    /**
     * Lets callers build a Cmp from ready values without any providers.
     */
    public static Cmp newInstance(CmpRepository cmpRepository, int accountId, String siteName, int propertyId, String pmId, ViewGroup viewGroup) {
        return new Cmp(cmpRepository, accountId, siteName, propertyId, pmId, viewGroup);
    }
}
