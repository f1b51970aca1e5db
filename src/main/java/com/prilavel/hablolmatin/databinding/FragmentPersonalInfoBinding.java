/*
 * Binds the views of the fragment_personal_info layout to typed final fields so callers don't need
 * findViewById or casts. Callers start with one of the two inflate methods or call bind directly
 * on a view they already have. bind looks up each child view by resource id in a fixed order and
 * stops at the first one that is absent. When every lookup succeeds, it passes all of them to the
 * private constructor. The toolbar is held as a nested ToolbarPublicNewBinding built from its
 * view, not as a plain View.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.prilavel.core.customview.custombutton.MaterialButtonMedium;
import com.prilavel.core.customview.custombutton.MaterialButtonRegularWithFontIcon;
import com.prilavel.core.customview.customedittext.IranSansRegularEditText;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Instances are created only by bind, after every required view has been found, so a caller
 * holding an instance can use any public field without a null check.
 */
public final class FragmentPersonalInfoBinding implements ViewBinding {
    /**
     * The layout's root view, exposed through getRoot; bind casts the passed view to
     * ConstraintLayout before storing it here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButtonRegularWithFontIcon btnRetry;

    @NonNull
    public final MaterialButtonMedium btnSubmit;

    @NonNull
    public final ConstraintLayout clContainerOtherInformation;

    /**
     * A ConstraintLayout Group is a helper that holds references to other views by id rather than
     * containing them, so it has no children of its own here.
     */
    @NonNull
    public final Group clgPersonalInfoContent;

    @NonNull
    public final IranSansRegularEditText edtCity;

    @NonNull
    public final IranSansRegularEditText edtEducation;

    @NonNull
    public final IranSansRegularEditText edtGenderSection;

    @NonNull
    public final IranSansRegularEditText edtNameAndUsername;

    @NonNull
    public final IranSansRegularEditText edtPhoneNumber;

    @NonNull
    public final IranSansRegularEditText edtQuranicExpertise;

    @NonNull
    public final IranSansRegularEditText edtState;

    @NonNull
    public final IranSansRegularEditText edtYearOfBirth;

    @NonNull
    public final FontIconTextView fontIconTextView62;

    @NonNull
    public final FontIconTextView ftvCollapseOtherInformation;

    @NonNull
    public final LinearLayout llNoInternetConnection;

    @NonNull
    public final ScrollView svPersonalInfoContent;

    @NonNull
    public final TextInputLayout tilCity;

    @NonNull
    public final TextInputLayout tilEducation;

    @NonNull
    public final TextInputLayout tilGenderSection;

    @NonNull
    public final TextInputLayout tilNameAndLastName;

    @NonNull
    public final TextInputLayout tilPhoneNumber;

    @NonNull
    public final TextInputLayout tilQuranicExpertiseSection;

    @NonNull
    public final TextInputLayout tilState;

    @NonNull
    public final TextInputLayout tilYearOfBirth;

    /**
     * Holds the binding built from the toolbar view rather than the View itself, so the toolbar's
     * own children are reached through this object's fields.
     */
    @NonNull
    public final ToolbarPublicNewBinding toolbar;

    @NonNull
    public final IranSansRegularTextView tvTitleOtherInformation;

