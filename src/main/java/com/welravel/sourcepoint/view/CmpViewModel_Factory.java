/*
 * Builds a CmpViewModel from a repository supplied by a provider, for use by Dagger's generated
 * wiring.
 */
package com.welravel.sourcepoint.view;

import com.welravel.sourcepoint.repository.CmpRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CmpViewModel_Factory implements Factory<CmpViewModel> {
  private final Provider<CmpRepository> cmpRepositoryProvider;

  public CmpViewModel_Factory(Provider<CmpRepository> cmpRepositoryProvider) {
    this.cmpRepositoryProvider = cmpRepositoryProvider;
  }

  @Override
  public CmpViewModel get() {
    // Asks the provider on each call and always constructs a new view model, so no instance is
    // cached here.
    return newInstance(cmpRepositoryProvider.get());
  }

  public static CmpViewModel_Factory create(Provider<CmpRepository> cmpRepositoryProvider) {
    return new CmpViewModel_Factory(cmpRepositoryProvider);
  }

  /**
   * Static, so a view model can be built from a repository already in hand, without a provider.
   */
  public static CmpViewModel newInstance(CmpRepository cmpRepository) {
    return new CmpViewModel(cmpRepository);
  }
}
