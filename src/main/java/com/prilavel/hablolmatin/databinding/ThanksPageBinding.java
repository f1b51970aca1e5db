/*
 * Binds the views of the thanks_page layout into one object whose public fields give typed access
 * to its text views, icon image and containers. The inflate overloads build the layout from
 * resources and pass the root to bind, and bind can also be called on a root inflated elsewhere.
 * bind looks up each required child by id in a fixed order and casts it to its declared widget
 * type. It builds the object only when every lookup succeeds, and otherwise throws an exception
 * naming the first missing id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class ThanksPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same LinearLayout as rootView, because bind casts the root itself instead of
     * searching for a child.
     */
    @NonNull
    public final LinearLayout llPage;
    @NonNull
    public final ScrollView main;

    @NonNull
    public final ConstraintLayout relativeLayout;

    @NonNull
    public final ImageView thIc;

    @NonNull
    public final IranSansLightTextView thanksDetailsText;

    @NonNull
    public final IranSansLightTextView thanksMojSiteText;

    @NonNull
    public final IranSansRegularTextView thanksMojeNameText;

    @NonNull
    public final IranSansLightTextView thanksSubjectText;

    /**
     * Private, so instances come only from bind, after every argument has been checked for null.
     */
    private ThanksPageBinding(@NonNull LinearLayout rootView,
                              @NonNull LinearLayout llPage,
                              @NonNull ScrollView main,
                              @NonNull ConstraintLayout relativeLayout,
                              @NonNull ImageView thIc,
                              @NonNull IranSansLightTextView thanksDetailsText,
                              @NonNull IranSansLightTextView thanksMojSiteText,
                              @NonNull IranSansRegularTextView thanksMojeNameText,
                              @NonNull IranSansLightTextView thanksSubjectText) {
        this.rootView = rootView;
        this.llPage = llPage;
        this.main = main;
        this.relativeLayout = relativeLayout;
        this.thIc = thIc;
        this.thanksDetailsText = thanksDetailsText;
        this.thanksMojSiteText = thanksMojSiteText;
        this.thanksMojeNameText = thanksMojeNameText;
        this.thanksSubjectText = thanksSubjectText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThanksPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThanksPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so inflate returns the layout root itself rather
        // than parent; a non-null parent is still used to build matching layout parameters.
        View root = inflater.inflate(R.layout.thanks_page, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThanksPageBinding bind(@NonNull View rootView) {
        // The root must itself be a LinearLayout; any other type fails here with a
        // ClassCastException before any child lookup.
        LinearLayout llPage = (LinearLayout) rootView;

        // id always holds the id of the lookup in progress, so after a failed check it still names
        // that view for the exception below.
        int id = R.id.main;
        // findChildViewById searches beneath the root and returns null when no view has the id;
        // the cast throws if the view found has another type.
        ScrollView main = (ScrollView) ViewBindings.findChildViewById(rootView, id);

        if (main != null) {
            id = R.id.relativeLayout;
            ConstraintLayout relativeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

            if (relativeLayout != null) {
                id = R.id.th_ic;
                ImageView thIc = (ImageView) ViewBindings.findChildViewById(rootView, id);

                if (thIc != null) {
                    id = R.id.thanks_details_text;
                    IranSansLightTextView thanksDetailsText = (IranSansLightTextView) ViewBindings.findChildViewById(rootView, id);

                    if (thanksDetailsText != null) {
                        id = R.id.thanks_moj_site_text;
                        IranSansLightTextView thanksMojSiteText = (IranSansLightTextView) ViewBindings.findChildViewById(rootView, id);

                        if (thanksMojSiteText != null) {
                            id = R.id.thanks_moje_name_text;
                            IranSansRegularTextView thanksMojeNameText = (IranSansRegularTextView) ViewBindings.findChildViewById(rootView, id);

                            if (thanksMojeNameText != null) {
                                id = R.id.thanks_subject_text;
                                IranSansLightTextView thanksSubjectText = (IranSansLightTextView) ViewBindings.findChildViewById(rootView, id);

                                if (thanksSubjectText != null) {
                                    // Reached only when all six child lookups returned views.
                                    return new ThanksPageBinding((LinearLayout) rootView,
                                                                 llPage,
                                                                 main,
                                                                 relativeLayout,
                                                                 thIc,
                                                                 thanksDetailsText,
                                                                 thanksMojSiteText,
                                                                 thanksMojeNameText,
                                                                 thanksSubjectText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if main and relativeLayout are found but th_ic is absent, id still holds
        // R.id.th_ic here and the message ends with that resource name; later views are never
        // checked, so only the first missing one is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