    /**
     * Private, so bind is the only path that creates instances, and it calls this only once every
     * lookup has returned a non-null view; the parameter order must match the argument order in
     * bind exactly.
     */
    private FragmentPersonalInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButtonRegularWithFontIcon btnRetry,
            @NonNull MaterialButtonMedium btnSubmit,
            @NonNull ConstraintLayout clContainerOtherInformation,
            @NonNull Group clgPersonalInfoContent, @NonNull IranSansRegularEditText edtCity,
            @NonNull IranSansRegularEditText edtEducation,
            @NonNull IranSansRegularEditText edtGenderSection,
            @NonNull IranSansRegularEditText edtNameAndUsername,
            @NonNull IranSansRegularEditText edtPhoneNumber,
            @NonNull IranSansRegularEditText edtQuranicExpertise,
            @NonNull IranSansRegularEditText edtState,
            @NonNull IranSansRegularEditText edtYearOfBirth,
            @NonNull FontIconTextView fontIconTextView62,
            @NonNull FontIconTextView ftvCollapseOtherInformation,
            @NonNull LinearLayout llNoInternetConnection, @NonNull ScrollView svPersonalInfoContent,
            @NonNull TextInputLayout tilCity, @NonNull TextInputLayout tilEducation,
            @NonNull TextInputLayout tilGenderSection,
            @NonNull TextInputLayout tilNameAndLastName,
            @NonNull TextInputLayout tilPhoneNumber,
            @NonNull TextInputLayout tilQuranicExpertiseSection, @NonNull TextInputLayout tilState,
            @NonNull TextInputLayout tilYearOfBirth, @NonNull ToolbarPublicNewBinding toolbar,
            @NonNull IranSansRegularTextView tvTitleOtherInformation) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.btnSubmit = btnSubmit;
        this.clContainerOtherInformation = clContainerOtherInformation;
        this.clgPersonalInfoContent = clgPersonalInfoContent;
        this.edtCity = edtCity;
        this.edtEducation = edtEducation;
        this.edtGenderSection = edtGenderSection;
        this.edtNameAndUsername = edtNameAndUsername;
        this.edtPhoneNumber = edtPhoneNumber;
        this.edtQuranicExpertise = edtQuranicExpertise;
        this.edtState = edtState;
        this.edtYearOfBirth = edtYearOfBirth;
        this.fontIconTextView62 = fontIconTextView62;
        this.ftvCollapseOtherInformation = ftvCollapseOtherInformation;
        this.llNoInternetConnection = llNoInternetConnection;
        this.svPersonalInfoContent = svPersonalInfoContent;
        this.tilCity = tilCity;
        this.tilEducation = tilEducation;
        this.tilGenderSection = tilGenderSection;
        this.tilNameAndLastName = tilNameAndLastName;
        this.tilPhoneNumber = tilPhoneNumber;
        this.tilQuranicExpertiseSection = tilQuranicExpertiseSection;
        this.tilState = tilState;
        this.tilYearOfBirth = tilYearOfBirth;
        this.toolbar = toolbar;
        this.tvTitleOtherInformation = tvTitleOtherInformation;
    }

    /**
     * Satisfies ViewBinding; the returned view is the one a fragment would hand back as its
     * content view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching; with a null parent, LayoutInflater cannot
     * build layout params for the root from its layout attributes.
     */
    @NonNull
    public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added to it with
     * addView.
     */
    @NonNull
    public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes LayoutInflater return the layout's own root
        // rather than parent. This matters because bind must receive the root to search and cast
        // it. Attaching is done by hand afterwards instead.
        View root = inflater.inflate(R.layout.fragment_personal_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If any required view is missing, bind throws, and when attachToParent was true the root
        // has already been added to parent by then.
        return bind(root);
    }

    /**
     * Each ViewBindings.findChildViewById call searches among the descendants of rootView, not
     * rootView itself. A lookup whose view exists but has a different class fails with
     * ClassCastException at the assignment, before the null check is reached.
     */
    @NonNull
    public static FragmentPersonalInfoBinding bind(@NonNull View rootView) {
        // Each failed lookup leaves the block with the id of the missing view.
        int id;
        // A labeled block replaces nested ifs: any break skips the return and falls to the code
        // below with id still holding the last id tried. For example, if btnRetry through
        // clgPersonalInfoContent are found but edtCity is not, id equals R.id.edtCity at the
        // break, and the exception message names that id.
        missingId: {
            id = R.id.btnRetry;
            // The generic return type is inferred from the declared local, so the cast to
            // MaterialButtonRegularWithFontIcon happens at this assignment.
            MaterialButtonRegularWithFontIcon btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            MaterialButtonMedium btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.clContainerOtherInformation;
            ConstraintLayout clContainerOtherInformation = ViewBindings.findChildViewById(rootView, id);
            if (clContainerOtherInformation == null) {
                break missingId;
            }

            id = R.id.clgPersonalInfoContent;
            // The Group is found like any other child view, since it is itself a View in the
            // hierarchy with its own id.
            Group clgPersonalInfoContent = ViewBindings.findChildViewById(rootView, id);
            if (clgPersonalInfoContent == null) {
                break missingId;
            }

            id = R.id.edtCity;
            IranSansRegularEditText edtCity = ViewBindings.findChildViewById(rootView, id);
            if (edtCity == null) {
                break missingId;
            }

            id = R.id.edtEducation;
            IranSansRegularEditText edtEducation = ViewBindings.findChildViewById(rootView, id);
            if (edtEducation == null) {
                break missingId;
            }

            id = R.id.edtGenderSection;
            IranSansRegularEditText edtGenderSection = ViewBindings.findChildViewById(rootView, id);
            if (edtGenderSection == null) {
                break missingId;
            }

            id = R.id.edtNameAndUsername;
            IranSansRegularEditText edtNameAndUsername = ViewBindings.findChildViewById(rootView, id);
            if (edtNameAndUsername == null) {
                break missingId;
            }

            id = R.id.edtPhoneNumber;
            IranSansRegularEditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (edtPhoneNumber == null) {
                break missingId;
            }

            id = R.id.edtQuranicExpertise;
            IranSansRegularEditText edtQuranicExpertise = ViewBindings.findChildViewById(rootView, id);
            if (edtQuranicExpertise == null) {
                break missingId;
            }

            id = R.id.edtState;
            IranSansRegularEditText edtState = ViewBindings.findChildViewById(rootView, id);
            if (edtState == null) {
                break missingId;
            }

            id = R.id.edtYearOfBirth;
            IranSansRegularEditText edtYearOfBirth = ViewBindings.findChildViewById(rootView, id);
            if (edtYearOfBirth == null) {
                break missingId;
            }

            // Looked up and required like every other id in this list; a layout without this view
            // makes bind throw even if no caller reads the field.
            id = R.id.fontIconTextView62;
            FontIconTextView fontIconTextView62 = ViewBindings.findChildViewById(rootView, id);
            if (fontIconTextView62 == null) {
                break missingId;
            }

            id = R.id.ftvCollapseOtherInformation;
            FontIconTextView ftvCollapseOtherInformation = ViewBindings.findChildViewById(rootView, id);
            if (ftvCollapseOtherInformation == null) {
                break missingId;
            }

            id = R.id.llNoInternetConnection;
            LinearLayout llNoInternetConnection = ViewBindings.findChildViewById(rootView, id);
            if (llNoInternetConnection == null) {
                break missingId;
            }

            // The ScrollView and the LinearLayout before it are both required, so the layout must
            // contain them even when only one is shown at a time.
            id = R.id.svPersonalInfoContent;
            ScrollView svPersonalInfoContent = ViewBindings.findChildViewById(rootView, id);
            if (svPersonalInfoContent == null) {
                break missingId;
            }

            id = R.id.tilCity;
            TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
            if (tilCity == null) {
                break missingId;
            }

            id = R.id.tilEducation;
            TextInputLayout tilEducation = ViewBindings.findChildViewById(rootView, id);
            if (tilEducation == null) {
                break missingId;
            }

            id = R.id.tilGenderSection;
            TextInputLayout tilGenderSection = ViewBindings.findChildViewById(rootView, id);
            if (tilGenderSection == null) {
                break missingId;
            }

            id = R.id.tilNameAndLastName;
            TextInputLayout tilNameAndLastName = ViewBindings.findChildViewById(rootView, id);
            if (tilNameAndLastName == null) {
                break missingId;
            }

            id = R.id.tilPhoneNumber;
            TextInputLayout tilPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tilPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tilQuranicExpertiseSection;
            TextInputLayout tilQuranicExpertiseSection = ViewBindings.findChildViewById(rootView, id);
            if (tilQuranicExpertiseSection == null) {
                break missingId;
            }

            id = R.id.tilState;
            TextInputLayout tilState = ViewBindings.findChildViewById(rootView, id);
            if (tilState == null) {
                break missingId;
            }

            id = R.id.tilYearOfBirth;
            TextInputLayout tilYearOfBirth = ViewBindings.findChildViewById(rootView, id);
            if (tilYearOfBirth == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Fetched as a plain View because only the nested binding below needs its concrete
            // type.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs only after the toolbar view was found non-null, so bind here never receives
            // null.
            ToolbarPublicNewBinding binding_toolbar = ToolbarPublicNewBinding.bind(toolbar);

            // The last of 26 lookups; reaching the return below means every one of them succeeded.
            id = R.id.tvTitleOtherInformation;
            IranSansRegularTextView tvTitleOtherInformation = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleOtherInformation == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root class
            // throws ClassCastException here instead of the NullPointerException below.
            return new FragmentPersonalInfoBinding((ConstraintLayout) rootView, btnRetry, btnSubmit,
                    clContainerOtherInformation, clgPersonalInfoContent, edtCity, edtEducation,
                    edtGenderSection, edtNameAndUsername, edtPhoneNumber, edtQuranicExpertise,
                    edtState, edtYearOfBirth, fontIconTextView62, ftvCollapseOtherInformation,
                    llNoInternetConnection, svPersonalInfoContent, tilCity, tilEducation,
                    tilGenderSection, tilNameAndLastName, tilPhoneNumber, tilQuranicExpertiseSection,
                    tilState, tilYearOfBirth, binding_toolbar, tvTitleOtherInformation);
        }
        // Reached only by a break, so id is the first id whose lookup returned null.
        // getResourceName turns that int into a readable name of the form package:type/entry for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is reported as NullPointerException even though nothing was dereferenced, so
        // callers see a missing view as that exception type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
