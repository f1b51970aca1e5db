/*
 * Four static int constants, one per drawable, referenced by field name; the private constructor
 * blocks instantiation.
 */
package io.sentry.android.core;

/** Drawable resources */
public final class R$drawable {

  private R$drawable() {}

  public static final int sentry_edit_text_border = 2131231643;

  public static final int sentry_logo_dark = 2131231644;

  public static final int sentry_oval_button_ripple_background = 2131231645;

  public static final int sentry_user_feedback_button_logo_24 = 2131231646;
}
