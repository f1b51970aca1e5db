/*
 * Binds the setting_main_page layout to typed view references, so callers can reach its views
 * without their own findViewById calls. Callers start from one of the two inflate overloads, or
 * from bind on a view that is already inflated. inflate builds the view tree and hands its root to
 * bind. bind looks up 48 required child ids in a fixed order and passes the results, with the root
 * cast to LinearLayout, to the private constructor. The object holds only final references, so it
 * always points at the views found at bind time and shares that tree with anyone else holding the
 * root. A missing id stops binding with a NullPointerException that names the resource.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

/**
 * Instances come only from bind, because the constructor is private. Every public field is
 * therefore non-null once an instance exists, and no field can be reassigned later.
 */
public final class SettingMainPageBinding implements ViewBinding {
    /**
     * The top view of the inflated layout. It is kept private and exposed through getRoot, which
     * returns it as a LinearLayout because bind has already cast it.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * The field name starts with a capital letter, while the matching constructor parameter starts
     * with a lowercase one. Both refer to the view bound under R.id.RelativeLayout4.
     */
    @NonNull
    public final RelativeLayout RelativeLayout4;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ConstraintLayout constraintLayout2;
    @NonNull
    public final ConstraintLayout constraintLayout3;
    /**
     * This field and linearLayout2 and linearLayout3 are typed ConstraintLayout. Code that reads
     * them needs ConstraintLayout APIs, whatever their names suggest.
     */
    @NonNull
    public final ConstraintLayout linearLayout;
    @NonNull
    public final ConstraintLayout linearLayout2;
    @NonNull
    public final ConstraintLayout linearLayout3;
    @NonNull
    public final RelativeLayout relativeLayout2;
    @NonNull
    public final RelativeLayout relativeLayout3;
    /**
     * The settingAccountManager fields bind two text view types and one container type. A
     * maintainer changing a view's class in the layout must change the field type here and the
     * local type in bind together.
     */
    @NonNull
    public final FontIconTextView settingAccountManagerIc;
    @NonNull
    public final IranSansLightTextView settingAccountManagerPhoneTv;
    @NonNull
    public final ConstraintLayout settingAccountManagerRl;
    @NonNull
    public final IranSansLightTextView settingAccountManagerTv;
    @NonNull
    public final FontIconTextView settingMainAppNameIc;
    @NonNull
    public final ConstraintLayout settingMainAppNameRl;
    @NonNull
    public final IranSansLightTextView settingMainAppNameTv;
    @NonNull
    public final ConstraintLayout settingMainAppRl;
    @NonNull
    public final IranSansLightTextView settingMainAppTv;
    /**
     * The other settingMain fields follow the same type mix as the account fields:
     * FontIconTextView, IranSansLightTextView or ConstraintLayout, each matching the class that
     * bind expects under its id.
     */
    @NonNull
    public final IranSansLightTextView settingMainBackuprestoreDetailTv;
    @NonNull
    public final FontIconTextView settingMainBackuprestoreIc;
    @NonNull
    public final ConstraintLayout settingMainBackuprestoreRl;
    @NonNull
    public final IranSansLightTextView settingMainBackuprestoreTv;
    @NonNull
    public final IranSansLightTextView settingMainDetailsApp;
    @NonNull
    public final IranSansLightTextView settingMainDetailsTelralor;
    @NonNull
    public final IranSansLightTextView settingMainDisplayQuranDetailsTv;
    @NonNull
    public final FontIconTextView settingMainDisplayQuranIc;
    @NonNull
    public final ConstraintLayout settingMainDisplayQuranRl;
    @NonNull
    public final IranSansLightTextView settingMainDisplayQuranTv;
    @NonNull
    public final FontIconTextView settingMainIcAppSettingIc;
    @NonNull
    public final FontIconTextView settingMainTelralorIc;
    @NonNull
    public final ConstraintLayout settingMainTelralorRl;
    @NonNull
    public final IranSansLightTextView settingMainTelralorTv;
    @NonNull
    public final IranSansLightTextView settingMainLanguageDetailTv;
    /**
     * Unlike most text fields, this one and settingMainSoundDividerTv are plain TextView. Any
     * TextView subclass found under their ids binds without error.
     */
    @NonNull
    public final TextView settingMainLanguageDividerTv;
    @NonNull
    public final FontIconTextView settingMainLanguageIc;
    @NonNull
    public final ConstraintLayout settingMainLanguageRl;
    @NonNull
    public final IranSansLightTextView settingMainLanguageTv;
    @NonNull
    public final IranSansLightTextView settingMainPlaySoundDetailsTv;
    @NonNull
    public final FontIconTextView settingMainPlaySoundIc;
    @NonNull
    public final ConstraintLayout settingMainPlaySoundRl;
    @NonNull
    public final IranSansLightTextView settingMainPlaySoundTv;
    /**
     * This field is a ConstraintLayout even though its name has no Rl suffix like the other
     * containers.
     */
    @NonNull
    public final ConstraintLayout settingMainPrivacyPolicy;
    @NonNull
    public final FontIconTextView settingMainPrivacyPolicyIc;
    @NonNull
    public final IranSansLightTextView settingMainPrivacyPolicyTv;
    @NonNull
    public final TextView settingMainSoundDividerTv;
    /**
     * These last three fields are bound like any other required view, so removing any of them from
     * the layout makes bind throw.
     */
    @NonNull
    public final IranSansLightTextView settingMainStatusApp;
    @NonNull
    public final IranSansLightTextView settingMainTermsOfService;
    @NonNull
    public final IranSansLightTextView settingMainVersionApp;

