/*
 * Binds the account_fragment layout to typed fields: a login button, a RecyclerView, several
 * custom text views, an image, two ConstraintLayouts and a nested ToolbarPublicNewBinding for the
 * header view. bind checks the ids in a fixed nested order, builds the header binding as soon as
 * its view is found, and constructs the object only once every required view is present. The root
 * ConstraintLayout is stored twice, as rootView and as metroDesign, so both fields refer to one
 * view. Both inflate overloads end in bind, so the same checks apply however the tree was created.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.MaterialButtonMedium;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class AccountFragmentBinding implements ViewBinding {

    @NonNull
    public final MaterialButtonMedium btnLogin;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * A binding, not a view: the header's own children are reached through it, and its root is the
     * view found under R.id.header.
     */
    @NonNull
    public final ToolbarPublicNewBinding header;

    @NonNull
    public final FontIconTextView ivArrowLeftActivateOnOtherDeviceGuide;

    @NonNull
    public final ImageView ivHablLogo;

    /**
     * Holds the same object as rootView, not a separate child, so padding, visibility or
     * background set through either field applies to the whole layout.
     */
    @NonNull
    public final ConstraintLayout metroDesign;

    /**
     * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvActiveDevices;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IranSansMediumTextView tvActivateOnOtherDevice;

    @NonNull
    public final IranSansLightTextView tvActivateOnOtherDeviceGuide;

    @NonNull
    public final IranSansMediumTextView tvActiveDevices;

    @NonNull
    public final IranSansMediumTextView tvExitFromOneOfTheseDevices;

    @NonNull
    public final IranSansMediumTextView tvMaximumDeviceThatCanBeActivated;

    /**
     * The root and metroDesign arrive as separate parameters, but bind passes the same view for
     * both.
     */
    private AccountFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButtonMedium btnLogin, @NonNull ConstraintLayout constraintLayout, @NonNull ToolbarPublicNewBinding header, @NonNull FontIconTextView ivArrowLeftActivateOnOtherDeviceGuide, @NonNull ImageView ivHablLogo, @NonNull ConstraintLayout metroDesign, @NonNull RecyclerView rvActiveDevices, @NonNull IranSansMediumTextView tvActivateOnOtherDevice, @NonNull IranSansLightTextView tvActivateOnOtherDeviceGuide, @NonNull IranSansMediumTextView tvActiveDevices, @NonNull IranSansMediumTextView tvExitFromOneOfTheseDevices, @NonNull IranSansMediumTextView tvMaximumDeviceThatCanBeActivated) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.constraintLayout = constraintLayout;
        this.header = header;
        this.ivArrowLeftActivateOnOtherDeviceGuide = ivArrowLeftActivateOnOtherDeviceGuide;
        this.ivHablLogo = ivHablLogo;
        this.metroDesign = metroDesign;
        this.rvActiveDevices = rvActiveDevices;
        this.tvActivateOnOtherDevice = tvActivateOnOtherDevice;
        this.tvActivateOnOtherDeviceGuide = tvActivateOnOtherDeviceGuide;
        this.tvActiveDevices = tvActiveDevices;
        this.tvExitFromOneOfTheseDevices = tvExitFromOneOfTheseDevices;
        this.tvMaximumDeviceThatCanBeActivated = tvMaximumDeviceThatCanBeActivated;
    }

    @NonNull
    public static AccountFragmentBinding bind(@NonNull View view) {
        // Each found view opens one deeper if block, and the matching throw sits just after that
        // block, so the throws below appear in reverse lookup order. A missing btn_login is
        // reported even when later ids are absent too, because nothing after it is looked up.
        MaterialButtonMedium btnLogin = (MaterialButtonMedium) ViewBindings.findChildViewById(view, R.id.btn_login);
        if (btnLogin != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayout);
            if (constraintLayout != null) {
                View headerView = ViewBindings.findChildViewById(view, R.id.header);
                if (headerView != null) {
                    // The header binding is built before the remaining lookups, so any exception
                    // from ToolbarPublicNewBinding.bind propagates from here before the arrow,
                    // logo, list and text view ids are checked.
                    ToolbarPublicNewBinding headerBinding = ToolbarPublicNewBinding.bind(headerView);
                    FontIconTextView arrowLeftGuide = (FontIconTextView) ViewBindings.findChildViewById(view, R.id.iv_arrow_left_activate_on_other_device_guide);
                    if (arrowLeftGuide != null) {
                        ImageView hablLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_habl_logo);
                        // Once the logo is found, the root is cast to ConstraintLayout; a root of
                        // any other type fails here with ClassCastException, before the remaining
                        // six lookups.
                        if (hablLogo != null) {
                            // The root view is also exposed as metroDesign.
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            RecyclerView activeDevicesList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_active_devices);
                            if (activeDevicesList != null) {
                                IranSansMediumTextView activateOnOtherDevice = (IranSansMediumTextView) ViewBindings.findChildViewById(view, R.id.tv_activate_on_other_device);
                                if (activateOnOtherDevice != null) {
                                    IranSansLightTextView activateOnOtherDeviceGuide = (IranSansLightTextView) ViewBindings.findChildViewById(view, R.id.tv_activate_on_other_device_guide);
                                    if (activateOnOtherDeviceGuide != null) {
                                        IranSansMediumTextView activeDevices = (IranSansMediumTextView) ViewBindings.findChildViewById(view, R.id.tv_active_devices);
                                        if (activeDevices != null) {
                                            IranSansMediumTextView exitFromOneOfTheseDevices = (IranSansMediumTextView) ViewBindings.findChildViewById(view, R.id.tv_exit_from_one_of_these_devices);
                                            if (exitFromOneOfTheseDevices != null) {
                                                IranSansMediumTextView maximumDeviceThatCanBeActivated = (IranSansMediumTextView) ViewBindings.findChildViewById(view, R.id.tv_maximum_device_that_can_be_activated);
                                                if (maximumDeviceThatCanBeActivated != null) {
                                                    // rootLayout is passed twice: first as rootView and
                                                    // again in the metroDesign position right after
                                                    // hablLogo.
                                                    return new AccountFragmentBinding(rootLayout, btnLogin, constraintLayout, headerBinding, arrowLeftGuide, hablLogo, rootLayout, activeDevicesList, activateOnOtherDevice, activateOnOtherDeviceGuide, activeDevices, exitFromOneOfTheseDevices, maximumDeviceThatCanBeActivated);
                                                }
                                                // Reached only when the first ten of the eleven
                                                // lookups succeeded and the last one,
                                                // tv_maximum_device_that_can_be_activated, returned
                                                // null.
                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_maximum_device_that_can_be_activated)));
                                            }
                                            // For example, if tv_exit_from_one_of_these_devices is
                                            // missing but all earlier ids exist, control leaves
                                            // the innermost block and throws here with that id's
                                            // resource name.
                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_exit_from_one_of_these_devices)));
                                        }
                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_active_devices)));
                                    }
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_activate_on_other_device_guide)));
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_activate_on_other_device)));
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rv_active_devices)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_habl_logo)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_arrow_left_activate_on_other_device_guide)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.header)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.constraintLayout)));
        }
        // The outermost throw: btn_login is the first lookup, so when it fails no other view has
        // been looked up and the header binding has not been built.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_login)));
    }

    @NonNull
    public static AccountFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The short form inflates with no parent, so the root is neither attached nor given a
        // container's layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AccountFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params; attachToRoot is false and attaching happens
        // below.
        View inflate = layoutInflater.inflate(R.layout.account_fragment, viewGroup, false);
        if (attachToParent) {
            // attachToParent set to true with a null viewGroup throws NullPointerException here.
            // The view is added before bind, so a failing bind still leaves it in the parent.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
