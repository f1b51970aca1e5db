/*
 * Binds the reading-plan information form, which has a name field, a type field and from/to inputs
 * for part, sura and aya, to typed fields. inflate creates the tree from
 * R.layout.fragment_telralor_information and then calls bind. bind resolves seventeen child views
 * in a fixed order and stops at the first missing one. Only when every lookup succeeds does it
 * call the eighteen-argument private constructor, so each public field is non-null for the life of
 * the binding.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.prilavel.hablolmatin.R;

public final class FragmentTelralorInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root, separate from rootView. It is looked up by id like
   * any other child.
   */
  @NonNull
  public final ConstraintLayout clAyeTypePartition;

  @NonNull
  public final TextInputEditText edtFromAyeh;

  @NonNull
  public final TextInputEditText edtFromPart;

  @NonNull
  public final TextInputEditText edtFromSure;

  @NonNull
  public final TextInputEditText edtTelralorName;

  /**
   * The only edit text here whose TextInputLayout wrapper has no field, so its hint or error can
   * only be reached through the edit text.
   */
  @NonNull
  public final TextInputEditText edtTelralorType;

  @NonNull
  public final TextInputEditText edtToAyeh;

  @NonNull
  public final TextInputEditText edtToPart;

  @NonNull
  public final TextInputEditText edtToSure;

  /**
   * The TextInputLayout wrappers are fields of their own, looked up by their own ids and not
   * reached through the edit texts' parents. Errors or hints set on a wrapper therefore need these
   * fields.
   */
  @NonNull
  public final TextInputLayout edtLayoutFromAyeh;

  @NonNull
  public final TextInputLayout edtLayoutFromPart;

  @NonNull
  public final TextInputLayout edtLayoutFromSure;

  @NonNull
  public final TextInputLayout edtLayoutTelralorName;

  @NonNull
  public final TextInputLayout edtLayoutToAyeh;

  @NonNull
  public final TextInputLayout edtLayoutToPart;

  @NonNull
  public final TextInputLayout edtLayoutToSure;

  /**
   * A LinearLayout child that bind requires like every other view.
   */
  @NonNull
  public final LinearLayout llFromPart;

  private FragmentTelralorInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAyeTypePartition,
      @NonNull TextInputEditText edtFromAyeh,
      @NonNull TextInputEditText edtFromPart,
      @NonNull TextInputEditText edtFromSure,
      @NonNull TextInputEditText edtTelralorName,
      @NonNull TextInputEditText edtTelralorType,
      @NonNull TextInputEditText edtToAyeh,
      @NonNull TextInputEditText edtToPart,
      @NonNull TextInputEditText edtToSure,
      @NonNull TextInputLayout edtLayoutFromAyeh,
      @NonNull TextInputLayout edtLayoutFromPart,
      @NonNull TextInputLayout edtLayoutFromSure,
      @NonNull TextInputLayout edtLayoutTelralorName,
      @NonNull TextInputLayout edtLayoutToAyeh,
      @NonNull TextInputLayout edtLayoutToPart,
      @NonNull TextInputLayout edtLayoutToSure,
      @NonNull LinearLayout llFromPart) {
    this.rootView = rootView;
    this.clAyeTypePartition = clAyeTypePartition;
    this.edtFromAyeh = edtFromAyeh;
    this.edtFromPart = edtFromPart;
    this.edtFromSure = edtFromSure;
    this.edtTelralorName = edtTelralorName;
    this.edtTelralorType = edtTelralorType;
    this.edtToAyeh = edtToAyeh;
    this.edtToPart = edtToPart;
    this.edtToSure = edtToSure;
    this.edtLayoutFromAyeh = edtLayoutFromAyeh;
    this.edtLayoutFromPart = edtLayoutFromPart;
    this.edtLayoutFromSure = edtLayoutFromSure;
    this.edtLayoutTelralorName = edtLayoutTelralorName;
    this.edtLayoutToAyeh = edtLayoutToAyeh;
    this.edtLayoutToPart = edtLayoutToPart;
    this.edtLayoutToSure = edtLayoutToSure;
    this.llFromPart = llFromPart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTelralorInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment. The returned root
    // carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelralorInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent in place of the layout root. A non-null
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_telralor_information, parent, false);
    if (attachToParent) {
      // This runs only for attachToParent true, and a null parent then throws NullPointerException
      // here before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTelralorInformationBinding bind(@NonNull View rootView) {
    int id;
    // The order is the nine inputs, clAyeTypePartition first, then the seven wrappers and
    // llFromPart. If, say, edtToPart and edtLayoutToPart are both gone, the break happens at
    // edtToPart and the message names that id.
    missingId: {
      id = R.id.clAyeTypePartition;
      ConstraintLayout clAyeTypePartition = ViewBindings.findChildViewById(rootView, id);
      if (clAyeTypePartition == null) {
        break missingId;
      }

      id = R.id.edtFromAyeh;
      TextInputEditText edtFromAyeh = ViewBindings.findChildViewById(rootView, id);
      if (edtFromAyeh == null) {
        break missingId;
      }

      id = R.id.edtFromPart;
      TextInputEditText edtFromPart = ViewBindings.findChildViewById(rootView, id);
      if (edtFromPart == null) {
        break missingId;
      }

      id = R.id.edtFromSure;
      TextInputEditText edtFromSure = ViewBindings.findChildViewById(rootView, id);
      if (edtFromSure == null) {
        break missingId;
      }

      id = R.id.edtTelralorName;
      TextInputEditText edtTelralorName = ViewBindings.findChildViewById(rootView, id);
      if (edtTelralorName == null) {
        break missingId;
      }

      id = R.id.edtTelralorType;
      TextInputEditText edtTelralorType = ViewBindings.findChildViewById(rootView, id);
      if (edtTelralorType == null) {
        break missingId;
      }

      id = R.id.edtToAyeh;
      TextInputEditText edtToAyeh = ViewBindings.findChildViewById(rootView, id);
      if (edtToAyeh == null) {
        break missingId;
      }

      id = R.id.edtToPart;
      TextInputEditText edtToPart = ViewBindings.findChildViewById(rootView, id);
      if (edtToPart == null) {
        break missingId;
      }

      id = R.id.edtToSure;
      TextInputEditText edtToSure = ViewBindings.findChildViewById(rootView, id);
      if (edtToSure == null) {
        break missingId;
      }

      // The wrappers are checked only after all edit texts are found. A layout missing a wrapper
      // therefore fails later, and with a different id, than one missing an edit text.
      id = R.id.edtLayoutFromAyeh;
      TextInputLayout edtLayoutFromAyeh = ViewBindings.findChildViewById(rootView, id);
      if (edtLayoutFromAyeh == null) {
        break missingId;
      }

      id = R.id.edtLayoutFromPart;
      TextInputLayout edtLayoutFromPart = ViewBindings.findChildViewById(rootView, id);
      if (edtLayoutFromPart == null) {
        break missingId;
      }

      id = R.id.edtLayoutFromSure;
      TextInputLayout edtLayoutFromSure = ViewBindings.findChildViewById(rootView, id);
      if (edtLayoutFromSure == null) {
        break missingId;
      }

      id = R.id.edtLayoutTelralorName;
      TextInputLayout edtLayoutTelralorName = ViewBindings.findChildViewById(rootView, id);
      if (edtLayoutTelralorName == null) {
        break missingId;
      }

      id = R.id.edtLayoutToAyeh;
      TextInputLayout edtLayoutToAyeh = ViewBindings.findChildViewById(rootView, id);
      if (edtLayoutToAyeh == null) {
        break missingId;
      }

      id = R.id.edtLayoutToPart;
      TextInputLayout edtLayoutToPart = ViewBindings.findChildViewById(rootView, id);
      if (edtLayoutToPart == null) {
        break missingId;
      }

      id = R.id.edtLayoutToSure;
      TextInputLayout edtLayoutToSure = ViewBindings.findChildViewById(rootView, id);
      if (edtLayoutToSure == null) {
        break missingId;
      }

      id = R.id.llFromPart;
      LinearLayout llFromPart = ViewBindings.findChildViewById(rootView, id);
      if (llFromPart == null) {
        break missingId;
      }

      // Seventeen found children plus the root cast to ConstraintLayout. A root of any other type
      // throws ClassCastException here.
      return new FragmentTelralorInformationBinding((ConstraintLayout) rootView, clAyeTypePartition, edtFromAyeh, edtFromPart, edtFromSure, edtTelralorName, edtTelralorType, edtToAyeh, edtToPart, edtToSure, edtLayoutFromAyeh, edtLayoutFromPart, edtLayoutFromSure, edtLayoutTelralorName, edtLayoutToAyeh, edtLayoutToPart, edtLayoutToSure, llFromPart);
    }
    // Reached only by a break, with id naming the failed lookup. The resource name goes into the
    // NullPointerException message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
