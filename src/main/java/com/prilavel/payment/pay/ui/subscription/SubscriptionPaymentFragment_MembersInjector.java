/*
 * Assigns the two dialog fields of a SubscriptionPaymentFragment from Dagger providers.
 * injectMembers gets one instance from each provider and writes it through the static setters,
 * which can also be called on their own. The fields are public, so these setters can assign them
 * directly.
 */
package com.prilavel.payment.pay.ui.subscription;

import javax.inject.Provider;

import dialog.ErrorDialog;
import dialog.InfoDialog2;
import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SubscriptionPaymentFragment_MembersInjector implements MembersInjector<SubscriptionPaymentFragment> {
  private final Provider<ErrorDialog> sadadErrorDialogProvider;

  private final Provider<InfoDialog2> sadadResultIsSucceedDialogProvider;

  // The parameters come in the order success dialog, then error dialog, and create keeps the same
  // order.
  public SubscriptionPaymentFragment_MembersInjector(
      Provider<InfoDialog2> sadadResultIsSucceedDialogProvider,
      Provider<ErrorDialog> sadadErrorDialogProvider) {
    this.sadadResultIsSucceedDialogProvider = sadadResultIsSucceedDialogProvider;
    this.sadadErrorDialogProvider = sadadErrorDialogProvider;
  }

  public static MembersInjector<SubscriptionPaymentFragment> create(
      Provider<InfoDialog2> sadadResultIsSucceedDialogProvider,
      Provider<ErrorDialog> sadadErrorDialogProvider) {
    return new SubscriptionPaymentFragment_MembersInjector(sadadResultIsSucceedDialogProvider, sadadErrorDialogProvider);
  }

  @Override
  public void injectMembers(SubscriptionPaymentFragment instance) {
    // The success dialog is injected first, then the error dialog; whether each get returns a new
    // instance depends on how the provider is scoped.
    injectSadadResultIsSucceedDialog(instance, sadadResultIsSucceedDialogProvider.get());
    injectSadadErrorDialog(instance, sadadErrorDialogProvider.get());
  }

  public static void injectSadadErrorDialog(SubscriptionPaymentFragment instance,
      ErrorDialog sadadErrorDialog) {
    instance.sadadErrorDialog = sadadErrorDialog;
  }

  public static void injectSadadResultIsSucceedDialog(SubscriptionPaymentFragment instance,
      InfoDialog2 sadadResultIsSucceedDialog) {
    instance.sadadResultIsSucceedDialog = sadadResultIsSucceedDialog;
  }
}
