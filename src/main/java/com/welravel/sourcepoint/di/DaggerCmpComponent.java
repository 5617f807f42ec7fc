/*
 * Wires the consent-management object graph for Dagger. The Builder requires a CmpModule, and
 * build fills a CmpComponentProviders in dependency order: SharedPreferences first, then the
 * CmpViewModel factory that reaches it through the repository factory, and finally a
 * ViewModelFactory keyed by the CmpViewModel class.
 */
package com.welravel.sourcepoint.di;

import com.welravel.sourcepoint.ConsentUtils_Factory;
import com.welravel.sourcepoint.view.CmpViewModel;
import com.welravel.sourcepoint.view.CmpViewModel_Factory;
import com.welravel.viewmodel.ViewModelFactory_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import components.CmpComponentProviders;

@DaggerGenerated
public final class DaggerCmpComponent {
    private DaggerCmpComponent() {
    }

    public static Builder builder() {
        return new Builder(0);
    }

    public static final class Builder {
        private CmpModule cmpModule;

        /**
         * The int argument is ignored and only separates this public constructor from the private
         * one.
         */
        public Builder(int i) {
            this();
        }

        private Builder() {
        }

        public Builder cmpModule(CmpModule cmpModule) {
            this.cmpModule = Preconditions.checkNotNull(cmpModule);
            return this;
        }

        @Deprecated
        public Builder gdprConsentModule(GdprConsentModule gdprConsentModule) {
            Preconditions.checkNotNull(gdprConsentModule);
            return this;
        }

        public CmpComponent build() {
            // Throws IllegalStateException if cmpModule was never set, so the module must be
            // supplied before build.
            Preconditions.checkBuilderRequirement(this.cmpModule, CmpModule.class);
            CmpModule cmpModule = this.cmpModule;
            CmpComponentProviders component = new CmpComponentProviders();
            component.sharedPreferencesProvider = CmpModule_ProvidesSharedPreferencesFactory.create(cmpModule);
            // ConsentUtils_Factory.create is used here, so each repository gets a fresh
            // ConsentUtils.
            component.cmpViewModelProvider = CmpViewModel_Factory.create(CmpModule_ProvideCmpRepositoryFactory.create(cmpModule,
                    ConsentUtils_Factory.create(), component.sharedPreferencesProvider));
            // DoubleCheck makes the ViewModelFactory a lazily created single instance per
            // component, while the view-model and repository factories beneath it are unscoped at
            // this level.
            component.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(MapProviderFactory.builder(1)
                    .put(CmpViewModel.class, component.cmpViewModelProvider).build()));
            return component;
        }
    }
}
