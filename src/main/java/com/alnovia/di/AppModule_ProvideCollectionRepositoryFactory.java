/*
 * Supplies CollectionRepository objects through the module method
 * AppModule.INSTANCE.provideCollectionRepository instead of a constructor: get() resolves a
 * CollectionApi, and provideCollectionRepository passes it to the module and rejects a null
 * result.
 */
package com.alnovia.di;

import com.alnovia.data.network.api.CollectionApi;
import com.alnovia.data.repository.CollectionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCollectionRepositoryFactory implements Factory<CollectionRepository> {
  private final Provider<CollectionApi> collectionApiProvider;

  public AppModule_ProvideCollectionRepositoryFactory(
      Provider<CollectionApi> collectionApiProvider) {
    this.collectionApiProvider = collectionApiProvider;
  }

  @Override
  public CollectionRepository get() {
    return provideCollectionRepository(collectionApiProvider.get());
  }

  public static AppModule_ProvideCollectionRepositoryFactory create(
      Provider<CollectionApi> collectionApiProvider) {
    return new AppModule_ProvideCollectionRepositoryFactory(collectionApiProvider);
  }

  public static CollectionRepository provideCollectionRepository(CollectionApi collectionApi) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers never receive a null repository from this path.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCollectionRepository(collectionApi));
  }
}
