/*
 * Wraps the tajweedscreen layout: a LinearLayout root holding six repeated sections plus a
 * ScrollView, an included header and a LinearLayout named llMain. Each section has a LinearLayout
 * container, an included example view, and three text views: the ...Arabic, ...Text and ...Title
 * fields. bind looks up every id under the root, wraps each example view with
 * ListenButtonBinding.bind and the header with ToolbarPublicNewBinding.bind, then passes all of it
 * to the private constructor in one call. Any missing id stops bind with an exception, so a
 * returned binding never holds a null field.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class TajweedscreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout GhunnaContainer;

  /**
   * Holds the binding that ListenButtonBinding.bind built from the view with id GhunnaExample, not
   * the view itself. The other five ...Example fields follow the same pattern.
   */
  @NonNull
  public final ListenButtonBinding GhunnaExample;

  @NonNull
  public final LinearLayout IdghamContainer;

  @NonNull
  public final ListenButtonBinding IdghamExample;

  @NonNull
  public final LinearLayout IdghamWGContainer;

  @NonNull
  public final ListenButtonBinding IdghamWGExample;

  @NonNull
  public final LinearLayout IkhfaContainer;

  @NonNull
  public final ListenButtonBinding IkhfaExample;

  @NonNull
  public final LinearLayout IqlabContainer;

  @NonNull
  public final ListenButtonBinding IqlabExample;

  @NonNull
  public final LinearLayout QalqalaContainer;

  @NonNull
  public final ListenButtonBinding QalqalaExample;

  @NonNull
  public final ScrollView TajweedScroll;

  /**
   * Like the example fields, this holds the result of ToolbarPublicNewBinding.bind on the
   * header_in view rather than the raw view.
   */
  @NonNull
  public final ToolbarPublicNewBinding headerIn;

  /**
   * Unlike the main-layout fields of the other bindings here, llMain is found by id under the root
   * instead of being the root itself.
   */
  @NonNull
  public final LinearLayout llMain;

  /**
   * The eighteen text view fields come three per section, and their class follows the suffix.
   * ...Arabic fields are IranSansRegularTextView, ...Text fields are IranSansLightTextView, and
   * ...Title fields are IranSansMediumTextView.
   */
  @NonNull
  public final IranSansRegularTextView tvGhunnaArabic;

  @NonNull
  public final IranSansLightTextView tvGhunnaText;

  @NonNull
  public final IranSansMediumTextView tvGhunnaTitle;

  @NonNull
  public final IranSansRegularTextView tvIdghamArabic;

  @NonNull
  public final IranSansLightTextView tvIdghamText;

  @NonNull
  public final IranSansMediumTextView tvIdghamTitle;

  @NonNull
  public final IranSansRegularTextView tvIdghamWGArabic;

  @NonNull
  public final IranSansLightTextView tvIdghamWGText;

  @NonNull
  public final IranSansMediumTextView tvIdghamWGTitle;

  @NonNull
  public final IranSansRegularTextView tvIkhfaArabic;

  @NonNull
  public final IranSansLightTextView tvIkhfaText;

  @NonNull
  public final IranSansMediumTextView tvIkhfaTitle;

  @NonNull
  public final IranSansRegularTextView tvIqlabArabic;

  @NonNull
  public final IranSansLightTextView tvIqlabText;

  @NonNull
  public final IranSansMediumTextView tvIqlabTitle;

  @NonNull
  public final IranSansRegularTextView tvQalqalaArabic;

  @NonNull
  public final IranSansLightTextView tvQalqalaText;

  @NonNull
  public final IranSansMediumTextView tvQalqalaTitle;

  /**
   * Only bind calls this, after every lookup has succeeded. The argument list is long and
   * positional, so a reordering at the call would silently swap fields of the same type, for
   * example two containers or two example bindings.
   */
  private TajweedscreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout GhunnaContainer, @NonNull ListenButtonBinding GhunnaExample,
      @NonNull LinearLayout IdghamContainer, @NonNull ListenButtonBinding IdghamExample,
      @NonNull LinearLayout IdghamWGContainer, @NonNull ListenButtonBinding IdghamWGExample,
      @NonNull LinearLayout IkhfaContainer, @NonNull ListenButtonBinding IkhfaExample,
      @NonNull LinearLayout IqlabContainer, @NonNull ListenButtonBinding IqlabExample,
      @NonNull LinearLayout QalqalaContainer, @NonNull ListenButtonBinding QalqalaExample,
      @NonNull ScrollView TajweedScroll, @NonNull ToolbarPublicNewBinding headerIn,
      @NonNull LinearLayout llMain, @NonNull IranSansRegularTextView tvGhunnaArabic,
      @NonNull IranSansLightTextView tvGhunnaText, @NonNull IranSansMediumTextView tvGhunnaTitle,
      @NonNull IranSansRegularTextView tvIdghamArabic, @NonNull IranSansLightTextView tvIdghamText,
      @NonNull IranSansMediumTextView tvIdghamTitle,
      @NonNull IranSansRegularTextView tvIdghamWGArabic,
      @NonNull IranSansLightTextView tvIdghamWGText,
      @NonNull IranSansMediumTextView tvIdghamWGTitle,
      @NonNull IranSansRegularTextView tvIkhfaArabic, @NonNull IranSansLightTextView tvIkhfaText,
      @NonNull IranSansMediumTextView tvIkhfaTitle, @NonNull IranSansRegularTextView tvIqlabArabic,
      @NonNull IranSansLightTextView tvIqlabText, @NonNull IranSansMediumTextView tvIqlabTitle,
      @NonNull IranSansRegularTextView tvQalqalaArabic,
      @NonNull IranSansLightTextView tvQalqalaText,
      @NonNull IranSansMediumTextView tvQalqalaTitle) {
    this.rootView = rootView;
    this.GhunnaContainer = GhunnaContainer;
    this.GhunnaExample = GhunnaExample;
    this.IdghamContainer = IdghamContainer;
    this.IdghamExample = IdghamExample;
    this.IdghamWGContainer = IdghamWGContainer;
    this.IdghamWGExample = IdghamWGExample;
    this.IkhfaContainer = IkhfaContainer;
    this.IkhfaExample = IkhfaExample;
    this.IqlabContainer = IqlabContainer;
    this.IqlabExample = IqlabExample;
    this.QalqalaContainer = QalqalaContainer;
    this.QalqalaExample = QalqalaExample;
    this.TajweedScroll = TajweedScroll;
    this.headerIn = headerIn;
    this.llMain = llMain;
    this.tvGhunnaArabic = tvGhunnaArabic;
    this.tvGhunnaText = tvGhunnaText;
    this.tvGhunnaTitle = tvGhunnaTitle;
    this.tvIdghamArabic = tvIdghamArabic;
    this.tvIdghamText = tvIdghamText;
    this.tvIdghamTitle = tvIdghamTitle;
    this.tvIdghamWGArabic = tvIdghamWGArabic;
    this.tvIdghamWGText = tvIdghamWGText;
    this.tvIdghamWGTitle = tvIdghamWGTitle;
    this.tvIkhfaArabic = tvIkhfaArabic;
    this.tvIkhfaText = tvIkhfaText;
    this.tvIkhfaTitle = tvIkhfaTitle;
    this.tvIqlabArabic = tvIqlabArabic;
    this.tvIqlabText = tvIqlabText;
    this.tvIqlabTitle = tvIqlabTitle;
    this.tvQalqalaArabic = tvQalqalaArabic;
    this.tvQalqalaText = tvQalqalaText;
    this.tvQalqalaTitle = tvQalqalaTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TajweedscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TajweedscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. parent, if given, only shapes the root's layout params,
    // and attaching happens below through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tajweedscreen, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so if bind throws, the view remains a child of
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TajweedscreenBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error path with its id.
    int id;
    missingId: {
      // Lookups go container then example for each section, in the order Ghunna, Idgham, IdghamWG,
      // Ikhfa, Iqlab, Qalqala. They then cover the scroll view, header, llMain and the eighteen
      // text views. The first failure in this order is the one reported.
      id = R.id.GhunnaContainer;
      LinearLayout GhunnaContainer = ViewBindings.findChildViewById(rootView, id);
      if (GhunnaContainer == null) {
        break missingId;
      }

      id = R.id.GhunnaExample;
      // This view is looked up as a plain View because only its wrapped binding is kept. The id
      // must exist under the root before ListenButtonBinding.bind is called on it.
      View GhunnaExample = ViewBindings.findChildViewById(rootView, id);
      if (GhunnaExample == null) {
        break missingId;
      }
      // The included layout is wrapped at once, before later lookups. Any exception raised inside
      // ListenButtonBinding.bind therefore surfaces before the remaining ids of this layout are
      // checked.
      ListenButtonBinding binding_GhunnaExample = ListenButtonBinding.bind(GhunnaExample);

      id = R.id.IdghamContainer;
      LinearLayout IdghamContainer = ViewBindings.findChildViewById(rootView, id);
      if (IdghamContainer == null) {
        break missingId;
      }

      id = R.id.IdghamExample;
      View IdghamExample = ViewBindings.findChildViewById(rootView, id);
      if (IdghamExample == null) {
        break missingId;
      }
      // This is the same find-then-wrap step as for GhunnaExample, repeated for each of the six
      // example ids.
      ListenButtonBinding binding_IdghamExample = ListenButtonBinding.bind(IdghamExample);

      id = R.id.IdghamWGContainer;
      LinearLayout IdghamWGContainer = ViewBindings.findChildViewById(rootView, id);
      if (IdghamWGContainer == null) {
        break missingId;
      }

      id = R.id.IdghamWGExample;
      View IdghamWGExample = ViewBindings.findChildViewById(rootView, id);
      if (IdghamWGExample == null) {
        break missingId;
      }
      ListenButtonBinding binding_IdghamWGExample = ListenButtonBinding.bind(IdghamWGExample);

      id = R.id.IkhfaContainer;
      LinearLayout IkhfaContainer = ViewBindings.findChildViewById(rootView, id);
      if (IkhfaContainer == null) {
        break missingId;
      }

      id = R.id.IkhfaExample;
      View IkhfaExample = ViewBindings.findChildViewById(rootView, id);
      if (IkhfaExample == null) {
        break missingId;
      }
      ListenButtonBinding binding_IkhfaExample = ListenButtonBinding.bind(IkhfaExample);

      id = R.id.IqlabContainer;
      LinearLayout IqlabContainer = ViewBindings.findChildViewById(rootView, id);
      if (IqlabContainer == null) {
        break missingId;
      }

      id = R.id.IqlabExample;
      View IqlabExample = ViewBindings.findChildViewById(rootView, id);
      if (IqlabExample == null) {
        break missingId;
      }
      ListenButtonBinding binding_IqlabExample = ListenButtonBinding.bind(IqlabExample);

      id = R.id.QalqalaContainer;
      LinearLayout QalqalaContainer = ViewBindings.findChildViewById(rootView, id);
      if (QalqalaContainer == null) {
        break missingId;
      }

      id = R.id.QalqalaExample;
      View QalqalaExample = ViewBindings.findChildViewById(rootView, id);
      if (QalqalaExample == null) {
        break missingId;
      }
      ListenButtonBinding binding_QalqalaExample = ListenButtonBinding.bind(QalqalaExample);

      id = R.id.TajweedScroll;
      ScrollView TajweedScroll = ViewBindings.findChildViewById(rootView, id);
      if (TajweedScroll == null) {
        break missingId;
      }

      id = R.id.header_in;
      // The header is handled like the examples: it is found as a View, then wrapped, here by
      // ToolbarPublicNewBinding.
      View header_in = ViewBindings.findChildViewById(rootView, id);
      if (header_in == null) {
        break missingId;
      }
      // If this bind throws, the method ends here and llMain and the text views are never checked.
      ToolbarPublicNewBinding binding_header_in = ToolbarPublicNewBinding.bind(header_in);

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.tvGhunnaArabic;
      // The assignment casts the found view to IranSansRegularTextView. A view of another class
      // under this id throws ClassCastException, not the missing-view exception; the same holds
      // for every typed lookup below.
      IranSansRegularTextView tvGhunnaArabic = ViewBindings.findChildViewById(rootView, id);
      if (tvGhunnaArabic == null) {
        break missingId;
      }

      id = R.id.tvGhunnaText;
      IranSansLightTextView tvGhunnaText = ViewBindings.findChildViewById(rootView, id);
      if (tvGhunnaText == null) {
        break missingId;
      }

      id = R.id.tvGhunnaTitle;
      IranSansMediumTextView tvGhunnaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGhunnaTitle == null) {
        break missingId;
      }

      id = R.id.tvIdghamArabic;
      IranSansRegularTextView tvIdghamArabic = ViewBindings.findChildViewById(rootView, id);
      if (tvIdghamArabic == null) {
        break missingId;
      }

      id = R.id.tvIdghamText;
      IranSansLightTextView tvIdghamText = ViewBindings.findChildViewById(rootView, id);
      if (tvIdghamText == null) {
        break missingId;
      }

      id = R.id.tvIdghamTitle;
      IranSansMediumTextView tvIdghamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdghamTitle == null) {
        break missingId;
      }

      id = R.id.tvIdghamWGArabic;
      IranSansRegularTextView tvIdghamWGArabic = ViewBindings.findChildViewById(rootView, id);
      if (tvIdghamWGArabic == null) {
        break missingId;
      }

      id = R.id.tvIdghamWGText;
      IranSansLightTextView tvIdghamWGText = ViewBindings.findChildViewById(rootView, id);
      if (tvIdghamWGText == null) {
        break missingId;
      }

      id = R.id.tvIdghamWGTitle;
      IranSansMediumTextView tvIdghamWGTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdghamWGTitle == null) {
        break missingId;
      }

      id = R.id.tvIkhfaArabic;
      IranSansRegularTextView tvIkhfaArabic = ViewBindings.findChildViewById(rootView, id);
      if (tvIkhfaArabic == null) {
        break missingId;
      }

      id = R.id.tvIkhfaText;
      IranSansLightTextView tvIkhfaText = ViewBindings.findChildViewById(rootView, id);
      if (tvIkhfaText == null) {
        break missingId;
      }

      id = R.id.tvIkhfaTitle;
      IranSansMediumTextView tvIkhfaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIkhfaTitle == null) {
        break missingId;
      }

      id = R.id.tvIqlabArabic;
      IranSansRegularTextView tvIqlabArabic = ViewBindings.findChildViewById(rootView, id);
      if (tvIqlabArabic == null) {
        break missingId;
      }

      id = R.id.tvIqlabText;
      IranSansLightTextView tvIqlabText = ViewBindings.findChildViewById(rootView, id);
      if (tvIqlabText == null) {
        break missingId;
      }

      id = R.id.tvIqlabTitle;
      IranSansMediumTextView tvIqlabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIqlabTitle == null) {
        break missingId;
      }

      id = R.id.tvQalqalaArabic;
      IranSansRegularTextView tvQalqalaArabic = ViewBindings.findChildViewById(rootView, id);
      if (tvQalqalaArabic == null) {
        break missingId;
      }

      id = R.id.tvQalqalaText;
      IranSansLightTextView tvQalqalaText = ViewBindings.findChildViewById(rootView, id);
      if (tvQalqalaText == null) {
        break missingId;
      }

      id = R.id.tvQalqalaTitle;
      IranSansMediumTextView tvQalqalaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQalqalaTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all 33 lookups. A root of another class
      // passes every lookup and fails at this cast with ClassCastException.
      return new TajweedscreenBinding((LinearLayout) rootView, GhunnaContainer,
          binding_GhunnaExample, IdghamContainer, binding_IdghamExample, IdghamWGContainer,
          binding_IdghamWGExample, IkhfaContainer, binding_IkhfaExample, IqlabContainer,
          binding_IqlabExample, QalqalaContainer, binding_QalqalaExample, TajweedScroll,
          binding_header_in, llMain, tvGhunnaArabic, tvGhunnaText, tvGhunnaTitle, tvIdghamArabic,
          tvIdghamText, tvIdghamTitle, tvIdghamWGArabic, tvIdghamWGText, tvIdghamWGTitle,
          tvIkhfaArabic, tvIkhfaText, tvIkhfaTitle, tvIqlabArabic, tvIqlabText, tvIqlabTitle,
          tvQalqalaArabic, tvQalqalaText, tvQalqalaTitle);
    }
    // id holds the last id assigned, which is the one whose lookup returned null, so the message
    // names exactly that view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
