/*
 * Builds OtpViewModel instances for dependency injection. get() takes an application, a login-info
 * saving use case and a free-sound data use case from their providers. It passes them to
 * newInstance, which calls the constructor. The constructor and create() only store the providers,
 * so nothing is resolved until get() runs.
 */
package com.prilavel.payment.login.ui.otp;

import android.app.Application;

import com.prilavel.payment.login.useCases.SaveUserLoginInfoUseCase;

import javax.inject.Provider;

import freesound.CallFreeSoundDataUseCase;

import dagger.internal.Factory;

public final class OtpViewModel_Factory implements Factory<OtpViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SaveUserLoginInfoUseCase> saveUserLoginInfoUseCaseProvider;

  private final Provider<CallFreeSoundDataUseCase> callFreeSoundDataUseCaseProvider;

  public OtpViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SaveUserLoginInfoUseCase> saveUserLoginInfoUseCaseProvider,
      Provider<CallFreeSoundDataUseCase> callFreeSoundDataUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.saveUserLoginInfoUseCaseProvider = saveUserLoginInfoUseCaseProvider;
    this.callFreeSoundDataUseCaseProvider = callFreeSoundDataUseCaseProvider;
  }

  @Override
  public OtpViewModel get() {
    // Each call resolves all three providers and constructs a new view model. The factory itself
    // keeps no instance.
    return newInstance(applicationProvider.get(), saveUserLoginInfoUseCaseProvider.get(), callFreeSoundDataUseCaseProvider.get());
  }

  public static OtpViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SaveUserLoginInfoUseCase> saveUserLoginInfoUseCaseProvider,
      Provider<CallFreeSoundDataUseCase> callFreeSoundDataUseCaseProvider) {
    return new OtpViewModel_Factory(applicationProvider, saveUserLoginInfoUseCaseProvider, callFreeSoundDataUseCaseProvider);
  }

  /**
   * The argument order matches OtpViewModel's constructor, so callers that already hold the
   * dependencies can use this without providers.
   */
  public static OtpViewModel newInstance(Application application,
      SaveUserLoginInfoUseCase saveUserLoginInfoUseCase,
      CallFreeSoundDataUseCase callFreeSoundDataUseCase) {
    return new OtpViewModel(application, saveUserLoginInfoUseCase, callFreeSoundDataUseCase);
  }
}
