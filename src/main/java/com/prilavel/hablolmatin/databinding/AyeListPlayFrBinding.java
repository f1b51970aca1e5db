/*
 * Wraps the aye_list_play_fr layout: a coordinator root holding a player container, a recycler
 * list and three included layouts (a notification hint, a player panel and a toolbar), each
 * exposed as its own binding. Inflation always routes through bind, which finds each child in a
 * fixed order. For an included layout, bind first finds the include's root by id and then hands it
 * to that layout's own bind, so the result is a mix of nested bindings and plain views. A missing
 * top-level child stops the search and throws with that child's resource name.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class AyeListPlayFrBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * A binding of the included layout, not a view; its root is the view found under
     * include_notification_hint.
     */
    @NonNull
    public final NotificationPermissionAlertHintBinding includeNotificationHint;

    @NonNull
    public final PlayerPanelBinding playPanel;

    @NonNull
    public final FrameLayout tafsirShowTextFlParentPlayer;

    @NonNull
    public final RecyclerView tafsirShowTextParentRcList;

    @NonNull
    public final ToolbarPublicNewBinding toolbar;

    private AyeListPlayFrBinding(@NonNull CoordinatorLayout rootView,
            @NonNull NotificationPermissionAlertHintBinding includeNotificationHint,
            @NonNull PlayerPanelBinding playPanel,
            @NonNull FrameLayout tafsirShowTextFlParentPlayer,
            @NonNull RecyclerView tafsirShowTextParentRcList,
            @NonNull ToolbarPublicNewBinding toolbar) {
        this.rootView = rootView;
        this.includeNotificationHint = includeNotificationHint;
        this.playPanel = playPanel;
        this.tafsirShowTextFlParentPlayer = tafsirShowTextFlParentPlayer;
        this.tafsirShowTextParentRcList = tafsirShowTextParentRcList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AyeListPlayFrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AyeListPlayFrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for its layout params. attachToRoot stays false so the layout root
        // is returned and given to bind, and any attaching happens afterwards through addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.aye_list_play_fr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AyeListPlayFrBinding bind(@NonNull View rootView) {
        int id;
        // Any missing view breaks out so its resource name can be reported.
        missingId: {
            id = R.id.include_notification_hint;
            View includeNotificationHint = ViewBindings.findChildViewById(rootView, id);
            if (includeNotificationHint == null) {
                break missingId;
            }
            // The nested bind runs right away, so a view missing inside the included layout throws
            // from that binding with its own id, before the later top-level ids here are checked.
            NotificationPermissionAlertHintBinding binding_includeNotificationHint = NotificationPermissionAlertHintBinding.bind(includeNotificationHint);

            id = R.id.play_panel;
            View playPanel = ViewBindings.findChildViewById(rootView, id);
            if (playPanel == null) {
                break missingId;
            }
            PlayerPanelBinding binding_playPanel = PlayerPanelBinding.bind(playPanel);

            id = R.id.tafsir_show_text_fl_parent_player;
            FrameLayout tafsirShowTextFlParentPlayer = ViewBindings.findChildViewById(rootView, id);
            if (tafsirShowTextFlParentPlayer == null) {
                break missingId;
            }

            id = R.id.tafsir_show_text_parent_rc_list;
            RecyclerView tafsirShowTextParentRcList = ViewBindings.findChildViewById(rootView, id);
            if (tafsirShowTextParentRcList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarPublicNewBinding binding_toolbar = ToolbarPublicNewBinding.bind(toolbar);

            return new AyeListPlayFrBinding((CoordinatorLayout) rootView, binding_includeNotificationHint,
                    binding_playPanel, tafsirShowTextFlParentPlayer, tafsirShowTextParentRcList,
                    binding_toolbar);
        }
        // Reached only by a break, so id holds the first lookup that failed: for example
        // play_panel, if the hint was found but the panel was not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
