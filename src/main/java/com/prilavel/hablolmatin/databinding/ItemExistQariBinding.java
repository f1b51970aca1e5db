/*
 * Binds item_exist_qari, a ConstraintLayout root that holds an image, a play image and a name text
 * view. bind looks the three children up by id in that order and returns a binding only when all
 * of them exist. The first missing one is named in a NullPointerException.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class ItemExistQariBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView existQariIvQari;

    /**
     * Typed as AppCompatImageView, a subclass of ImageView, so it takes image methods directly and
     * has no text methods.
     */
    @NonNull
    public final AppCompatImageView existQariTvPlay;

    @NonNull
    public final IranSansRegularTextView existQariTvQariName;

    /**
     * Private; instances come only from bind, with all three children already found.
     */
    private ItemExistQariBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView existQariIvQari, @NonNull AppCompatImageView existQariTvPlay,
            @NonNull IranSansRegularTextView existQariTvQariName) {
        this.rootView = rootView;
        this.existQariIvQari = existQariIvQari;
        this.existQariTvPlay = existQariTvPlay;
        this.existQariTvQariName = existQariTvQariName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExistQariBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExistQariBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated ConstraintLayout is returned; it is added to
        // parent only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_exist_qari, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExistQariBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If exist_qari_iv_qari and exist_qari_tv_play are found but exist_qari_tv_qariName is
        // not, the third check breaks with id set to that name's id, and the message names it.
        missingId: {
            id = R.id.exist_qari_iv_qari;
            // The search covers the children of rootView and their descendants, not rootView
            // itself, so the root's own id never matches here.
            ImageView existQariIvQari = ViewBindings.findChildViewById(rootView, id);
            if (existQariIvQari == null) {
                break missingId;
            }

            id = R.id.exist_qari_tv_play;
            AppCompatImageView existQariTvPlay = ViewBindings.findChildViewById(rootView, id);
            if (existQariTvPlay == null) {
                break missingId;
            }

            id = R.id.exist_qari_tv_qariName;
            IranSansRegularTextView existQariTvQariName = ViewBindings.findChildViewById(rootView, id);
            if (existQariTvQariName == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all three lookups, so a wrong root
            // type shows up only when every child exists.
            return new ItemExistQariBinding((ConstraintLayout) rootView, existQariIvQari,
                    existQariTvPlay, existQariTvQariName);
        }
        // Only reached by a break, so id always holds one of the three ids looked up above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
