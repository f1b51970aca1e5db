package ir.draritra.paymentmodule.Screen.base;

import android.app.Activity;

/** The SDK's screens: a plain activity holding its presenter. */
public abstract class BasePaymentActivity<P> extends Activity {

    public P presenter;
}
