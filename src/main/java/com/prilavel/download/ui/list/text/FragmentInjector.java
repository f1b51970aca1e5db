/*
 * Declares the hook that the Hilt component uses to inject DownloadTextFragment.
 */
package com.prilavel.download.ui.list.text;

public interface FragmentInjector {
  void inject(DownloadTextFragment fragment);
}
