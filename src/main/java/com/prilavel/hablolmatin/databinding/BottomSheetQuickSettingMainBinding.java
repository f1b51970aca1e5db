/*
 * Wraps the quick-setting bottom sheet's LinearLayout root and holds direct references to its tab
 * strip, a plain view and a ViewPager2. inflate builds the view tree and hands its root to bind.
 * bind looks up each child by id and fails fast with the resource name of the first child it
 * cannot find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.prilavel.hablolmatin.R;

public final class BottomSheetQuickSettingMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final View view4;

    @NonNull
    public final ViewPager2 viewPager;

    private BottomSheetQuickSettingMainBinding(@NonNull LinearLayout rootView,
                                               @NonNull TabLayout tabLayout, @NonNull View view4,
                                               @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.view4 = view4;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetQuickSettingMainBinding bind(@NonNull View view) {
        int id;
        // The labeled block lets any failed lookup jump past the return to the error path, while
        // id still holds the id that was being searched for.
        missingId:
        {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view4;
            View view4 = ViewBindings.findChildViewById(view, id);
            if (view4 == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout; any other root type
            // throws ClassCastException here, after all lookups have passed.
            return new BottomSheetQuickSettingMainBinding((LinearLayout) view, tabLayout, view4,
                    viewPager);
        }
        // getResourceName turns the numeric id into its package-qualified name. A missing
        // viewPager, for example, is reported by name rather than as a raw integer.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BottomSheetQuickSettingMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetQuickSettingMainBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the new root, which bind needs, rather
        // than the parent; the parent still supplies layout params. A true attachToParent
        // therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.bottom_sheet_quick_setting_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
