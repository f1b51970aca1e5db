/*
 * Declares the injection method that Hilt_ShowNewsActivity casts its component to.
 */
package com.prilavel.news.ui.list;

public interface ShowNewsComponent {
   void injectShowNews(ShowNewsActivity activity);
}
