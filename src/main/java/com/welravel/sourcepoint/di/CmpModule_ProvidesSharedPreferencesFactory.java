/*
 * Dagger factory that asks the stored CmpModule for SharedPreferences on every get call and
 * rejects a null result.
 */
package com.welravel.sourcepoint.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CmpModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final CmpModule module;

    /**
     * Holds only the module, because no other dependency is needed.
     */
    public CmpModule_ProvidesSharedPreferencesFactory(CmpModule cmpModule) {
        this.module = cmpModule;
    }

    @Override // javax.inject.Provider
    public SharedPreferences get() {
        return providesSharedPreferences(this.module);
    }

    public static CmpModule_ProvidesSharedPreferencesFactory create(CmpModule cmpModule) {
        return new CmpModule_ProvidesSharedPreferencesFactory(cmpModule);
    }

    public static SharedPreferences providesSharedPreferences(CmpModule cmpModule) {
        // A null from the module's providesSharedPreferences raises NullPointerException here,
        // before any consumer receives it.
        return Preconditions.checkNotNullFromProvides(cmpModule.providesSharedPreferences());
    }
}
