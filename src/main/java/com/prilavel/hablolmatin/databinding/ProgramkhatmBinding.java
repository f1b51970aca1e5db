/*
 * Holds typed references to the views of the programkhatm layout, so callers don't have to repeat
 * id lookups. Either inflate overload builds the layout and passes its root to bind. bind finds
 * each required child by id, wraps the two included layouts (header and khatmnameTv) in their own
 * binding objects, and hands everything to the private constructor. The fields are final and point
 * at views inside the one tree that getRoot returns.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

public final class ProgramkhatmBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts it to RelativeLayout, so a layout
   * whose root is another type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView ListID2;

  @NonNull
  public final IranSansLightTextView dateTv;

  /**
   * A binding object for the included toolbar, not a raw view. It is built from the child found
   * under the header id.
   */
  @NonNull
  public final ToolbarPublicBinding header;

  @NonNull
  public final LinearLayout header1;

  @NonNull
  public final PersonalTelralorCardBinding khatmnameTv;

  @NonNull
  public final LinearLayout lineraLayout1;

  @NonNull
  public final IranSansLightTextView programTv;

  @NonNull
  public final IranSansLightTextView rcompletedProgramTv;

  @NonNull
  public final IranSansLightTextView rowId;

  @NonNull
  public final IranSansLightTextView runningProgramTv;

  @NonNull
  public final View seprator1;

  @NonNull
  public final View seprator2;

  /**
   * Private, so instances come only from bind, and bind passes a value for every argument only
   * after all twelve lookups have succeeded.
   */
  private ProgramkhatmBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView ListID2,
      @NonNull IranSansLightTextView dateTv, @NonNull ToolbarPublicBinding header,
      @NonNull LinearLayout header1, @NonNull PersonalTelralorCardBinding khatmnameTv,
      @NonNull LinearLayout lineraLayout1, @NonNull IranSansLightTextView programTv,
      @NonNull IranSansLightTextView rcompletedProgramTv, @NonNull IranSansLightTextView rowId,
      @NonNull IranSansLightTextView runningProgramTv, @NonNull View seprator1,
      @NonNull View seprator2) {
    this.rootView = rootView;
    this.ListID2 = ListID2;
    this.dateTv = dateTv;
    this.header = header;
    this.header1 = header1;
    this.khatmnameTv = khatmnameTv;
    this.lineraLayout1 = lineraLayout1;
    this.programTv = programTv;
    this.rcompletedProgramTv = rcompletedProgramTv;
    this.rowId = rowId;
    this.runningProgramTv = runningProgramTv;
    this.seprator1 = seprator1;
    this.seprator2 = seprator2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ProgramkhatmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramkhatmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the returned view is the layout's
    // own root. The parent, when given, only supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.programkhatm, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, so when several children are missing the error names the first
   * one. For example, a tree lacking both date_tv and row_id reports date_tv.
   */
  @NonNull
  public static ProgramkhatmBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.ListID2;
      RecyclerView ListID2 = ViewBindings.findChildViewById(rootView, id);
      if (ListID2 == null) {
        break missingId;
      }

      id = R.id.date_tv;
      IranSansLightTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the null check, because the included binding is built from the real
      // included view. This nested bind runs before any later id is looked up.
      ToolbarPublicBinding binding_header = ToolbarPublicBinding.bind(header);

      id = R.id.header1;
      LinearLayout header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.khatmname_tv;
      View khatmnameTv = ViewBindings.findChildViewById(rootView, id);
      if (khatmnameTv == null) {
        break missingId;
      }
      PersonalTelralorCardBinding binding_khatmnameTv = PersonalTelralorCardBinding.bind(khatmnameTv);

      id = R.id.lineraLayout1;
      LinearLayout lineraLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (lineraLayout1 == null) {
        break missingId;
      }

      id = R.id.program_tv;
      IranSansLightTextView programTv = ViewBindings.findChildViewById(rootView, id);
      if (programTv == null) {
        break missingId;
      }

      id = R.id.rcompleted_program_tv;
      IranSansLightTextView rcompletedProgramTv = ViewBindings.findChildViewById(rootView, id);
      if (rcompletedProgramTv == null) {
        break missingId;
      }

      id = R.id.row_id;
      IranSansLightTextView rowId = ViewBindings.findChildViewById(rootView, id);
      if (rowId == null) {
        break missingId;
      }

      id = R.id.runningProgram_tv;
      IranSansLightTextView runningProgramTv = ViewBindings.findChildViewById(rootView, id);
      if (runningProgramTv == null) {
        break missingId;
      }

      id = R.id.seprator_1;
      View seprator1 = ViewBindings.findChildViewById(rootView, id);
      if (seprator1 == null) {
        break missingId;
      }

      id = R.id.seprator_2;
      View seprator2 = ViewBindings.findChildViewById(rootView, id);
      if (seprator2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new ProgramkhatmBinding((RelativeLayout) rootView, ListID2, dateTv, binding_header,
          header1, binding_khatmnameTv, lineraLayout1, programTv, rcompletedProgramTv, rowId,
          runningProgramTv, seprator1, seprator2);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
