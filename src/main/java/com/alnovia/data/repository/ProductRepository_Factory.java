/*
 * Supplies ProductRepository objects: get() resolves a ProductApi and a FavoriteApi from two
 * stored providers and passes both to newInstance, which calls the two-argument constructor.
 */
package com.alnovia.data.repository;

import com.alnovia.data.network.api.FavoriteApi;
import com.alnovia.data.network.api.ProductApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductRepository_Factory implements Factory<ProductRepository> {
  private final Provider<ProductApi> productApiProvider;

  private final Provider<FavoriteApi> favoriteApiProvider;

  public ProductRepository_Factory(Provider<ProductApi> productApiProvider,
      Provider<FavoriteApi> favoriteApiProvider) {
    this.productApiProvider = productApiProvider;
    this.favoriteApiProvider = favoriteApiProvider;
  }

  @Override
  public ProductRepository get() {
    // Java evaluates arguments left to right, so the ProductApi provider is consulted before the
    // FavoriteApi one, and a fresh repository is returned on each call.
    return newInstance(productApiProvider.get(), favoriteApiProvider.get());
  }

  public static ProductRepository_Factory create(Provider<ProductApi> productApiProvider,
      Provider<FavoriteApi> favoriteApiProvider) {
    return new ProductRepository_Factory(productApiProvider, favoriteApiProvider);
  }

  /**
   * Static entry point that bypasses the providers, so callers that already hold both API objects
   * can build the repository directly.
   */
  public static ProductRepository newInstance(ProductApi productApi, FavoriteApi favoriteApi) {
    return new ProductRepository(productApi, favoriteApi);
  }
}
