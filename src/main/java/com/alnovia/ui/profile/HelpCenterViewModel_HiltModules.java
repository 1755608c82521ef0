/*
 * Declares HelpCenterViewModel to Hilt using two modules. BindsModule, in the ViewModelComponent,
 * maps the view model's class key to the instance as a ViewModel. KeyModule, in the
 * ActivityRetainedComponent, contributes the same class key to a key-set map.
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

public final class HelpCenterViewModel_HiltModules {
  private HelpCenterViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HelpCenterViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HelpCenterViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HelpCenterViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // A constant true, so this key-set entry always carries the same value.
      return true;
    }
  }
}
