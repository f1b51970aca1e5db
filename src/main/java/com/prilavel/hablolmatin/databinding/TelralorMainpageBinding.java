/*
 * Connects the views of R.layout.telralor_mainpage to typed fields. inflate creates the tree and
 * passes its root to bind. bind first wraps the header include in a ToolbarPublicNewBinding. It
 * then looks up the icons, layouts and labels, takes the root as metroDesign, and finally looks up
 * the two plain views, all by id in a fixed order. The first lookup that fails ends bind with a
 * NullPointerException naming that view, so one missing view hides any later ones.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

/**
 * Holds the views of R.layout.telralor_mainpage. bind only builds an instance once every required
 * view is found, so every field is non-null. rootView and metroDesign refer to the same object.
 */
public final class TelralorMainpageBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts the view it is given to LinearLayout, so any other root
     * type fails there.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Wraps the view with id header. Its own children are reached through this object, not through
     * fields of this class.
     */
    @NonNull
    public final ToolbarPublicNewBinding header;

    /**
     * The eight ImageView fields from here to telralorIvZekrIcon come from telralor_iv_* ids. bind
     * checks them in the order they are declared, right after the header.
     */
    @NonNull
    public final ImageView telralorIvArchiveIcon;

    @NonNull
    public final ImageView telralorIvBookmarkIcon;

    @NonNull
    public final ImageView telralorIvFaveIcon;

    @NonNull
    public final ImageView telralorIvMykhatmIcon;

    @NonNull
    public final ImageView telralorIvNewkhatmIcon;

    @NonNull
    public final ImageView telralorIvPersonalkhatmIcon;

    @NonNull
    public final ImageView telralorIvStatisticsIcon;

    @NonNull
    public final ImageView telralorIvZekrIcon;

    /**
     * The three LinearLayout fields use telralor_ll_* ids. They are children found by lookup,
     * unlike metroDesign, which is the root.
     */
    @NonNull
    public final LinearLayout telralorLlFave;

    @NonNull
    public final LinearLayout telralorLlParent;

    @NonNull
    public final LinearLayout telralorLlPersonalkhatm;

    /**
     * The six RelativeLayout fields use telralor_rl_* ids. They are checked after the
     * LinearLayouts and before any TextView, so a missing one is reported ahead of any missing
     * label.
     */
    @NonNull
    public final RelativeLayout telralorRlArchive;

    @NonNull
    public final RelativeLayout telralorRlBookmark;

    @NonNull
    public final RelativeLayout telralorRlMykhatm;

    @NonNull
    public final RelativeLayout telralorRlNewkhatm;

    @NonNull
    public final RelativeLayout telralorRlStatistics;

    @NonNull
    public final RelativeLayout telralorRlZekr;

    /**
     * The twelve TextView fields down to telralorTvZekr use telralor_tv_* ids. Their declared
     * order matches bind's lookup order, which decides which one an error names when several are
     * missing.
     */
    @NonNull
    public final TextView telralorTvArchive;

    @NonNull
    public final TextView telralorTvBookmark;

    @NonNull
    public final TextView telralorTvFave;

    @NonNull
    public final TextView telralorTvFaveMonth;

    @NonNull
    public final TextView telralorTvFaveWeek;

    @NonNull
    public final TextView telralorTvMykhatm;

    @NonNull
    public final TextView telralorTvNewkhatm;

    @NonNull
    public final TextView telralorTvPersonalkhatm;

    @NonNull
    public final TextView telralorTvPersonalkhatmSubFinished;

    @NonNull
    public final TextView telralorTvPersonalkhatmSubPersonal;

    @NonNull
    public final TextView telralorTvStatistics;

    @NonNull
    public final TextView telralorTvZekr;

    /**
     * Taken from the root in bind rather than by a findChildViewById call, so no missing-view
     * error can name it. A root of the wrong class fails the cast instead.
     */
    @NonNull
    public final LinearLayout metroDesign;

    /**
     * Typed as plain View, so bind checks only that a view with id view exists, not its class.
     * Callers cast if they need a subtype.
     */
    @NonNull
    public final View view;

    /**
     * Like view, only its presence under the root is checked. It is the last lookup bind makes.
     */
    @NonNull
    public final View view1;

    /**
     * Private and called only from bind once every lookup has succeeded. The 34 parameters follow
     * field declaration order. Several share a type, so two swapped TextView or ImageView
     * arguments would still compile, and bind's call must stay aligned with this list.
     */
    private TelralorMainpageBinding(@NonNull LinearLayout rootView, @NonNull ToolbarPublicNewBinding header,
            @NonNull ImageView telralorIvArchiveIcon, @NonNull ImageView telralorIvBookmarkIcon,
            @NonNull ImageView telralorIvFaveIcon, @NonNull ImageView telralorIvMykhatmIcon,
            @NonNull ImageView telralorIvNewkhatmIcon, @NonNull ImageView telralorIvPersonalkhatmIcon,
            @NonNull ImageView telralorIvStatisticsIcon, @NonNull ImageView telralorIvZekrIcon,
            @NonNull LinearLayout telralorLlFave, @NonNull LinearLayout telralorLlParent,
            @NonNull LinearLayout telralorLlPersonalkhatm, @NonNull RelativeLayout telralorRlArchive,
            @NonNull RelativeLayout telralorRlBookmark, @NonNull RelativeLayout telralorRlMykhatm,
            @NonNull RelativeLayout telralorRlNewkhatm, @NonNull RelativeLayout telralorRlStatistics,
            @NonNull RelativeLayout telralorRlZekr, @NonNull TextView telralorTvArchive,
            @NonNull TextView telralorTvBookmark, @NonNull TextView telralorTvFave,
            @NonNull TextView telralorTvFaveMonth, @NonNull TextView telralorTvFaveWeek,
            @NonNull TextView telralorTvMykhatm, @NonNull TextView telralorTvNewkhatm,
            @NonNull TextView telralorTvPersonalkhatm, @NonNull TextView telralorTvPersonalkhatmSubFinished,
            @NonNull TextView telralorTvPersonalkhatmSubPersonal, @NonNull TextView telralorTvStatistics,
            @NonNull TextView telralorTvZekr, @NonNull LinearLayout metroDesign,
            @NonNull View view, @NonNull View view1) {
        this.rootView = rootView;
        this.header = header;
        this.telralorIvArchiveIcon = telralorIvArchiveIcon;
        this.telralorIvBookmarkIcon = telralorIvBookmarkIcon;
        this.telralorIvFaveIcon = telralorIvFaveIcon;
        this.telralorIvMykhatmIcon = telralorIvMykhatmIcon;
        this.telralorIvNewkhatmIcon = telralorIvNewkhatmIcon;
        this.telralorIvPersonalkhatmIcon = telralorIvPersonalkhatmIcon;
        this.telralorIvStatisticsIcon = telralorIvStatisticsIcon;
        this.telralorIvZekrIcon = telralorIvZekrIcon;
        this.telralorLlFave = telralorLlFave;
        this.telralorLlParent = telralorLlParent;
        this.telralorLlPersonalkhatm = telralorLlPersonalkhatm;
        this.telralorRlArchive = telralorRlArchive;
        this.telralorRlBookmark = telralorRlBookmark;
        this.telralorRlMykhatm = telralorRlMykhatm;
        this.telralorRlNewkhatm = telralorRlNewkhatm;
        this.telralorRlStatistics = telralorRlStatistics;
        this.telralorRlZekr = telralorRlZekr;
        this.telralorTvArchive = telralorTvArchive;
        this.telralorTvBookmark = telralorTvBookmark;
        this.telralorTvFave = telralorTvFave;
        this.telralorTvFaveMonth = telralorTvFaveMonth;
        this.telralorTvFaveWeek = telralorTvFaveWeek;
        this.telralorTvMykhatm = telralorTvMykhatm;
        this.telralorTvNewkhatm = telralorTvNewkhatm;
        this.telralorTvPersonalkhatm = telralorTvPersonalkhatm;
        this.telralorTvPersonalkhatmSubFinished = telralorTvPersonalkhatmSubFinished;
        this.telralorTvPersonalkhatmSubPersonal = telralorTvPersonalkhatmSubPersonal;
        this.telralorTvStatistics = telralorTvStatistics;
        this.telralorTvZekr = telralorTvZekr;
        this.metroDesign = metroDesign;
        this.view = view;
        this.view1 = view1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TelralorMainpageBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate(inflater, null, false). With no parent, the root's layout
        // attributes can't be turned into layout params, and the caller must add the root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TelralorMainpageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only to build layout params. The explicit addView below does the
        // attaching, and it needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.telralor_mainpage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TelralorMainpageBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            View header;
            // The header is checked first. If it is missing, this if is skipped and control leaves
            // the labeled block with id still R.id.header, reaching the throw without any break.
            id = R.id.header;
            header = ViewBindings.findChildViewById(rootView, id);
            if (header != null) {
                // Checks on the header's own children happen inside ToolbarPublicNewBinding.bind.
                // This method only checks that the header itself exists.
                ToolbarPublicNewBinding binding_header = ToolbarPublicNewBinding.bind(header);

                // Each step sets id before its lookup, and that is what lets the shared throw name
                // the right view. Dropping one of these assignments would make a failure report
                // the previous view's id.
                id = R.id.telralor_iv_archive_icon;
                // findChildViewById searches the views below rootView and returns null when none
                // carries the id.
                ImageView telralorIvArchiveIcon = ViewBindings.findChildViewById(rootView, id);
                if (telralorIvArchiveIcon == null) {
                    break missingId;
                }

                id = R.id.telralor_iv_bookmark_icon;
                ImageView telralorIvBookmarkIcon = ViewBindings.findChildViewById(rootView, id);
                if (telralorIvBookmarkIcon == null) {
                    break missingId;
                }

                id = R.id.telralor_iv_fave_icon;
                ImageView telralorIvFaveIcon = ViewBindings.findChildViewById(rootView, id);
                if (telralorIvFaveIcon == null) {
                    break missingId;
                }

                id = R.id.telralor_iv_mykhatm_icon;
                ImageView telralorIvMykhatmIcon = ViewBindings.findChildViewById(rootView, id);
                if (telralorIvMykhatmIcon == null) {
                    break missingId;
                }

                id = R.id.telralor_iv_newkhatm_icon;
                ImageView telralorIvNewkhatmIcon = ViewBindings.findChildViewById(rootView, id);
                if (telralorIvNewkhatmIcon == null) {
                    break missingId;
                }

                id = R.id.telralor_iv_personalkhatm_icon;
                ImageView telralorIvPersonalkhatmIcon = ViewBindings.findChildViewById(rootView, id);
                if (telralorIvPersonalkhatmIcon == null) {
                    break missingId;
                }

                id = R.id.telralor_iv_statistics_icon;
                ImageView telralorIvStatisticsIcon = ViewBindings.findChildViewById(rootView, id);
                if (telralorIvStatisticsIcon == null) {
                    break missingId;
                }

                id = R.id.telralor_iv_zekr_icon;
                ImageView telralorIvZekrIcon = ViewBindings.findChildViewById(rootView, id);
                if (telralorIvZekrIcon == null) {
                    break missingId;
                }

                id = R.id.telralor_ll_fave;
                LinearLayout telralorLlFave = ViewBindings.findChildViewById(rootView, id);
                if (telralorLlFave == null) {
                    break missingId;
                }

                id = R.id.telralor_ll_parent;
                LinearLayout telralorLlParent = ViewBindings.findChildViewById(rootView, id);
                if (telralorLlParent == null) {
                    break missingId;
                }

                id = R.id.telralor_ll_personalkhatm;
                LinearLayout telralorLlPersonalkhatm = ViewBindings.findChildViewById(rootView, id);
                if (telralorLlPersonalkhatm == null) {
                    break missingId;
                }

                id = R.id.telralor_rl_archive;
                RelativeLayout telralorRlArchive = ViewBindings.findChildViewById(rootView, id);
                if (telralorRlArchive == null) {
                    break missingId;
                }

                id = R.id.telralor_rl_bookmark;
                RelativeLayout telralorRlBookmark = ViewBindings.findChildViewById(rootView, id);
                if (telralorRlBookmark == null) {
                    break missingId;
                }

                id = R.id.telralor_rl_mykhatm;
                RelativeLayout telralorRlMykhatm = ViewBindings.findChildViewById(rootView, id);
                if (telralorRlMykhatm == null) {
                    break missingId;
                }

                id = R.id.telralor_rl_newkhatm;
                RelativeLayout telralorRlNewkhatm = ViewBindings.findChildViewById(rootView, id);
                if (telralorRlNewkhatm == null) {
                    break missingId;
                }

                id = R.id.telralor_rl_statistics;
                RelativeLayout telralorRlStatistics = ViewBindings.findChildViewById(rootView, id);
                if (telralorRlStatistics == null) {
                    break missingId;
                }

                id = R.id.telralor_rl_zekr;
                RelativeLayout telralorRlZekr = ViewBindings.findChildViewById(rootView, id);
                if (telralorRlZekr == null) {
                    break missingId;
                }

                // Worked example: if telralor_tv_fave and view1 are both absent, checking stops
                // here with id set to R.id.telralor_tv_fave. The message names only that view, and
                // view1 goes unreported until this one is restored.
                id = R.id.telralor_tv_archive;
                TextView telralorTvArchive = ViewBindings.findChildViewById(rootView, id);
                if (telralorTvArchive == null) {
                    break missingId;
                }

                id = R.id.telralor_tv_bookmark;
                TextView telralorTvBookmark = ViewBindings.findChildViewById(rootView, id);
                if (telralorTvBookmark == null) {
                    break missingId;
                }

                id = R.id.telralor_tv_fave;
                TextView telralorTvFave = ViewBindings.findChildViewById(rootView, id);
                if (telralorTvFave == null) {
                    break missingId;
                }

                id = R.id.telralor_tv_fave_month;
                TextView telralorTvFaveMonth = ViewBindings.findChildViewById(rootView, id);
                if (telralorTvFaveMonth == null) {
                    break missingId;
                }

                id = R.id.telralor_tv_fave_week;
                TextView telralorTvFaveWeek = ViewBindings.findChildViewById(rootView, id);
                if (telralorTvFaveWeek == null) {
                    break missingId;
                }

                id = R.id.telralor_tv_mykhatm;
                TextView telralorTvMykhatm = ViewBindings.findChildViewById(rootView, id);
                if (telralorTvMykhatm == null) {
                    break missingId;
                }

                id = R.id.telralor_tv_newkhatm;
                TextView telralorTvNewkhatm = ViewBindings.findChildViewById(rootView, id);
                if (telralorTvNewkhatm == null) {
                    break missingId;
                }

                id = R.id.telralor_tv_personalkhatm;
                TextView telralorTvPersonalkhatm = ViewBindings.findChildViewById(rootView, id);
                if (telralorTvPersonalkhatm == null) {
                    break missingId;
                }

                id = R.id.telralor_tv_personalkhatm_sub_finished;
                TextView telralorTvPersonalkhatmSubFinished = ViewBindings.findChildViewById(rootView, id);
                if (telralorTvPersonalkhatmSubFinished == null) {
                    break missingId;
                }

                id = R.id.telralor_tv_personalkhatm_sub_personal;
                TextView telralorTvPersonalkhatmSubPersonal = ViewBindings.findChildViewById(rootView, id);
                if (telralorTvPersonalkhatmSubPersonal == null) {
                    break missingId;
                }

                id = R.id.telralor_tv_statistics;
                TextView telralorTvStatistics = ViewBindings.findChildViewById(rootView, id);
                if (telralorTvStatistics == null) {
                    break missingId;
                }

                id = R.id.telralor_tv_zekr;
                TextView telralorTvZekr = ViewBindings.findChildViewById(rootView, id);
                if (telralorTvZekr == null) {
                    break missingId;
                }

                // The cast runs only after every telralor_* lookup has succeeded, and before view
                // and view1 are checked. So a root that is not a LinearLayout raises
                // ClassCastException only when those earlier views exist.
                LinearLayout metroDesign = (LinearLayout) rootView;

                id = R.id.view;
                View view = ViewBindings.findChildViewById(rootView, id);
                if (view == null) {
                    break missingId;
                }

                id = R.id.view1;
                View view1 = ViewBindings.findChildViewById(rootView, id);
                if (view1 == null) {
                    break missingId;
                }

                // Arguments must match the constructor's parameter order exactly. The root is cast
                // once more here for the rootView parameter.
                return new TelralorMainpageBinding((LinearLayout) rootView, binding_header, telralorIvArchiveIcon,
                        telralorIvBookmarkIcon, telralorIvFaveIcon, telralorIvMykhatmIcon, telralorIvNewkhatmIcon,
                        telralorIvPersonalkhatmIcon, telralorIvStatisticsIcon, telralorIvZekrIcon, telralorLlFave,
                        telralorLlParent, telralorLlPersonalkhatm, telralorRlArchive, telralorRlBookmark, telralorRlMykhatm,
                        telralorRlNewkhatm, telralorRlStatistics, telralorRlZekr, telralorTvArchive, telralorTvBookmark,
                        telralorTvFave, telralorTvFaveMonth, telralorTvFaveWeek, telralorTvMykhatm, telralorTvNewkhatm,
                        telralorTvPersonalkhatm, telralorTvPersonalkhatmSubFinished, telralorTvPersonalkhatmSubPersonal,
                        telralorTvStatistics, telralorTvZekr, metroDesign, view, view1);
            }
        }
        // id is the last value set before the break, or R.id.header when the header check was
        // skipped. getResourceName expands it to the full package:type/name form used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
