/*
 * Builds AuthViewModel instances for Dagger from three dependencies: a user repository, user
 * preferences and an invite repository. get resolves each stored Provider and passes the results
 * to newInstance. create wraps three Providers in a new factory, and newInstance calls the
 * constructor directly with values that are already resolved.
 */
package com.alnovia.ui.auth;

import com.alnovia.data.datastore.UserPreferences;
import com.alnovia.data.repository.InviteRepository;
import com.alnovia.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<InviteRepository> inviteRepositoryProvider;

  public AuthViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<InviteRepository> inviteRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.inviteRepositoryProvider = inviteRepositoryProvider;
  }

  @Override
  public AuthViewModel get() {
    // The arguments are resolved left to right on each call and must keep the constructor's order:
    // user repository, then preferences, then invite repository.
    return newInstance(userRepositoryProvider.get(), userPreferencesProvider.get(), inviteRepositoryProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<InviteRepository> inviteRepositoryProvider) {
    return new AuthViewModel_Factory(userRepositoryProvider, userPreferencesProvider, inviteRepositoryProvider);
  }

  /**
   * Takes dependencies that are already resolved, so callers that hold instances rather than
   * Providers can build the view model without a factory.
   */
  public static AuthViewModel newInstance(UserRepository userRepository,
      UserPreferences userPreferences, InviteRepository inviteRepository) {
    return new AuthViewModel(userRepository, userPreferences, inviteRepository);
  }
}
