/*
 * Supplies VipApi instances: get() resolves a Retrofit and passes it to
 * NetworkModule.INSTANCE.provideVipApi, null-checking the result.
 */
package com.alnovia.di;

import com.alnovia.data.network.api.VipApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideVipApiFactory implements Factory<VipApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideVipApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VipApi get() {
    // Every call fetches the Retrofit again and invokes the module method again.
    return provideVipApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideVipApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideVipApiFactory(retrofitProvider);
  }

  public static VipApi provideVipApi(Retrofit retrofit) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideVipApi(retrofit));
  }
}
