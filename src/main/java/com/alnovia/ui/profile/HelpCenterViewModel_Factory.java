/*
 * Supplies HelpCenterViewModel instances to Dagger. The constructor stores a Provider of
 * UserRepository. get() pulls a repository from that provider and hands it to newInstance, which
 * calls the view model constructor.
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
public final class HelpCenterViewModel_Factory implements Factory<HelpCenterViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public HelpCenterViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public HelpCenterViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static HelpCenterViewModel_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new HelpCenterViewModel_Factory(userRepositoryProvider);
  }

  // Lets callers that already hold a repository build the view model directly, without going
  // through the provider.
  public static HelpCenterViewModel newInstance(UserRepository userRepository) {
    return new HelpCenterViewModel(userRepository);
  }
}
