/*
 * Builds AccountSecurityViewModel instances for Dagger. The factory holds a Provider of
 * UserRepository. Each get() asks that provider for a repository and passes it through newInstance
 * to the view model constructor.
 */
package com.alnovia.ui.profile;

import com.alnovia.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountSecurityViewModel_Factory implements Factory<AccountSecurityViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public AccountSecurityViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AccountSecurityViewModel get() {
    // Each call builds a new view model. The repository is fetched from the provider at call time,
    // so whether it is shared depends on the provider supplied to the constructor.
    return newInstance(userRepositoryProvider.get());
  }

  public static AccountSecurityViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new AccountSecurityViewModel_Factory(userRepositoryProvider);
  }

  public static AccountSecurityViewModel newInstance(UserRepository userRepository) {
    return new AccountSecurityViewModel(userRepository);
  }
}
