/*
 * Supplies VipRepository objects through AppModule.INSTANCE.provideVipRepository: get() resolves a
 * VipApi and a PointsApi from stored providers, and the static helper passes them to the module
 * and null-checks its result.
 */
package com.alnovia.di;

import com.alnovia.data.network.api.PointsApi;
import com.alnovia.data.network.api.VipApi;
import com.alnovia.data.repository.VipRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideVipRepositoryFactory implements Factory<VipRepository> {
  private final Provider<VipApi> vipApiProvider;

  private final Provider<PointsApi> pointsApiProvider;

  public AppModule_ProvideVipRepositoryFactory(Provider<VipApi> vipApiProvider,
      Provider<PointsApi> pointsApiProvider) {
    this.vipApiProvider = vipApiProvider;
    this.pointsApiProvider = pointsApiProvider;
  }

  @Override
  public VipRepository get() {
    // Both providers are consulted on each call, vipApi first, and a failure in either one stops
    // before the module is reached.
    return provideVipRepository(vipApiProvider.get(), pointsApiProvider.get());
  }

  public static AppModule_ProvideVipRepositoryFactory create(Provider<VipApi> vipApiProvider,
      Provider<PointsApi> pointsApiProvider) {
    return new AppModule_ProvideVipRepositoryFactory(vipApiProvider, pointsApiProvider);
  }

  public static VipRepository provideVipRepository(VipApi vipApi, PointsApi pointsApi) {
    // A null from the module ends in a NullPointerException rather than an injected null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideVipRepository(vipApi, pointsApi));
  }
}
