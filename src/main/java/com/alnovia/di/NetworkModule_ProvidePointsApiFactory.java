/*
 * Supplies PointsApi instances by resolving a Retrofit in get() and passing it to
 * NetworkModule.INSTANCE.providePointsApi, whose result must be non-null.
 */
package com.alnovia.di;

import com.alnovia.data.network.api.PointsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePointsApiFactory implements Factory<PointsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePointsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PointsApi get() {
    // The Retrofit is resolved anew on each call, and any sharing of it is decided by the provider
    // rather than by this class.
    return providePointsApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvidePointsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePointsApiFactory(retrofitProvider);
  }

  public static PointsApi providePointsApi(Retrofit retrofit) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePointsApi(retrofit));
  }
}
