/*
 * Declares the injection method that Hilt_DialogActivity calls on its generated component to fill
 * DialogActivity's fields.
 */
package com.prilavel.aparat.ui.activity;

public interface DialogActivityComponent {
  void inject(DialogActivity dialogActivity);
}
