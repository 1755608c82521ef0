package com.alnovia.ui.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccountSecurityViewModel_HiltModules {
  private AccountSecurityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts this view model into the ViewModel map, keyed by class without loading the class up
     * front.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AccountSecurityViewModel.class)
    public abstract ViewModel binds(AccountSecurityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value only marks the key as present; it must use the same key as the binding above.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AccountSecurityViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
