/*
 * Hosts one of two commentary fragments and forwards key, back, download-message, display-setting,
 * remind-point and index requests to whichever one is shown. A stored preference picks the
 * fragment. Its start arguments come from a link's query string or from the intent extras, stored
 * under the key constants below. Every forwarding method finds the fragment through
 * getCurrentFragment, which looks it up by the empty-string tag that initShowFragment gives a
 * newly created fragment, so that tag must stay the same in both places.
 */
package com.prilavel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.R;
import com.prilavel.base.BaseActivity;
import com.prilavel.showtext.text.tafsir.CommentHtml_fr;
import com.prilavel.showtext.text.tafsir.Comment_fr;

import navigation.AyeIndex;

import common.AppConfig;

import review.ReviewComment;

import preference.PreferenceStore;

public class CommentActivity extends BaseActivity {

    /**
     * Cleared in onBackPressed; this class never sets it to true.
     */
    public static boolean active = false;

    /**
     * Bundle keys for the fragment arguments; convertUriToBundle fills all of them for link
     * launches.
     */
    public static final String Sure_key = "Sure";
    public static final String max_key = "max";
    public static final String min_key = "min";
    public static final String aye_key = "aye";
    public static final String Curr_key = "ayeName";
    public static final String search_key = "isSearch";
    public static final String last_key = "remindpoint";

    public static boolean callFromDownload, callSettingText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(2131558768, "View_Comment");
        initShowFragment();
    }

    /**
     * A data URI takes precedence over extras; when there is neither, the null extras bundle is
     * passed on unchanged.
     */
    private Bundle getBundle() {
        Intent intent = getIntent();
        Bundle bundle;
        Uri uri = intent.getData();
        if (uri != null) {
            bundle = convertUriToBundle(uri);
        } else {
            bundle = intent.getExtras();
        }
        return bundle;
    }

    /**
     * Values are read by position, not by parameter name: for "...?s=2&a=5" the substring from "?"
     * splits on "&" into ["?s=2", "a=5"], and the text after each "=" gives sure 2 and aye 5.
     */
    private Bundle convertUriToBundle(Uri uri) {
        Bundle bundle = new Bundle();
        String url = uri.toString();
        String value = url.substring(url.indexOf("?"));
        String params[] = value.split("&");
        int sereNumber = Integer.parseInt(params[0].split("=")[1]);
        int ayeNumber = Integer.parseInt(params[1].split("=")[1]);
        // The upper bound of the range is the aye count AppConfig reports for the linked sure; the
        // lower bound is fixed at 1.
        int ayeMaxNumber = AppConfig.getInstance().getAyeCount(sereNumber);

        bundle.putInt(CommentActivity.aye_key, ayeNumber);
        bundle.putInt(CommentActivity.Curr_key, ayeNumber);
        bundle.putInt(CommentActivity.Sure_key, sereNumber);
        bundle.putInt(CommentActivity.min_key, 1);
        bundle.putInt(CommentActivity.max_key, ayeMaxNumber);
        // Link launches always store -1 under last_key.
        bundle.putInt(CommentActivity.last_key, -1);

        return bundle;
    }

    /**
     * When a fragment already exists under the empty tag, for example one restored by the
     * FragmentManager after the activity is re-created, it is reused. Otherwise a new one is built
     * from getBundle. A tafsir preference equal to 611 selects the HTML variant.
     */
    private void initShowFragment() {
        Fragment fragment = getCurrentFragment();
        if (fragment != null)
            switchFragment(fragment, false, null);
        else {
            Bundle bundle = getBundle();
            int tafsier = PreferenceStore.getInstance(this).getTafsir();
            if (tafsier == 611)
                switchFragment(CommentHtml_fr.newInstance(bundle), false, "");
            else
                switchFragment(Comment_fr.newInstance(bundle), false, "");
        }
    }

    /**
     * Replaces whatever is in the container and only adds to the back stack when asked; commit is
     * scheduled rather than immediate, so a lookup right afterwards may not see the new fragment
     * yet.
     */
    public void switchFragment(Fragment fragment, boolean addBackstack, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment, tag);
        if (addBackstack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /**
     * Returns null when no fragment is registered under the empty tag.
     */
    private Fragment getCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = null;
        if (fragmentManager != null) {
            fragment = fragmentManager.findFragmentByTag("");
        }
        return fragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Any fragment that is not a Comment_fr is treated as the HTML variant. The key event is
        // then still passed to the default handling through super.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof Comment_fr)
            ((Comment_fr) fragment).onKeyDown(keyCode);
        else
            ((CommentHtml_fr) fragment).onKeyDown(keyCode);

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        active = false;
        // super.onBackPressed is not called, so leaving the screen is left to the fragment's own
        // handler.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof Comment_fr)
            ((Comment_fr) fragment).onBackPressed();
        else
            ((CommentHtml_fr) fragment).onBackPressed();

    }

    public void showMessageDownload(int state) {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof Comment_fr)
            ((Comment_fr) fragment).showMessageDownload(state);
        else
            ((CommentHtml_fr) fragment).showMessageDownload(state);
    }

    public void manageShowSetting() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof Comment_fr)
            ((Comment_fr) fragment).manageShowDisplaySetting();
        else
            ((CommentHtml_fr) fragment).manageShowDisplaySetting();
    }

    /**
     * The HTML variant's counterpart for remind-point handling is calculateIDOfUserPosition.
     */
    public void calculateRemindInfo() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof Comment_fr)
            ((Comment_fr) fragment).manageRemindInfo();
        else
            ((CommentHtml_fr) fragment).calculateIDOfUserPosition();
    }

    /**
     * Only the plain-text variant supplies a ReviewComment; for the HTML variant this returns
     * null.
     */
    public ReviewComment getReviewComment() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof Comment_fr)
            return ((Comment_fr) fragment).getReviewComment();

        return null;
    }

    public AyeIndex getSureAyeIndex() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof Comment_fr)
            return ((Comment_fr) fragment).getSureAyeIndex();
        return ((CommentHtml_fr) fragment).getSureAyeIndex();
    }

}
