/*
 * Connects R.layout.telralor_personal_addpage to typed fields. Its views are an included header, a
 * LinearLayout panel, a CustomViewPager, two IranSansRegularTextView controls and a RelativeLayout
 * panel. bind first finds the header and wraps it in a ToolbarPublicBinding, then finds the five
 * other views by id and passes them all to the private constructor. inflate only creates the tree
 * and calls bind. A missing id ends in an exception that names it.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.customwidget.CustomViewPager;
import com.prilavel.hablolmatin.R;

/**
 * Holds the views of R.layout.telralor_personal_addpage; every field is non-null because only bind
 * builds instances.
 */
public final class TelralorPersonalAddpageBinding implements ViewBinding {
    /**
     * The root RelativeLayout that bind casts and getRoot returns.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A nested binding for the included header, so the header's inner views are reached through
     * this field.
     */
    @NonNull
    public final ToolbarPublicBinding header;

    @NonNull
    public final LinearLayout telralorPageNumPanel;

    @NonNull
    public final CustomViewPager telralorPersonalAddViewpager;

    @NonNull
    public final IranSansRegularTextView telralorViewpagerNextButton;

    @NonNull
    public final IranSansRegularTextView telralorViewpagerPreviousButton;

    @NonNull
    public final RelativeLayout viewPagerControlPanel;

    /**
     * Stores the references in the order bind passes them; no lookups or checks happen here.
     */
    private TelralorPersonalAddpageBinding(@NonNull RelativeLayout rootView,
            @NonNull ToolbarPublicBinding header, @NonNull LinearLayout telralorPageNumPanel,
            @NonNull CustomViewPager telralorPersonalAddViewpager,
            @NonNull IranSansRegularTextView telralorViewpagerNextButton,
            @NonNull IranSansRegularTextView telralorViewpagerPreviousButton,
            @NonNull RelativeLayout viewPagerControlPanel) {
        this.rootView = rootView;
        this.header = header;
        this.telralorPageNumPanel = telralorPageNumPanel;
        this.telralorPersonalAddViewpager = telralorPersonalAddViewpager;
        this.telralorViewpagerNextButton = telralorViewpagerNextButton;
        this.telralorViewpagerPreviousButton = telralorViewpagerPreviousButton;
        this.viewPagerControlPanel = viewPagerControlPanel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as a null parent and no attach, so the root's XML layout_ attributes get no parent to
     * build params from.
     */
    @NonNull
    public static TelralorPersonalAddpageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses parent only to build layout params and always inflates detached. attachToParent true
     * appends the root with addView and so needs a non-null parent.
     */
    @NonNull
    public static TelralorPersonalAddpageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.telralor_personal_addpage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the header first and then the five other ids in a fixed order; the first failure
     * decides which name the exception reports.
     */
    @NonNull
    public static TelralorPersonalAddpageBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The nested binding is created before the later lookups run, so it is built even if
            // one of them then fails.
            ToolbarPublicBinding binding_header = ToolbarPublicBinding.bind(header);

            id = R.id.telralor_page_num_panel;
            LinearLayout telralorPageNumPanel = ViewBindings.findChildViewById(rootView, id);
            if (telralorPageNumPanel == null) {
                break missingId;
            }

            id = R.id.telralor_personal_add_viewpager;
            // Found like any other view. Because the variable is typed CustomViewPager, a
            // different pager class declared under this id throws ClassCastException here rather
            // than returning null.
            CustomViewPager telralorPersonalAddViewpager = ViewBindings.findChildViewById(rootView, id);
            if (telralorPersonalAddViewpager == null) {
                break missingId;
            }

            id = R.id.telralor_viewpager_next_button;
            IranSansRegularTextView telralorViewpagerNextButton = ViewBindings.findChildViewById(rootView, id);
            if (telralorViewpagerNextButton == null) {
                break missingId;
            }

            id = R.id.telralor_viewpager_previous_button;
            IranSansRegularTextView telralorViewpagerPreviousButton = ViewBindings.findChildViewById(rootView, id);
            if (telralorViewpagerPreviousButton == null) {
                break missingId;
            }

            id = R.id.viewPager_control_panel;
            RelativeLayout viewPagerControlPanel = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerControlPanel == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded. The cast requires the layout's top
            // element to be a RelativeLayout.
            return new TelralorPersonalAddpageBinding((RelativeLayout) rootView, binding_header, telralorPageNumPanel,
                    telralorPersonalAddViewpager, telralorViewpagerNextButton, telralorViewpagerPreviousButton,
                    viewPagerControlPanel);
        }
        // Resolves the failing id to a name such as package:id/viewPager_control_panel for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
