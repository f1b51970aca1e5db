/*
 * Reports authentication by casting the wrapper's payload to PaymentManager and asking it; a
 * payload of another type throws ClassCastException, and a null one throws NullPointerException.
 */
package payment.auth;

import com.prilavel.payment.main.util.checkuid.PaymentManager;

import payment.PaymentWrapper;

public final class PaymentAuthChecker {
    public final PaymentWrapper manager;

    public PaymentAuthChecker(PaymentWrapper manager) {
        this.manager = manager;
    }

    public final boolean isPaymentAuthenticated() {
        PaymentManager payload = (PaymentManager) manager.getPayload();
        return payload.hasAuthenticated();
    }
}
