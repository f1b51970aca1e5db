/*
 * Hosts one video screen and picks which fragment to show from how the activity was started.
 * onCreate runs initBundle, which sets the id and linkVideo fields from a deep link or from the
 * intent extras. showFragment then turns id into a fragment and adds it through switchFragment.
 * Back presses go first to the hosted fragments, and the activity handles the press itself only
 * when the flag those fragments return ends up false.
 */
package com.prilavel.aparat.ui.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.R;
import com.prilavel.aparat.ui.fragment.CategoryVideoFragment;
import com.prilavel.aparat.ui.fragment.FavoriteVideoFragment;
import com.prilavel.aparat.ui.fragment.ShowVideoFragment;
import com.prilavel.base.BaseActivity;
import com.prilavel.media.ui.MediaFragment;

import java.util.ArrayList;

import video.VideoItem;

public class MediaActivity extends BaseActivity {
    public static final String KEY_FRAGMENT = "keyFragment";
    public static final String VideoShow_NO = "video_show";
    public static final String VideoFavorite_NO = "video_favorite";
    public static final String VideoCategory_NO = "video_category";
    private static final String SEPARATOR_URI_TAG = "&";
    /**
     * Defaults to the category screen. This value is kept when there is no deep link containing
     * '&', when there are no extras, or when parsing fails before this field is assigned.
     */
    private String id = VideoCategory_NO;
    /**
     * Stays null unless a deep link carries text after '&'; showFragment passes it on as the url
     * of the single video item.
     */
    private String linkVideo;

    private void initBundle() {
        try {

            Uri deepLink = getIntent().getData();
            if (deepLink != null) {
                String uri = deepLink.toString();
                // The link is split by hand on its first '&'. The second '='-separated piece of
                // the part before it becomes id, and everything after the first '=' of the rest
                // becomes linkVideo. For example, a=video_show&u=x=y gives id video_show and
                // linkVideo x=y, because the split limit of 2 keeps later '=' signs in the value.
                if (uri.contains(SEPARATOR_URI_TAG)) {
                    id = uri.substring(0, uri.indexOf(SEPARATOR_URI_TAG)).split("=")[1];
                    linkVideo = uri.substring(uri.indexOf(SEPARATOR_URI_TAG) + 1).split("=", 2)[1];
                }

            } else {
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    // A missing key also falls back to the category screen.
                    id = bundle.getString(KEY_FRAGMENT, VideoCategory_NO);
                }
            }

        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            // A part without '=' throws from the array index. The exception is only printed, so id
            // may already hold its new value while linkVideo stays null.
            e.printStackTrace();
        }
    }

    private void showFragment() {
        // Any id that matches none of the three names, compared without regard to case, keeps this
        // category fragment.
        Fragment fragment = CategoryVideoFragment.newInstance();
        if (VideoShow_NO.equalsIgnoreCase(id)) {
            VideoItem item = new VideoItem();
            item.url = linkVideo;
            ArrayList<VideoItem> videoItemList = new ArrayList<>();
            videoItemList.add(item);
            // The video screen gets a one-item list built from the deep-link value, and linkVideo
            // may be null here.
            fragment = ShowVideoFragment.newInstance(videoItemList, 0, 1);

        } else if (VideoCategory_NO.equalsIgnoreCase(id)) {
            fragment = CategoryVideoFragment.newInstance();

        } else if (VideoFavorite_NO.equalsIgnoreCase(id)) {
            fragment = FavoriteVideoFragment.newInstance();
        }

        // The fragment is added without a back stack entry, so a back press that reaches super is
        // not spent removing it.
        switchFragment(fragment, false, "", false);

    }

    @Override
    public void onBackPressed() {
        boolean isOnWebView = false;
        // Every attached fragment is visited, and each web-view handler overwrites isOnWebView, so
        // the last such fragment in the manager's list decides. A ShowVideoFragment only has its
        // playback stopped and does not change the flag.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            try {
                if (fragment instanceof ShowVideoFragment) {
                    ((ShowVideoFragment) fragment).stopVideo();
                } else if (fragment instanceof FavoriteVideoFragment) {
                    isOnWebView = ((FavoriteVideoFragment) fragment).handleWebViewBack();
                } else if (fragment instanceof CategoryVideoFragment) {
                    isOnWebView = ((CategoryVideoFragment) fragment)
                            .handleWebViewBack();
                } else if (fragment instanceof MediaFragment) {
                    isOnWebView = (((MediaFragment) fragment).handleWebViewBack());
                }

            } catch (Exception e) {
                // A failing handler is only printed, and the loop goes on to the next fragment.
                e.printStackTrace();
            }
        }

        if (!isOnWebView)
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayoutView(com.prilavel.hablolmatin.R.layout.video_actvity, "View_Video");

        initBundle();

        // After recreation the fragment manager restores the earlier fragment itself, so adding
        // one here would put a second copy in the container.
        if (savedInstanceState == null) {
            showFragment();
        }
    }

    public void switchFragment(Fragment fragment, boolean addToBackStack, String tag, boolean isAnim) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if (isAnim) {
            // The four animations are, in order, enter, exit, pop enter and pop exit.
            fragmentTransaction.setCustomAnimations(
                    R.anim.slide_in_left,
                    R.anim.slide_out_right,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left);
        }

        // Using add rather than replace keeps any fragment already in the container underneath the
        // new one.
        fragmentTransaction.add(R.id.container, fragment, tag);
        if (addToBackStack)
            fragmentTransaction.addToBackStack("");

        fragmentTransaction.commit();
    }

}
