/*
 * Sets MainActivity's authEventBus field: injectMembers takes an AuthEventBus from the provider
 * and hands it to the static injectAuthEventBus, which assigns the field directly, so that field
 * must be reachable from this package.
 */
package com.alnovia;

import com.alnovia.data.network.AuthEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AuthEventBus> authEventBusProvider;

  public MainActivity_MembersInjector(Provider<AuthEventBus> authEventBusProvider) {
    this.authEventBusProvider = authEventBusProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<AuthEventBus> authEventBusProvider) {
    return new MainActivity_MembersInjector(authEventBusProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is queried on every injection; whether activities share one bus depends on how
    // that provider is scoped.
    injectAuthEventBus(instance, authEventBusProvider.get());
  }

  public static void injectAuthEventBus(MainActivity instance, AuthEventBus authEventBus) {
    instance.authEventBus = authEventBus;
  }
}
