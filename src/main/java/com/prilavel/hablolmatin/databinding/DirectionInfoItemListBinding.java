/*
 * Binds the direction_info_item_list layout, whose root is a CardView, to typed fields. These are
 * a radio button, three LinearLayout containers named tafsir, tarjome and tartil, and a set of
 * light text views. inflate builds the tree, attaches it on request and calls bind. bind searches
 * beneath the root for all eleven ids in field order and constructs the binding only if every one
 * is found. Otherwise it throws naming the first missing id. Each field is set once by the private
 * constructor and refers into that single inflated tree.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

public final class DirectionInfoItemListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final IranSansLightTextView directDirectionListItem;

  @NonNull
  public final IranSansLightTextView directS;

  @NonNull
  public final RadioButton selectDirectionListItemRb;

  /**
   * tafsir, tarjome and tartil are LinearLayout containers. Each is paired with a text view field
   * whose name adds CountDirectionItemList, and both of each pair are bound independently by id.
   */
  @NonNull
  public final LinearLayout tafsir;

  @NonNull
  public final IranSansLightTextView tafsirCountDirectionItemList;

  @NonNull
  public final LinearLayout tarjome;

  @NonNull
  public final IranSansLightTextView tarjomeCountDirectionItemList;

  @NonNull
  public final LinearLayout tartil;

  @NonNull
  public final IranSansLightTextView tartilCountDirectionItemList;

  @NonNull
  public final IranSansLightTextView volumeDirectionListItem;

  @NonNull
  public final IranSansLightTextView volumeS;

  /**
   * Private, so bind is the only way to get an instance. This guarantees that all twelve fields,
   * the root included, are non-null views.
   */
  private DirectionInfoItemListBinding(@NonNull CardView rootView,
      @NonNull IranSansLightTextView directDirectionListItem,
      @NonNull IranSansLightTextView directS, @NonNull RadioButton selectDirectionListItemRb,
      @NonNull LinearLayout tafsir, @NonNull IranSansLightTextView tafsirCountDirectionItemList,
      @NonNull LinearLayout tarjome, @NonNull IranSansLightTextView tarjomeCountDirectionItemList,
      @NonNull LinearLayout tartil, @NonNull IranSansLightTextView tartilCountDirectionItemList,
      @NonNull IranSansLightTextView volumeDirectionListItem, @NonNull IranSansLightTextView volumeS) {
    this.rootView = rootView;
    this.directDirectionListItem = directDirectionListItem;
    this.directS = directS;
    this.selectDirectionListItemRb = selectDirectionListItemRb;
    this.tafsir = tafsir;
    this.tafsirCountDirectionItemList = tafsirCountDirectionItemList;
    this.tarjome = tarjome;
    this.tarjomeCountDirectionItemList = tarjomeCountDirectionItemList;
    this.tartil = tartil;
    this.tartilCountDirectionItemList = tartilCountDirectionItemList;
    this.volumeDirectionListItem = volumeDirectionListItem;
    this.volumeS = volumeS;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectionInfoItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectionInfoItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.direction_info_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectionInfoItemListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups follow field order: directDirectionListItem, directS, selectDirectionListItemRb,
      // then each container followed by its count text, then volumeDirectionListItem and volumeS.
      // A miss stops the chain with id set to that view's id.
      id = R.id.directDirectionListItem;
      IranSansLightTextView directDirectionListItem = ViewBindings.findChildViewById(rootView, id);
      if (directDirectionListItem == null) {
        break missingId;
      }

      id = R.id.directS;
      IranSansLightTextView directS = ViewBindings.findChildViewById(rootView, id);
      if (directS == null) {
        break missingId;
      }

      id = R.id.selectDirectionListItemRb;
      RadioButton selectDirectionListItemRb = ViewBindings.findChildViewById(rootView, id);
      if (selectDirectionListItemRb == null) {
        break missingId;
      }

      id = R.id.tafsir;
      // The containers are typed as LinearLayout, so a view with this id of another type would not
      // match that declared type.
      LinearLayout tafsir = ViewBindings.findChildViewById(rootView, id);
      if (tafsir == null) {
        break missingId;
      }

      id = R.id.tafsirCountDirectionItemList;
      IranSansLightTextView tafsirCountDirectionItemList = ViewBindings.findChildViewById(rootView, id);
      if (tafsirCountDirectionItemList == null) {
        break missingId;
      }

      id = R.id.tarjome;
      LinearLayout tarjome = ViewBindings.findChildViewById(rootView, id);
      if (tarjome == null) {
        break missingId;
      }

      id = R.id.tarjomeCountDirectionItemList;
      IranSansLightTextView tarjomeCountDirectionItemList = ViewBindings.findChildViewById(rootView, id);
      if (tarjomeCountDirectionItemList == null) {
        break missingId;
      }

      id = R.id.tartil;
      LinearLayout tartil = ViewBindings.findChildViewById(rootView, id);
      if (tartil == null) {
        break missingId;
      }

      id = R.id.tartilCountDirectionItemList;
      IranSansLightTextView tartilCountDirectionItemList = ViewBindings.findChildViewById(rootView, id);
      if (tartilCountDirectionItemList == null) {
        break missingId;
      }

      id = R.id.volumeDirectionListItem;
      IranSansLightTextView volumeDirectionListItem = ViewBindings.findChildViewById(rootView, id);
      if (volumeDirectionListItem == null) {
        break missingId;
      }

      id = R.id.volumeS;
      IranSansLightTextView volumeS = ViewBindings.findChildViewById(rootView, id);
      if (volumeS == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type throws ClassCastException here.
      return new DirectionInfoItemListBinding((CardView) rootView, directDirectionListItem, directS,
          selectDirectionListItemRb, tafsir, tafsirCountDirectionItemList, tarjome,
          tarjomeCountDirectionItemList, tartil, tartilCountDirectionItemList,
          volumeDirectionListItem, volumeS);
    }
    // For example, if everything up to tarjome is found but tarjomeCountDirectionItemList is not,
    // id holds R.id.tarjomeCountDirectionItemList. The message then names that view, and tartil
    // and the later views are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
