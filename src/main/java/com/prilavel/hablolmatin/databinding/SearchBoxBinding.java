/*
 * Binds the search_box layout: a RelativeLayout root with two FontIconTextView children and an
 * IranSansRegularEditText. inflate creates the root and passes it to bind, which finds
 * delete_search, edt_search and im_search_quran in that order. If all exist, bind returns a
 * binding whose rlSearch field is the root itself; otherwise it throws with the first missing id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customedittext.IranSansRegularEditText;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.hablolmatin.R;

public final class SearchBoxBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FontIconTextView deleteSearch;

    @NonNull
    public final IranSansRegularEditText edtSearch;

    @NonNull
    public final FontIconTextView imSearchQuran;

    @NonNull
    public final RelativeLayout rlSearch;

    private SearchBoxBinding(@NonNull RelativeLayout rootView,
            @NonNull FontIconTextView deleteSearch,
            @NonNull IranSansRegularEditText edtSearch,
            @NonNull FontIconTextView imSearchQuran,
            @NonNull RelativeLayout rlSearch) {
        this.rootView = rootView;
        this.deleteSearch = deleteSearch;
        this.edtSearch = edtSearch;
        this.imSearchQuran = imSearchQuran;
        // Same object as rootView, assigned from the cast root in bind.
        this.rlSearch = rlSearch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the search box root rather than the parent.
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.search_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchBoxBinding bind(@NonNull View rootView) {
        // Looks up each required child; id holds the first one that is missing.
        int id;
        // Each success nests the next lookup. With delete_search and edt_search present but
        // im_search_quran missing, id ends as im_search_quran and the exception message holds its
        // package:id/im_search_quran resource name.
        missingId: {
            FontIconTextView deleteSearch = ViewBindings.findChildViewById(rootView, R.id.delete_search);
            if (deleteSearch != null) {
                IranSansRegularEditText edtSearch = ViewBindings.findChildViewById(rootView, R.id.edt_search);
                if (edtSearch != null) {
                    FontIconTextView imSearchQuran = ViewBindings.findChildViewById(rootView, R.id.im_search_quran);
                    if (imSearchQuran != null) {
                        // The cast happens only after the three children are found; a root of
                        // another type throws ClassCastException here.
                        RelativeLayout rlSearch = (RelativeLayout) rootView;
                        return new SearchBoxBinding((RelativeLayout) rootView, deleteSearch, edtSearch, imSearchQuran, rlSearch);
                    }
                    id = R.id.im_search_quran;
                } else {
                    id = R.id.edt_search;
                }
            } else {
                id = R.id.delete_search;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
