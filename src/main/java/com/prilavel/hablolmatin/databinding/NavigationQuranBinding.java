/*
 * Binds the navigation_quran layout's views to typed final fields, so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate overloads,
 * both of which end in bind, or passes an already inflated root straight to bind. bind looks up
 * twenty-seven required children by id in a fixed order. Only when every one is found does it call
 * the private constructor, which stores them along with the root. If any child is absent, no
 * binding is built and a NullPointerException naming the first missing id is thrown instead.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

/**
 * The class is final and its constructor private, so an instance can only come from bind, called
 * directly or through inflate. Every field is final, so a binding keeps pointing at the same views
 * and must be rebuilt if the layout is inflated again.
 */
public final class NavigationQuranBinding implements ViewBinding {
  /**
   * The layout root itself; it stays private and is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These are eight FontIconTextView fields whose ids carry only numeric suffixes, 28 and 31
   * through 37. bind requires all eight and never looks up 29 or 30.
   */
  @NonNull
  public final FontIconTextView fontIconTextView28;

  @NonNull
  public final FontIconTextView fontIconTextView31;

  @NonNull
  public final FontIconTextView fontIconTextView32;

  @NonNull
  public final FontIconTextView fontIconTextView33;

  @NonNull
  public final FontIconTextView fontIconTextView34;

  @NonNull
  public final FontIconTextView fontIconTextView35;

  @NonNull
  public final FontIconTextView fontIconTextView36;

  @NonNull
  public final FontIconTextView fontIconTextView37;

  /**
   * This is the only icon field with a descriptive id; bind requires it like the numbered ones.
   */
  @NonNull
  public final FontIconTextView navigationIconTranslate;

  /**
   * These are nine LinearLayout items, matched by suffix to the nine IranSansMediumTextView labels
   * below. The match is by name only, since nothing here links an item to its label, and the
   * casing differs for FullScreen versus Fullscreen.
   */
  @NonNull
  public final LinearLayout navigationItemDisplaySetting;

  @NonNull
  public final LinearLayout navigationItemFullScreen;

  @NonNull
  public final LinearLayout navigationItemRemind;

  @NonNull
  public final LinearLayout navigationItemRotate;

  @NonNull
  public final LinearLayout navigationItemSignHelp;

  @NonNull
  public final LinearLayout navigationItemSupport;

  @NonNull
  public final LinearLayout navigationItemTafsir;

  @NonNull
  public final LinearLayout navigationItemTeachTajvid;

  @NonNull
  public final LinearLayout navigationItemTranslate;

  /**
   * These are the nine label views; each is required, so removing one from the layout makes bind
   * throw.
   */
  @NonNull
  public final IranSansMediumTextView navigationTextDisplaySetting;

  @NonNull
  public final IranSansMediumTextView navigationTextFullscreen;

  @NonNull
  public final IranSansMediumTextView navigationTextRemind;

  @NonNull
  public final IranSansMediumTextView navigationTextRotate;

  @NonNull
  public final IranSansMediumTextView navigationTextSignHelp;

  @NonNull
  public final IranSansMediumTextView navigationTextSupport;

  @NonNull
  public final IranSansMediumTextView navigationTextTafsir;

  @NonNull
  public final IranSansMediumTextView navigationTextTeachTajvid;

  @NonNull
  public final IranSansMediumTextView navigationTextTranslate;

