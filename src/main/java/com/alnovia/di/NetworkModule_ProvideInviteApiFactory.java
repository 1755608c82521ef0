/*
 * Supplies InviteApi instances: get() resolves a Retrofit, and
 * NetworkModule.INSTANCE.provideInviteApi turns it into the API, with a null result rejected.
 */
package com.alnovia.di;

import com.alnovia.data.network.api.InviteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideInviteApiFactory implements Factory<InviteApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideInviteApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InviteApi get() {
    // No instance is kept, so each call repeats the Retrofit lookup and the module call.
    return provideInviteApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideInviteApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideInviteApiFactory(retrofitProvider);
  }

  public static InviteApi provideInviteApi(Retrofit retrofit) {
    // A NullPointerException is thrown here if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideInviteApi(retrofit));
  }
}
