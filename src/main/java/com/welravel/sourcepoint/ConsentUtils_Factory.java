/*
 * Dagger factory for ConsentUtils, which needs no dependencies, so get creates a new instance on
 * every call.
 */
package com.welravel.sourcepoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import holders.ConsentUtilsFactoryHolder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConsentUtils_Factory implements Factory<ConsentUtils> {
    @Override // javax.inject.Provider
    public ConsentUtils get() {
        return newInstance();
    }

    /**
     * Returns ConsentUtilsFactoryHolder.INSTANCE instead of allocating a factory, which works
     * because the factory holds no state.
     */
    public static ConsentUtils_Factory create() {
        return ConsentUtilsFactoryHolder.INSTANCE;
    }

    public static ConsentUtils newInstance() {
        return new ConsentUtils();
    }
}
