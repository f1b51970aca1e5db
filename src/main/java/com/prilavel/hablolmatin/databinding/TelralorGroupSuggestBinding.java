/*
 * Connects R.layout.telralor_group_suggest to typed fields. Its views are a RecyclerView, a
 * SwipeRefreshLayout, an EditText, an ImageView, a RelativeLayout, a LinearLayout and an included
 * header. inflate creates the tree and passes its root to bind. bind finds seven children by id,
 * wraps the header view in a nested ToolbarPublicBinding, and only then calls the private
 * constructor. If an id is missing, bind throws with that id's name.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

/**
 * Holds the views of R.layout.telralor_group_suggest. Instances come only from bind, so every public
 * field is set and non-null once an object exists.
 */
public final class TelralorGroupSuggestBinding implements ViewBinding {
    /**
     * The same RelativeLayout that bind received and cast; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView ListID2;

    /**
     * A nested binding built from the view under R.id.header, so the header's own children are
     * reached through it rather than through this class.
     */
    @NonNull
    public final ToolbarPublicBinding header;

    @NonNull
    public final EditText telralorSuggestEdittext;

    @NonNull
    public final ImageView telralorSuggestSendIcon;

    @NonNull
    public final RelativeLayout telralorSuggestSendLinear;

    @NonNull
    public final SwipeRefreshLayout telralorSuggestSwipeRefreshLayout;

    @NonNull
    public final LinearLayout ll;

    /**
     * Stores the references in parameter order. The order must match the call in bind, because the
     * positional arguments are not checked by name.
     */
    private TelralorGroupSuggestBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView ListID2,
            @NonNull ToolbarPublicBinding header, @NonNull EditText telralorSuggestEdittext,
            @NonNull ImageView telralorSuggestSendIcon, @NonNull RelativeLayout telralorSuggestSendLinear,
            @NonNull SwipeRefreshLayout telralorSuggestSwipeRefreshLayout, @NonNull LinearLayout ll) {
        this.rootView = rootView;
        this.ListID2 = ListID2;
        this.header = header;
        this.telralorSuggestEdittext = telralorSuggestEdittext;
        this.telralorSuggestSendIcon = telralorSuggestSendIcon;
        this.telralorSuggestSendLinear = telralorSuggestSendLinear;
        this.telralorSuggestSwipeRefreshLayout = telralorSuggestSwipeRefreshLayout;
        this.ll = ll;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as a null parent with no attach, so the root's XML layout_ attributes are not turned
     * into layout params.
     */
    @NonNull
    public static TelralorGroupSuggestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Lets parent shape the root's layout params but never lets the inflater attach. When
     * attachToParent is true, addView appends the root, so parent must then be non-null.
     */
    @NonNull
    public static TelralorGroupSuggestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.telralor_group_suggest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TelralorGroupSuggestBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ListID2;
            RecyclerView ListID2 = ViewBindings.findChildViewById(rootView, id);
            if (ListID2 == null) {
                break missingId;
            }

            // The header is found as a plain View because ToolbarPublicBinding.bind binds its
            // inner views. That call runs before the remaining lookups, so it happens even when a
            // later id turns out to be missing.
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            ToolbarPublicBinding binding_header = ToolbarPublicBinding.bind(header);

            id = R.id.telralor_suggest_edittext;
            EditText telralorSuggestEdittext = ViewBindings.findChildViewById(rootView, id);
            if (telralorSuggestEdittext == null) {
                break missingId;
            }

            id = R.id.telralor_suggest_send_icon;
            ImageView telralorSuggestSendIcon = ViewBindings.findChildViewById(rootView, id);
            if (telralorSuggestSendIcon == null) {
                break missingId;
            }

            id = R.id.telralor_suggest_send_linear;
            RelativeLayout telralorSuggestSendLinear = ViewBindings.findChildViewById(rootView, id);
            if (telralorSuggestSendLinear == null) {
                break missingId;
            }

            id = R.id.telralor_suggest_swipe_refresh_layout;
            SwipeRefreshLayout telralorSuggestSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (telralorSuggestSwipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.ll;
            LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The cast requires a RelativeLayout as
            // the layout's top element, or it throws ClassCastException.
            return new TelralorGroupSuggestBinding((RelativeLayout) rootView, ListID2, binding_header,
                    telralorSuggestEdittext, telralorSuggestSendIcon, telralorSuggestSendLinear,
                    telralorSuggestSwipeRefreshLayout, ll);
        }
        // Resolves the failing id to a name such as package:id/ll, so the message says which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