  private NavigationQuranBinding(@NonNull LinearLayout rootView,
      @NonNull FontIconTextView fontIconTextView28, @NonNull FontIconTextView fontIconTextView31,
      @NonNull FontIconTextView fontIconTextView32, @NonNull FontIconTextView fontIconTextView33,
      @NonNull FontIconTextView fontIconTextView34, @NonNull FontIconTextView fontIconTextView35,
      @NonNull FontIconTextView fontIconTextView36, @NonNull FontIconTextView fontIconTextView37,
      @NonNull FontIconTextView navigationIconTranslate,
      @NonNull LinearLayout navigationItemDisplaySetting,
      @NonNull LinearLayout navigationItemFullScreen, @NonNull LinearLayout navigationItemRemind,
      @NonNull LinearLayout navigationItemRotate, @NonNull LinearLayout navigationItemSignHelp,
      @NonNull LinearLayout navigationItemSupport, @NonNull LinearLayout navigationItemTafsir,
      @NonNull LinearLayout navigationItemTeachTajvid,
      @NonNull LinearLayout navigationItemTranslate,
      @NonNull IranSansMediumTextView navigationTextDisplaySetting,
      @NonNull IranSansMediumTextView navigationTextFullscreen,
      @NonNull IranSansMediumTextView navigationTextRemind,
      @NonNull IranSansMediumTextView navigationTextRotate,
      @NonNull IranSansMediumTextView navigationTextSignHelp,
      @NonNull IranSansMediumTextView navigationTextSupport,
      @NonNull IranSansMediumTextView navigationTextTafsir,
      @NonNull IranSansMediumTextView navigationTextTeachTajvid,
      @NonNull IranSansMediumTextView navigationTextTranslate) {
    this.rootView = rootView;
    this.fontIconTextView28 = fontIconTextView28;
    this.fontIconTextView31 = fontIconTextView31;
    this.fontIconTextView32 = fontIconTextView32;
    this.fontIconTextView33 = fontIconTextView33;
    this.fontIconTextView34 = fontIconTextView34;
    this.fontIconTextView35 = fontIconTextView35;
    this.fontIconTextView36 = fontIconTextView36;
    this.fontIconTextView37 = fontIconTextView37;
    this.navigationIconTranslate = navigationIconTranslate;
    this.navigationItemDisplaySetting = navigationItemDisplaySetting;
    this.navigationItemFullScreen = navigationItemFullScreen;
    this.navigationItemRemind = navigationItemRemind;
    this.navigationItemRotate = navigationItemRotate;
    this.navigationItemSignHelp = navigationItemSignHelp;
    this.navigationItemSupport = navigationItemSupport;
    this.navigationItemTafsir = navigationItemTafsir;
    this.navigationItemTeachTajvid = navigationItemTeachTajvid;
    this.navigationItemTranslate = navigationItemTranslate;
    this.navigationTextDisplaySetting = navigationTextDisplaySetting;
    this.navigationTextFullscreen = navigationTextFullscreen;
    this.navigationTextRemind = navigationTextRemind;
    this.navigationTextRotate = navigationTextRotate;
    this.navigationTextSignHelp = navigationTextSignHelp;
    this.navigationTextSupport = navigationTextSupport;
    this.navigationTextTafsir = navigationTextTafsir;
    this.navigationTextTeachTajvid = navigationTextTeachTajvid;
    this.navigationTextTranslate = navigationTextTranslate;
  }

