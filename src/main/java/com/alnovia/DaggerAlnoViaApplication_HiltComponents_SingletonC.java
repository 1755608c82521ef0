package com.alnovia;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import com.alnovia.data.datastore.UserPreferences;
import com.alnovia.data.datastore.UserPreferences_Factory;
import com.alnovia.data.network.AuthEventBus;
import com.alnovia.data.network.AuthEventBus_Factory;
import com.alnovia.data.network.AuthInterceptor;
import com.alnovia.data.network.AuthInterceptor_Factory;
import com.alnovia.data.network.TokenManager;
import com.alnovia.data.network.TokenManager_Factory;
import com.alnovia.data.network.api.AuthApi;
import com.alnovia.data.network.api.CollectionApi;
import com.alnovia.data.network.api.FavoriteApi;
import com.alnovia.data.network.api.InviteApi;
import com.alnovia.data.network.api.NotificationApi;
import com.alnovia.data.network.api.OrderApi;
import com.alnovia.data.network.api.PointsApi;
import com.alnovia.data.network.api.ProductApi;
import com.alnovia.data.network.api.UploadApi;
import com.alnovia.data.network.api.UserApi;
import com.alnovia.data.network.api.VipApi;
import com.alnovia.data.repository.CollectionRepository;
import com.alnovia.data.repository.InviteRepository;
import com.alnovia.data.repository.NotificationRepository;
import com.alnovia.data.repository.NotificationRepository_Factory;
import com.alnovia.data.repository.OrderRepository;
import com.alnovia.data.repository.ProductRepository;
import com.alnovia.data.repository.UploadRepository;
import com.alnovia.data.repository.UploadRepository_Factory;
import com.alnovia.data.repository.UserRepository;
import com.alnovia.data.repository.VipRepository;
import com.alnovia.di.AppModule_ProvideCollectionRepositoryFactory;
import com.alnovia.di.AppModule_ProvideInviteRepositoryFactory;
import com.alnovia.di.AppModule_ProvideOrderRepositoryFactory;
import com.alnovia.di.AppModule_ProvideProductRepositoryFactory;
import com.alnovia.di.AppModule_ProvideUserRepositoryFactory;
import com.alnovia.di.AppModule_ProvideVipRepositoryFactory;
import com.alnovia.di.NetworkModule_ProvideAuthApiFactory;
import com.alnovia.di.NetworkModule_ProvideCollectionApiFactory;
import com.alnovia.di.NetworkModule_ProvideFavoriteApiFactory;
import com.alnovia.di.NetworkModule_ProvideInviteApiFactory;
import com.alnovia.di.NetworkModule_ProvideNotificationApiFactory;
import com.alnovia.di.NetworkModule_ProvideOkHttpClientFactory;
import com.alnovia.di.NetworkModule_ProvideOrderApiFactory;
import com.alnovia.di.NetworkModule_ProvidePointsApiFactory;
import com.alnovia.di.NetworkModule_ProvideProductApiFactory;
import com.alnovia.di.NetworkModule_ProvideRetrofitFactory;
import com.alnovia.di.NetworkModule_ProvideUploadApiFactory;
import com.alnovia.di.NetworkModule_ProvideUserApiFactory;
import com.alnovia.di.NetworkModule_ProvideVipApiFactory;
import com.alnovia.ui.activity.NotificationViewModel;
import com.alnovia.ui.activity.NotificationViewModel_Factory;
import com.alnovia.ui.activity.NotificationViewModel_HiltModules;
import com.alnovia.ui.activity.NotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alnovia.ui.activity.NotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alnovia.ui.auth.AuthViewModel;
import com.alnovia.ui.auth.AuthViewModel_Factory;
import com.alnovia.ui.auth.AuthViewModel_HiltModules;
import com.alnovia.ui.auth.AuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alnovia.ui.auth.AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alnovia.ui.collection.CollectionViewModel;
import com.alnovia.ui.collection.CollectionViewModel_Factory;
import com.alnovia.ui.collection.CollectionViewModel_HiltModules;
import com.alnovia.ui.collection.CollectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alnovia.ui.collection.CollectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alnovia.ui.invite.InviteViewModel;
import com.alnovia.ui.invite.InviteViewModel_Factory;
import com.alnovia.ui.invite.InviteViewModel_HiltModules;
import com.alnovia.ui.invite.InviteViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alnovia.ui.invite.InviteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alnovia.ui.marketplace.MarketplaceViewModel;
import com.alnovia.ui.marketplace.MarketplaceViewModel_Factory;
import com.alnovia.ui.marketplace.MarketplaceViewModel_HiltModules;
import com.alnovia.ui.marketplace.MarketplaceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alnovia.ui.marketplace.MarketplaceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alnovia.ui.profile.AccountSecurityViewModel;
import com.alnovia.ui.profile.AccountSecurityViewModel_Factory;
import com.alnovia.ui.profile.AccountSecurityViewModel_HiltModules;
import com.alnovia.ui.profile.AccountSecurityViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alnovia.ui.profile.AccountSecurityViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alnovia.ui.profile.HelpCenterViewModel;
import com.alnovia.ui.profile.HelpCenterViewModel_Factory;
import com.alnovia.ui.profile.HelpCenterViewModel_HiltModules;
import com.alnovia.ui.profile.HelpCenterViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alnovia.ui.profile.HelpCenterViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alnovia.ui.profile.OrderViewModel;
import com.alnovia.ui.profile.OrderViewModel_Factory;
import com.alnovia.ui.profile.OrderViewModel_HiltModules;
import com.alnovia.ui.profile.OrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alnovia.ui.profile.OrderViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alnovia.ui.profile.ProfileViewModel;
import com.alnovia.ui.profile.ProfileViewModel_Factory;
import com.alnovia.ui.profile.ProfileViewModel_HiltModules;
import com.alnovia.ui.profile.ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alnovia.ui.profile.ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alnovia.ui.profile.VipViewModel;
import com.alnovia.ui.profile.VipViewModel_Factory;
import com.alnovia.ui.profile.VipViewModel_HiltModules;
import com.alnovia.ui.profile.VipViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alnovia.ui.profile.VipViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerAlnoViaApplication_HiltComponents_SingletonC {
  private DaggerAlnoViaApplication_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public AlnoViaApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  private static final class ActivityRetainedCBuilder implements AlnoViaApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public AlnoViaApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  private static final class ActivityCBuilder implements AlnoViaApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AlnoViaApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  private static final class FragmentCBuilder implements AlnoViaApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AlnoViaApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  private static final class ViewWithFragmentCBuilder implements AlnoViaApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AlnoViaApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  private static final class ViewCBuilder implements AlnoViaApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AlnoViaApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  private static final class ViewModelCBuilder implements AlnoViaApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public AlnoViaApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  private static final class ServiceCBuilder implements AlnoViaApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public AlnoViaApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  private static final class ViewWithFragmentCImpl extends AlnoViaApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  private static final class FragmentCImpl extends AlnoViaApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  private static final class ViewCImpl extends AlnoViaApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  private static final class ActivityCImpl extends AlnoViaApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(10).put(AccountSecurityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AccountSecurityViewModel_HiltModules.KeyModule.provide()).put(AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AuthViewModel_HiltModules.KeyModule.provide()).put(CollectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CollectionViewModel_HiltModules.KeyModule.provide()).put(HelpCenterViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HelpCenterViewModel_HiltModules.KeyModule.provide()).put(InviteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InviteViewModel_HiltModules.KeyModule.provide()).put(MarketplaceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MarketplaceViewModel_HiltModules.KeyModule.provide()).put(NotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NotificationViewModel_HiltModules.KeyModule.provide()).put(OrderViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OrderViewModel_HiltModules.KeyModule.provide()).put(ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileViewModel_HiltModules.KeyModule.provide()).put(VipViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VipViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectAuthEventBus(instance, singletonCImpl.authEventBusProvider.get());
      return instance;
    }
  }

  private static final class ViewModelCImpl extends AlnoViaApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<AccountSecurityViewModel> accountSecurityViewModelProvider;

    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<CollectionViewModel> collectionViewModelProvider;

    private Provider<HelpCenterViewModel> helpCenterViewModelProvider;

    private Provider<InviteViewModel> inviteViewModelProvider;

    private Provider<MarketplaceViewModel> marketplaceViewModelProvider;

    private Provider<NotificationViewModel> notificationViewModelProvider;

    private Provider<OrderViewModel> orderViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<VipViewModel> vipViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.accountSecurityViewModelProvider = AccountSecurityViewModel_Factory.create(singletonCImpl.provideUserRepositoryProvider);
      this.authViewModelProvider = AuthViewModel_Factory.create(singletonCImpl.provideUserRepositoryProvider, singletonCImpl.userPreferencesProvider, singletonCImpl.provideInviteRepositoryProvider);
      this.collectionViewModelProvider = CollectionViewModel_Factory.create(singletonCImpl.provideCollectionRepositoryProvider);
      this.helpCenterViewModelProvider = HelpCenterViewModel_Factory.create(singletonCImpl.provideUserRepositoryProvider);
      this.inviteViewModelProvider = InviteViewModel_Factory.create(singletonCImpl.provideInviteRepositoryProvider, singletonCImpl.provideUserRepositoryProvider);
      this.marketplaceViewModelProvider = MarketplaceViewModel_Factory.create(singletonCImpl.provideProductRepositoryProvider, singletonCImpl.provideUserRepositoryProvider, singletonCImpl.provideCollectionRepositoryProvider, singletonCImpl.provideOrderRepositoryProvider, singletonCImpl.notificationRepositoryProvider);
      this.notificationViewModelProvider = NotificationViewModel_Factory.create(singletonCImpl.notificationRepositoryProvider);
      this.orderViewModelProvider = OrderViewModel_Factory.create(singletonCImpl.provideOrderRepositoryProvider, singletonCImpl.provideUserRepositoryProvider, singletonCImpl.provideCollectionRepositoryProvider);
      this.profileViewModelProvider = ProfileViewModel_Factory.create(singletonCImpl.provideUserRepositoryProvider, singletonCImpl.userPreferencesProvider, singletonCImpl.uploadRepositoryProvider, singletonCImpl.provideVipRepositoryProvider, singletonCImpl.provideInviteRepositoryProvider);
      this.vipViewModelProvider = VipViewModel_Factory.create(singletonCImpl.provideVipRepositoryProvider);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(10).put(AccountSecurityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) accountSecurityViewModelProvider)).put(AuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) authViewModelProvider)).put(CollectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) collectionViewModelProvider)).put(HelpCenterViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) helpCenterViewModelProvider)).put(InviteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) inviteViewModelProvider)).put(MarketplaceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) marketplaceViewModelProvider)).put(NotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) notificationViewModelProvider)).put(OrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) orderViewModelProvider)).put(ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) profileViewModelProvider)).put(VipViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) vipViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }
  }

  private static final class ActivityRetainedCImpl extends AlnoViaApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  private static final class ServiceCImpl extends AlnoViaApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  private static final class SingletonCImpl extends AlnoViaApplication_HiltComponents.SingletonC {
    private final SingletonCImpl singletonCImpl = this;

    private Provider<AuthEventBus> authEventBusProvider;

    private Provider<Context> provideContextProvider;

    private Provider<TokenManager> tokenManagerProvider;

    private Provider<AuthInterceptor> authInterceptorProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<AuthApi> provideAuthApiProvider;

    private Provider<UserApi> provideUserApiProvider;

    private Provider<UserRepository> provideUserRepositoryProvider;

    private Provider<UserPreferences> userPreferencesProvider;

    private Provider<InviteApi> provideInviteApiProvider;

    private Provider<InviteRepository> provideInviteRepositoryProvider;

    private Provider<CollectionApi> provideCollectionApiProvider;

    private Provider<CollectionRepository> provideCollectionRepositoryProvider;

    private Provider<ProductApi> provideProductApiProvider;

    private Provider<FavoriteApi> provideFavoriteApiProvider;

    private Provider<ProductRepository> provideProductRepositoryProvider;

    private Provider<OrderApi> provideOrderApiProvider;

    private Provider<OrderRepository> provideOrderRepositoryProvider;

    private Provider<NotificationApi> provideNotificationApiProvider;

    private Provider<NotificationRepository> notificationRepositoryProvider;

    private Provider<UploadApi> provideUploadApiProvider;

    private Provider<UploadRepository> uploadRepositoryProvider;

    private Provider<VipApi> provideVipApiProvider;

    private Provider<PointsApi> providePointsApiProvider;

    private Provider<VipRepository> provideVipRepositoryProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {

      initialize(applicationContextModuleParam);
      initialize2(applicationContextModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.authEventBusProvider = DoubleCheck.provider(AuthEventBus_Factory.create());
      this.provideContextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModuleParam);
      this.tokenManagerProvider = DoubleCheck.provider(TokenManager_Factory.create(provideContextProvider));
      this.authInterceptorProvider = AuthInterceptor_Factory.create(tokenManagerProvider, authEventBusProvider);
      this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(authInterceptorProvider));
      this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(provideOkHttpClientProvider));
      this.provideAuthApiProvider = DoubleCheck.provider(NetworkModule_ProvideAuthApiFactory.create(provideRetrofitProvider));
      this.provideUserApiProvider = DoubleCheck.provider(NetworkModule_ProvideUserApiFactory.create(provideRetrofitProvider));
      this.provideUserRepositoryProvider = DoubleCheck.provider(AppModule_ProvideUserRepositoryFactory.create(provideAuthApiProvider, provideUserApiProvider, tokenManagerProvider));
      this.userPreferencesProvider = DoubleCheck.provider(UserPreferences_Factory.create(provideContextProvider));
      this.provideInviteApiProvider = DoubleCheck.provider(NetworkModule_ProvideInviteApiFactory.create(provideRetrofitProvider));
      this.provideInviteRepositoryProvider = DoubleCheck.provider(AppModule_ProvideInviteRepositoryFactory.create(provideInviteApiProvider));
      this.provideCollectionApiProvider = DoubleCheck.provider(NetworkModule_ProvideCollectionApiFactory.create(provideRetrofitProvider));
      this.provideCollectionRepositoryProvider = DoubleCheck.provider(AppModule_ProvideCollectionRepositoryFactory.create(provideCollectionApiProvider));
      this.provideProductApiProvider = DoubleCheck.provider(NetworkModule_ProvideProductApiFactory.create(provideRetrofitProvider));
      this.provideFavoriteApiProvider = DoubleCheck.provider(NetworkModule_ProvideFavoriteApiFactory.create(provideRetrofitProvider));
      this.provideProductRepositoryProvider = DoubleCheck.provider(AppModule_ProvideProductRepositoryFactory.create(provideProductApiProvider, provideFavoriteApiProvider));
      this.provideOrderApiProvider = DoubleCheck.provider(NetworkModule_ProvideOrderApiFactory.create(provideRetrofitProvider));
      this.provideOrderRepositoryProvider = DoubleCheck.provider(AppModule_ProvideOrderRepositoryFactory.create(provideOrderApiProvider));
      this.provideNotificationApiProvider = DoubleCheck.provider(NetworkModule_ProvideNotificationApiFactory.create(provideRetrofitProvider));
      this.notificationRepositoryProvider = DoubleCheck.provider(NotificationRepository_Factory.create(provideNotificationApiProvider));
      this.provideUploadApiProvider = DoubleCheck.provider(NetworkModule_ProvideUploadApiFactory.create(provideRetrofitProvider));
      this.uploadRepositoryProvider = DoubleCheck.provider(UploadRepository_Factory.create(provideUploadApiProvider, provideContextProvider));
      this.provideVipApiProvider = DoubleCheck.provider(NetworkModule_ProvideVipApiFactory.create(provideRetrofitProvider));
      this.providePointsApiProvider = DoubleCheck.provider(NetworkModule_ProvidePointsApiFactory.create(provideRetrofitProvider));
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final ApplicationContextModule applicationContextModuleParam) {
      this.provideVipRepositoryProvider = DoubleCheck.provider(AppModule_ProvideVipRepositoryFactory.create(provideVipApiProvider, providePointsApiProvider));
    }

    @Override
    public void injectAlnoViaApplication(AlnoViaApplication alnoViaApplication) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }
  }
}
