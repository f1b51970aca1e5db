/*
 * Bottom sheet listing six actions for a long press. newInstance stores the listener and title
 * directly on the fragment. onCreateView builds the binding and wires the buttons once, and
 * onViewCreated opens the sheet fully expanded. A tap on any action passes that view's tag, read
 * as an integer, to the listener and then closes the sheet.
 */
package com.prilavel.showtext.quran.bottomSheet;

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
    private OnLongPressOptionListener mListener;

    private BottomsheetQuranLongPressBinding mBinding;

    /**
     * The listener may be null; clicks still dismiss the sheet but report nothing.
     */
    public static LongPressBottomSheet newInstance(OnLongPressOptionListener listener, String title) {
        LongPressBottomSheet fragment = new LongPressBottomSheet();
        fragment.mListener = listener;
        fragment.title = title;
        return fragment;
    }

    private void setOnClick() {
        mBinding.longPressShare.setOnClickListener(this);
        mBinding.longPressCopy.setOnClickListener(this);
        mBinding.longPressRemind.setOnClickListener(this);
        mBinding.longPressTarjome.setOnClickListener(this);
        mBinding.longPressTafsir.setOnClickListener(this);
        mBinding.longPressDictionary.setOnClickListener(this);
    }

    private void setupView() {
        mBinding.tvTitle.setText(title);
        setOnClick();
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // Each action view's tag must hold an integer string. A missing tag throws a
            // NullPointerException and a non-numeric one throws a NumberFormatException.
            mListener.onOptionSelected(Integer.parseInt(v.getTag().toString()));
        }
        // Runs whether or not a listener is set, so every tap closes the sheet.
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // currView comes from the base class. When it is already set, it is returned as is, so the
        // binding and click listeners are set up only once.
        if (currView == null) {
            mBinding = BottomsheetQuranLongPressBinding.inflate(getLayoutInflater());
            setLayoutView(mBinding, R.layout.bottomsheet_quran_long_press, "");
            setupView();
        }
        return currView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws if the base class returns no behavior. Otherwise the sheet opens at full height
        // instead of its default state.
        Objects.requireNonNull(getBottomSheetBehavior()).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public interface OnLongPressOptionListener {
        void onOptionSelected(int id);
    }
}
