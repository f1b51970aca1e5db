/*
 * Gives typed access to the news_list layout, whose root is a DrawerLayout holding a single
 * required FrameLayout. inflate creates the tree, and bind checks for that frame before building
 * the binding. If the frame is missing, bind throws with its resource name. The drawerLayout field
 * and getRoot return the same root view.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class NewsListBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Set by casting the root in bind, so it is the same object getRoot returns.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    private NewsListBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout contentFrame,
            @NonNull DrawerLayout drawerLayout) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.drawerLayout = drawerLayout;
    }

    @NonNull
    @Override
    public DrawerLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NewsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params; attaching happens next and needs a non-null
        // parent when requested.
        View root = inflater.inflate(R.layout.news_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsListBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below, reporting its id.
        int id;
        missingId: {
            // The only lookup, so any failure here reports contentFrame.
            id = R.id.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // Cast rather than looked up because findChildViewById searches only beneath the root;
            // a non-DrawerLayout root throws ClassCastException.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            return new NewsListBinding((DrawerLayout) rootView, contentFrame, drawerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
