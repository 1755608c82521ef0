/*
 * Assembles ProfileViewModel instances for Dagger from five dependencies: user, upload, VIP and
 * invite repositories plus UserPreferences. The constructor and create() store only providers, so
 * building the factory builds no dependency. get() resolves all five at call time and forwards
 * them to newInstance, which invokes the view model constructor.
 */
package com.alnovia.ui.profile;

import com.alnovia.data.datastore.UserPreferences;
import com.alnovia.data.repository.InviteRepository;
import com.alnovia.data.repository.UploadRepository;
import com.alnovia.data.repository.UserRepository;
import com.alnovia.data.repository.VipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  // The factory keeps providers, not instances. Each get() therefore receives whatever the
  // provider returns at that moment, whether a shared object or a new one.
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<VipRepository> vipRepositoryProvider;

  private final Provider<InviteRepository> inviteRepositoryProvider;

  public ProfileViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<VipRepository> vipRepositoryProvider,
      Provider<InviteRepository> inviteRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.vipRepositoryProvider = vipRepositoryProvider;
    this.inviteRepositoryProvider = inviteRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each call resolves the five providers in the order user repository, preferences, upload,
    // VIP, invite, then builds a new view model. That order matches the ProfileViewModel
    // constructor's parameter list.
    return newInstance(userRepositoryProvider.get(), userPreferencesProvider.get(), uploadRepositoryProvider.get(), vipRepositoryProvider.get(), inviteRepositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<VipRepository> vipRepositoryProvider,
      Provider<InviteRepository> inviteRepositoryProvider) {
    return new ProfileViewModel_Factory(userRepositoryProvider, userPreferencesProvider, uploadRepositoryProvider, vipRepositoryProvider, inviteRepositoryProvider);
  }

  // Static path for callers that already hold all five objects and want to skip the providers.
  public static ProfileViewModel newInstance(UserRepository userRepository,
      UserPreferences userPreferences, UploadRepository uploadRepository,
      VipRepository vipRepository, InviteRepository inviteRepository) {
    return new ProfileViewModel(userRepository, userPreferences, uploadRepository, vipRepository, inviteRepository);
  }
}
