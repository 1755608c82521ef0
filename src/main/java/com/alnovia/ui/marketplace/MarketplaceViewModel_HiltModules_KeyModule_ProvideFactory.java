/*
 * Wraps KeyModule.provide in a single shared Factory<Boolean> for MarketplaceViewModel's key-set
 * entry, handed out by create.
 */
package com.alnovia.ui.marketplace;

import dagger.internal.Factory;

public final class MarketplaceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result of provide so it fits the Factory<Boolean> contract; every call
    // returns the same true value.
    return provide();
  }

  public static MarketplaceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MarketplaceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MarketplaceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MarketplaceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
