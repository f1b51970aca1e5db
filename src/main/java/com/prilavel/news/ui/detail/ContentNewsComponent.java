/*
 * Declares the single injection method that Hilt_ContentNewsActivity casts its component to.
 */
package com.prilavel.news.ui.detail;

public interface ContentNewsComponent {
   void injectContentNews(ContentNewsActivity activity);
}
