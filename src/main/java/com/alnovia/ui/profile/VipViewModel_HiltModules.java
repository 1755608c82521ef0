/*
 * Registers VipViewModel for Hilt with two modules. BindsModule, in the ViewModelComponent, maps
 * the view model's class key to it as a ViewModel. KeyModule, in the ActivityRetainedComponent,
 * adds that class key to a key-set map.
 */
package com.alnovia.ui.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VipViewModel_HiltModules {
  private VipViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VipViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(VipViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VipViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Fixed true, so this key-set entry carries no other information.
      return true;
    }
  }
}
