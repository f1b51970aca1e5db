/*
 * Eleven static int constants, each identifying one view of a single user feedback dialog, read by
 * field name; the class holds no state and cannot be instantiated.
 */
package io.sentry.android.core;

/** ID resources */
public final class R$id {

  private R$id() {}

  /**
   * Values do not follow declaration order: 2131363542 falls between edt_name (2131363541) and
   * logo (2131363543), so refer to fields, never positions.
   */
  public static final int sentry_dialog_user_feedback_layout = 2131363542;

  public static final int sentry_dialog_user_feedback_btn_cancel = 2131363537;

  public static final int sentry_dialog_user_feedback_btn_send = 2131363538;

  public static final int sentry_dialog_user_feedback_edt_description = 2131363539;

  public static final int sentry_dialog_user_feedback_edt_email = 2131363540;

  public static final int sentry_dialog_user_feedback_edt_name = 2131363541;

  public static final int sentry_dialog_user_feedback_logo = 2131363543;

  public static final int sentry_dialog_user_feedback_title = 2131363544;

  public static final int sentry_dialog_user_feedback_txt_description = 2131363545;

  public static final int sentry_dialog_user_feedback_txt_email = 2131363546;

  public static final int sentry_dialog_user_feedback_txt_name = 2131363547;
}
