/*
 * Binds one row layout, custom_row_amar_telralor, to typed fields. inflate() inflates the layout
 * and passes its root to bind(), which looks up eleven child views by id and builds the binding
 * only when all of them are present. Nine of the fields are IranSansLightTextView and two are
 * ImageView, so a caller sets row text and icons through these fields without searching the row
 * each time.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

/**
 * Binding for one row of custom_row_amar_telralor, rooted at a CardView. All fields are final and
 * non-null, because bind() throws before construction if any view is missing.
 */
public final class CustomRowAmarTelralorBinding implements ViewBinding {
    /**
     * The root is kept private and exposed through getRoot(). Its type is CardView because bind()
     * casts the row root to that class.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final IranSansLightTextView cReqTv;

    @NonNull
    public final IranSansLightTextView cReqTvInfo;

    @NonNull
    public final IranSansLightTextView cityTv;

    @NonNull
    public final ImageView cityTvIcon;

    @NonNull
    public final IranSansLightTextView countPageTv;

    @NonNull
    public final IranSansLightTextView countPageTvText;

    @NonNull
    public final IranSansLightTextView nameTv;

    @NonNull
    public final IranSansLightTextView numTv;

    @NonNull
    public final IranSansLightTextView numTvInfo;

    @NonNull
    public final IranSansLightTextView phoneTv;

    @NonNull
    public final ImageView phoneTvIcon;

    /**
     * Nine parameters share the IranSansLightTextView type. The argument order in bind() must
     * therefore match this list exactly, because a swap would still compile but would wire the
     * wrong view into a field.
     */
    private CustomRowAmarTelralorBinding(@NonNull CardView rootView, @NonNull IranSansLightTextView cReqTv,
            @NonNull IranSansLightTextView cReqTvInfo, @NonNull IranSansLightTextView cityTv,
            @NonNull ImageView cityTvIcon, @NonNull IranSansLightTextView countPageTv,
            @NonNull IranSansLightTextView countPageTvText, @NonNull IranSansLightTextView nameTv,
            @NonNull IranSansLightTextView numTv, @NonNull IranSansLightTextView numTvInfo,
            @NonNull IranSansLightTextView phoneTv, @NonNull ImageView phoneTvIcon) {
        this.rootView = rootView;
        this.cReqTv = cReqTv;
        this.cReqTvInfo = cReqTvInfo;
        this.cityTv = cityTv;
        this.cityTvIcon = cityTvIcon;
        this.countPageTv = countPageTv;
        this.countPageTvText = countPageTvText;
        this.nameTv = nameTv;
        this.numTv = numTv;
        this.numTvInfo = numTvInfo;
        this.phoneTv = phoneTv;
        this.phoneTvIcon = phoneTvIcon;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomRowAmarTelralorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row root gets no LayoutParams built from a parent. Use the
        // other overload with a parent when the row goes into a container whose params matter.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomRowAmarTelralorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept off in this call so that inflate returns the row's own CardView, which
        // bind() later casts. When attachToParent is true the row is added by hand, and parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.custom_row_amar_telralor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomRowAmarTelralorBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its id.
        int id;
        // Each id is assigned before its lookup, so the id reported after a break is the one that
        // failed.
        missingId: {
            id = R.id.cReq_tv;
            IranSansLightTextView cReqTv = ViewBindings.findChildViewById(rootView, id);
            if (cReqTv == null) {
                break missingId;
            }

            id = R.id.cReq_tv_info;
            IranSansLightTextView cReqTvInfo = ViewBindings.findChildViewById(rootView, id);
            if (cReqTvInfo == null) {
                break missingId;
            }

            id = R.id.city_tv;
            IranSansLightTextView cityTv = ViewBindings.findChildViewById(rootView, id);
            if (cityTv == null) {
                break missingId;
            }

            id = R.id.city_tv_icon;
            ImageView cityTvIcon = ViewBindings.findChildViewById(rootView, id);
            if (cityTvIcon == null) {
                break missingId;
            }

            id = R.id.countPage_tv;
            IranSansLightTextView countPageTv = ViewBindings.findChildViewById(rootView, id);
            if (countPageTv == null) {
                break missingId;
            }

            id = R.id.countPage_tv_text;
            IranSansLightTextView countPageTvText = ViewBindings.findChildViewById(rootView, id);
            if (countPageTvText == null) {
                break missingId;
            }

            id = R.id.name_tv;
            IranSansLightTextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.num_tv;
            IranSansLightTextView numTv = ViewBindings.findChildViewById(rootView, id);
            if (numTv == null) {
                break missingId;
            }

            id = R.id.num_tv_info;
            IranSansLightTextView numTvInfo = ViewBindings.findChildViewById(rootView, id);
            if (numTvInfo == null) {
                break missingId;
            }

            id = R.id.phone_tv;
            IranSansLightTextView phoneTv = ViewBindings.findChildViewById(rootView, id);
            if (phoneTv == null) {
                break missingId;
            }

            id = R.id.phone_tv_icon;
            ImageView phoneTvIcon = ViewBindings.findChildViewById(rootView, id);
            if (phoneTvIcon == null) {
                break missingId;
            }

            // Reached only when all eleven views were found. The CardView cast throws
            // ClassCastException if the row root is another type.
            return new CustomRowAmarTelralorBinding((CardView) rootView, cReqTv, cReqTvInfo, cityTv,
                    cityTvIcon, countPageTv, countPageTvText, nameTv, numTv, numTvInfo, phoneTv,
                    phoneTvIcon);
        }
        // Worked example: if phone_tv_icon is absent, the ten earlier lookups pass and id holds
        // R.id.phone_tv_icon when the break happens. The message then ends with a name ending in
        // id/phone_tv_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
