/*
 * Wraps a view tree inflated from R.layout.fragment_profile and exposes its child views as typed,
 * final fields, so callers need no repeated lookups. Both inflate overloads lead into bind. bind
 * looks up each required id under the root in a fixed order, wraps the two included layouts in
 * their own binding types, and only then calls the private constructor. The first missing id stops
 * the lookups and is reported as a NullPointerException naming that id, so a binding object exists
 * only when every field could be filled. Each instance holds references into the one tree it was
 * bound from.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Final, and every field is final, so a bound instance never changes which views it points at;
 * binding a different tree means calling bind again and getting a new object.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it receives to
   * ConstraintLayout when calling the constructor, so a root of another class fails before any
   * instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each ConstraintLayout field from here to clSupportSection holds the child found under the R.id
   * of the same name. None can be null, because bind throws instead of constructing when any
   * lookup returns null.
   */
  @NonNull
  public final ConstraintLayout clConsumeProductSection;

  @NonNull
  public final ConstraintLayout clLastVisitSection;

  @NonNull
  public final ConstraintLayout clLogout;

  @NonNull
  public final ConstraintLayout clMyDownloadsSection;

  @NonNull
  public final ConstraintLayout clMyTelralorSection;

  @NonNull
  public final ConstraintLayout clMyTransactionsSection;

  @NonNull
  public final ConstraintLayout clPersonalContentSection;

  @NonNull
  public final ConstraintLayout clPersonalSection;

  @NonNull
  public final ConstraintLayout clReferalSection;

  @NonNull
  public final ConstraintLayout clSavedSection;

  @NonNull
  public final ConstraintLayout clSections;

  @NonNull
  public final ConstraintLayout clSettingsSection;

  @NonNull
  public final ConstraintLayout clSubscriptionInfo;

  @NonNull
  public final ConstraintLayout clSupportSection;

  /**
   * The FontIconTextView fields, from here through fitvSubscriptionInfo, follow the same rule: one
   * field per id, each filled by bind, with the class checked by the cast at each assignment
   * there.
   */
  @NonNull
  public final FontIconTextView fitvArrowLeftConsumeProduct;

  @NonNull
  public final FontIconTextView fitvArrowLeftLastVisit;

  @NonNull
  public final FontIconTextView fitvArrowLeftMyDownloads;

  @NonNull
  public final FontIconTextView fitvArrowLeftMyTelralor;

  @NonNull
  public final FontIconTextView fitvArrowLeftMyTransactions;

  @NonNull
  public final FontIconTextView fitvArrowLeftPersonalContent;

  @NonNull
  public final FontIconTextView fitvArrowLeftPersonalInfo;

  @NonNull
  public final FontIconTextView fitvArrowLeftReferal;

  @NonNull
  public final FontIconTextView fitvArrowLeftSaved;

  @NonNull
  public final FontIconTextView fitvArrowLeftSettings;

  @NonNull
  public final FontIconTextView fitvArrowLeftSubscriptionInfo;

  @NonNull
  public final FontIconTextView fitvArrowLeftSupport;

  @NonNull
  public final FontIconTextView fitvLogout;

  @NonNull
  public final FontIconTextView fitvSectionConsumeProduct;

  @NonNull
  public final FontIconTextView fitvSectionLastVisit;

  @NonNull
  public final FontIconTextView fitvSectionMyDownloads;

  @NonNull
  public final FontIconTextView fitvSectionMyTelralor;

  @NonNull
  public final FontIconTextView fitvSectionMyTransactions;

  @NonNull
  public final FontIconTextView fitvSectionPersonalContent;

  @NonNull
  public final FontIconTextView fitvSectionPersonalInfo;

  @NonNull
  public final FontIconTextView fitvSectionReferal;

  @NonNull
  public final FontIconTextView fitvSectionSaved;

  @NonNull
  public final FontIconTextView fitvSectionSettings;

  @NonNull
  public final FontIconTextView fitvSectionSupport;

  @NonNull
  public final FontIconTextView fitvSubscriptionInfo;

  /**
   * Holds the binding of the included layout, not a raw View. bind finds the view with id
   * layoutSubscription and passes it to LayoutProfileSubscriptionBinding.bind, so the inner views
   * are reached through that object's own fields.
   */
  @NonNull
  public final LayoutProfileSubscriptionBinding layoutSubscription;

  /**
   * Same arrangement as layoutSubscription: the view with id toolbar is wrapped by
   * ToolbarPublicNewBinding.bind before being stored, so the field's type is the nested binding
   * rather than a view.
   */
  @NonNull
  public final ToolbarPublicNewBinding toolbar;

  /**
   * The IranSansRegularTextView fields down to tvSubscriptionInfo each hold the view under the id
   * of the same name, found and null-checked in bind.
   */
  @NonNull
  public final IranSansRegularTextView tvLogout;

  @NonNull
  public final IranSansRegularTextView tvSectionConsumeProduct;

  @NonNull
  public final IranSansRegularTextView tvSectionLastVisitName;

  @NonNull
  public final IranSansRegularTextView tvSectionMyDownloads;

  @NonNull
  public final IranSansRegularTextView tvSectionMyTelralor;

  @NonNull
  public final IranSansRegularTextView tvSectionMyTransactions;

  @NonNull
  public final IranSansRegularTextView tvSectionPersonalContent;

  @NonNull
  public final IranSansRegularTextView tvSectionPersonalInfo;

  @NonNull
  public final IranSansRegularTextView tvSectionReferal;

  @NonNull
  public final IranSansRegularTextView tvSectionSaved;

  @NonNull
  public final IranSansRegularTextView tvSectionSettings;

  @NonNull
  public final IranSansRegularTextView tvSectionSupport;

  @NonNull
  public final IranSansRegularTextView tvSubscriptionInfo;

  /**
   * Typed only as View, together with viewSetting, so bind accepts whatever view class the layout
   * declares for these two ids without a narrowing cast.
   */
  @NonNull
  public final View viewConsume;

  @NonNull
  public final View viewSetting;

  /**
   * Private, so the only way to get an instance is bind, which calls this after every lookup has
   * succeeded. Parameters are positional and follow the field order. Adding a view therefore means
   * updating the field list, this signature, the assignments and the call in bind together.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConsumeProductSection,
      @NonNull ConstraintLayout clLastVisitSection, @NonNull ConstraintLayout clLogout,
      @NonNull ConstraintLayout clMyDownloadsSection, @NonNull ConstraintLayout clMyTelralorSection,
      @NonNull ConstraintLayout clMyTransactionsSection,
      @NonNull ConstraintLayout clPersonalContentSection,
      @NonNull ConstraintLayout clPersonalSection, @NonNull ConstraintLayout clReferalSection,
      @NonNull ConstraintLayout clSavedSection, @NonNull ConstraintLayout clSections,
      @NonNull ConstraintLayout clSettingsSection, @NonNull ConstraintLayout clSubscriptionInfo,
      @NonNull ConstraintLayout clSupportSection,
      @NonNull FontIconTextView fitvArrowLeftConsumeProduct,
      @NonNull FontIconTextView fitvArrowLeftLastVisit,
      @NonNull FontIconTextView fitvArrowLeftMyDownloads,
      @NonNull FontIconTextView fitvArrowLeftMyTelralor,
      @NonNull FontIconTextView fitvArrowLeftMyTransactions,
      @NonNull FontIconTextView fitvArrowLeftPersonalContent,
      @NonNull FontIconTextView fitvArrowLeftPersonalInfo,
      @NonNull FontIconTextView fitvArrowLeftReferal, @NonNull FontIconTextView fitvArrowLeftSaved,
      @NonNull FontIconTextView fitvArrowLeftSettings,
      @NonNull FontIconTextView fitvArrowLeftSubscriptionInfo,
      @NonNull FontIconTextView fitvArrowLeftSupport, @NonNull FontIconTextView fitvLogout,
      @NonNull FontIconTextView fitvSectionConsumeProduct,
      @NonNull FontIconTextView fitvSectionLastVisit,
      @NonNull FontIconTextView fitvSectionMyDownloads,
      @NonNull FontIconTextView fitvSectionMyTelralor,
      @NonNull FontIconTextView fitvSectionMyTransactions,
      @NonNull FontIconTextView fitvSectionPersonalContent,
      @NonNull FontIconTextView fitvSectionPersonalInfo,
      @NonNull FontIconTextView fitvSectionReferal, @NonNull FontIconTextView fitvSectionSaved,
      @NonNull FontIconTextView fitvSectionSettings, @NonNull FontIconTextView fitvSectionSupport,
      @NonNull FontIconTextView fitvSubscriptionInfo,
      @NonNull LayoutProfileSubscriptionBinding layoutSubscription,
      @NonNull ToolbarPublicNewBinding toolbar, @NonNull IranSansRegularTextView tvLogout,
      @NonNull IranSansRegularTextView tvSectionConsumeProduct,
      @NonNull IranSansRegularTextView tvSectionLastVisitName,
      @NonNull IranSansRegularTextView tvSectionMyDownloads,
      @NonNull IranSansRegularTextView tvSectionMyTelralor,
      @NonNull IranSansRegularTextView tvSectionMyTransactions,
      @NonNull IranSansRegularTextView tvSectionPersonalContent,
      @NonNull IranSansRegularTextView tvSectionPersonalInfo,
      @NonNull IranSansRegularTextView tvSectionReferal,
      @NonNull IranSansRegularTextView tvSectionSaved,
      @NonNull IranSansRegularTextView tvSectionSettings,
      @NonNull IranSansRegularTextView tvSectionSupport,
      @NonNull IranSansRegularTextView tvSubscriptionInfo, @NonNull View viewConsume,
      @NonNull View viewSetting) {
    // Plain assignments with no checks of their own; the non-null values come from bind's lookups
    // rather than being enforced here.
    this.rootView = rootView;
    this.clConsumeProductSection = clConsumeProductSection;
    this.clLastVisitSection = clLastVisitSection;
    this.clLogout = clLogout;
    this.clMyDownloadsSection = clMyDownloadsSection;
    this.clMyTelralorSection = clMyTelralorSection;
    this.clMyTransactionsSection = clMyTransactionsSection;
    this.clPersonalContentSection = clPersonalContentSection;
    this.clPersonalSection = clPersonalSection;
    this.clReferalSection = clReferalSection;
    this.clSavedSection = clSavedSection;
    this.clSections = clSections;
    this.clSettingsSection = clSettingsSection;
    this.clSubscriptionInfo = clSubscriptionInfo;
    this.clSupportSection = clSupportSection;
    this.fitvArrowLeftConsumeProduct = fitvArrowLeftConsumeProduct;
    this.fitvArrowLeftLastVisit = fitvArrowLeftLastVisit;
    this.fitvArrowLeftMyDownloads = fitvArrowLeftMyDownloads;
    this.fitvArrowLeftMyTelralor = fitvArrowLeftMyTelralor;
    this.fitvArrowLeftMyTransactions = fitvArrowLeftMyTransactions;
    this.fitvArrowLeftPersonalContent = fitvArrowLeftPersonalContent;
    this.fitvArrowLeftPersonalInfo = fitvArrowLeftPersonalInfo;
    this.fitvArrowLeftReferal = fitvArrowLeftReferal;
    this.fitvArrowLeftSaved = fitvArrowLeftSaved;
    this.fitvArrowLeftSettings = fitvArrowLeftSettings;
    this.fitvArrowLeftSubscriptionInfo = fitvArrowLeftSubscriptionInfo;
    this.fitvArrowLeftSupport = fitvArrowLeftSupport;
    this.fitvLogout = fitvLogout;
    this.fitvSectionConsumeProduct = fitvSectionConsumeProduct;
    this.fitvSectionLastVisit = fitvSectionLastVisit;
    this.fitvSectionMyDownloads = fitvSectionMyDownloads;
    this.fitvSectionMyTelralor = fitvSectionMyTelralor;
    this.fitvSectionMyTransactions = fitvSectionMyTransactions;
    this.fitvSectionPersonalContent = fitvSectionPersonalContent;
    this.fitvSectionPersonalInfo = fitvSectionPersonalInfo;
    this.fitvSectionReferal = fitvSectionReferal;
    this.fitvSectionSaved = fitvSectionSaved;
    this.fitvSectionSettings = fitvSectionSettings;
    this.fitvSectionSupport = fitvSectionSupport;
    this.fitvSubscriptionInfo = fitvSubscriptionInfo;
    this.layoutSubscription = layoutSubscription;
    this.toolbar = toolbar;
    this.tvLogout = tvLogout;
    this.tvSectionConsumeProduct = tvSectionConsumeProduct;
    this.tvSectionLastVisitName = tvSectionLastVisitName;
    this.tvSectionMyDownloads = tvSectionMyDownloads;
    this.tvSectionMyTelralor = tvSectionMyTelralor;
    this.tvSectionMyTransactions = tvSectionMyTransactions;
    this.tvSectionPersonalContent = tvSectionPersonalContent;
    this.tvSectionPersonalInfo = tvSectionPersonalInfo;
    this.tvSectionReferal = tvSectionReferal;
    this.tvSectionSaved = tvSectionSaved;
    this.tvSectionSettings = tvSectionSettings;
    this.tvSectionSupport = tvSectionSupport;
    this.tvSubscriptionInfo = tvSubscriptionInfo;
    this.viewConsume = viewConsume;
    this.viewSetting = viewSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind, which is the top of the tree
    // every field points into.
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent, the inflater builds no layout
    // params for the root from a parent, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attachToParent is true, so inflation never
    // attaches on its own. A non-null parent still lets the inflater create layout params for the
    // root, and attaching, when wanted, is done separately below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The one-argument overload never takes this branch.
    if (attachToParent) {
      // The root is attached before bind runs, so if bind then throws for a missing id, the view
      // has already been added to parent.
      parent.addView(root);
    }
    // Returns whatever bind returns, or lets its exception propagate to the caller of inflate.
    return bind(root);
  }

  /**
   * Accepts an already-inflated tree, as long as it contains every required id and its root is a
   * ConstraintLayout; otherwise it throws rather than returning a partly filled binding.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its last value is still in scope after a break,
    // where it identifies the view that was missing.
    int id;
    // A labelled block used as a forward jump: each failed lookup breaks out of it, skipping the
    // return at its end and falling through to the error path. Lookups stop at the first null. If
    // clLogout were absent, clConsumeProductSection and clLastVisitSection would already be found,
    // id would equal R.id.clLogout, and no later id would be checked or reported.
    missingId: {
      // id is assigned before each lookup, not after it fails, which keeps it pointing at the view
      // currently being looked up when the break happens.
      id = R.id.clConsumeProductSection;
      // findChildViewById is generic in its return type, so the declared local type sets the
      // expected class. A view of a different class under this id fails with ClassCastException at
      // this assignment, not with the missing-view error.
      ConstraintLayout clConsumeProductSection = ViewBindings.findChildViewById(rootView, id);
      if (clConsumeProductSection == null) {
        break missingId;
      }

      id = R.id.clLastVisitSection;
      ConstraintLayout clLastVisitSection = ViewBindings.findChildViewById(rootView, id);
      if (clLastVisitSection == null) {
        break missingId;
      }

      id = R.id.clLogout;
      ConstraintLayout clLogout = ViewBindings.findChildViewById(rootView, id);
      if (clLogout == null) {
        break missingId;
      }

      id = R.id.clMyDownloadsSection;
      ConstraintLayout clMyDownloadsSection = ViewBindings.findChildViewById(rootView, id);
      if (clMyDownloadsSection == null) {
        break missingId;
      }

      id = R.id.clMyTelralorSection;
      ConstraintLayout clMyTelralorSection = ViewBindings.findChildViewById(rootView, id);
      if (clMyTelralorSection == null) {
        break missingId;
      }

      id = R.id.clMyTransactionsSection;
      ConstraintLayout clMyTransactionsSection = ViewBindings.findChildViewById(rootView, id);
      if (clMyTransactionsSection == null) {
        break missingId;
      }

      id = R.id.clPersonalContentSection;
      ConstraintLayout clPersonalContentSection = ViewBindings.findChildViewById(rootView, id);
      if (clPersonalContentSection == null) {
        break missingId;
      }

      id = R.id.clPersonalSection;
      ConstraintLayout clPersonalSection = ViewBindings.findChildViewById(rootView, id);
      if (clPersonalSection == null) {
        break missingId;
      }

      id = R.id.clReferalSection;
      ConstraintLayout clReferalSection = ViewBindings.findChildViewById(rootView, id);
      if (clReferalSection == null) {
        break missingId;
      }

      id = R.id.clSavedSection;
      ConstraintLayout clSavedSection = ViewBindings.findChildViewById(rootView, id);
      if (clSavedSection == null) {
        break missingId;
      }

      id = R.id.clSections;
      ConstraintLayout clSections = ViewBindings.findChildViewById(rootView, id);
      if (clSections == null) {
        break missingId;
      }

      id = R.id.clSettingsSection;
      ConstraintLayout clSettingsSection = ViewBindings.findChildViewById(rootView, id);
      if (clSettingsSection == null) {
        break missingId;
      }

      id = R.id.clSubscriptionInfo;
      ConstraintLayout clSubscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (clSubscriptionInfo == null) {
        break missingId;
      }

      id = R.id.clSupportSection;
      ConstraintLayout clSupportSection = ViewBindings.findChildViewById(rootView, id);
      if (clSupportSection == null) {
        break missingId;
      }

      // From here the FontIconTextView lookups use the same check-and-break pattern; their order
      // matters only for which id gets reported when several are absent.
      id = R.id.fitvArrowLeftConsumeProduct;
      FontIconTextView fitvArrowLeftConsumeProduct = ViewBindings.findChildViewById(rootView, id);
      if (fitvArrowLeftConsumeProduct == null) {
        break missingId;
      }

      id = R.id.fitvArrowLeftLastVisit;
      FontIconTextView fitvArrowLeftLastVisit = ViewBindings.findChildViewById(rootView, id);
      if (fitvArrowLeftLastVisit == null) {
        break missingId;
      }

      id = R.id.fitvArrowLeftMyDownloads;
      FontIconTextView fitvArrowLeftMyDownloads = ViewBindings.findChildViewById(rootView, id);
      if (fitvArrowLeftMyDownloads == null) {
        break missingId;
      }

      id = R.id.fitvArrowLeftMyTelralor;
      FontIconTextView fitvArrowLeftMyTelralor = ViewBindings.findChildViewById(rootView, id);
      if (fitvArrowLeftMyTelralor == null) {
        break missingId;
      }

      id = R.id.fitvArrowLeftMyTransactions;
      FontIconTextView fitvArrowLeftMyTransactions = ViewBindings.findChildViewById(rootView, id);
      if (fitvArrowLeftMyTransactions == null) {
        break missingId;
      }

      id = R.id.fitvArrowLeftPersonalContent;
      FontIconTextView fitvArrowLeftPersonalContent = ViewBindings.findChildViewById(rootView, id);
      if (fitvArrowLeftPersonalContent == null) {
        break missingId;
      }

      id = R.id.fitvArrowLeftPersonalInfo;
      FontIconTextView fitvArrowLeftPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (fitvArrowLeftPersonalInfo == null) {
        break missingId;
      }

      id = R.id.fitvArrowLeftReferal;
      FontIconTextView fitvArrowLeftReferal = ViewBindings.findChildViewById(rootView, id);
      if (fitvArrowLeftReferal == null) {
        break missingId;
      }

      id = R.id.fitvArrowLeftSaved;
      FontIconTextView fitvArrowLeftSaved = ViewBindings.findChildViewById(rootView, id);
      if (fitvArrowLeftSaved == null) {
        break missingId;
      }

      id = R.id.fitvArrowLeftSettings;
      FontIconTextView fitvArrowLeftSettings = ViewBindings.findChildViewById(rootView, id);
      if (fitvArrowLeftSettings == null) {
        break missingId;
      }

      id = R.id.fitvArrowLeftSubscriptionInfo;
      FontIconTextView fitvArrowLeftSubscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (fitvArrowLeftSubscriptionInfo == null) {
        break missingId;
      }

      id = R.id.fitvArrowLeftSupport;
      FontIconTextView fitvArrowLeftSupport = ViewBindings.findChildViewById(rootView, id);
      if (fitvArrowLeftSupport == null) {
        break missingId;
      }

      id = R.id.fitvLogout;
      FontIconTextView fitvLogout = ViewBindings.findChildViewById(rootView, id);
      if (fitvLogout == null) {
        break missingId;
      }

      id = R.id.fitvSectionConsumeProduct;
      FontIconTextView fitvSectionConsumeProduct = ViewBindings.findChildViewById(rootView, id);
      if (fitvSectionConsumeProduct == null) {
        break missingId;
      }

      id = R.id.fitvSectionLastVisit;
      FontIconTextView fitvSectionLastVisit = ViewBindings.findChildViewById(rootView, id);
      if (fitvSectionLastVisit == null) {
        break missingId;
      }

      id = R.id.fitvSectionMyDownloads;
      FontIconTextView fitvSectionMyDownloads = ViewBindings.findChildViewById(rootView, id);
      if (fitvSectionMyDownloads == null) {
        break missingId;
      }

      id = R.id.fitvSectionMyTelralor;
      FontIconTextView fitvSectionMyTelralor = ViewBindings.findChildViewById(rootView, id);
      if (fitvSectionMyTelralor == null) {
        break missingId;
      }

      id = R.id.fitvSectionMyTransactions;
      FontIconTextView fitvSectionMyTransactions = ViewBindings.findChildViewById(rootView, id);
      if (fitvSectionMyTransactions == null) {
        break missingId;
      }

      id = R.id.fitvSectionPersonalContent;
      FontIconTextView fitvSectionPersonalContent = ViewBindings.findChildViewById(rootView, id);
      if (fitvSectionPersonalContent == null) {
        break missingId;
      }

      id = R.id.fitvSectionPersonalInfo;
      FontIconTextView fitvSectionPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (fitvSectionPersonalInfo == null) {
        break missingId;
      }

      id = R.id.fitvSectionReferal;
      FontIconTextView fitvSectionReferal = ViewBindings.findChildViewById(rootView, id);
      if (fitvSectionReferal == null) {
        break missingId;
      }

      id = R.id.fitvSectionSaved;
      FontIconTextView fitvSectionSaved = ViewBindings.findChildViewById(rootView, id);
      if (fitvSectionSaved == null) {
        break missingId;
      }

      id = R.id.fitvSectionSettings;
      FontIconTextView fitvSectionSettings = ViewBindings.findChildViewById(rootView, id);
      if (fitvSectionSettings == null) {
        break missingId;
      }

      id = R.id.fitvSectionSupport;
      FontIconTextView fitvSectionSupport = ViewBindings.findChildViewById(rootView, id);
      if (fitvSectionSupport == null) {
        break missingId;
      }

      id = R.id.fitvSubscriptionInfo;
      FontIconTextView fitvSubscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (fitvSubscriptionInfo == null) {
        break missingId;
      }

      // Included layouts are looked up as plain View and null-checked here before the nested
      // binding ever sees them.
      id = R.id.layoutSubscription;
      View layoutSubscription = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscription == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a non-null view. Any
      // exception it throws propagates straight out of this method without passing through the
      // error path below.
      LayoutProfileSubscriptionBinding binding_layoutSubscription = LayoutProfileSubscriptionBinding.bind(layoutSubscription);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same as layoutSubscription. Because the toolbar lookup comes after it, a missing
      // layoutSubscription is reported even if toolbar is missing too.
      ToolbarPublicNewBinding binding_toolbar = ToolbarPublicNewBinding.bind(toolbar);

      // The IranSansRegularTextView lookups follow the same pattern, each assigning id first and
      // breaking on null.
      id = R.id.tvLogout;
      IranSansRegularTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvSectionConsumeProduct;
      IranSansRegularTextView tvSectionConsumeProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionConsumeProduct == null) {
        break missingId;
      }

      id = R.id.tvSectionLastVisitName;
      IranSansRegularTextView tvSectionLastVisitName = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionLastVisitName == null) {
        break missingId;
      }

      id = R.id.tvSectionMyDownloads;
      IranSansRegularTextView tvSectionMyDownloads = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionMyDownloads == null) {
        break missingId;
      }

      id = R.id.tvSectionMyTelralor;
      IranSansRegularTextView tvSectionMyTelralor = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionMyTelralor == null) {
        break missingId;
      }

      id = R.id.tvSectionMyTransactions;
      IranSansRegularTextView tvSectionMyTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionMyTransactions == null) {
        break missingId;
      }

      id = R.id.tvSectionPersonalContent;
      IranSansRegularTextView tvSectionPersonalContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionPersonalContent == null) {
        break missingId;
      }

      id = R.id.tvSectionPersonalInfo;
      IranSansRegularTextView tvSectionPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionPersonalInfo == null) {
        break missingId;
      }

      id = R.id.tvSectionReferal;
      IranSansRegularTextView tvSectionReferal = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionReferal == null) {
        break missingId;
      }

      id = R.id.tvSectionSaved;
      IranSansRegularTextView tvSectionSaved = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionSaved == null) {
        break missingId;
      }

      id = R.id.tvSectionSettings;
      IranSansRegularTextView tvSectionSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionSettings == null) {
        break missingId;
      }

      id = R.id.tvSectionSupport;
      IranSansRegularTextView tvSectionSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionSupport == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionInfo;
      IranSansRegularTextView tvSubscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionInfo == null) {
        break missingId;
      }

      // Needs no narrowing, since the local is declared as View, so any view class under this id
      // is accepted.
      id = R.id.viewConsume;
      View viewConsume = ViewBindings.findChildViewById(rootView, id);
      if (viewConsume == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means every required id was found.
      id = R.id.viewSetting;
      View viewSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewSetting == null) {
        break missingId;
      }

      // The cast on rootView happens only here, after all lookups. A root that is not a
      // ConstraintLayout but contains every id fails with ClassCastException at this point, while
      // one missing an id fails with the NullPointerException below first. Arguments must stay in
      // the constructor's order: swapping two neighbours of the same type would still compile but
      // store each view in the other's field.
      return new FragmentProfileBinding((ConstraintLayout) rootView, clConsumeProductSection,
          clLastVisitSection, clLogout, clMyDownloadsSection, clMyTelralorSection,
          clMyTransactionsSection, clPersonalContentSection, clPersonalSection, clReferalSection,
          clSavedSection, clSections, clSettingsSection, clSubscriptionInfo, clSupportSection,
          fitvArrowLeftConsumeProduct, fitvArrowLeftLastVisit, fitvArrowLeftMyDownloads,
          fitvArrowLeftMyTelralor, fitvArrowLeftMyTransactions, fitvArrowLeftPersonalContent,
          fitvArrowLeftPersonalInfo, fitvArrowLeftReferal, fitvArrowLeftSaved, fitvArrowLeftSettings,
          fitvArrowLeftSubscriptionInfo, fitvArrowLeftSupport, fitvLogout, fitvSectionConsumeProduct,
          fitvSectionLastVisit, fitvSectionMyDownloads, fitvSectionMyTelralor,
          fitvSectionMyTransactions, fitvSectionPersonalContent, fitvSectionPersonalInfo,
          fitvSectionReferal, fitvSectionSaved, fitvSectionSettings, fitvSectionSupport,
          fitvSubscriptionInfo, binding_layoutSubscription, binding_toolbar, tvLogout,
          tvSectionConsumeProduct, tvSectionLastVisitName, tvSectionMyDownloads, tvSectionMyTelralor,
          tvSectionMyTransactions, tvSectionPersonalContent, tvSectionPersonalInfo,
          tvSectionReferal, tvSectionSaved, tvSectionSettings, tvSectionSupport, tvSubscriptionInfo,
          viewConsume, viewSetting);
    }
    // Reached only through a break, so id is the id of the first view that could not be found.
    // getResourceName turns it into a readable name such as
    // "com.prilavel.hablolmatin:id/clLogout". If the id is unknown to these resources it throws
    // Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning any binding, so callers never receive an instance with a null
    // field. The message is the prefix joined to the resource name resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
