package com.welravel.viewmodel;

import dagger.internal.Factory;
import java.util.Map;
import javax.inject.Provider;

/**
 * Factory of ViewModelFactory over the view model provider map, in the form DaggerCmpComponent calls.
 */
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
    private final Provider<? extends Map<?, ? extends Provider<?>>> creatorsProvider;

    public ViewModelFactory_Factory(Provider<? extends Map<?, ? extends Provider<?>>> creatorsProvider) {
        this.creatorsProvider = creatorsProvider;
    }

    @Override
    public ViewModelFactory get() {
        return new ViewModelFactory(creatorsProvider.get());
    }

    public static ViewModelFactory_Factory create(Provider<? extends Map<?, ? extends Provider<?>>> creatorsProvider) {
        return new ViewModelFactory_Factory(creatorsProvider);
    }
}
