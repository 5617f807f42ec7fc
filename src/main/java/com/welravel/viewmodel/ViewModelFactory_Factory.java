package com.welravel.viewmodel;

import androidx.lifecycle.ViewModel;
import dagger.internal.Factory;
import java.util.Map;
import javax.inject.Provider;

/**
 * Dagger factory for ViewModelFactory: every get() builds a factory over the map the provider
 * yields. The component passes a map provider built without type arguments, hence the raw type.
 */
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ViewModelFactory_Factory(Provider creatorsProvider) {
        this.creatorsProvider = creatorsProvider;
    }

    @Override
    public ViewModelFactory get() {
        return new ViewModelFactory(creatorsProvider.get());
    }

    @SuppressWarnings("rawtypes")
    public static ViewModelFactory_Factory create(Provider creatorsProvider) {
        return new ViewModelFactory_Factory(creatorsProvider);
    }
}
