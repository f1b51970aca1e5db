/*
 * Extends the shared quick-settings sheet with Quran-text controls: zoom, a translation toggle,
 * paging mode and show-text mode. Each tap updates the store, refreshes its label and tells
 * mQuranListener the display changed. newInstance keeps the sure number in the fragment arguments,
 * and setupView reads it before base setup so the tartil sound list receives it.
 */
package com.prilavel.showtext.quicksetting;

import aj.AppConfig;

import android.os.Bundle;
import android.view.View;

import c5.TextFormatter;

import com.prilavel.hablolmatin.R;

import kc.ShowTextMode;

public class QuranQuickSettingBottomSheet extends QuickSettingBottomSheet {

    private static final String KEY_SURE_NUMBER = "key_sure_number";

    /**
     * Holds the same listener object as mListener and carries this sheet's display notices.
     */
    public QuickSettingListener mQuranListener;

    /**
     * Scratch value for manageZoom, overwritten from AppConfig.fontSize on each call.
     */
    private int fontSize = 0;


    public static QuranQuickSettingBottomSheet newInstance(QuickSettingListener quickSettingListener, int sureNumber) {
        QuranQuickSettingBottomSheet quranQuickSettingBottomSheet = new QuranQuickSettingBottomSheet();
        quranQuickSettingBottomSheet.mListener = quickSettingListener;
        quranQuickSettingBottomSheet.mQuranListener = quickSettingListener;
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SURE_NUMBER, sureNumber);
        // Only the sure number goes into the arguments; both listeners are plain fields.
        quranQuickSettingBottomSheet.setArguments(bundle);

        return quranQuickSettingBottomSheet;
    }

    private void manageZoom(boolean isZoomIn) {

        // Starts from AppConfig.fontSize rather than the store, so each step is 2 from the size in
        // use; e.g. 34 zoomed in becomes 36, while 114 zoomed in gives 116, which is rejected with
        // nothing saved, shown or reported.
        fontSize = AppConfig.fontSize;

        if (isZoomIn) {
            fontSize = fontSize + 2;
        } else {
            fontSize = fontSize - 2;
        }

        //text size validation check (size btw min:14 , max:114)
        if (fontSize >= 14 && fontSize <= 114) {
            AppConfig.fontSize = fontSize;
            getPreference.setFontSize(fontSize);
            mQuranListener.onDisplaySettingChanged();

            mBinding.zoomPercentTv.setText(TextFormatter.appendResourceString(mContext, R.string.percent_word, new StringBuilder().append(fontSize)));
        }
    }

    private void manageShowText() {

        int showTextMode = getPreference.getShowTextMode();
        // Toggles between the block and line modes; any other stored mode also becomes block.
        if (showTextMode == ShowTextMode.BLOCK_SHOW_TEXT.getKey()) {
            showTextMode = ShowTextMode.LINE_SHOW_TEXT.getKey();
        } else {
            showTextMode = ShowTextMode.BLOCK_SHOW_TEXT.getKey();
        }

        getPreference.setShowTextMode(showTextMode);
        // The label arrays are indexed from 0, so the mode key minus one picks the entry.
        setShowTextValue(showTextMode - 1);
        mQuranListener.onDisplaySettingChanged();
    }

    private void managePaging() {
        int pageishorizontal = getPreference.getPagingMode();

        // Cycles 0 to 1 and 1 back to 0: the pre-increment runs before the modulo, so 1 gives 2 %
        // 2 = 0.
        pageishorizontal = ++pageishorizontal % 2;

        getPreference.setPagingMode(pageishorizontal);

        setPagingValue(pageishorizontal);
        mQuranListener.onDisplaySettingChanged();
    }

    private void changeTranslateMode() {
        mBinding.translateCb.setChecked(!mBinding.translateCb.isChecked());
        getPreference.setShowTranslate(mBinding.translateCb.isChecked());
        mQuranListener.onDisplaySettingChanged();
    }

    private void setZoomDefaultValue() {
        int fontSize = getPreference.getFontSize();
        mBinding.zoomPercentTv.setText(TextFormatter.appendResourceString(mContext, R.string.percent_word, new StringBuilder().append(fontSize)));
    }

    private void setPagingValue(int paging) {
        // The paging mode indexes the title and subtitle arrays directly.
        String pagingList[] = getResources().getStringArray(R.array.paging_list);
        mBinding.pagingBtn.setText(pagingList[paging]);

        String pagingSubList[] = getResources().getStringArray(R.array.paging_sub_list);
        mBinding.pagingSubTitleTv.setText(pagingSubList[paging]);
    }

    private void setShowTextValue(int showText) {
        String showTextList[] = getResources().getStringArray(R.array.show_text_list);
        mBinding.showTextBtn.setText(showTextList[showText]);

        String pagingSubList[] = getResources().getStringArray(R.array.show_text_sub_list);
        mBinding.showTextSubTitleTv.setText(pagingSubList[showText]);
    }

    @Override
    public void onClick(View view) {

        // Base handling runs first; the ids checked here are ones the base ignores.
        super.onClick(view);

        int id = view.getId();

        if (id == R.id.zoomInFi) {
            manageZoom(true);
        } else if (id == R.id.zoomOutFi) {
            manageZoom(false);
        } else if (id == R.id.translateLl) {
            changeTranslateMode();
        } else if (id == R.id.pagingBtn) {
            managePaging();
        } else if (id == R.id.showTextBtn) {
            manageShowText();
        }

    }

    @Override
    public void setupView() {
        // Must run before super.setupView; without arguments the sheet falls back to sure 1.
        sureNumber = getArguments() != null ? getArguments().getInt(KEY_SURE_NUMBER, 1) : 1;
        super.setupView();

    }

    @Override
    public void setDefaultValue() {
        // Base values first, then the Quran-only labels; reset reaches this override through
        // setDefaultValue, so these labels refresh on reset too.
        super.setDefaultValue();
        setZoomDefaultValue();

        setPagingValue(getPreference.getPagingMode());
        setShowTextValue(getPreference.getShowTextMode() - 1);


    }
}
