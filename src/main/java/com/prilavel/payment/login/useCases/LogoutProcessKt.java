/*
 * Holds one private string constant, "done", and no methods.
 */
package com.prilavel.payment.login.useCases;

public final class LogoutProcessKt {

    private static final String STATUS_DONE = "done";

}
