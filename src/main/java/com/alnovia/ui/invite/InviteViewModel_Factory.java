/*
 * Builds InviteViewModel instances for Dagger from an invite repository and a user repository. get
 * resolves both stored Providers and passes them to newInstance. create wraps the two Providers in
 * a new factory, and newInstance builds the view model directly from instances that are already
 * resolved.
 */
package com.alnovia.ui.invite;

import com.alnovia.data.repository.InviteRepository;
import com.alnovia.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteViewModel_Factory implements Factory<InviteViewModel> {
  private final Provider<InviteRepository> inviteRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public InviteViewModel_Factory(Provider<InviteRepository> inviteRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.inviteRepositoryProvider = inviteRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public InviteViewModel get() {
    // The Providers are queried in order on every call: the invite repository first, then the user
    // repository. That matches the constructor's parameters, so swapping them would not
    // type-check.
    return newInstance(inviteRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static InviteViewModel_Factory create(
      Provider<InviteRepository> inviteRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new InviteViewModel_Factory(inviteRepositoryProvider, userRepositoryProvider);
  }

  public static InviteViewModel newInstance(InviteRepository inviteRepository,
      UserRepository userRepository) {
    return new InviteViewModel(inviteRepository, userRepository);
  }
}
