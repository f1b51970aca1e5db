/*
 * Declares the hook through which a LoginFragment instance receives its injected members.
 */
package com.prilavel.payment.login.ui.login;

public interface LoginFragment_GeneratedInjector {
    void injectLoginFragment(LoginFragment loginFragment);
}
