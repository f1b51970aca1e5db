/*
 * Holds typed references for an inflated telralor_personal_mainpage layout: the CoordinatorLayout
 * root, an add button, an empty-state text view and a RecyclerView. The inflate overloads create
 * the tree and pass its root to bind. bind takes the coordinator from the root by cast rather than
 * by lookup, then resolves the three children by id. A missing child ends binding with an
 * exception naming its id, so no holder ever has a null field.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

/**
 * Binding for R.layout.telralor_personal_mainpage. coordinator and the root are the same
 * CoordinatorLayout, exposed through both the field and getRoot.
 */
public final class TelralorPersonalMainpageBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Refers to the same object as rootView, because bind assigns both from the one root.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final FloatingActionButton fabAddTelralor;

    @NonNull
    public final IranSansLightTextView fragmentTelralorMessageEmptyTv;

    @NonNull
    public final RecyclerView telralorPersonalList;

    private TelralorPersonalMainpageBinding(@NonNull CoordinatorLayout rootView,
                                         @NonNull CoordinatorLayout coordinator,
                                         @NonNull FloatingActionButton fabAddTelralor,
                                         @NonNull IranSansLightTextView fragmentTelralorMessageEmptyTv,
                                         @NonNull RecyclerView telralorPersonalList) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.fabAddTelralor = fabAddTelralor;
        this.fragmentTelralorMessageEmptyTv = fragmentTelralorMessageEmptyTv;
        this.telralorPersonalList = telralorPersonalList;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TelralorPersonalMainpageBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes ignored and the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TelralorPersonalMainpageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflation never attaches; the root is added below, so parent must be non-null when
        // attachToParent is true and bind always gets the CoordinatorLayout root.
        View root = inflater.inflate(R.layout.telralor_personal_mainpage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TelralorPersonalMainpageBinding bind(@NonNull View rootView) {
        // The cast runs before any child lookup, so a root of another class fails with
        // ClassCastException before any missing id could be reported.
        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

        // Children are checked in the order fab_add_telralor, fragment_telralor_message_empty_tv,
        // telralor_personal_list. Only the first absent one is reported.
        int id;
        missingId:
        {
            // For example, if fab_add_telralor is present but fragment_telralor_message_empty_tv
            // is absent, the break leaves id at that second id and telralor_personal_list is never
            // looked up.
            id = R.id.fab_add_telralor;
            FloatingActionButton fabAddTelralor = ViewBindings.findChildViewById(rootView, id);
            if (fabAddTelralor == null) {
                break missingId;
            }

            id = R.id.fragment_telralor_message_empty_tv;
            IranSansLightTextView fragmentTelralorMessageEmptyTv = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTelralorMessageEmptyTv == null) {
                break missingId;
            }

            id = R.id.telralor_personal_list;
            RecyclerView telralorPersonalList = ViewBindings.findChildViewById(rootView, id);
            if (telralorPersonalList == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as coordinator, so getRoot and
            // coordinator return the same view.
            return new TelralorPersonalMainpageBinding((CoordinatorLayout) rootView, coordinator, fabAddTelralor,
                    fragmentTelralorMessageEmptyTv, telralorPersonalList);
        }
        // getResourceName gives the id in package:type/name form for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
