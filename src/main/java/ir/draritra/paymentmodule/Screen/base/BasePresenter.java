package ir.draritra.paymentmodule.Screen.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ir.draritra.paymentmodule.Helper.AppPreferences;
import ir.draritra.paymentmodule.Screen.Main.PaymentPresenterImpl.PaymentStatus;

/**
 * Holds the presenter's view and reports the payment's outcome to the app that opened the screen,
 * as the screen's activity result: SUCCESS 0, FAILED_PAYMENT -1, FAILED_MERCHANT -5, CANCELED -6,
 * EXPIRED -7, DISABLED 5, FAILED_INIT 1, with the extras (if any) as the result's data.
 */
public abstract class BasePresenter<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public void updateStatus(PaymentStatus status, Bundle extras) {
        Activity activity = (Activity) view;
        if (extras == null) {
            activity.setResult(resultCode(status));
        } else {
            activity.setResult(resultCode(status), new Intent().putExtras(extras));
        }
    }

    public void notifyStatus(PaymentStatus status, Bundle extras) {
        updateStatus(status, extras);
    }

    /** Saving a card is offered to the phone number the bank registered. */
    public boolean isSaveCardAllowed(Context context, String phoneNumber) {
        return phoneNumber != null && phoneNumber.equals(AppPreferences.getPhoneNumber(context));
    }

    private static int resultCode(PaymentStatus status) {
        switch (status) {
            case SUCCESS:
                return 0;
            case FAILED_PAYMENT:
                return -1;
            case FAILED_MERCHANT:
                return -5;
            case CANCELED:
                return -6;
            case EXPIRED:
                return -7;
            case DISABLED:
                return 5;
            default:
                return 1;
        }
    }
}
