/*
 * Wraps KeyModule.provide() as a Dagger Factory<Boolean>, so the component can obtain the key-set
 * value for AccountSecurityViewModel without creating a KeyModule instance.
 */
package com.alnovia.ui.profile;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountSecurityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccountSecurityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no state, so one shared instance serves every caller. The holder class
    // creates it on first access.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountSecurityViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AccountSecurityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountSecurityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
