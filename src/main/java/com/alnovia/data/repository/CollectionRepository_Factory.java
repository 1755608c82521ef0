/*
 * Supplies CollectionRepository objects through Dagger's Factory interface: get() resolves a
 * CollectionApi from the stored provider and passes it to newInstance, which calls the
 * constructor.
 */
package com.alnovia.data.repository;

import com.alnovia.data.network.api.CollectionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionRepository_Factory implements Factory<CollectionRepository> {
  private final Provider<CollectionApi> collectionApiProvider;

  public CollectionRepository_Factory(Provider<CollectionApi> collectionApiProvider) {
    this.collectionApiProvider = collectionApiProvider;
  }

  @Override
  public CollectionRepository get() {
    // Nothing is cached here, so every call resolves the API again and returns a fresh repository.
    return newInstance(collectionApiProvider.get());
  }

  public static CollectionRepository_Factory create(Provider<CollectionApi> collectionApiProvider) {
    return new CollectionRepository_Factory(collectionApiProvider);
  }

  public static CollectionRepository newInstance(CollectionApi collectionApi) {
    return new CollectionRepository(collectionApi);
  }
}
