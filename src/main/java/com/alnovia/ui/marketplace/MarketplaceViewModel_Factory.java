/*
 * Builds MarketplaceViewModel instances for Dagger from five repositories: product, user,
 * collection, order and notification. The constructor and create store one Provider per
 * repository. get resolves all five on each call and hands them to newInstance, which calls the
 * constructor directly. Because every call goes back to the Providers, each view model gets
 * whatever instances the bindings give out at that moment.
 */
package com.alnovia.ui.marketplace;

import com.alnovia.data.repository.CollectionRepository;
import com.alnovia.data.repository.NotificationRepository;
import com.alnovia.data.repository.OrderRepository;
import com.alnovia.data.repository.ProductRepository;
import com.alnovia.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketplaceViewModel_Factory implements Factory<MarketplaceViewModel> {
  /**
   * Each Provider field stands for one constructor dependency; it is resolved only when get runs,
   * not when the factory is built.
   */
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CollectionRepository> collectionRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public MarketplaceViewModel_Factory(Provider<ProductRepository> productRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CollectionRepository> collectionRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.collectionRepositoryProvider = collectionRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public MarketplaceViewModel get() {
    // The five Providers are resolved left to right in the constructor's parameter order. Since
    // the types differ, a mismatch between this call and the constructor would fail to compile
    // rather than silently swap arguments. If any Provider fails, no view model is built.
    return newInstance(productRepositoryProvider.get(), userRepositoryProvider.get(), collectionRepositoryProvider.get(), orderRepositoryProvider.get(), notificationRepositoryProvider.get());
  }

  public static MarketplaceViewModel_Factory create(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CollectionRepository> collectionRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    // Provider parameters arrive in the same order the public constructor takes them, so create is
    // a direct static alternative to it.
    return new MarketplaceViewModel_Factory(productRepositoryProvider, userRepositoryProvider, collectionRepositoryProvider, orderRepositoryProvider, notificationRepositoryProvider);
  }

  public static MarketplaceViewModel newInstance(ProductRepository productRepository,
      UserRepository userRepository, CollectionRepository collectionRepository,
      OrderRepository orderRepository, NotificationRepository notificationRepository) {
    // Lets callers that already hold all five repositories build the view model without going
    // through Providers.
    return new MarketplaceViewModel(productRepository, userRepository, collectionRepository, orderRepository, notificationRepository);
  }
}
