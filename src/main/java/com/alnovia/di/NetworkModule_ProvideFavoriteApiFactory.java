/*
 * Supplies FavoriteApi instances by passing the Retrofit obtained in get() to
 * NetworkModule.INSTANCE.provideFavoriteApi and rejecting a null result.
 */
package com.alnovia.di;

import com.alnovia.data.network.api.FavoriteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideFavoriteApiFactory implements Factory<FavoriteApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideFavoriteApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FavoriteApi get() {
    return provideFavoriteApi(retrofitProvider.get());
  }

  /**
   * Stores the provider without resolving it, so no Retrofit is fetched until get() is called.
   */
  public static NetworkModule_ProvideFavoriteApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideFavoriteApiFactory(retrofitProvider);
  }

  public static FavoriteApi provideFavoriteApi(Retrofit retrofit) {
    // A null result from the module raises a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFavoriteApi(retrofit));
  }
}
