/*
 * Supplies UploadRepository objects: get() resolves an UploadApi and an Android Context from
 * stored providers and passes them, in that order, to newInstance, which calls the constructor.
 */
package com.alnovia.data.repository;

import android.content.Context;

import com.alnovia.data.network.api.UploadApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadRepository_Factory implements Factory<UploadRepository> {
  private final Provider<UploadApi> uploadApiProvider;

  /**
   * The Context passed on is whatever this provider returns; this class applies no choice or check
   * of its own.
   */
  private final Provider<Context> contextProvider;

  public UploadRepository_Factory(Provider<UploadApi> uploadApiProvider,
      Provider<Context> contextProvider) {
    this.uploadApiProvider = uploadApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UploadRepository get() {
    // A new repository is built on every call, with the API resolved before the Context.
    return newInstance(uploadApiProvider.get(), contextProvider.get());
  }

  public static UploadRepository_Factory create(Provider<UploadApi> uploadApiProvider,
      Provider<Context> contextProvider) {
    return new UploadRepository_Factory(uploadApiProvider, contextProvider);
  }

  public static UploadRepository newInstance(UploadApi uploadApi, Context context) {
    return new UploadRepository(uploadApi, context);
  }
}
