/*
 * Supplies VipRepository objects: get() resolves a VipApi and a PointsApi from stored providers
 * and passes them to newInstance, which calls the constructor.
 */
package com.alnovia.data.repository;

import com.alnovia.data.network.api.PointsApi;
import com.alnovia.data.network.api.VipApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipRepository_Factory implements Factory<VipRepository> {
  private final Provider<VipApi> vipApiProvider;

  private final Provider<PointsApi> pointsApiProvider;

  public VipRepository_Factory(Provider<VipApi> vipApiProvider,
      Provider<PointsApi> pointsApiProvider) {
    this.vipApiProvider = vipApiProvider;
    this.pointsApiProvider = pointsApiProvider;
  }

  @Override
  public VipRepository get() {
    // Both providers are consulted on every call, VipApi first, and a new repository results.
    return newInstance(vipApiProvider.get(), pointsApiProvider.get());
  }

  public static VipRepository_Factory create(Provider<VipApi> vipApiProvider,
      Provider<PointsApi> pointsApiProvider) {
    return new VipRepository_Factory(vipApiProvider, pointsApiProvider);
  }

  /**
   * Parameter order follows the constructor: vipApi first, then pointsApi.
   */
  public static VipRepository newInstance(VipApi vipApi, PointsApi pointsApi) {
    return new VipRepository(vipApi, pointsApi);
  }
}