  /**
   * Implements ViewBinding with a covariant LinearLayout return, so callers can treat the root as
   * a LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This convenience overload uses no parent and never attaches, so the caller must add getRoot()
   * to a view hierarchy itself.
   */
  @NonNull
  public static NavigationQuranBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root
    // element's layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static NavigationQuranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. Passing parent still
    // lets the inflater build layout params for the root, and inflate returns the layout root
    // rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.navigation_quran, parent, false);
    if (attachToParent) {
      // The root is attached only after inflation, carrying the layout params generated from
      // parent above.
      parent.addView(root);
    }
    // bind runs after attaching, so if it throws for a missing child, root has already been added
    // to parent and stays there.
    return bind(root);
  }

  /**
   * This accepts any View, but rootView must be a LinearLayout or the cast at the end throws
   * ClassCastException. That cast only runs after all twenty-seven lookups succeed.
   */
  @NonNull
  public static NavigationQuranBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id so the error can name it.
    int id;
    // Example: if the first eleven views are found but navigationItemRemind is not, id holds that
    // view's id when the break fires. The remaining fifteen lookups are skipped, and the thrown
    // message names navigationItemRemind.
    missingId: {
      id = R.id.fontIconTextView28;
      // findChildViewById returns null when no view under rootView has the id. The result is
      // assigned through a generic return, so a view of a different class with this id fails here
      // with ClassCastException rather than yielding null.
      FontIconTextView fontIconTextView28 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView28 == null) {
        break missingId;
      }

      id = R.id.fontIconTextView31;
      FontIconTextView fontIconTextView31 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView31 == null) {
        break missingId;
      }

      id = R.id.fontIconTextView32;
      FontIconTextView fontIconTextView32 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView32 == null) {
        break missingId;
      }

      id = R.id.fontIconTextView33;
      FontIconTextView fontIconTextView33 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView33 == null) {
        break missingId;
      }

      id = R.id.fontIconTextView34;
      FontIconTextView fontIconTextView34 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView34 == null) {
        break missingId;
      }

      id = R.id.fontIconTextView35;
      FontIconTextView fontIconTextView35 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView35 == null) {
        break missingId;
      }

      id = R.id.fontIconTextView36;
      FontIconTextView fontIconTextView36 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView36 == null) {
        break missingId;
      }

      id = R.id.fontIconTextView37;
      FontIconTextView fontIconTextView37 = ViewBindings.findChildViewById(rootView, id);
      if (fontIconTextView37 == null) {
        break missingId;
      }

      // This is the last of the nine FontIconTextView lookups; the order of all lookups follows
      // the constructor's parameter order.
      id = R.id.navigationIconTranslate;
      FontIconTextView navigationIconTranslate = ViewBindings.findChildViewById(rootView, id);
      if (navigationIconTranslate == null) {
        break missingId;
      }

      // Here the LinearLayout item lookups start; each breaks out the same way on null.
      id = R.id.navigationItemDisplaySetting;
      LinearLayout navigationItemDisplaySetting = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemDisplaySetting == null) {
        break missingId;
      }

      id = R.id.navigationItemFullScreen;
      LinearLayout navigationItemFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemFullScreen == null) {
        break missingId;
      }

      id = R.id.navigationItemRemind;
      LinearLayout navigationItemRemind = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemRemind == null) {
        break missingId;
      }

      id = R.id.navigationItemRotate;
      LinearLayout navigationItemRotate = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemRotate == null) {
        break missingId;
      }

      id = R.id.navigationItemSignHelp;
      LinearLayout navigationItemSignHelp = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemSignHelp == null) {
        break missingId;
      }

      id = R.id.navigationItemSupport;
      LinearLayout navigationItemSupport = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemSupport == null) {
        break missingId;
      }

      id = R.id.navigationItemTafsir;
      LinearLayout navigationItemTafsir = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemTafsir == null) {
        break missingId;
      }

      id = R.id.navigationItemTeachTajvid;
      LinearLayout navigationItemTeachTajvid = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemTeachTajvid == null) {
        break missingId;
      }

      id = R.id.navigationItemTranslate;
      LinearLayout navigationItemTranslate = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemTranslate == null) {
        break missingId;
      }

      // Here the label lookups start; navigationTextTranslate is the final one, and passing it
      // means the binding will be built.
      id = R.id.navigationTextDisplaySetting;
      IranSansMediumTextView navigationTextDisplaySetting = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextDisplaySetting == null) {
        break missingId;
      }

      id = R.id.navigationTextFullscreen;
      IranSansMediumTextView navigationTextFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextFullscreen == null) {
        break missingId;
      }

      id = R.id.navigationTextRemind;
      IranSansMediumTextView navigationTextRemind = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextRemind == null) {
        break missingId;
      }

      id = R.id.navigationTextRotate;
      IranSansMediumTextView navigationTextRotate = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextRotate == null) {
        break missingId;
      }

      id = R.id.navigationTextSignHelp;
      IranSansMediumTextView navigationTextSignHelp = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextSignHelp == null) {
        break missingId;
      }

      id = R.id.navigationTextSupport;
      IranSansMediumTextView navigationTextSupport = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextSupport == null) {
        break missingId;
      }

      id = R.id.navigationTextTafsir;
      IranSansMediumTextView navigationTextTafsir = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextTafsir == null) {
        break missingId;
      }

      id = R.id.navigationTextTeachTajvid;
      IranSansMediumTextView navigationTextTeachTajvid = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextTeachTajvid == null) {
        break missingId;
      }

      id = R.id.navigationTextTranslate;
      IranSansMediumTextView navigationTextTranslate = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextTranslate == null) {
        break missingId;
      }

      // This line is reached only when all twenty-seven lookups returned non-null views, so no
      // constructor argument can be null.
      return new NavigationQuranBinding((LinearLayout) rootView, fontIconTextView28,
          fontIconTextView31, fontIconTextView32, fontIconTextView33, fontIconTextView34,
          fontIconTextView35, fontIconTextView36, fontIconTextView37, navigationIconTranslate,
          navigationItemDisplaySetting, navigationItemFullScreen, navigationItemRemind,
          navigationItemRotate, navigationItemSignHelp, navigationItemSupport, navigationItemTafsir,
          navigationItemTeachTajvid, navigationItemTranslate, navigationTextDisplaySetting,
          navigationTextFullscreen, navigationTextRemind, navigationTextRotate,
          navigationTextSignHelp, navigationTextSupport, navigationTextTafsir,
          navigationTextTeachTajvid, navigationTextTranslate);
    }
    // id still holds the value set just before the failing lookup. getResourceName therefore turns
    // it into that view's full resource name, in package:type/entry form, instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means a caller never receives a partly bound object. Callers of inflate see the
    // same exception, since both overloads go through bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
