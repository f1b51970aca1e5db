/*
 * Reuses the shared quick-settings sheet without the Quran-text controls: newInstance sets only
 * mListener, and after base setup the zoom, paging and show-text sections leave the layout while
 * the translate row turns invisible but keeps its space. sureNumber is never set here and stays 0.
 */
package com.prilavel.showtext.quicksetting;

import android.view.View;

public class TranslateQuickSettingBottomSheet extends QuickSettingBottomSheet {


    public static TranslateQuickSettingBottomSheet newInstance(QuickSettingListener quickSettingListener) {
        TranslateQuickSettingBottomSheet translateQuickSettingBottomSheet = new TranslateQuickSettingBottomSheet();
        translateQuickSettingBottomSheet.mListener = quickSettingListener;
        return translateQuickSettingBottomSheet;
    }

    @Override
    public void setupView() {
        super.setupView();
        mBinding.clZoom.setVisibility(View.GONE);
        mBinding.translateLl.setVisibility(View.INVISIBLE);

        mBinding.clPaging.setVisibility(View.GONE);

        mBinding.clShowText.setVisibility(View.GONE);

    }

}
