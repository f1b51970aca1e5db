/*
 * Hosts the video screens and picks which fragment to show first. A deep link or an extra names
 * one of three fragment keys, and the matching fragment is added to the container. Back presses go
 * to the shown fragments first and reach the default behaviour only when none of them handles it.
 * id starts as VideoCategory_NO, so the category fragment is the default.
 */
package com.prilavel.activity;

import videomodel.VideoItem;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.R;
import com.prilavel.aparat.fragment.CategoryVideoFragment;
import com.prilavel.aparat.fragment.FavoriteVideoFragment;
import com.prilavel.aparat.fragment.ShowVideoFragment;
import com.prilavel.base.BaseActivity;
import com.prilavel.media.ui.MediaFragment;

import java.util.ArrayList;
import java.util.List;

public class MediaActivity extends BaseActivity {

    private static final String SEPARATOR_URI_TAG = "&";

    /**
     * Compared without regard to case against the three *_NO keys; any other value falls back to
     * the category fragment.
     */
    private String id = VideoCategory_NO;
    private String linkVideo;
    public static final String KEY_FRAGMENT = "keyFragment";
    public static final String VideoCategory_NO = "video_category";
    public static final String VideoShow_NO = "video_show";
    public static final String VideoFavorite_NO = "video_favorite";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(2131558819, "View_Video");
        initBundle();
        // After recreation the fragment manager restores the fragments that were already added, so
        // adding one again would stack a duplicate.
        if (savedInstanceState == null)
            showFragment();
    }

    private void initBundle() {
        try {
            Uri uri = getIntent().getData();
            if (uri != null) {// uri
                String tempUri = uri.toString();
                // Example: for ".../video?type=video_show&link=abc", the text before the first "&"
                // gives id "video_show" and the text after it gives linkVideo "abc". Only the text
                // between the first and second "=" of each half is kept. A uri without "&" changes
                // nothing.
                if (tempUri.contains(SEPARATOR_URI_TAG)) {
                    int end = tempUri.indexOf(SEPARATOR_URI_TAG);
                    String[] uriPart1 = tempUri.substring(0, end).split("=");
                    id = uriPart1[1];

                    String[] uriPart = tempUri.substring(end + 1).split("=");
                    linkVideo = uriPart[1];
                }
            } else {//bundle
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    id = bundle.getString(KEY_FRAGMENT, VideoCategory_NO);
                }
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    private void showFragment() {
        Fragment fragment = CategoryVideoFragment.newInstance();
        if (MediaActivity.VideoShow_NO.equalsIgnoreCase(id)) {
            VideoItem mVideoItem = new VideoItem();
            mVideoItem.link = linkVideo;
            ArrayList<VideoItem> videoList = new ArrayList<>();
            videoList.add(mVideoItem);
            // The single link is wrapped in a one-item list for the player fragment.
            fragment = ShowVideoFragment.newInstance(videoList, 0, 1);
        } else if (MediaActivity.VideoCategory_NO.equalsIgnoreCase(id)) {
            fragment = CategoryVideoFragment.newInstance();
        } else if (MediaActivity.VideoFavorite_NO.equalsIgnoreCase(id)) {
            fragment = FavoriteVideoFragment.newInstance();
        }
        switchFragment(fragment, false, "", false);
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        boolean show = false;
        boolean fav;
        boolean catFrag;
        boolean nextMediaFrag;
        // show ends up as the answer of the last web-view fragment in the list. ShowVideoFragment
        // only has its video stopped and never changes show. A failure in one fragment is logged
        // and the loop goes on.
        for (Fragment fragment : fragmentList) {
            try {
                if (fragment instanceof ShowVideoFragment) {
                    ((ShowVideoFragment) fragment).stopVideo();
                } else if (fragment instanceof FavoriteVideoFragment) {
                    fav = ((FavoriteVideoFragment) fragment).handleWebViewBack();
                    show = fav;
                } else if (fragment instanceof CategoryVideoFragment) {
                    catFrag = ((CategoryVideoFragment) fragment).handleWebViewBack();
                    show = catFrag;
                } else if (fragment instanceof MediaFragment) {
                    nextMediaFrag = ((MediaFragment) fragment).handleWebViewBack();
                    show = nextMediaFrag;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!show)
            super.onBackPressed();
    }

    public void switchFragment(Fragment fragment, final boolean backstack, String title, boolean withAnimation) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (withAnimation) {
            ft.setCustomAnimations(2130772018, 2130772023, 2130772019, 2130772022);
        }
        // add keeps any fragment already in the container, and title becomes the new fragment's
        // tag.
        ft.add(R.id.container, fragment, title);
        if (backstack)
            ft.addToBackStack("");
        ft.commit();
    }

}
