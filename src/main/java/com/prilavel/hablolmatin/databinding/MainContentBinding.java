/*
 * Holds typed references to the named views of the main_content layout so callers reach them as
 * fields instead of looking up ids themselves. Both inflate methods build the view tree from
 * R.layout.main_content and pass its root to bind. bind looks up each required id in a fixed
 * order, stops at the first one that is absent and throws a NullPointerException naming that id's
 * resource. Only when every lookup succeeds does bind call the private constructor, so each public
 * field of an instance is non-null and lives in the same tree that getRoot returns.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.general.customwidget.CustomGallery;
import com.prilavel.hablolmatin.R;

public final class MainContentBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind passes the same object as the layout argument, so this field
   * and layout always refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBarMain;

  @NonNull
  public final TextView catagoryTextview;

  @NonNull
  public final RelativeLayout favoriteItem1;

  /**
   * The four favorite slots repeat one shape: a RelativeLayout container, an action icon, an icon
   * and a text view, each with its own id. Changing the number of slots means editing the fields,
   * the constructor and bind together.
   */
  @NonNull
  public final FontIconTextView favoriteItem1ActionIcon;

  @NonNull
  public final FontIconTextView favoriteItem1Icon;

  @NonNull
  public final IranSansRegularTextView favoriteItem1Text;

  @NonNull
  public final RelativeLayout favoriteItem2;

  @NonNull
  public final FontIconTextView favoriteItem2ActionIcon;

  @NonNull
  public final FontIconTextView favoriteItem2Icon;

  @NonNull
  public final IranSansRegularTextView favoriteItem2Text;

  @NonNull
  public final RelativeLayout favoriteItem3;

  @NonNull
  public final FontIconTextView favoriteItem3ActionIcon;

  @NonNull
  public final FontIconTextView favoriteItem3Icon;

  @NonNull
  public final IranSansRegularTextView favoriteItem3Text;

  @NonNull
  public final RelativeLayout favoriteItem4;

  @NonNull
  public final FontIconTextView favoriteItem4ActionIcon;

  @NonNull
  public final FontIconTextView favoriteItem4Icon;

  @NonNull
  public final IranSansRegularTextView favoriteItem4Text;

  @NonNull
  public final LinearLayout favoriteLayout;

  @NonNull
  public final RelativeLayout flIconList;

  @NonNull
  public final RelativeLayout flSubject;

  /**
   * Typed as CustomGallery, so the layout must use that class under this id, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final CustomGallery galleryImage;

  @NonNull
  public final ImageView gallerySelectionImage;

  @NonNull
  public final ImageView galleryTileLeftImage;

  @NonNull
  public final ImageView galleryTileRightImage;

  @NonNull
  public final FontIconTextView ivHelp;

  @NonNull
  public final ImageView ivMainLogo;

  @NonNull
  public final FontIconTextView ivMenu;

  @NonNull
  public final FontIconTextView ivNews;

  @NonNull
  public final FontIconTextView ivOpinion;

  @NonNull
  public final FontIconTextView ivRegister;

  @NonNull
  public final FontIconTextView ivSetting;

  @NonNull
  public final ImageView ivSubject;

  /**
   * Not a separate child: bind fills it by casting the root view rather than by an id lookup, so
   * it is the same object as getRoot().
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final FontIconTextView mainContentIvHint;

  @NonNull
  public final FrameLayout mainHeaderFlParentNewsIcon;

  @NonNull
  public final TextView tvNumberMessage;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many parameters share a type, such as FontIconTextView or ImageView. A swapped argument in the
   * call from bind would still compile and silently bind the wrong view, so the two lists must
   * stay in the same order.
   */
  private MainContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBarMain, @NonNull TextView catagoryTextview,
      @NonNull RelativeLayout favoriteItem1, @NonNull FontIconTextView favoriteItem1ActionIcon,
      @NonNull FontIconTextView favoriteItem1Icon, @NonNull IranSansRegularTextView favoriteItem1Text,
      @NonNull RelativeLayout favoriteItem2, @NonNull FontIconTextView favoriteItem2ActionIcon,
      @NonNull FontIconTextView favoriteItem2Icon, @NonNull IranSansRegularTextView favoriteItem2Text,
      @NonNull RelativeLayout favoriteItem3, @NonNull FontIconTextView favoriteItem3ActionIcon,
      @NonNull FontIconTextView favoriteItem3Icon, @NonNull IranSansRegularTextView favoriteItem3Text,
      @NonNull RelativeLayout favoriteItem4, @NonNull FontIconTextView favoriteItem4ActionIcon,
      @NonNull FontIconTextView favoriteItem4Icon, @NonNull IranSansRegularTextView favoriteItem4Text,
      @NonNull LinearLayout favoriteLayout, @NonNull RelativeLayout flIconList,
      @NonNull RelativeLayout flSubject, @NonNull CustomGallery galleryImage,
      @NonNull ImageView gallerySelectionImage, @NonNull ImageView galleryTileLeftImage,
      @NonNull ImageView galleryTileRightImage, @NonNull FontIconTextView ivHelp,
      @NonNull ImageView ivMainLogo, @NonNull FontIconTextView ivMenu,
      @NonNull FontIconTextView ivNews, @NonNull FontIconTextView ivOpinion,
      @NonNull FontIconTextView ivRegister, @NonNull FontIconTextView ivSetting,
      @NonNull ImageView ivSubject, @NonNull RelativeLayout layout,
      @NonNull FontIconTextView mainContentIvHint,
      @NonNull FrameLayout mainHeaderFlParentNewsIcon, @NonNull TextView tvNumberMessage) {
    this.rootView = rootView;
    this.actionBarMain = actionBarMain;
    this.catagoryTextview = catagoryTextview;
    this.favoriteItem1 = favoriteItem1;
    this.favoriteItem1ActionIcon = favoriteItem1ActionIcon;
    this.favoriteItem1Icon = favoriteItem1Icon;
    this.favoriteItem1Text = favoriteItem1Text;
    this.favoriteItem2 = favoriteItem2;
    this.favoriteItem2ActionIcon = favoriteItem2ActionIcon;
    this.favoriteItem2Icon = favoriteItem2Icon;
    this.favoriteItem2Text = favoriteItem2Text;
    this.favoriteItem3 = favoriteItem3;
    this.favoriteItem3ActionIcon = favoriteItem3ActionIcon;
    this.favoriteItem3Icon = favoriteItem3Icon;
    this.favoriteItem3Text = favoriteItem3Text;
    this.favoriteItem4 = favoriteItem4;
    this.favoriteItem4ActionIcon = favoriteItem4ActionIcon;
    this.favoriteItem4Icon = favoriteItem4Icon;
    this.favoriteItem4Text = favoriteItem4Text;
    this.favoriteLayout = favoriteLayout;
    this.flIconList = flIconList;
    this.flSubject = flSubject;
    this.galleryImage = galleryImage;
    this.gallerySelectionImage = gallerySelectionImage;
    this.galleryTileLeftImage = galleryTileLeftImage;
    this.galleryTileRightImage = galleryTileRightImage;
    this.ivHelp = ivHelp;
    this.ivMainLogo = ivMainLogo;
    this.ivMenu = ivMenu;
    this.ivNews = ivNews;
    this.ivOpinion = ivOpinion;
    this.ivRegister = ivRegister;
    this.ivSetting = ivSetting;
    this.ivSubject = ivSubject;
    this.layout = layout;
    this.mainContentIvHint = mainContentIvHint;
    this.mainHeaderFlParentNewsIcon = mainHeaderFlParentNewsIcon;
    this.tvNumberMessage = tvNumberMessage;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it directly and a null parent throws NullPointerException there.
   */
  @NonNull
  public static MainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while still returning the layout's own root. With true, inflate would return parent instead,
    // and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.main_content, parent, false);
    // Attaching here, after inflation, keeps root rather than parent as the view that reaches
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a main_content tree and must be a RelativeLayout, or the casts
   * below throw ClassCastException. Ids are checked in field order, except that layout needs no
   * lookup. Example: if both favorite_item2 and ivMenu are absent, only favorite_item2 is
   * reported, because it is checked first and the block is left at once.
   */
  @NonNull
  public static MainContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id assignment must come before its lookup. Moving one after the lookup would make a
      // failure report the previous id instead of the one that was missing.
      id = R.id.action_bar_main;
      // findChildViewById searches only the children of rootView and their descendants, returning
      // null when nothing matches. Its generic result is cast to the declared type at this
      // assignment, so a view of another class under this id fails with ClassCastException rather
      // than with the missing-view error.
      RelativeLayout actionBarMain = ViewBindings.findChildViewById(rootView, id);
      if (actionBarMain == null) {
        break missingId;
      }

      id = R.id.catagory_textview;
      TextView catagoryTextview = ViewBindings.findChildViewById(rootView, id);
      if (catagoryTextview == null) {
        break missingId;
      }

      // Each slot is checked container first, then action icon, icon and text, before the next
      // slot starts.
      id = R.id.favorite_item1;
      RelativeLayout favoriteItem1 = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItem1 == null) {
        break missingId;
      }

      id = R.id.favorite_item1_action_icon;
      FontIconTextView favoriteItem1ActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItem1ActionIcon == null) {
        break missingId;
      }

      id = R.id.favorite_item1_icon;
      FontIconTextView favoriteItem1Icon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItem1Icon == null) {
        break missingId;
      }

      id = R.id.favorite_item1_text;
      IranSansRegularTextView favoriteItem1Text = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItem1Text == null) {
        break missingId;
      }

      id = R.id.favorite_item2;
      RelativeLayout favoriteItem2 = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItem2 == null) {
        break missingId;
      }

      id = R.id.favorite_item2_action_icon;
      FontIconTextView favoriteItem2ActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItem2ActionIcon == null) {
        break missingId;
      }

      id = R.id.favorite_item2_icon;
      FontIconTextView favoriteItem2Icon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItem2Icon == null) {
        break missingId;
      }

      id = R.id.favorite_item2_text;
      IranSansRegularTextView favoriteItem2Text = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItem2Text == null) {
        break missingId;
      }

      id = R.id.favorite_item3;
      RelativeLayout favoriteItem3 = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItem3 == null) {
        break missingId;
      }

      id = R.id.favorite_item3_action_icon;
      FontIconTextView favoriteItem3ActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItem3ActionIcon == null) {
        break missingId;
      }

      id = R.id.favorite_item3_icon;
      FontIconTextView favoriteItem3Icon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItem3Icon == null) {
        break missingId;
      }

      id = R.id.favorite_item3_text;
      IranSansRegularTextView favoriteItem3Text = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItem3Text == null) {
        break missingId;
      }

      id = R.id.favorite_item4;
      RelativeLayout favoriteItem4 = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItem4 == null) {
        break missingId;
      }

      id = R.id.favorite_item4_action_icon;
      FontIconTextView favoriteItem4ActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItem4ActionIcon == null) {
        break missingId;
      }

      id = R.id.favorite_item4_icon;
      FontIconTextView favoriteItem4Icon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItem4Icon == null) {
        break missingId;
      }

      id = R.id.favorite_item4_text;
      IranSansRegularTextView favoriteItem4Text = ViewBindings.findChildViewById(rootView, id);
      if (favoriteItem4Text == null) {
        break missingId;
      }

      // favoriteLayout is a LinearLayout while each slot is a RelativeLayout; a type change in the
      // layout must be mirrored in both the field and this declaration.
      id = R.id.favorite_layout;
      LinearLayout favoriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLayout == null) {
        break missingId;
      }

      id = R.id.flIconList;
      RelativeLayout flIconList = ViewBindings.findChildViewById(rootView, id);
      if (flIconList == null) {
        break missingId;
      }

      id = R.id.flSubject;
      RelativeLayout flSubject = ViewBindings.findChildViewById(rootView, id);
      if (flSubject == null) {
        break missingId;
      }

      id = R.id.galleryImage;
      CustomGallery galleryImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryImage == null) {
        break missingId;
      }

      id = R.id.gallery_selection_image;
      ImageView gallerySelectionImage = ViewBindings.findChildViewById(rootView, id);
      if (gallerySelectionImage == null) {
        break missingId;
      }

      id = R.id.gallery_tile_left_image;
      ImageView galleryTileLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryTileLeftImage == null) {
        break missingId;
      }

      id = R.id.gallery_tile_right_image;
      ImageView galleryTileRightImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryTileRightImage == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      FontIconTextView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ivMainLogo;
      ImageView ivMainLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLogo == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      FontIconTextView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivNews;
      FontIconTextView ivNews = ViewBindings.findChildViewById(rootView, id);
      if (ivNews == null) {
        break missingId;
      }

      id = R.id.ivOpinion;
      FontIconTextView ivOpinion = ViewBindings.findChildViewById(rootView, id);
      if (ivOpinion == null) {
        break missingId;
      }

      id = R.id.ivRegister;
      FontIconTextView ivRegister = ViewBindings.findChildViewById(rootView, id);
      if (ivRegister == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      FontIconTextView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivSubject;
      ImageView ivSubject = ViewBindings.findChildViewById(rootView, id);
      if (ivSubject == null) {
        break missingId;
      }

      // The root is cast rather than searched, because findChildViewById never matches rootView
      // itself. A root of another type fails here, and only after every earlier lookup has
      // succeeded.
      RelativeLayout layout = (RelativeLayout) rootView;

      // Lookups continue after the cast, so their ids are still checked and reported the same way.
      id = R.id.main_content_iv_hint;
      FontIconTextView mainContentIvHint = ViewBindings.findChildViewById(rootView, id);
      if (mainContentIvHint == null) {
        break missingId;
      }

      id = R.id.main_header_fl_parent_news_icon;
      FrameLayout mainHeaderFlParentNewsIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderFlParentNewsIcon == null) {
        break missingId;
      }

      id = R.id.tvNumberMessage;
      TextView tvNumberMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberMessage == null) {
        break missingId;
      }

      // Arguments line up by position with the constructor's parameters. The first argument and
      // layout are the same view, cast twice.
      return new MainContentBinding((RelativeLayout) rootView, actionBarMain, catagoryTextview,
          favoriteItem1, favoriteItem1ActionIcon, favoriteItem1Icon, favoriteItem1Text,
          favoriteItem2, favoriteItem2ActionIcon, favoriteItem2Icon, favoriteItem2Text,
          favoriteItem3, favoriteItem3ActionIcon, favoriteItem3Icon, favoriteItem3Text,
          favoriteItem4, favoriteItem4ActionIcon, favoriteItem4Icon, favoriteItem4Text,
          favoriteLayout, flIconList, flSubject, galleryImage, gallerySelectionImage,
          galleryTileLeftImage, galleryTileRightImage, ivHelp, ivMainLogo, ivMenu, ivNews,
          ivOpinion, ivRegister, ivSetting, ivSubject, layout, mainContentIvHint,
          mainHeaderFlParentNewsIcon, tvNumberMessage);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the layout id. It throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before the constructor runs, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
