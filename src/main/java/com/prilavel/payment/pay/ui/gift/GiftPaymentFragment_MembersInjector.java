/*
 * Fills GiftPaymentFragment's two @Inject dialog fields from Providers. create and the constructor
 * store one provider per field. injectMembers takes a value from each provider and assigns it
 * through the static inject methods, which can also be called on their own. Assignment is direct,
 * so the target fields must be non-private; both are public in the fragment.
 */
package com.prilavel.payment.pay.ui.gift;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dialog.ErrorDialog;
import dialog.InfoDialog2;
import javax.inject.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GiftPaymentFragment_MembersInjector implements MembersInjector<GiftPaymentFragment> {
  // Stored so a value can be taken at each injection instead of once.
  private final Provider<InfoDialog2> sadadResultIsSucceedDialogProvider;

  private final Provider<ErrorDialog> sadadErrorDialogProvider;

  public GiftPaymentFragment_MembersInjector(
      Provider<InfoDialog2> sadadResultIsSucceedDialogProvider,
      Provider<ErrorDialog> sadadErrorDialogProvider) {
    this.sadadResultIsSucceedDialogProvider = sadadResultIsSucceedDialogProvider;
    this.sadadErrorDialogProvider = sadadErrorDialogProvider;
  }

  public static MembersInjector<GiftPaymentFragment> create(
      Provider<InfoDialog2> sadadResultIsSucceedDialogProvider,
      Provider<ErrorDialog> sadadErrorDialogProvider) {
    return new GiftPaymentFragment_MembersInjector(sadadResultIsSucceedDialogProvider, sadadErrorDialogProvider);
  }

  @Override
  public void injectMembers(GiftPaymentFragment instance) {
    // get() runs on every injectMembers call. Whether it returns a new dialog each time depends on
    // the binding's scope.
    injectSadadResultIsSucceedDialog(instance, sadadResultIsSucceedDialogProvider.get());
    injectSadadErrorDialog(instance, sadadErrorDialogProvider.get());
  }

  // Records the exact field this method writes, by its fully qualified name.
  @InjectedFieldSignature("com.prilavel.payment.pay.ui.gift.GiftPaymentFragment.sadadResultIsSucceedDialog")
  public static void injectSadadResultIsSucceedDialog(GiftPaymentFragment instance,
      InfoDialog2 sadadResultIsSucceedDialog) {
    instance.sadadResultIsSucceedDialog = sadadResultIsSucceedDialog;
  }

  @InjectedFieldSignature("com.prilavel.payment.pay.ui.gift.GiftPaymentFragment.sadadErrorDialog")
  public static void injectSadadErrorDialog(GiftPaymentFragment instance,
      ErrorDialog sadadErrorDialog) {
    instance.sadadErrorDialog = sadadErrorDialog;
  }
}
