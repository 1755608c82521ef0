/*
 * Wraps VipViewModel's KeyModule.provide() in a Dagger Factory<Boolean>, so the key-set value can
 * be obtained through a factory object.
 */
package com.alnovia.ui.profile;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VipViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VipViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Stateless, so all callers share one instance. The holder class creates it on first use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VipViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final VipViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VipViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
