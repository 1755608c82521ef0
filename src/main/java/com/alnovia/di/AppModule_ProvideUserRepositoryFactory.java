/*
 * Supplies UserRepository objects through AppModule.INSTANCE.provideUserRepository: get() resolves
 * an AuthApi, a UserApi and a TokenManager, and the static helper passes all three to the module
 * and null-checks the result.
 */
package com.alnovia.di;

import com.alnovia.data.network.TokenManager;
import com.alnovia.data.network.api.AuthApi;
import com.alnovia.data.network.api.UserApi;
import com.alnovia.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<UserApi> userApiProvider;

  /**
   * Resolved together with the two API providers on every get(), not once when this factory is
   * constructed.
   */
  private final Provider<TokenManager> tokenManagerProvider;

  public AppModule_ProvideUserRepositoryFactory(Provider<AuthApi> authApiProvider,
      Provider<UserApi> userApiProvider, Provider<TokenManager> tokenManagerProvider) {
    this.authApiProvider = authApiProvider;
    this.userApiProvider = userApiProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public UserRepository get() {
    // Resolution order is auth, user, then token manager, and if any provider throws, the module
    // method is never called.
    return provideUserRepository(authApiProvider.get(), userApiProvider.get(), tokenManagerProvider.get());
  }

  public static AppModule_ProvideUserRepositoryFactory create(Provider<AuthApi> authApiProvider,
      Provider<UserApi> userApiProvider, Provider<TokenManager> tokenManagerProvider) {
    return new AppModule_ProvideUserRepositoryFactory(authApiProvider, userApiProvider, tokenManagerProvider);
  }

  public static UserRepository provideUserRepository(AuthApi authApi, UserApi userApi,
      TokenManager tokenManager) {
    // A NullPointerException is thrown here when the module returns null, so every UserRepository
    // handed out by this path is non-null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUserRepository(authApi, userApi, tokenManager));
  }
}
