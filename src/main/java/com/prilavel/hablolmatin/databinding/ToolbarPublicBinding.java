/*
 * Binds the toolbar_public layout, a LinearLayout toolbar with eleven action icons, a tri-state
 * checkbox with its label, a switch, a title and two inner layouts. The inflate overloads create
 * the layout and hand its root to bind, which looks up seventeen children by id one after another
 * and casts each to its declared type. Every lookup sits inside the success branch of the one
 * before, so the object is built only when all seventeen exist; the first null ends the chain and
 * leads to an exception naming that id. Callers then reach each widget through its public final
 * field.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;
import com.prilavel.widget.CheckBoxTriStates;

/**
 * Holds no state beyond the views found at bind time; the fields are final, so a new layout root
 * needs a new bind call.
 */
public final class ToolbarPublicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The eleven header_action fields are all FontIconTextView, so code that shows or hides
     * actions treats them alike; none is optional, and a layout without one of them cannot be
     * bound.
     */
    @NonNull
    public final FontIconTextView headerActionBackup;

    @NonNull
    public final FontIconTextView headerActionBookmark;

    @NonNull
    public final FontIconTextView headerActionDelete;

    @NonNull
    public final FontIconTextView headerActionEdit;

    @NonNull
    public final FontIconTextView headerActionFilter;

    @NonNull
    public final FontIconTextView headerActionGoto;

    @NonNull
    public final FontIconTextView headerActionNavigationBack;

    @NonNull
    public final FontIconTextView headerActionRefresh;

    @NonNull
    public final FontIconTextView headerActionRestore;

    @NonNull
    public final FontIconTextView headerActionSetting;

    @NonNull
    public final FontIconTextView headerActionSupport;

    /**
     * Typed as CheckBoxTriStates, so the view with id header_checkbox must be that class or a
     * subclass, or the cast in bind throws.
     */
    @NonNull
    public final CheckBoxTriStates headerCheckbox;

    @NonNull
    public final IranSansMediumTextView headerCheckboxText;

    /**
     * SwitchCompat from AppCompat, so the layout must declare that widget or a subclass under
     * header_switch, not a platform Switch.
     */
    @NonNull
    public final SwitchCompat headerSwitch;

    @NonNull
    public final IranSansMediumTextView headerTitle;

    /**
     * Found beneath the root by id, unlike the root, which is kept only in rootView and returned
     * by getRoot.
     */
    @NonNull
    public final LinearLayout layoutTitle;

    @NonNull
    public final LinearLayout toolbarLeftLayout;

    /**
     * Private and taking all eighteen views, so the only way to get an instance is through bind
     * once every lookup has passed.
     */
    private ToolbarPublicBinding(@NonNull LinearLayout rootView,
                                 @NonNull FontIconTextView headerActionBackup,
                                 @NonNull FontIconTextView headerActionBookmark,
                                 @NonNull FontIconTextView headerActionDelete,
                                 @NonNull FontIconTextView headerActionEdit,
                                 @NonNull FontIconTextView headerActionFilter,
                                 @NonNull FontIconTextView headerActionGoto,
                                 @NonNull FontIconTextView headerActionNavigationBack,
                                 @NonNull FontIconTextView headerActionRefresh,
                                 @NonNull FontIconTextView headerActionRestore,
                                 @NonNull FontIconTextView headerActionSetting,
                                 @NonNull FontIconTextView headerActionSupport,
                                 @NonNull CheckBoxTriStates headerCheckbox,
                                 @NonNull IranSansMediumTextView headerCheckboxText,
                                 @NonNull SwitchCompat headerSwitch,
                                 @NonNull IranSansMediumTextView headerTitle,
                                 @NonNull LinearLayout layoutTitle,
                                 @NonNull LinearLayout toolbarLeftLayout) {
        this.rootView = rootView;
        this.headerActionBackup = headerActionBackup;
        this.headerActionBookmark = headerActionBookmark;
        this.headerActionDelete = headerActionDelete;
        this.headerActionEdit = headerActionEdit;
        this.headerActionFilter = headerActionFilter;
        this.headerActionGoto = headerActionGoto;
        this.headerActionNavigationBack = headerActionNavigationBack;
        this.headerActionRefresh = headerActionRefresh;
        this.headerActionRestore = headerActionRestore;
        this.headerActionSetting = headerActionSetting;
        this.headerActionSupport = headerActionSupport;
        this.headerCheckbox = headerCheckbox;
        this.headerCheckboxText = headerCheckboxText;
        this.headerSwitch = headerSwitch;
        this.headerTitle = headerTitle;
        this.layoutTitle = layoutTitle;
        this.toolbarLeftLayout = toolbarLeftLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Same object bind received, so for inflate calls with attachToParent true it is already a
        // child of parent.
        return rootView;
    }

    @NonNull
    public static ToolbarPublicBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is created detached and without parent-based layout
        // parameters; the caller must add it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarPublicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the toolbar root for bind; when
        // attaching, the parent is only used for layout parameters here.
        View root = inflater.inflate(R.layout.toolbar_public, parent, false);
        if (attachToParent) {
            // Adding the view manually after inflation keeps bind working on the toolbar root;
            // this step requires parent to be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarPublicBinding bind(@NonNull View rootView) {

        // The lookup order below sets which id the error names: header_action_backup is checked
        // first and toolbar_left_layout last.
        int id = R.id.header_action_backup;
        // findChildViewById only searches beneath the root, so a root that is not a ViewGroup
        // finds nothing and the very first check fails.
        FontIconTextView headerActionBackup = (FontIconTextView) ViewBindings.findChildViewById(rootView, id);

        if (headerActionBackup != null) {
            id = R.id.header_action_bookmark;
            FontIconTextView headerActionBookmark = (FontIconTextView) ViewBindings.findChildViewById(rootView, id);

            if (headerActionBookmark != null) {
                id = R.id.header_action_delete;
                FontIconTextView headerActionDelete = (FontIconTextView) ViewBindings.findChildViewById(rootView, id);

                if (headerActionDelete != null) {
                    id = R.id.header_action_edit;
                    FontIconTextView headerActionEdit = (FontIconTextView) ViewBindings.findChildViewById(rootView, id);

                    if (headerActionEdit != null) {
                        id = R.id.header_action_filter;
                        FontIconTextView headerActionFilter = (FontIconTextView) ViewBindings.findChildViewById(rootView, id);

                        if (headerActionFilter != null) {
                            id = R.id.header_action_goto;
                            FontIconTextView headerActionGoto = (FontIconTextView) ViewBindings.findChildViewById(rootView, id);

                            if (headerActionGoto != null) {
                                id = R.id.header_action_navigation_back;
                                FontIconTextView headerActionNavigationBack = (FontIconTextView) ViewBindings.findChildViewById(rootView, id);

                                if (headerActionNavigationBack != null) {
                                    id = R.id.header_action_refresh;
                                    FontIconTextView headerActionRefresh = (FontIconTextView) ViewBindings.findChildViewById(rootView, id);

                                    if (headerActionRefresh != null) {
                                        id = R.id.header_action_restore;
                                        FontIconTextView headerActionRestore = (FontIconTextView) ViewBindings.findChildViewById(rootView, id);

                                        if (headerActionRestore != null) {
                                            id = R.id.header_action_setting;
                                            FontIconTextView headerActionSetting = (FontIconTextView) ViewBindings.findChildViewById(rootView, id);

                                            if (headerActionSetting != null) {
                                                id = R.id.header_action_support;
                                                FontIconTextView headerActionSupport = (FontIconTextView) ViewBindings.findChildViewById(rootView, id);

                                                // Reaching here means all eleven action icons were
                                                // found; the remaining six checks cover the
                                                // checkbox, its text, the switch, the title and the
                                                // two layouts.
                                                if (headerActionSupport != null) {
                                                    id = R.id.header_checkbox;
                                                    // If the view with this id is not a
                                                    // CheckBoxTriStates, this cast throws a
                                                    // ClassCastException rather than the missing-view
                                                    // exception.
                                                    CheckBoxTriStates headerCheckbox = (CheckBoxTriStates) ViewBindings.findChildViewById(rootView, id);

                                                    if (headerCheckbox != null) {
                                                        id = R.id.header_checkbox_text;
                                                        IranSansMediumTextView headerCheckboxText = (IranSansMediumTextView) ViewBindings.findChildViewById(rootView, id);

                                                        if (headerCheckboxText != null) {
                                                            id = R.id.header_switch;
                                                            // A view with id header_switch that is not a
                                                            // SwitchCompat throws ClassCastException at this
                                                            // cast.
                                                            SwitchCompat headerSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);

                                                            if (headerSwitch != null) {
                                                                id = R.id.header_title;
                                                                IranSansMediumTextView headerTitle = (IranSansMediumTextView) ViewBindings.findChildViewById(rootView, id);

                                                                if (headerTitle != null) {
                                                                    id = R.id.layout_title;
                                                                    LinearLayout layoutTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

                                                                    if (layoutTitle != null) {
                                                                        id = R.id.toolbar_left_layout;
                                                                        // Last lookup; only when it is non-null does control
                                                                        // reach the constructor call.
                                                                        LinearLayout toolbarLeftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

                                                                        if (toolbarLeftLayout != null) {
                                                                            // The root cast happens only after all seventeen
                                                                            // children were found, so a non-LinearLayout root
                                                                            // that contains every id fails here with
                                                                            // ClassCastException.
                                                                            return new ToolbarPublicBinding((LinearLayout) rootView,
                                                                                                            headerActionBackup,
                                                                                                            headerActionBookmark,
                                                                                                            headerActionDelete,
                                                                                                            headerActionEdit,
                                                                                                            headerActionFilter,
                                                                                                            headerActionGoto,
                                                                                                            headerActionNavigationBack,
                                                                                                            headerActionRefresh,
                                                                                                            headerActionRestore,
                                                                                                            headerActionSetting,
                                                                                                            headerActionSupport,
                                                                                                            headerCheckbox,
                                                                                                            headerCheckboxText,
                                                                                                            headerSwitch,
                                                                                                            headerTitle,
                                                                                                            layoutTitle,
                                                                                                            toolbarLeftLayout);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the first ten lookups succeed and header_action_support is missing,
        // control falls through the nested ifs with id still equal to R.id.header_action_support,
        // so the message reports that name and the later six ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
