/*
 * Exposes OrderViewModel's KeyModule.provide() as a Dagger Factory<Boolean>, so the key-set value
 * can be requested through a factory object.
 */
package com.alnovia.ui.profile;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // A single stateless instance is reused. The holder class creates it lazily on first access.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final OrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
