/*
 * Shows a single ad video screen. onCreate sets the layout, reads a slider item or a banner from
 * the launching intent's extras, and puts one fragment into the container. A slider item takes
 * priority, and the banner is used only when no slider item is present; with neither, no fragment
 * is shown. Neither fragment is added to the back stack or animated.
 */
package com.prilavel.ads.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.R;
import com.prilavel.ads.data.model.AdsBannerModel;
import com.prilavel.ads.data.model.DataAdsSlider;
import com.prilavel.aparat.ui.fragment.AdsVideoFragment;
import com.prilavel.aparat.ui.fragment.ShowVideoFragment;
import com.prilavel.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import video.VideoItem;


public class AdsVideoActivity extends BaseActivity {

    /**
     * Extra keys under which callers put the serialized models this activity reads.
     */
    public static final String ADS_DATA_KEY = "ads_data";
    public static final String ADS_BANNER_DATA_KEY = "ads_banner_data";

    private DataAdsSlider dataStruct = null;
    private AdsBannerModel adsBannerModel = null;

    public AdsVideoActivity() {
    }

    private void initBundle() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // A missing key yields null and the cast passes. An extra of another type makes the
            // cast throw ClassCastException.
            dataStruct = (DataAdsSlider) bundle.getSerializable(ADS_DATA_KEY);
            adsBannerModel = (AdsBannerModel) bundle.getSerializable(ADS_BANNER_DATA_KEY);
        }
    }

    /**
     * Wraps a single URI in a one-element list because ShowVideoFragment.newInstance takes a list;
     * the other VideoItem fields keep their defaults.
     */
    private List<VideoItem> makeDataListVideo(String uri) {

        List<VideoItem> dataList = new ArrayList<>();
        VideoItem item = new VideoItem();
        item.url = uri;
        dataList.add(item);
        return dataList;
    }

    private void manageShowFragment() {
        switchFragment(AdsVideoFragment.newInstance(dataStruct), false, "AdsVideoFragment", false);
    }

    private void manageShowVideoBanner() {

        Fragment fragment = ShowVideoFragment.newInstance(
                makeDataListVideo(adsBannerModel.uri), 0, 1
        );
        switchFragment(fragment, false, "AdsBannerVideo_Frg", false);
    }


    /**
     * Replaces whatever is in the container. With addToBackStack the tag also names the back stack
     * entry, so Back restores the prior fragment.
     */
    private void switchFragment(Fragment fragment, boolean addToBackStack, String tag, boolean animateView) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // enter, exit, pop enter and pop exit animation resources
        if (animateView)
            transaction.setCustomAnimations(
                    R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);

        transaction.replace(R.id.container, fragment, tag);
        if (addToBackStack)
            transaction.addToBackStack(tag);

        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // layout resource of this screen
        setLayoutView(com.prilavel.hablolmatin.R.layout.activity_tafsir_sound, "View_AdsVideo");
        initBundle();

        if (dataStruct != null) {
            manageShowFragment();
        } else if (adsBannerModel != null) {
            manageShowVideoBanner();
        }
    }
}
