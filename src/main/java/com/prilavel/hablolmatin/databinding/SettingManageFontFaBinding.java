/*
 * Gives typed access to the thirteen views of the setting_manage_font_fa layout beneath a
 * LinearLayout root. inflate builds the tree and delegates to bind. bind searches for each ID in a
 * fixed order and throws, naming the first ID it cannot find; otherwise it hands all the views to
 * the private constructor. The fields are final, so a binding always refers to the single view
 * tree it was bound to.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class SettingManageFontFaBinding implements ViewBinding {
    /**
     * The root is reachable only through getRoot. Because of the cast in bind, the view passed
     * there must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ConstraintLayout settingFarsiSelectColorErabRl;
    /**
     * Declared as plain View, so whatever widget sits at this ID is accepted. Fields with narrower
     * types fail with a ClassCastException if the layout uses another class.
     */
    @NonNull
    public final View settingFarsiSelectColorErabV;
    @NonNull
    public final ConstraintLayout settingFarsiSelectColorFontLl;
    @NonNull
    public final View settingFarsiSelectColorFontV;
    @NonNull
    public final TextView settingFarsiSettingSelectColorErabTv;
    @NonNull
    public final TextView settingFarsiSettingSelectColorFontTv;
    @NonNull
    public final TextView settingFarsiShowTextSizeTv;
    @NonNull
    public final TextView settingFarsiSizeTextTv;
    @NonNull
    public final SeekBar settingFarsiTextSizeSb;
    @NonNull
    public final TextView settingFarsiTypeFaseTextDetailsTv;
    @NonNull
    public final LinearLayout settingFarsiTypeFaseTextLl;
    @NonNull
    public final TextView settingFarsiTypeFaseTextTv;
    @NonNull
    public final TextView simpleText;

    /**
     * Only bind calls this constructor, after every reference has been found non-null, so it
     * stores the arguments as given without checking them.
     */
    private SettingManageFontFaBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout settingFarsiSelectColorErabRl, @NonNull View settingFarsiSelectColorErabV, @NonNull ConstraintLayout settingFarsiSelectColorFontLl, @NonNull View settingFarsiSelectColorFontV, @NonNull TextView settingFarsiSettingSelectColorErabTv, @NonNull TextView settingFarsiSettingSelectColorFontTv, @NonNull TextView settingFarsiShowTextSizeTv, @NonNull TextView settingFarsiSizeTextTv, @NonNull SeekBar settingFarsiTextSizeSb, @NonNull TextView settingFarsiTypeFaseTextDetailsTv, @NonNull LinearLayout settingFarsiTypeFaseTextLl, @NonNull TextView settingFarsiTypeFaseTextTv, @NonNull TextView simpleText) {
        this.rootView = rootView;
        this.settingFarsiSelectColorErabRl = settingFarsiSelectColorErabRl;
        this.settingFarsiSelectColorErabV = settingFarsiSelectColorErabV;
        this.settingFarsiSelectColorFontLl = settingFarsiSelectColorFontLl;
        this.settingFarsiSelectColorFontV = settingFarsiSelectColorFontV;
        this.settingFarsiSettingSelectColorErabTv = settingFarsiSettingSelectColorErabTv;
        this.settingFarsiSettingSelectColorFontTv = settingFarsiSettingSelectColorFontTv;
        this.settingFarsiShowTextSizeTv = settingFarsiShowTextSizeTv;
        this.settingFarsiSizeTextTv = settingFarsiSizeTextTv;
        this.settingFarsiTextSizeSb = settingFarsiTextSizeSb;
        this.settingFarsiTypeFaseTextDetailsTv = settingFarsiTypeFaseTextDetailsTv;
        this.settingFarsiTypeFaseTextLl = settingFarsiTypeFaseTextLl;
        this.settingFarsiTypeFaseTextTv = settingFarsiTypeFaseTextTv;
        this.simpleText = simpleText;
    }

    /**
     * Attachment is done separately with addView so that the inflated view, not parent, reaches
     * bind. If attachToParent is true while parent is null, addView throws a NullPointerException.
     */
    @NonNull
    public static SettingManageFontFaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.setting_manage_font_fa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Same as the three-argument form with no parent and no attachment.
     */
    @NonNull
    public static SettingManageFontFaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Accepts any view whose subtree contains all thirteen IDs. The first absent ID ends the
     * method with an exception, and no binding is built.
     */
    @NonNull
    public static SettingManageFontFaBinding bind(@NonNull View rootView) {
        // Each lookup jumps to the error below as soon as a required view is missing.
        int id;
        // A break from this block skips the return and falls through to the error code. id still
        // holds the ID of the failed search, since it is set just before each lookup.
        missingId: {
            id = R.id.settingFarsiSelectColorErabRl;
            // A view of a different class at this ID is not treated as missing. The generic result
            // is cast on assignment and throws a ClassCastException instead.
            ConstraintLayout settingFarsiSelectColorErabRl = ViewBindings.findChildViewById(rootView, id);
            if (settingFarsiSelectColorErabRl == null) {
                break missingId;
            }

            id = R.id.settingFarsiSelectColorErabV;
            View settingFarsiSelectColorErabV = ViewBindings.findChildViewById(rootView, id);
            if (settingFarsiSelectColorErabV == null) {
                break missingId;
            }

            id = R.id.settingFarsiSelectColorFontLl;
            ConstraintLayout settingFarsiSelectColorFontLl = ViewBindings.findChildViewById(rootView, id);
            if (settingFarsiSelectColorFontLl == null) {
                break missingId;
            }

            id = R.id.settingFarsiSelectColorFontV;
            View settingFarsiSelectColorFontV = ViewBindings.findChildViewById(rootView, id);
            if (settingFarsiSelectColorFontV == null) {
                break missingId;
            }

            id = R.id.settingFarsiSettingSelectColorErabTv;
            TextView settingFarsiSettingSelectColorErabTv = ViewBindings.findChildViewById(rootView, id);
            if (settingFarsiSettingSelectColorErabTv == null) {
                break missingId;
            }

            id = R.id.settingFarsiSettingSelectColorFontTv;
            TextView settingFarsiSettingSelectColorFontTv = ViewBindings.findChildViewById(rootView, id);
            if (settingFarsiSettingSelectColorFontTv == null) {
                break missingId;
            }

            id = R.id.settingFarsiShowTextSizeTv;
            TextView settingFarsiShowTextSizeTv = ViewBindings.findChildViewById(rootView, id);
            if (settingFarsiShowTextSizeTv == null) {
                break missingId;
            }

            id = R.id.settingFarsiSizeTextTv;
            TextView settingFarsiSizeTextTv = ViewBindings.findChildViewById(rootView, id);
            if (settingFarsiSizeTextTv == null) {
                break missingId;
            }

            id = R.id.settingFarsiTextSizeSb;
            SeekBar settingFarsiTextSizeSb = ViewBindings.findChildViewById(rootView, id);
            if (settingFarsiTextSizeSb == null) {
                break missingId;
            }

            id = R.id.settingFarsiTypeFaseTextDetailsTv;
            TextView settingFarsiTypeFaseTextDetailsTv = ViewBindings.findChildViewById(rootView, id);
            if (settingFarsiTypeFaseTextDetailsTv == null) {
                break missingId;
            }

            id = R.id.settingFarsiTypeFaseTextLl;
            LinearLayout settingFarsiTypeFaseTextLl = ViewBindings.findChildViewById(rootView, id);
            if (settingFarsiTypeFaseTextLl == null) {
                break missingId;
            }

            id = R.id.settingFarsiTypeFaseTextTv;
            TextView settingFarsiTypeFaseTextTv = ViewBindings.findChildViewById(rootView, id);
            if (settingFarsiTypeFaseTextTv == null) {
                break missingId;
            }

            id = R.id.simpleText;
            TextView simpleText = ViewBindings.findChildViewById(rootView, id);
            if (simpleText == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order. Neighbouring parameters of
            // the same type, such as the View pair or the run of TextViews, would still compile if
            // swapped.
            return new SettingManageFontFaBinding((LinearLayout) rootView, settingFarsiSelectColorErabRl,
                    settingFarsiSelectColorErabV, settingFarsiSelectColorFontLl,
                    settingFarsiSelectColorFontV, settingFarsiSettingSelectColorErabTv,
                    settingFarsiSettingSelectColorFontTv, settingFarsiShowTextSizeTv,
                    settingFarsiSizeTextTv, settingFarsiTextSizeSb, settingFarsiTypeFaseTextDetailsTv,
                    settingFarsiTypeFaseTextLl, settingFarsiTypeFaseTextTv, simpleText);
        }
        // Only the first missing view is reported. For example, if settingFarsiSizeTextTv and
        // simpleText are both absent, the message names settingFarsiSizeTextTv because it is
        // searched earlier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Gives back the LinearLayout passed to bind, which is the top of this layout's view tree.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
