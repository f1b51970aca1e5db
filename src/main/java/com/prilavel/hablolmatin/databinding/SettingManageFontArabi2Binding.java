/*
 * Holds typed references to the views of the setting_manage_font_arabi2 layout, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up all sixteen child views by ID, throws at the first one it cannot find,
 * and otherwise passes them with the LinearLayout root to the private constructor. Each field is
 * final and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class SettingManageFontArabi2Binding implements ViewBinding {
    /**
     * The root is private and exposed only through getRoot. bind casts the view it receives to
     * LinearLayout, so a root of any other type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout frameFontSample;
    @NonNull
    public final ImageView imageText;
    @NonNull
    public final ConstraintLayout settingArabicSelectColorErabLl;
    @NonNull
    public final ConstraintLayout settingArabicSelectColorFontLl;
    @NonNull
    public final TextView settingArabicSettingSelectColorErabTv;
    /**
     * This field is typed only as View, so any widget class at this ID is accepted. Fields with
     * narrower types need that exact class or a subclass in the layout.
     */
    @NonNull
    public final View settingArabicSettingSelectColorErabV;
    @NonNull
    public final TextView settingArabicSettingSelectColorFontTv;
    @NonNull
    public final View settingArabicSettingSelectColorFontV;
    @NonNull
    public final TextView settingArabicShowTextSizeTv;
    @NonNull
    public final TextView settingArabicSizeTextTv;
    @NonNull
    public final SeekBar settingArabicTextSizeSb;
    @NonNull
    public final TextView settingArabicTypeFaseTextDetailsTv;
    @NonNull
    public final LinearLayout settingArabicTypeFaseTextLl;
    @NonNull
    public final TextView settingArabicTypeFaseTextTv;
    @NonNull
    public final TextView tvErabSample;
    @NonNull
    public final TextView tvFontSample;

    /**
     * Instances come only from bind, which has already checked every argument for null, so the
     * constructor just stores each reference without checks.
     */
    private SettingManageFontArabi2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameFontSample, @NonNull ImageView imageText, @NonNull ConstraintLayout settingArabicSelectColorErabLl, @NonNull ConstraintLayout settingArabicSelectColorFontLl, @NonNull TextView settingArabicSettingSelectColorErabTv, @NonNull View settingArabicSettingSelectColorErabV, @NonNull TextView settingArabicSettingSelectColorFontTv, @NonNull View settingArabicSettingSelectColorFontV, @NonNull TextView settingArabicShowTextSizeTv, @NonNull TextView settingArabicSizeTextTv, @NonNull SeekBar settingArabicTextSizeSb, @NonNull TextView settingArabicTypeFaseTextDetailsTv, @NonNull LinearLayout settingArabicTypeFaseTextLl, @NonNull TextView settingArabicTypeFaseTextTv, @NonNull TextView tvErabSample, @NonNull TextView tvFontSample) {
        this.rootView = rootView;
        this.frameFontSample = frameFontSample;
        this.imageText = imageText;
        this.settingArabicSelectColorErabLl = settingArabicSelectColorErabLl;
        this.settingArabicSelectColorFontLl = settingArabicSelectColorFontLl;
        this.settingArabicSettingSelectColorErabTv = settingArabicSettingSelectColorErabTv;
        this.settingArabicSettingSelectColorErabV = settingArabicSettingSelectColorErabV;
        this.settingArabicSettingSelectColorFontTv = settingArabicSettingSelectColorFontTv;
        this.settingArabicSettingSelectColorFontV = settingArabicSettingSelectColorFontV;
        this.settingArabicShowTextSizeTv = settingArabicShowTextSizeTv;
        this.settingArabicSizeTextTv = settingArabicSizeTextTv;
        this.settingArabicTextSizeSb = settingArabicTextSizeSb;
        this.settingArabicTypeFaseTextDetailsTv = settingArabicTypeFaseTextDetailsTv;
        this.settingArabicTypeFaseTextLl = settingArabicTypeFaseTextLl;
        this.settingArabicTypeFaseTextTv = settingArabicTypeFaseTextTv;
        this.tvErabSample = tvErabSample;
        this.tvFontSample = tvFontSample;
    }

    /**
     * parent is used only to supply layout parameters during inflation. When attachToParent is
     * true, parent must not be null, or addView throws a NullPointerException.
     */
    @NonNull
    public static SettingManageFontArabi2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.setting_manage_font_arabi2, parent, false);
        // The view is attached here, after inflation, so that bind receives the layout's own root.
        // Passing true to inflate would return parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no parent, the root element's layout_ attributes have nothing to resolve against, and
     * the view is left unattached.
     */
    @NonNull
    public static SettingManageFontArabi2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Accepts a root view from any source, as long as every required child can be found beneath it
     * and the root itself is a LinearLayout.
     */
    @NonNull
    public static SettingManageFontArabi2Binding bind(@NonNull View rootView) {
        // Each lookup jumps to the error below as soon as a required view is missing.
        int id;
        // A failed lookup leaves this labeled block with break and skips the return, so the code
        // after the block runs only when a view is missing. id always holds the ID that failed,
        // because it is assigned just before each search.
        missingId: {
            id = R.id.frame_font_sample;
            // findChildViewById returns its result through an unchecked generic cast. A view of
            // the wrong class at this ID therefore throws a ClassCastException on assignment; it
            // is not reported as missing.
            FrameLayout frameFontSample = ViewBindings.findChildViewById(rootView, id);
            if (frameFontSample == null) {
                break missingId;
            }

            id = R.id.imageText;
            ImageView imageText = ViewBindings.findChildViewById(rootView, id);
            if (imageText == null) {
                break missingId;
            }

            id = R.id.settingArabicSelectColorErabLl;
            ConstraintLayout settingArabicSelectColorErabLl = ViewBindings.findChildViewById(rootView, id);
            if (settingArabicSelectColorErabLl == null) {
                break missingId;
            }

            id = R.id.settingArabicSelectColorFontLl;
            ConstraintLayout settingArabicSelectColorFontLl = ViewBindings.findChildViewById(rootView, id);
            if (settingArabicSelectColorFontLl == null) {
                break missingId;
            }

            id = R.id.settingArabicSettingSelectColorErabTv;
            TextView settingArabicSettingSelectColorErabTv = ViewBindings.findChildViewById(rootView, id);
            if (settingArabicSettingSelectColorErabTv == null) {
                break missingId;
            }

            id = R.id.settingArabicSettingSelectColorErabV;
            View settingArabicSettingSelectColorErabV = ViewBindings.findChildViewById(rootView, id);
            if (settingArabicSettingSelectColorErabV == null) {
                break missingId;
            }

            id = R.id.settingArabicSettingSelectColorFontTv;
            TextView settingArabicSettingSelectColorFontTv = ViewBindings.findChildViewById(rootView, id);
            if (settingArabicSettingSelectColorFontTv == null) {
                break missingId;
            }

            id = R.id.settingArabicSettingSelectColorFontV;
            View settingArabicSettingSelectColorFontV = ViewBindings.findChildViewById(rootView, id);
            if (settingArabicSettingSelectColorFontV == null) {
                break missingId;
            }

            id = R.id.settingArabicShowTextSizeTv;
            TextView settingArabicShowTextSizeTv = ViewBindings.findChildViewById(rootView, id);
            if (settingArabicShowTextSizeTv == null) {
                break missingId;
            }

            id = R.id.settingArabicSizeTextTv;
            TextView settingArabicSizeTextTv = ViewBindings.findChildViewById(rootView, id);
            if (settingArabicSizeTextTv == null) {
                break missingId;
            }

            id = R.id.settingArabicTextSizeSb;
            SeekBar settingArabicTextSizeSb = ViewBindings.findChildViewById(rootView, id);
            if (settingArabicTextSizeSb == null) {
                break missingId;
            }

            id = R.id.settingArabicTypeFaseTextDetailsTv;
            TextView settingArabicTypeFaseTextDetailsTv = ViewBindings.findChildViewById(rootView, id);
            if (settingArabicTypeFaseTextDetailsTv == null) {
                break missingId;
            }

            id = R.id.settingArabicTypeFaseTextLl;
            LinearLayout settingArabicTypeFaseTextLl = ViewBindings.findChildViewById(rootView, id);
            if (settingArabicTypeFaseTextLl == null) {
                break missingId;
            }

            id = R.id.settingArabicTypeFaseTextTv;
            TextView settingArabicTypeFaseTextTv = ViewBindings.findChildViewById(rootView, id);
            if (settingArabicTypeFaseTextTv == null) {
                break missingId;
            }

            id = R.id.tv_erab_sample;
            TextView tvErabSample = ViewBindings.findChildViewById(rootView, id);
            if (tvErabSample == null) {
                break missingId;
            }

            id = R.id.tv_font_sample;
            TextView tvFontSample = ViewBindings.findChildViewById(rootView, id);
            if (tvFontSample == null) {
                break missingId;
            }

            // This return is reached only when all sixteen lookups succeeded. The arguments must
            // follow the constructor's parameter order, since several neighbouring parameters
            // share a type and a swap would still compile.
            return new SettingManageFontArabi2Binding((LinearLayout) rootView, frameFontSample,
                    imageText, settingArabicSelectColorErabLl, settingArabicSelectColorFontLl,
                    settingArabicSettingSelectColorErabTv, settingArabicSettingSelectColorErabV,
                    settingArabicSettingSelectColorFontTv, settingArabicSettingSelectColorFontV,
                    settingArabicShowTextSizeTv, settingArabicSizeTextTv, settingArabicTextSizeSb,
                    settingArabicTypeFaseTextDetailsTv, settingArabicTypeFaseTextLl,
                    settingArabicTypeFaseTextTv, tvErabSample, tvFontSample);
        }
        // getResourceName gives the full package:type/entry name. Only the first missing view is
        // reported: if both imageText and tv_font_sample are absent, the search stops at
        // imageText, so the message names only that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same LinearLayout that was given to bind, which is the top-level view of this
     * layout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
