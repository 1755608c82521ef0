/*
 * Adapts HelpCenterViewModel's KeyModule.provide() to Dagger's Factory<Boolean> interface, so the
 * component can get the key-set value through a factory object.
 */
package com.alnovia.ui.profile;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HelpCenterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HelpCenterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no fields, so one instance is shared by all callers. The JVM creates it the
    // first time InstanceHolder is touched.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HelpCenterViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final HelpCenterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HelpCenterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
