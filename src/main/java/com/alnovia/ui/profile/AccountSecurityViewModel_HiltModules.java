/*
 * Registers AccountSecurityViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule is installed in the ViewModelComponent and puts the view model into a ViewModel map
 * keyed by its class. KeyModule is installed in the ActivityRetainedComponent and adds the same
 * class key to a key-set map.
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

public final class AccountSecurityViewModel_HiltModules {
  private AccountSecurityViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AccountSecurityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AccountSecurityViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AccountSecurityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always returns true, so the key-set entry for this class has a fixed value.
      return true;
    }
  }
}
