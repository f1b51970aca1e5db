/*
 * Gives typed access to the views of the frg_download_tafsir_sound layout, which has a
 * ConstraintLayout as its root. inflate builds the view tree and passes the root to bind. bind
 * looks up eight required children in a fixed order and wraps the header child in its own
 * ToolbarPublicBinding. It either returns a binding whose public fields are all non-null or throws
 * NullPointerException carrying the resource name of the first child it could not find. Nothing is
 * looked up again later: the fields hold whatever views bind found, for as long as the binding
 * lives.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class FrgDownloadTafsirSoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IranSansRegularTextView frgDownloadTafsirSoundDownloadCountTv;

  @NonNull
  public final FontIconTextView frgDownloadTafsirSoundDownloadIv;

  @NonNull
  public final LinearLayout frgDownloadTafsirSoundDownloadLl;

  @NonNull
  public final IranSansRegularTextView frgDownloadTafsirSoundDownloadTv;

  /**
   * Holds a nested binding made from the header child rather than the header view itself, so the
   * header's own views are reached through this object.
   */
  @NonNull
  public final ToolbarPublicBinding frgDownloadTafsirSoundHeader;

  @NonNull
  public final ConstraintLayout frgDownloadTafsirSoundQuaryLl;

  @NonNull
  public final Spinner frgDownloadTafsirSoundQuarySp;

  @NonNull
  public final RecyclerView frgDownloadTafsirSoundRv;

  private FrgDownloadTafsirSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull IranSansRegularTextView frgDownloadTafsirSoundDownloadCountTv,
      @NonNull FontIconTextView frgDownloadTafsirSoundDownloadIv,
      @NonNull LinearLayout frgDownloadTafsirSoundDownloadLl,
      @NonNull IranSansRegularTextView frgDownloadTafsirSoundDownloadTv,
      @NonNull ToolbarPublicBinding frgDownloadTafsirSoundHeader,
      @NonNull ConstraintLayout frgDownloadTafsirSoundQuaryLl,
      @NonNull Spinner frgDownloadTafsirSoundQuarySp,
      @NonNull RecyclerView frgDownloadTafsirSoundRv) {
    this.rootView = rootView;
    this.frgDownloadTafsirSoundDownloadCountTv = frgDownloadTafsirSoundDownloadCountTv;
    this.frgDownloadTafsirSoundDownloadIv = frgDownloadTafsirSoundDownloadIv;
    this.frgDownloadTafsirSoundDownloadLl = frgDownloadTafsirSoundDownloadLl;
    this.frgDownloadTafsirSoundDownloadTv = frgDownloadTafsirSoundDownloadTv;
    this.frgDownloadTafsirSoundHeader = frgDownloadTafsirSoundHeader;
    this.frgDownloadTafsirSoundQuaryLl = frgDownloadTafsirSoundQuaryLl;
    this.frgDownloadTafsirSoundQuarySp = frgDownloadTafsirSoundQuarySp;
    this.frgDownloadTafsirSoundRv = frgDownloadTafsirSoundRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgDownloadTafsirSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attach, so the root's XML layout params are dropped and
    // the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgDownloadTafsirSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the layout root instead of the parent; a
    // non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.frg_download_tafsir_sound, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation and before binding; a true flag with a null parent
      // throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgDownloadTafsirSoundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id variable is set before every lookup so that a break leaves it holding exactly the
      // id that failed.
      id = R.id.frg_download_tafsir_sound_download_count_tv;
      // findChildViewById searches the root's descendants and returns null when nothing has the
      // id; the typed assignment means a view of another class with this id throws
      // ClassCastException rather than breaking out.
      IranSansRegularTextView frgDownloadTafsirSoundDownloadCountTv = ViewBindings.findChildViewById(rootView, id);
      if (frgDownloadTafsirSoundDownloadCountTv == null) {
        break missingId;
      }

      id = R.id.frg_download_tafsir_sound_download_iv;
      FontIconTextView frgDownloadTafsirSoundDownloadIv = ViewBindings.findChildViewById(rootView, id);
      if (frgDownloadTafsirSoundDownloadIv == null) {
        break missingId;
      }

      id = R.id.frg_download_tafsir_sound_download_ll;
      LinearLayout frgDownloadTafsirSoundDownloadLl = ViewBindings.findChildViewById(rootView, id);
      if (frgDownloadTafsirSoundDownloadLl == null) {
        break missingId;
      }

      id = R.id.frg_download_tafsir_sound_download_tv;
      IranSansRegularTextView frgDownloadTafsirSoundDownloadTv = ViewBindings.findChildViewById(rootView, id);
      if (frgDownloadTafsirSoundDownloadTv == null) {
        break missingId;
      }

      id = R.id.frg_download_tafsir_sound_header;
      // Found as a plain View first because a null check must come before the nested bind below.
      View frgDownloadTafsirSoundHeader = ViewBindings.findChildViewById(rootView, id);
      if (frgDownloadTafsirSoundHeader == null) {
        break missingId;
      }
      // Runs only once the header view is known to exist; a failure inside the nested bind
      // surfaces from that call, not from this block's error path.
      ToolbarPublicBinding binding_frgDownloadTafsirSoundHeader = ToolbarPublicBinding.bind(frgDownloadTafsirSoundHeader);

      id = R.id.frg_download_tafsir_sound_quary_ll;
      ConstraintLayout frgDownloadTafsirSoundQuaryLl = ViewBindings.findChildViewById(rootView, id);
      if (frgDownloadTafsirSoundQuaryLl == null) {
        break missingId;
      }

      id = R.id.frg_download_tafsir_sound_quary_sp;
      Spinner frgDownloadTafsirSoundQuarySp = ViewBindings.findChildViewById(rootView, id);
      if (frgDownloadTafsirSoundQuarySp == null) {
        break missingId;
      }

      id = R.id.frg_download_tafsir_sound_rv;
      // Last of the eight lookups; if both the count text and the list were missing, the error
      // names only the count text because it is checked first.
      RecyclerView frgDownloadTafsirSoundRv = ViewBindings.findChildViewById(rootView, id);
      if (frgDownloadTafsirSoundRv == null) {
        break missingId;
      }

      // Unlike layouts whose root is also a field, the root is cast only here, so a root that is
      // not a ConstraintLayout throws ClassCastException only after all eight lookups have
      // succeeded.
      return new FrgDownloadTafsirSoundBinding((ConstraintLayout) rootView,
          frgDownloadTafsirSoundDownloadCountTv, frgDownloadTafsirSoundDownloadIv,
          frgDownloadTafsirSoundDownloadLl, frgDownloadTafsirSoundDownloadTv,
          binding_frgDownloadTafsirSoundHeader, frgDownloadTafsirSoundQuaryLl,
          frgDownloadTafsirSoundQuarySp, frgDownloadTafsirSoundRv);
    }
    // Reached only by a break; getResourceName turns the stored numeric id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no null is dereferenced; callers
    // catching a different type will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
