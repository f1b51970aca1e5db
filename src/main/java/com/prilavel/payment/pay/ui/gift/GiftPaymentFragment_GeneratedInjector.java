/*
 * A Hilt entry point in FragmentComponent, tied to GiftPaymentFragment, through which the
 * fragment's @Inject fields are filled.
 */
package com.prilavel.payment.pay.ui.gift;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GiftPaymentFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GiftPaymentFragment_GeneratedInjector {
  /**
   * Dagger's component implements this to set both dialog fields.
   */
  void injectGiftPaymentFragment(GiftPaymentFragment giftPaymentFragment);
}
