/*
 * Builds OrderViewModel instances for Dagger from three providers: order, user and collection
 * repositories. create() and the constructor only store the providers, and nothing is resolved
 * then. Resolution happens in get(), which pulls one instance from each provider and passes them
 * to newInstance.
 */
package com.alnovia.ui.profile;

import com.alnovia.data.repository.CollectionRepository;
import com.alnovia.data.repository.OrderRepository;
import com.alnovia.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderViewModel_Factory implements Factory<OrderViewModel> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CollectionRepository> collectionRepositoryProvider;

  public OrderViewModel_Factory(Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CollectionRepository> collectionRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.collectionRepositoryProvider = collectionRepositoryProvider;
  }

  @Override
  public OrderViewModel get() {
    // On every call the providers are queried in the order orders, users, collections. The
    // arguments keep the same order as the OrderViewModel constructor; because the three types
    // differ, a swapped order would not compile.
    return newInstance(orderRepositoryProvider.get(), userRepositoryProvider.get(), collectionRepositoryProvider.get());
  }

  public static OrderViewModel_Factory create(
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CollectionRepository> collectionRepositoryProvider) {
    return new OrderViewModel_Factory(orderRepositoryProvider, userRepositoryProvider, collectionRepositoryProvider);
  }

  // Takes repositories that are already resolved, so the view model can be built outside the
  // provider chain, for example with hand-built repositories.
  public static OrderViewModel newInstance(OrderRepository orderRepository,
      UserRepository userRepository, CollectionRepository collectionRepository) {
    return new OrderViewModel(orderRepository, userRepository, collectionRepository);
  }
}
