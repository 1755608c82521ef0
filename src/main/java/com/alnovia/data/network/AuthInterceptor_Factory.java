/*
 * Builds AuthInterceptor from a TokenManager and an AuthEventBus. get pulls both from their
 * providers on each call and passes them to newInstance, which only calls the constructor. create
 * wraps the two providers, and newInstance also serves callers already holding both objects.
 */
package com.alnovia.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<AuthEventBus> authEventBusProvider;

  public AuthInterceptor_Factory(Provider<TokenManager> tokenManagerProvider,
      Provider<AuthEventBus> authEventBusProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
    this.authEventBusProvider = authEventBusProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Nothing is cached here, so every get returns a new AuthInterceptor; arguments go in
    // constructor order, tokenManager then authEventBus.
    return newInstance(tokenManagerProvider.get(), authEventBusProvider.get());
  }

  public static AuthInterceptor_Factory create(Provider<TokenManager> tokenManagerProvider,
      Provider<AuthEventBus> authEventBusProvider) {
    return new AuthInterceptor_Factory(tokenManagerProvider, authEventBusProvider);
  }

  public static AuthInterceptor newInstance(TokenManager tokenManager, AuthEventBus authEventBus) {
    return new AuthInterceptor(tokenManager, authEventBus);
  }
}
