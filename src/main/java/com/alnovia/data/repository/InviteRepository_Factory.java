/*
 * Supplies InviteRepository objects: get() resolves an InviteApi from its provider and passes it
 * to newInstance, which calls the constructor.
 */
package com.alnovia.data.repository;

import com.alnovia.data.network.api.InviteApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteRepository_Factory implements Factory<InviteRepository> {
  private final Provider<InviteApi> inviteApiProvider;

  public InviteRepository_Factory(Provider<InviteApi> inviteApiProvider) {
    this.inviteApiProvider = inviteApiProvider;
  }

  @Override
  public InviteRepository get() {
    // Each call builds a new repository because this class keeps no instance between calls.
    return newInstance(inviteApiProvider.get());
  }

  public static InviteRepository_Factory create(Provider<InviteApi> inviteApiProvider) {
    return new InviteRepository_Factory(inviteApiProvider);
  }

  public static InviteRepository newInstance(InviteApi inviteApi) {
    return new InviteRepository(inviteApi);
  }
}
