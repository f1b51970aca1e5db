/*
 * Gives typed access to the news_list_content layout: a RelativeLayout root holding an included
 * header and a RecyclerView. bind finds the included header's view, wraps it in its own
 * NewsListHeaderBinding, and then looks up the list. A missing header view or list stops bind with
 * an exception naming the id. The finished binding exposes the header as a nested binding rather
 * than a plain view.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class NewsListContentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Nested binding for the included header, reached through its own fields rather than as a raw
     * view.
     */
    @NonNull
    public final NewsListHeaderBinding inHeader;

    @NonNull
    public final RecyclerView itemsList;

    private NewsListContentBinding(@NonNull RelativeLayout rootView, @NonNull NewsListHeaderBinding inHeader, @NonNull RecyclerView itemsList) {
        this.rootView = rootView;
        this.inHeader = inHeader;
        this.itemsList = itemsList;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsListContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsListContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the layout root comes back; the later addView needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.news_list_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsListContentBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below, reporting its id.
        int id;
        missingId: {
            id = R.id.inHeader;
            // Looked up as a plain View because the include is turned into a binding on the next
            // line instead of being used directly.
            View inHeader = ViewBindings.findChildViewById(rootView, id);
            if (inHeader == null) {
                break missingId;
            }
            // Built before itemsList is searched, so header binding happens first; the header view
            // is passed as the root of the nested binding.
            NewsListHeaderBinding inHeaderBinding = NewsListHeaderBinding.bind(inHeader);

            id = R.id.itemsList;
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
            if (itemsList == null) {
                break missingId;
            }

            return new NewsListContentBinding((RelativeLayout) rootView, inHeaderBinding, itemsList);
        }
        // id holds whichever of inHeader or itemsList failed, expanded by getResourceName into its
        // full package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
