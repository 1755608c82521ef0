/*
 * Creates VipViewModel instances for Dagger. The constructor stores a Provider of VipRepository,
 * and get() pulls a repository from it and passes it to newInstance.
 */
package com.alnovia.ui.profile;

import com.alnovia.data.repository.VipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VipViewModel_Factory implements Factory<VipViewModel> {
  private final Provider<VipRepository> vipRepositoryProvider;

  public VipViewModel_Factory(Provider<VipRepository> vipRepositoryProvider) {
    this.vipRepositoryProvider = vipRepositoryProvider;
  }

  @Override
  public VipViewModel get() {
    // Builds a new view model on every call, using whatever repository the provider returns at
    // that time.
    return newInstance(vipRepositoryProvider.get());
  }

  public static VipViewModel_Factory create(Provider<VipRepository> vipRepositoryProvider) {
    return new VipViewModel_Factory(vipRepositoryProvider);
  }

  public static VipViewModel newInstance(VipRepository vipRepository) {
    return new VipViewModel(vipRepository);
  }
}
