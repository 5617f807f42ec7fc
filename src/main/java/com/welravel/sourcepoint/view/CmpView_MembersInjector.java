/*
 * Sets the viewModelFactory field of an already constructed CmpView from a provider.
 */
package com.welravel.sourcepoint.view;

import com.welravel.viewmodel.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CmpView_MembersInjector implements MembersInjector<CmpView> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CmpView_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CmpView> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CmpView_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CmpView instance) {
    // Fetches from the provider on each injection, so each call can assign a different factory if
    // the provider yields new ones.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation records the target field; the static setter writes it directly, so that field
   * must be accessible from this package.
   */
  @InjectedFieldSignature("com.welravel.sourcepoint.view.CmpView.viewModelFactory")
  public static void injectViewModelFactory(CmpView instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
