/*
 * Builds NotificationViewModel instances for Dagger: get pulls a NotificationRepository from the
 * stored Provider on every call and passes it to newInstance. The static create wraps a Provider
 * in a new factory, and newInstance builds the view model straight from a repository that is
 * already resolved.
 */
package com.alnovia.ui.activity;

import com.alnovia.data.repository.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public NotificationViewModel_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public NotificationViewModel get() {
    // Every call builds a new view model and asks the Provider again, so whether repositories are
    // shared between view models depends on how the repository is bound.
    return newInstance(notificationRepositoryProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new NotificationViewModel_Factory(notificationRepositoryProvider);
  }

  public static NotificationViewModel newInstance(
      NotificationRepository notificationRepository) {
    return new NotificationViewModel(notificationRepository);
  }
}
