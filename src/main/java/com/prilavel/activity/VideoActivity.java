/*
 * Shows a video screen chosen by the intent's data URI: a player for one link, a favorites list,
 * or the category list, which is also the default. initBundle parses the URI into id and linkVideo
 * before showFragment picks a fragment. The fragment is added only when there is no saved state,
 * because the fragment manager restores its fragments otherwise. Back presses go to the added
 * fragments first: a playing video is stopped, and the favorite or category fragments may consume
 * the press through their web view.
 */
package com.prilavel.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import b5.b_2;

import com.prilavel.aparat.fragment.CategoryVideoFragment;
import com.prilavel.aparat.fragment.FavoriteVideoFragment;
import com.prilavel.aparat.fragment.ShowVideoFragment;
import com.prilavel.base.BaseActivity;
import com.prilavel.hablolmatin.R;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends BaseActivity {
    private static final String FRAGMENT_TAG = "mediaList";
    public static final String VideoShow_NO = "video_show";
    public static final String VideoFavorite_NO = "video_favorite";

    public static final String VideoCategory_NO = "video_category";
    /**
     * The URI is split at its first "&": the id comes from the part before it and the link from
     * the part after.
     */
    private final static String SEPARATOR_URI_TAG = "&";

    /**
     * The id stays VideoCategory_NO when there is no data URI or the URI has no "&".
     */
    private String id = VideoCategory_NO;
    private String linkVideo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(R.layout.video_actvity, "View_Video");
        initBundle();
        if (savedInstanceState == null)
            showFragment();
    }

    private void initBundle() {
        try {
            Uri data = getIntent().getData();
            if (data != null) {
                String dataString = data.toString();
                String[] idArray;
                if (dataString.contains(SEPARATOR_URI_TAG)) {
                    // Example: "x?id=video_show&link=a=b" gives the id part "x?id=video_show", so
                    // id is "video_show". The rest, "link=a=b", split with limit 2 gives linkVideo
                    // "a=b", keeping any later "=" in the link.
                    String idStr = dataString.substring(0, dataString.indexOf(SEPARATOR_URI_TAG));

                    idArray = idStr.split("=");

                    id = idArray[1];
                    idStr = dataString.substring(dataString.indexOf(SEPARATOR_URI_TAG) + 1);
                    idArray = idStr.split("=", 2);
                    linkVideo = idArray[1];

                }

            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            // A part with no "=" makes the index 1 read fail. id then returns to the category
            // default even if it was already set, and linkVideo stays null.
            id = VideoCategory_NO;
        }
    }

    private void showFragment() {
        //category
        Fragment showFragment = CategoryVideoFragment.newInstance();
        // Comparisons ignore case. An id that matches none of the three keeps the category
        // fragment created above.
        if (VideoShow_NO.equalsIgnoreCase(id)) {
            b_2 videoModel = new b_2();
            videoModel.j = linkVideo;
            ArrayList<b_2> listVideo = new ArrayList<>();
            listVideo.add(videoModel);

            showFragment = ShowVideoFragment.newInstance(listVideo, 0, 1);
        } else if (VideoCategory_NO.equalsIgnoreCase(id)) {
            showFragment = CategoryVideoFragment.newInstance();
        } else if (VideoFavorite_NO.equalsIgnoreCase(id)) {
            showFragment = FavoriteVideoFragment.newInstance();
        }

        switchFragment(showFragment, false, "", false);
    }

    public void switchFragment(Fragment fragment, boolean addToBackState, String TAG, boolean bAnimation) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (bAnimation)
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);

        // add, unlike replace, keeps earlier fragments in the container, which is why
        // onBackPressed walks the whole fragment list.
        transaction.add(R.id.container, fragment, TAG);
        if (addToBackState)
            transaction.addToBackStack("");
        transaction.commit();
    }

    @Override
    public void onBackPressed() {


        // This becomes true when a favorite or category fragment handled the back press, and the
        // activity's own back handling is then skipped. Each match overwrites the value, so the
        // last such fragment in the list decides. An exception from one fragment is logged and the
        // loop moves on.
        boolean initialSize = false;
        List<Fragment> fragmentList = this.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            try {
                if (fragment instanceof ShowVideoFragment) {
                    ShowVideoFragment fragmentSelected = (ShowVideoFragment) fragment;
                    fragmentSelected.stopVideo();
                } else if (fragment instanceof FavoriteVideoFragment) {
                    FavoriteVideoFragment fragmentSelected = (FavoriteVideoFragment) fragment;
                    initialSize = fragmentSelected.handleWebViewBack();
                } else if (fragment instanceof CategoryVideoFragment) {
                    CategoryVideoFragment fragmentSelected = (CategoryVideoFragment) fragment;
                    initialSize = fragmentSelected.handleWebViewBack();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        if (!initialSize)
            super.onBackPressed();
    }
}
