/*
 * Registers CollectionViewModel with Hilt's view-model map using two modules keyed by the same
 * class. BindsModule, in the view-model component, exposes the injected instance as a ViewModel.
 * KeyModule, in the activity-retained component, enters the class key in the key set that lists
 * which view models can be injected.
 */
package com.alnovia.ui.collection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CollectionViewModel_HiltModules {
  private CollectionViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract binding has no body: Dagger supplies the CollectionViewModel it can construct
     * and files it under the class key in the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CollectionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CollectionViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CollectionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true value is only a marker for the key-set entry and is never read as a setting.
      return true;
    }
  }
}
