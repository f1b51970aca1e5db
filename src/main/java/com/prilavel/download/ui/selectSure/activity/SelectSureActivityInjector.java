/*
 * Component contract through which Hilt_SelectSureActivity.inject hands over the activity for
 * field injection.
 */
package com.prilavel.download.ui.selectSure.activity;

public interface SelectSureActivityInjector {
    void injectActivity(SelectSureActivity activity);
}
