/*
 * Members-injection contract that Hilt_HomeActivity calls to inject a HomeActivity.
 */
package com.prilavel.home.ui.activity;

public interface HomeActivityComponent {

    void inject(HomeActivity activity);
}
