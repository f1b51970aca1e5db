/*
 * Bottom sheet opened with a title that offers six actions: share, copy, remind, tarjome, tafsir
 * and dictionary. Each action view carries a numeric tag, and a tap passes that tag to the
 * LongPressListener and then closes the sheet. The content view is built only while currView is
 * null, and the sheet is expanded fully once its view exists.
 */
package com.prilavel.quranShow.quran.draw.ui.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.prilavel.base.BaseBottomSheetFragment;
import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.BottomsheetQuranLongPressBinding;

import java.util.Objects;

public class LongPressBottomSheet extends BaseBottomSheetFragment implements View.OnClickListener {

    private String title;
    private LongPressListener mListener;
    private BottomsheetQuranLongPressBinding mBinding;

    /**
     * Listener and title go into plain fields, not fragment arguments; onClick checks mListener
     * for null and still dismisses when it is absent.
     */
    public static LongPressBottomSheet newInstance(LongPressListener listener, String title) {
        LongPressBottomSheet bottomSheet = new LongPressBottomSheet();
        bottomSheet.mListener = listener;
        bottomSheet.title = title;
        return bottomSheet;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If currView already exists it is reused, so the binding, title and click listeners are
        // set up only on the first call.
        if (currView == null) {
            mBinding = BottomsheetQuranLongPressBinding.inflate(getLayoutInflater());
            setLayoutView(mBinding, R.layout.bottomsheet_layout, "");
            setupView();
        }

        return currView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requireNonNull throws NullPointerException if the base class has no behavior available
        // at this point.
        Objects.requireNonNull(getBottomSheetBehavior()).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void setupView() {
        mBinding.tvTitle.setText(title);
        setOnClick();
    }

    private void setOnClick() {
        mBinding.longPressShare.setOnClickListener(this);
        mBinding.longPressCopy.setOnClickListener(this);
        mBinding.longPressRemind.setOnClickListener(this);
        mBinding.longPressTarjome.setOnClickListener(this);
        mBinding.longPressTafsir.setOnClickListener(this);
        mBinding.longPressDictionary.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each action view's tag must be text that parses as an int, such as "3"; a missing tag
        // throws NullPointerException and non-numeric text throws NumberFormatException.
        int tag = Integer.parseInt(view.getTag().toString());

        if (mListener != null) {
            mListener.onLongPressActionSelected(tag);
        }
        // Dismissal happens whether or not a listener was set.
        dismiss();
    }

    public interface LongPressListener {
        /**
         * on long press item selected
         *
         * @param tag item tag
         */
        void onLongPressActionSelected(int tag);
    }
}
