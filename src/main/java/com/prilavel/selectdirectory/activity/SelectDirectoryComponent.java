/*
 * Declares the injection entry point that Hilt_SelectDirectoryActivity.inject calls after casting.
 */
package com.prilavel.selectdirectory.activity;

public interface SelectDirectoryComponent {
  void injectActivity(SelectDirectoryActivity activity);
}
