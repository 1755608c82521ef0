/*
 * Supplies UserRepository objects from three dependencies: get() resolves an AuthApi, a UserApi
 * and a TokenManager from stored providers and hands them to newInstance, which calls the
 * three-argument constructor.
 */
package com.alnovia.data.repository;

import com.alnovia.data.network.TokenManager;
import com.alnovia.data.network.api.AuthApi;
import com.alnovia.data.network.api.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public UserRepository_Factory(Provider<AuthApi> authApiProvider,
      Provider<UserApi> userApiProvider, Provider<TokenManager> tokenManagerProvider) {
    this.authApiProvider = authApiProvider;
    this.userApiProvider = userApiProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public UserRepository get() {
    // Providers are resolved left to right (auth, user, then token manager), and a new repository
    // is built each time.
    return newInstance(authApiProvider.get(), userApiProvider.get(), tokenManagerProvider.get());
  }

  public static UserRepository_Factory create(Provider<AuthApi> authApiProvider,
      Provider<UserApi> userApiProvider, Provider<TokenManager> tokenManagerProvider) {
    return new UserRepository_Factory(authApiProvider, userApiProvider, tokenManagerProvider);
  }

  /**
   * Argument order must match the constructor's (authApi, userApi, tokenManager), and get() goes
   * through this method, so a constructor change must be mirrored here.
   */
  public static UserRepository newInstance(AuthApi authApi, UserApi userApi,
      TokenManager tokenManager) {
    return new UserRepository(authApi, userApi, tokenManager);
  }
}
