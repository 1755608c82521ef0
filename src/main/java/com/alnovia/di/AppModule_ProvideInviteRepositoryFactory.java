/*
 * Supplies InviteRepository objects by resolving an InviteApi in get() and passing it to
 * AppModule.INSTANCE.provideInviteRepository, whose result is null-checked before it is returned.
 */
package com.alnovia.di;

import com.alnovia.data.network.api.InviteApi;
import com.alnovia.data.repository.InviteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideInviteRepositoryFactory implements Factory<InviteRepository> {
  private final Provider<InviteApi> inviteApiProvider;

  public AppModule_ProvideInviteRepositoryFactory(Provider<InviteApi> inviteApiProvider) {
    this.inviteApiProvider = inviteApiProvider;
  }

  @Override
  public InviteRepository get() {
    // Each call resolves the API and invokes the module method again, because this class keeps no
    // instance.
    return provideInviteRepository(inviteApiProvider.get());
  }

  public static AppModule_ProvideInviteRepositoryFactory create(
      Provider<InviteApi> inviteApiProvider) {
    return new AppModule_ProvideInviteRepositoryFactory(inviteApiProvider);
  }

  public static InviteRepository provideInviteRepository(InviteApi inviteApi) {
    // A null from the module method fails here with a NullPointerException instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideInviteRepository(inviteApi));
  }
}
