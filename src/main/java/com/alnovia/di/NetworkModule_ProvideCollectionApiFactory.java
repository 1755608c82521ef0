/*
 * Supplies CollectionApi instances: get() resolves a Retrofit from its provider and hands it to
 * NetworkModule.INSTANCE.provideCollectionApi, whose result is null-checked.
 */
package com.alnovia.di;

import com.alnovia.data.network.api.CollectionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCollectionApiFactory implements Factory<CollectionApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCollectionApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CollectionApi get() {
    // The Retrofit provider is asked on every call, and whether the same Retrofit comes back
    // depends on that provider.
    return provideCollectionApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCollectionApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCollectionApiFactory(retrofitProvider);
  }

  public static CollectionApi provideCollectionApi(Retrofit retrofit) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCollectionApi(retrofit));
  }
}
