/*
 * Connects the form layout R.layout.telralor_registeruser to typed fields: three
 * IranSansRegularEditText inputs, an IranSansRegularButton and a ScrollView. inflate creates the
 * tree and calls bind. bind checks the five ids in order and builds the binding only if all are
 * found; otherwise it throws, naming the first missing id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.IranSansRegularButton;
import com.prilavel.core.customview.customedittext.IranSansRegularEditText;
import com.prilavel.hablolmatin.R;

/**
 * Holds the views of R.layout.telralor_registeruser; a private constructor fed only by bind keeps
 * every field non-null.
 */
public final class TelralorRegisteruserBinding implements ViewBinding {
    /**
     * The root RelativeLayout that bind casts and getRoot returns.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final IranSansRegularEditText cityTxt;

    @NonNull
    public final IranSansRegularEditText phoneTxt;

    @NonNull
    public final IranSansRegularButton registerBtn;

    /**
     * Held separately from the inputs. Each lookup searches the whole tree under the root, so the
     * inputs are found wherever they sit relative to this view.
     */
    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final IranSansRegularEditText userTxt;

    /**
     * Stores references only. The three inputs share a type, so bind must pass them in exactly
     * this order.
     */
    private TelralorRegisteruserBinding(@NonNull RelativeLayout rootView,
            @NonNull IranSansRegularEditText cityTxt, @NonNull IranSansRegularEditText phoneTxt,
            @NonNull IranSansRegularButton registerBtn, @NonNull ScrollView scroll,
            @NonNull IranSansRegularEditText userTxt) {
        this.rootView = rootView;
        this.cityTxt = cityTxt;
        this.phoneTxt = phoneTxt;
        this.registerBtn = registerBtn;
        this.scroll = scroll;
        this.userTxt = userTxt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as a null parent and no attach; the root's layout_ attributes are then not applied.
     */
    @NonNull
    public static TelralorRegisteruserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Builds layout params from parent but inflates detached. attachToParent true appends the root
     * with addView, which needs a non-null parent.
     */
    @NonNull
    public static TelralorRegisteruserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.telralor_registeruser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks cityTxt, phoneTxt, registerBtn, scroll and userTxt in that order. The first one
     * missing decides the reported name.
     */
    @NonNull
    public static TelralorRegisteruserBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.cityTxt;
            IranSansRegularEditText cityTxt = ViewBindings.findChildViewById(rootView, id);
            if (cityTxt == null) {
                break missingId;
            }

            id = R.id.phoneTxt;
            IranSansRegularEditText phoneTxt = ViewBindings.findChildViewById(rootView, id);
            if (phoneTxt == null) {
                break missingId;
            }

            id = R.id.registerBtn;
            IranSansRegularButton registerBtn = ViewBindings.findChildViewById(rootView, id);
            if (registerBtn == null) {
                break missingId;
            }

            id = R.id.scroll;
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.userTxt;
            IranSansRegularEditText userTxt = ViewBindings.findChildViewById(rootView, id);
            if (userTxt == null) {
                break missingId;
            }

            // Reached only when all five views were found. The top element must be a
            // RelativeLayout or this cast throws.
            return new TelralorRegisteruserBinding((RelativeLayout) rootView, cityTxt, phoneTxt, registerBtn,
                    scroll, userTxt);
        }
        // Example: if registerBtn is absent, cityTxt and phoneTxt are found first, and the message
        // ends in id/registerBtn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
