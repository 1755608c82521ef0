/*
 * Supplies ProductRepository objects through AppModule.INSTANCE.provideProductRepository: get()
 * resolves a ProductApi and a FavoriteApi, and the static helper passes them to the module and
 * null-checks the result.
 */
package com.alnovia.di;

import com.alnovia.data.network.api.FavoriteApi;
import com.alnovia.data.network.api.ProductApi;
import com.alnovia.data.repository.ProductRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideProductRepositoryFactory implements Factory<ProductRepository> {
  private final Provider<ProductApi> productApiProvider;

  private final Provider<FavoriteApi> favoriteApiProvider;

  public AppModule_ProvideProductRepositoryFactory(Provider<ProductApi> productApiProvider,
      Provider<FavoriteApi> favoriteApiProvider) {
    this.productApiProvider = productApiProvider;
    this.favoriteApiProvider = favoriteApiProvider;
  }

  @Override
  public ProductRepository get() {
    // ProductApi is resolved before FavoriteApi because Java evaluates arguments left to right,
    // and both are fetched again on every call.
    return provideProductRepository(productApiProvider.get(), favoriteApiProvider.get());
  }

  public static AppModule_ProvideProductRepositoryFactory create(
      Provider<ProductApi> productApiProvider, Provider<FavoriteApi> favoriteApiProvider) {
    return new AppModule_ProvideProductRepositoryFactory(productApiProvider, favoriteApiProvider);
  }

  /**
   * Callers that already hold both API instances can call this directly and still get the same
   * null check as get().
   */
  public static ProductRepository provideProductRepository(ProductApi productApi,
      FavoriteApi favoriteApi) {
    // A null result from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideProductRepository(productApi, favoriteApi));
  }
}
