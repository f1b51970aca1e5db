/*
 * Hosts the tafsir commentary screen in one fragment stored under the empty tag "". On first
 * creation it builds an argument bundle from the deep-link URI, or from the intent extras if there
 * is none. It then picks CommentHtml_fr when the configured tafsirId is 611, and Comment_fr
 * otherwise. The public methods and key handlers look up that fragment by tag and forward to
 * whichever type it is.
 */
package com.prilavel.showtext.text.tafsir;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.R;

import config.AppConfigRepository;
import model.SureAye;
import quran.CacheSizeHelper;

public class CommentActivity extends Hilt_CommentActivity {

    /**
     * Bundle keys for the fragment arguments. convertUriToBundle fills all of them except
     * search_key.
     */
    public static final String Sure_key = "Sure";
    public static final String aye_key = "aye";
    public static final String Curr_key = "ayeName";
    public static final String min_key = "min";
    public static final String max_key = "max";
    public static final String search_key = "isSearch";
    public static final String last_key = "remindpoint";
    public static boolean callFromDownload;
    public static boolean callSettingText;
    /**
     * Cleared in onBackPressed.
     */
    public static boolean active = false;
    private AppConfigRepository appConfigRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(com.prilavel.hablolmatin.R.layout.view_comment, "View_Comment");

        // Must run before initShowFragment, which reads the config to choose the fragment type.
        appConfigRepository = AppConfigRepository.AppConfigRepositoryProvider.getInstance();

        initShowFragment();
    }

    private void initShowFragment() {
        Fragment fragment = getCurrentFragment();
        // After a configuration change such as rotation, the restored fragment is reused and put
        // back without a back-stack entry instead of building a new one.
        if (fragment != null) {    //manage rotate screen
            switchFragment(fragment, false, null);

        } else {
            Bundle bundle = getBundle();
            if (appConfigRepository.getConfig().tafsirId == 611) {
                fragment = CommentHtml_fr.newInstance(bundle);
            } else {
                fragment = Comment_fr.newInstance(bundle);
            }
            // The empty tag is the one getCurrentFragment looks up later.
            switchFragment(fragment, false, "");
        }
    }

    private Bundle getBundle() {
        Intent intent = getIntent();
        Uri deepLinkUri = intent.getData();

        Bundle bundle;
        if (deepLinkUri != null) {
            bundle = convertUriToBundle(deepLinkUri);
        } else {
            bundle = getIntent().getExtras();
        }

        return bundle;
    }

    private Bundle convertUriToBundle(Uri deepLinkUri) {
        Bundle bundle = new Bundle();
        String path = deepLinkUri.toString();
        // The parameters are read by position, not by name, and the substring keeps the leading
        // "?". For "?s=2&a=255", param[0] is "?s=2" and param[1] is "a=255", giving surah 2 and
        // aye 255. A URI without "?" makes indexOf return -1 and substring throw.
        String parameters = path.substring(path.indexOf("?"));
        String[] param = parameters.split("&");
        int surah = Integer.parseInt(param[0].split("=")[1]);
        int aye = Integer.parseInt(param[1].split("=")[1]);
        // The range is the whole surah, from 1 up to its aye count. The current aye is the
        // deep-linked one and last_key is 0.
        int maxAye = CacheSizeHelper.getInstance().getAyeCount(surah);

        bundle.putInt(aye_key, aye);
        bundle.putInt(Curr_key, aye);
        bundle.putInt(Sure_key, surah);
        bundle.putInt(min_key, 1);
        bundle.putInt(max_key, maxAye);
        bundle.putInt(last_key, 0);

        return bundle;
    }

    private Fragment getCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return fragmentManager.findFragmentByTag("");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment fragment = getCurrentFragment();
        // Like the other forwarders, this expects a fragment under the tag and treats anything
        // that is not Comment_fr as CommentHtml_fr.
        if (fragment instanceof Comment_fr)
            ((Comment_fr) fragment).onKeyDown(keyCode);
        else
            ((CommentHtml_fr) fragment).onKeyDown(keyCode);
        // The fragment sees the key first, and default handling still runs afterward.
        return super.onKeyDown(keyCode, event);
    }

    public void showMessageDownload(int reqTypeDownload) {
        Fragment fragment = getCurrentFragment();

        if (fragment instanceof Comment_fr)
            ((Comment_fr) fragment).showMessageDownload(reqTypeDownload);
        else
            ((CommentHtml_fr) fragment).showMessageDownload(reqTypeDownload);
    }

    public SureAye getSureAyeIndex() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof Comment_fr)
            return ((Comment_fr) fragment).getSureAyeIndex();
        else
            return ((CommentHtml_fr) fragment).getSureAyeIndex();

    }

    public void calculateRemindInfo() {

        Fragment fragment = getCurrentFragment();

        if (fragment instanceof Comment_fr)
            ((Comment_fr) fragment).manageRemindInfo();
        else
            ((CommentHtml_fr) fragment).calculateIDOfUserPosition();

    }

    public CommentReview getReviewComment() {

        Fragment fragment = getCurrentFragment();

        if (fragment instanceof Comment_fr)
            return ((Comment_fr) fragment).getReviewComment();

        // Only Comment_fr provides a review, so the HTML variant yields null.
        return null;
    }

    /**
     * super.onBackPressed is not called, so whether the screen closes depends on the fragment's
     * own back handling.
     */
    @Override
    public void onBackPressed() {
        active = false;

        Fragment fragment = getCurrentFragment();

        if (fragment instanceof Comment_fr)
            ((Comment_fr) fragment).onBackPressed();
        else
            ((CommentHtml_fr) fragment).onBackPressed();
    }

    public void manageShowSetting() {
        Fragment fragment = getCurrentFragment();

        if (fragment instanceof Comment_fr)
            ((Comment_fr) fragment).manageShowDisplaySetting();
        else
            ((CommentHtml_fr) fragment).manageShowDisplaySetting();
    }

    /**
     * Replaces whatever occupies the container. When addToBack is set, the tag also names the
     * back-stack entry.
     */
    public void switchFragment(Fragment fragment, boolean addToBack, String taqFragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment, taqFragment);
        if (addToBack)
            fragmentTransaction.addToBackStack(taqFragment);
        fragmentTransaction.commit();
    }

}