    /**
     * Parameters are positional and many share a type, for example 21 IranSansLightTextView
     * values. Swapping two of them still compiles and silently binds the wrong view to a field. To
     * add or remove a view, edit the field, this parameter list, the assignments and the call in
     * bind in the same order.
     */
    private SettingMainPageBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout relativeLayout4,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ConstraintLayout constraintLayout2,
            @NonNull ConstraintLayout constraintLayout3,
            @NonNull ConstraintLayout linearLayout,
            @NonNull ConstraintLayout linearLayout2,
            @NonNull ConstraintLayout linearLayout3,
            @NonNull RelativeLayout relativeLayout2,
            @NonNull RelativeLayout relativeLayout3,
            @NonNull FontIconTextView settingAccountManagerIc,
            @NonNull IranSansLightTextView settingAccountManagerPhoneTv,
            @NonNull ConstraintLayout settingAccountManagerRl,
            @NonNull IranSansLightTextView settingAccountManagerTv,
            @NonNull FontIconTextView settingMainAppNameIc,
            @NonNull ConstraintLayout settingMainAppNameRl,
            @NonNull IranSansLightTextView settingMainAppNameTv,
            @NonNull ConstraintLayout settingMainAppRl,
            @NonNull IranSansLightTextView settingMainAppTv,
            @NonNull IranSansLightTextView settingMainBackuprestoreDetailTv,
            @NonNull FontIconTextView settingMainBackuprestoreIc,
            @NonNull ConstraintLayout settingMainBackuprestoreRl,
            @NonNull IranSansLightTextView settingMainBackuprestoreTv,
            @NonNull IranSansLightTextView settingMainDetailsApp,
            @NonNull IranSansLightTextView settingMainDetailsTelralor,
            @NonNull IranSansLightTextView settingMainDisplayQuranDetailsTv,
            @NonNull FontIconTextView settingMainDisplayQuranIc,
            @NonNull ConstraintLayout settingMainDisplayQuranRl,
            @NonNull IranSansLightTextView settingMainDisplayQuranTv,
            @NonNull FontIconTextView settingMainIcAppSettingIc,
            @NonNull FontIconTextView settingMainTelralorIc,
            @NonNull ConstraintLayout settingMainTelralorRl,
            @NonNull IranSansLightTextView settingMainTelralorTv,
            @NonNull IranSansLightTextView settingMainLanguageDetailTv,
            @NonNull TextView settingMainLanguageDividerTv,
            @NonNull FontIconTextView settingMainLanguageIc,
            @NonNull ConstraintLayout settingMainLanguageRl,
            @NonNull IranSansLightTextView settingMainLanguageTv,
            @NonNull IranSansLightTextView settingMainPlaySoundDetailsTv,
            @NonNull FontIconTextView settingMainPlaySoundIc,
            @NonNull ConstraintLayout settingMainPlaySoundRl,
            @NonNull IranSansLightTextView settingMainPlaySoundTv,
            @NonNull ConstraintLayout settingMainPrivacyPolicy,
            @NonNull FontIconTextView settingMainPrivacyPolicyIc,
            @NonNull IranSansLightTextView settingMainPrivacyPolicyTv,
            @NonNull TextView settingMainSoundDividerTv,
            @NonNull IranSansLightTextView settingMainStatusApp,
            @NonNull IranSansLightTextView settingMainTermsOfService,
            @NonNull IranSansLightTextView settingMainVersionApp) {
        // Each assignment copies the reference. No views are created or checked here, because bind
        // has already rejected nulls.
        this.rootView = rootView;
        // The lowercase parameter is stored into the capitalised field, so a search for one name
        // misses the other.
        this.RelativeLayout4 = relativeLayout4;
        this.constraintLayout = constraintLayout;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.settingAccountManagerIc = settingAccountManagerIc;
        this.settingAccountManagerPhoneTv = settingAccountManagerPhoneTv;
        this.settingAccountManagerRl = settingAccountManagerRl;
        this.settingAccountManagerTv = settingAccountManagerTv;
        this.settingMainAppNameIc = settingMainAppNameIc;
        this.settingMainAppNameRl = settingMainAppNameRl;
        this.settingMainAppNameTv = settingMainAppNameTv;
        this.settingMainAppRl = settingMainAppRl;
        this.settingMainAppTv = settingMainAppTv;
        this.settingMainBackuprestoreDetailTv = settingMainBackuprestoreDetailTv;
        this.settingMainBackuprestoreIc = settingMainBackuprestoreIc;
        this.settingMainBackuprestoreRl = settingMainBackuprestoreRl;
        this.settingMainBackuprestoreTv = settingMainBackuprestoreTv;
        this.settingMainDetailsApp = settingMainDetailsApp;
        this.settingMainDetailsTelralor = settingMainDetailsTelralor;
        this.settingMainDisplayQuranDetailsTv = settingMainDisplayQuranDetailsTv;
        this.settingMainDisplayQuranIc = settingMainDisplayQuranIc;
        this.settingMainDisplayQuranRl = settingMainDisplayQuranRl;
        this.settingMainDisplayQuranTv = settingMainDisplayQuranTv;
        this.settingMainIcAppSettingIc = settingMainIcAppSettingIc;
        this.settingMainTelralorIc = settingMainTelralorIc;
        this.settingMainTelralorRl = settingMainTelralorRl;
        this.settingMainTelralorTv = settingMainTelralorTv;
        this.settingMainLanguageDetailTv = settingMainLanguageDetailTv;
        this.settingMainLanguageDividerTv = settingMainLanguageDividerTv;
        this.settingMainLanguageIc = settingMainLanguageIc;
        this.settingMainLanguageRl = settingMainLanguageRl;
        this.settingMainLanguageTv = settingMainLanguageTv;
        this.settingMainPlaySoundDetailsTv = settingMainPlaySoundDetailsTv;
        this.settingMainPlaySoundIc = settingMainPlaySoundIc;
        this.settingMainPlaySoundRl = settingMainPlaySoundRl;
        this.settingMainPlaySoundTv = settingMainPlaySoundTv;
        this.settingMainPrivacyPolicy = settingMainPrivacyPolicy;
        this.settingMainPrivacyPolicyIc = settingMainPrivacyPolicyIc;
        this.settingMainPrivacyPolicyTv = settingMainPrivacyPolicyTv;
        this.settingMainSoundDividerTv = settingMainSoundDividerTv;
        this.settingMainStatusApp = settingMainStatusApp;
        this.settingMainTermsOfService = settingMainTermsOfService;
        this.settingMainVersionApp = settingMainVersionApp;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower LinearLayout return type. The cast in bind
     * makes that type accurate.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same instance on every call. A caller that adds this view to a container
        // must not add it to a second one.
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. Without a parent, LayoutInflater does not turn the
     * root's layout_ attributes into LayoutParams, so the caller supplies them when adding the
     * view.
     */
    @NonNull
    public static SettingMainPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, it is used to build the root's LayoutParams even if attachToParent is
     * false. A caller that passes true must also pass a non-null parent.
     */
    @NonNull
    public static SettingMainPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater. With true, LayoutInflater returns the parent
        // instead of the new root, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.setting_main_page, parent, false);
        // Attaching happens here, after inflation, so the inflated root is still the value passed
        // to bind. With a null parent and true, the addView call would throw on the null
        // reference.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing required id surfaces here as the exception thrown by bind. A partly attached
        // root may then already sit inside parent.
        return bind(root);
    }

    /**
     * Accepts any view, whether inflated by the methods above or by other code, such as a
     * fragment's content view. The view must be a LinearLayout and must contain every id below, or
     * binding fails.
     */
    @NonNull
    public static SettingMainPageBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds the one to report.
        int id;
        // A break from this labeled block skips the return and lands on the error code after the
        // block. Execution reaches that code only when some lookup returned null.
        missingId: {
            // Each step writes id before the lookup, so a failed step leaves id holding the
            // resource it could not find. Lookups run in the same order as the constructor
            // parameters.
            id = R.id.RelativeLayout4;
            // findChildViewById searches the views below rootView and returns null when none has
            // the id. The result is cast to the declared local type on assignment, so a view of
            // another class causes a ClassCastException rather than a null.
            RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout4 == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.constraintLayout2;
            ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout2 == null) {
                break missingId;
            }

            id = R.id.constraintLayout3;
            ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout3 == null) {
                break missingId;
            }

            // The local is a ConstraintLayout even though its name says linearLayout. A
            // LinearLayout under this id would fail the cast at this assignment.
            id = R.id.linearLayout;
            ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            ConstraintLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            ConstraintLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.relativeLayout2;
            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            id = R.id.relativeLayout3;
            RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout3 == null) {
                break missingId;
            }

            // From here the ids use snake_case resource names while the locals use camelCase. For
            // example, setting_account_manager_ic is stored in settingAccountManagerIc.
            id = R.id.setting_account_manager_ic;
            FontIconTextView settingAccountManagerIc = ViewBindings.findChildViewById(rootView, id);
            if (settingAccountManagerIc == null) {
                break missingId;
            }

            id = R.id.setting_account_manager_phone_tv;
            IranSansLightTextView settingAccountManagerPhoneTv = ViewBindings.findChildViewById(rootView, id);
            if (settingAccountManagerPhoneTv == null) {
                break missingId;
            }

            id = R.id.setting_account_manager_rl;
            ConstraintLayout settingAccountManagerRl = ViewBindings.findChildViewById(rootView, id);
            if (settingAccountManagerRl == null) {
                break missingId;
            }

            id = R.id.setting_account_manager_tv;
            IranSansLightTextView settingAccountManagerTv = ViewBindings.findChildViewById(rootView, id);
            if (settingAccountManagerTv == null) {
                break missingId;
            }

            id = R.id.setting_main_app_name_ic;
            FontIconTextView settingMainAppNameIc = ViewBindings.findChildViewById(rootView, id);
            if (settingMainAppNameIc == null) {
                break missingId;
            }

            id = R.id.setting_main_app_name_rl;
            ConstraintLayout settingMainAppNameRl = ViewBindings.findChildViewById(rootView, id);
            if (settingMainAppNameRl == null) {
                break missingId;
            }

            id = R.id.setting_main_app_name_tv;
            IranSansLightTextView settingMainAppNameTv = ViewBindings.findChildViewById(rootView, id);
            if (settingMainAppNameTv == null) {
                break missingId;
            }

            id = R.id.setting_main_app_rl;
            ConstraintLayout settingMainAppRl = ViewBindings.findChildViewById(rootView, id);
            if (settingMainAppRl == null) {
                break missingId;
            }

            id = R.id.setting_main_app_tv;
            IranSansLightTextView settingMainAppTv = ViewBindings.findChildViewById(rootView, id);
            if (settingMainAppTv == null) {
                break missingId;
            }

            id = R.id.setting_main_backuprestore_detail_tv;
            IranSansLightTextView settingMainBackuprestoreDetailTv = ViewBindings.findChildViewById(rootView, id);
            if (settingMainBackuprestoreDetailTv == null) {
                break missingId;
            }

            id = R.id.setting_main_backuprestore_ic;
            FontIconTextView settingMainBackuprestoreIc = ViewBindings.findChildViewById(rootView, id);
            if (settingMainBackuprestoreIc == null) {
                break missingId;
            }

            id = R.id.setting_main_backuprestore_rl;
            ConstraintLayout settingMainBackuprestoreRl = ViewBindings.findChildViewById(rootView, id);
            if (settingMainBackuprestoreRl == null) {
                break missingId;
            }

            id = R.id.setting_main_backuprestore_tv;
            IranSansLightTextView settingMainBackuprestoreTv = ViewBindings.findChildViewById(rootView, id);
            if (settingMainBackuprestoreTv == null) {
                break missingId;
            }

            id = R.id.setting_main_details_app;
            IranSansLightTextView settingMainDetailsApp = ViewBindings.findChildViewById(rootView, id);
            if (settingMainDetailsApp == null) {
                break missingId;
            }

            id = R.id.setting_main_details_telralor;
            IranSansLightTextView settingMainDetailsTelralor = ViewBindings.findChildViewById(rootView, id);
            if (settingMainDetailsTelralor == null) {
                break missingId;
            }

            id = R.id.setting_main_display_quran_details_tv;
            IranSansLightTextView settingMainDisplayQuranDetailsTv = ViewBindings.findChildViewById(rootView, id);
            if (settingMainDisplayQuranDetailsTv == null) {
                break missingId;
            }

            id = R.id.setting_main_display_quran_ic;
            FontIconTextView settingMainDisplayQuranIc = ViewBindings.findChildViewById(rootView, id);
            if (settingMainDisplayQuranIc == null) {
                break missingId;
            }

            id = R.id.setting_main_display_quran_rl;
            ConstraintLayout settingMainDisplayQuranRl = ViewBindings.findChildViewById(rootView, id);
            if (settingMainDisplayQuranRl == null) {
                break missingId;
            }

            id = R.id.setting_main_display_quran_tv;
            IranSansLightTextView settingMainDisplayQuranTv = ViewBindings.findChildViewById(rootView, id);
            if (settingMainDisplayQuranTv == null) {
                break missingId;
            }

            id = R.id.setting_main_ic_app_setting_ic;
            FontIconTextView settingMainIcAppSettingIc = ViewBindings.findChildViewById(rootView, id);
            if (settingMainIcAppSettingIc == null) {
                break missingId;
            }

            id = R.id.setting_main_telralor_ic;
            FontIconTextView settingMainTelralorIc = ViewBindings.findChildViewById(rootView, id);
            if (settingMainTelralorIc == null) {
                break missingId;
            }

            id = R.id.setting_main_telralor_rl;
            ConstraintLayout settingMainTelralorRl = ViewBindings.findChildViewById(rootView, id);
            if (settingMainTelralorRl == null) {
                break missingId;
            }

            id = R.id.setting_main_telralor_tv;
            IranSansLightTextView settingMainTelralorTv = ViewBindings.findChildViewById(rootView, id);
            if (settingMainTelralorTv == null) {
                break missingId;
            }

            id = R.id.setting_main_language_detail_tv;
            IranSansLightTextView settingMainLanguageDetailTv = ViewBindings.findChildViewById(rootView, id);
            if (settingMainLanguageDetailTv == null) {
                break missingId;
            }

            // This and the sound divider are looked up as plain TextView. Any TextView subclass
            // under these ids passes the check.
            id = R.id.setting_main_language_divider_tv;
            TextView settingMainLanguageDividerTv = ViewBindings.findChildViewById(rootView, id);
            if (settingMainLanguageDividerTv == null) {
                break missingId;
            }

            id = R.id.setting_main_language_ic;
            FontIconTextView settingMainLanguageIc = ViewBindings.findChildViewById(rootView, id);
            if (settingMainLanguageIc == null) {
                break missingId;
            }

            id = R.id.setting_main_language_rl;
            ConstraintLayout settingMainLanguageRl = ViewBindings.findChildViewById(rootView, id);
            if (settingMainLanguageRl == null) {
                break missingId;
            }

            id = R.id.setting_main_language_tv;
            IranSansLightTextView settingMainLanguageTv = ViewBindings.findChildViewById(rootView, id);
            if (settingMainLanguageTv == null) {
                break missingId;
            }

            id = R.id.setting_main_play_sound_details_tv;
            IranSansLightTextView settingMainPlaySoundDetailsTv = ViewBindings.findChildViewById(rootView, id);
            if (settingMainPlaySoundDetailsTv == null) {
                break missingId;
            }

            id = R.id.setting_main_play_sound_ic;
            FontIconTextView settingMainPlaySoundIc = ViewBindings.findChildViewById(rootView, id);
            if (settingMainPlaySoundIc == null) {
                break missingId;
            }

            id = R.id.setting_main_play_sound_rl;
            ConstraintLayout settingMainPlaySoundRl = ViewBindings.findChildViewById(rootView, id);
            if (settingMainPlaySoundRl == null) {
                break missingId;
            }

            id = R.id.setting_main_play_sound_tv;
            IranSansLightTextView settingMainPlaySoundTv = ViewBindings.findChildViewById(rootView, id);
            if (settingMainPlaySoundTv == null) {
                break missingId;
            }

            id = R.id.setting_main_privacy_policy;
            ConstraintLayout settingMainPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (settingMainPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.setting_main_privacy_policy_ic;
            FontIconTextView settingMainPrivacyPolicyIc = ViewBindings.findChildViewById(rootView, id);
            if (settingMainPrivacyPolicyIc == null) {
                break missingId;
            }

            id = R.id.setting_main_privacy_policy_tv;
            IranSansLightTextView settingMainPrivacyPolicyTv = ViewBindings.findChildViewById(rootView, id);
            if (settingMainPrivacyPolicyTv == null) {
                break missingId;
            }

            id = R.id.setting_main_sound_divider_tv;
            TextView settingMainSoundDividerTv = ViewBindings.findChildViewById(rootView, id);
            if (settingMainSoundDividerTv == null) {
                break missingId;
            }

            id = R.id.setting_main_status_app;
            IranSansLightTextView settingMainStatusApp = ViewBindings.findChildViewById(rootView, id);
            if (settingMainStatusApp == null) {
                break missingId;
            }

            id = R.id.setting_main_terms_of_service;
            IranSansLightTextView settingMainTermsOfService = ViewBindings.findChildViewById(rootView, id);
            if (settingMainTermsOfService == null) {
                break missingId;
            }

            // The final check. Only when all 48 lookups have succeeded does control reach the
            // constructor call below.
            id = R.id.setting_main_version_app;
            IranSansLightTextView settingMainVersionApp = ViewBindings.findChildViewById(rootView, id);
            if (settingMainVersionApp == null) {
                break missingId;
            }

            // The cast makes a root that is not a LinearLayout fail here with ClassCastException,
            // but only after every child lookup has succeeded. The argument order must match the
            // constructor exactly.
            return new SettingMainPageBinding((LinearLayout) rootView, relativeLayout4, constraintLayout,
                    constraintLayout2, constraintLayout3, linearLayout, linearLayout2, linearLayout3,
                    relativeLayout2, relativeLayout3, settingAccountManagerIc, settingAccountManagerPhoneTv,
                    settingAccountManagerRl, settingAccountManagerTv, settingMainAppNameIc, settingMainAppNameRl,
                    settingMainAppNameTv, settingMainAppRl, settingMainAppTv, settingMainBackuprestoreDetailTv,
                    settingMainBackuprestoreIc, settingMainBackuprestoreRl, settingMainBackuprestoreTv,
                    settingMainDetailsApp, settingMainDetailsTelralor, settingMainDisplayQuranDetailsTv,
                    settingMainDisplayQuranIc, settingMainDisplayQuranRl, settingMainDisplayQuranTv,
                    settingMainIcAppSettingIc, settingMainTelralorIc, settingMainTelralorRl, settingMainTelralorTv,
                    settingMainLanguageDetailTv, settingMainLanguageDividerTv, settingMainLanguageIc,
                    settingMainLanguageRl, settingMainLanguageTv, settingMainPlaySoundDetailsTv,
                    settingMainPlaySoundIc, settingMainPlaySoundRl, settingMainPlaySoundTv,
                    settingMainPrivacyPolicy, settingMainPrivacyPolicyIc, settingMainPrivacyPolicyTv,
                    settingMainSoundDividerTv, settingMainStatusApp, settingMainTermsOfService,
                    settingMainVersionApp);
        }
        // Reached only through a break. getResourceName returns the full package:type/entry form.
        // If setting_main_status_app were absent, the text would end in its package name followed
        // by :id/setting_main_status_app.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException carrying the resource name. Callers that catch
        // other exception types will not intercept a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
