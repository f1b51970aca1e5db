/*
 * A single static int constant identifying the user feedback dialog layout.
 */
package io.sentry.android.core;

/** Layout resources */
public final class R$layout {

  private R$layout() {}

  public static final int sentry_dialog_user_feedback = 2131558789;
}
