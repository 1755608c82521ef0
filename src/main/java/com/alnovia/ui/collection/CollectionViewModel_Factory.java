/*
 * Builds CollectionViewModel instances for Dagger. get resolves a CollectionRepository through the
 * stored Provider and hands it to newInstance. create wraps a Provider in a factory, and
 * newInstance calls the constructor directly.
 */
package com.alnovia.ui.collection;

import com.alnovia.data.repository.CollectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionViewModel_Factory implements Factory<CollectionViewModel> {
  private final Provider<CollectionRepository> collectionRepositoryProvider;

  public CollectionViewModel_Factory(
      Provider<CollectionRepository> collectionRepositoryProvider) {
    this.collectionRepositoryProvider = collectionRepositoryProvider;
  }

  @Override
  public CollectionViewModel get() {
    // A fresh view model comes back on every call, built around whatever repository the Provider
    // returns at that moment.
    return newInstance(collectionRepositoryProvider.get());
  }

  public static CollectionViewModel_Factory create(
      Provider<CollectionRepository> collectionRepositoryProvider) {
    return new CollectionViewModel_Factory(collectionRepositoryProvider);
  }

  public static CollectionViewModel newInstance(CollectionRepository collectionRepository) {
    return new CollectionViewModel(collectionRepository);
  }
}
