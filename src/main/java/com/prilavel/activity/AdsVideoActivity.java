/*
 * Shows one advertisement video screen, picked from the launching intent. initBundle must run
 * first: it unwraps the two Parceler-wrapped extras into fields. onCreate then shows the slider
 * fragment when slider data is present. Otherwise it shows a single-video player built from the
 * banner's uri. Either fragment goes through switchFragment into the layout's container. With no
 * usable extras, only the layout is shown.
 */
package com.prilavel.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.R;
import com.prilavel.ads.DataAdsSlider;
import com.prilavel.ads.model.AdsBannerModel;
import com.prilavel.aparat.fragment.AdsVideoFragment;
import com.prilavel.aparat.fragment.ShowVideoFragment;
import com.prilavel.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import video.VideoItem;

public class AdsVideoActivity extends BaseActivity
{
    public static final String ADS_DATA_KEY = "ads_data";
    public static final String ADS_BANNER_DATA_KEY = "ads_banner_data";
    private DataAdsSlider dataStruct = null;
    private AdsBannerModel adsBannerModel = null;

    /**
     * Leaves both fields null when the intent carries no extras, so onCreate then adds no
     * fragment.
     */
    private void initBundle()
    {
        Bundle bi = getIntent().getExtras();
        if (bi != null)
        {
            dataStruct = Parcels.unwrap(bi.getParcelable(ADS_DATA_KEY));
            adsBannerModel = Parcels.unwrap(bi.getParcelable(ADS_BANNER_DATA_KEY));
        }
    }

    /**
     * Wraps one uri in a list of exactly one VideoItem, because ShowVideoFragment takes a list; no
     * other item field is set.
     */
    private List<VideoItem> makeDataListVideo(String uri)
    {
        List<VideoItem> videoItems = new ArrayList<>();
        VideoItem videoItem = new VideoItem();
        videoItem.uri = uri;
        videoItems.add(videoItem);
        return videoItems;
    }

    private void manageShowFragment()
    {
        AdsVideoFragment adsVideoFragment = AdsVideoFragment.newInstance(dataStruct);
        switchFragment(adsVideoFragment, false, "AdsVideoFragment", false);
    }

    private void manageShowVideoBanner()
    {
        String tag = "AdsBannerVideo_Frg";
        // adsBannerModel is non-null here, since onCreate only calls this after checking it.
        List<VideoItem> videoFagDataList = makeDataListVideo(adsBannerModel.uri);
        ShowVideoFragment showVideoFragment = ShowVideoFragment.newInstance(videoFagDataList, 0, 1);
        switchFragment(showVideoFragment, false, tag, false);
    }

    /**
     * Replaces whatever is in the container and tags the fragment. backStatus pushes the
     * transaction under the same tag, and animType adds enter, exit, pop-enter and pop-exit
     * animations. Both callers pass false for these two flags.
     */
    private void switchFragment(Fragment fragment, boolean backStatus, String tag, boolean animType)
    {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (animType)
            ft.setCustomAnimations(2130772018, 2130772023, 2130772019, 2130772022);

        ft.replace(R.id.container, fragment, tag);

        if (backStatus)
            ft.addToBackStack(tag);

        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String viewTag = "View_AdsVideo";
        setLayoutView(2131558768, viewTag);
        initBundle();
        // Slider data wins: if both extras are present, the banner is ignored.
        if (dataStruct != null)
        {
            manageShowFragment();
        }
        else if (adsBannerModel != null)
        {
            manageShowVideoBanner();
        }
    }
}
