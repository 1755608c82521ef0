/*
 * Supplies OrderRepository objects: get() resolves an OrderApi and passes it to
 * provideOrderRepository, which calls AppModule.INSTANCE.provideOrderRepository and null-checks
 * its result.
 */
package com.alnovia.di;

import com.alnovia.data.network.api.OrderApi;
import com.alnovia.data.repository.OrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideOrderRepositoryFactory implements Factory<OrderRepository> {
  private final Provider<OrderApi> orderApiProvider;

  public AppModule_ProvideOrderRepositoryFactory(Provider<OrderApi> orderApiProvider) {
    this.orderApiProvider = orderApiProvider;
  }

  @Override
  public OrderRepository get() {
    return provideOrderRepository(orderApiProvider.get());
  }

  /**
   * Wraps the given provider without resolving it, so the OrderApi is only fetched when get()
   * runs.
   */
  public static AppModule_ProvideOrderRepositoryFactory create(Provider<OrderApi> orderApiProvider) {
    return new AppModule_ProvideOrderRepositoryFactory(orderApiProvider);
  }

  public static OrderRepository provideOrderRepository(OrderApi orderApi) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOrderRepository(orderApi));
  }
}
