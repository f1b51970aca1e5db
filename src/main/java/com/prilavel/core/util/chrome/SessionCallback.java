package com.prilavel.core.util.chrome;

import androidx.browser.customtabs.CustomTabsCallback;

/**
 * Callback for new Custom Tabs sessions; it overrides nothing, so every event keeps the default
 * handling.
 */
public final class SessionCallback extends CustomTabsCallback {}
