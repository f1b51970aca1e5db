/*
 * Hosts the support screen as one MainSupportFragment whose starting tab, question id, default
 * message and question type come from the launching intent. onCreate reads a deep-link URI if
 * there is one, else the intent extras, and only then builds the fragment, so these fields are set
 * before showMainSettingPage runs. Later fragments can be swapped in through the public
 * switchFragment, which animates and can add to the back stack.
 */
package com.prilavel.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.R;
import com.prilavel.support.ui.fragment.MainSupportFragment;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SupportActivity extends Hilt_SupportActivity
{
    /**
     * Tab values passed to the fragment; QuestionPage is used when no tab is supplied or parsing
     * fails.
     */
    public static final int SupportPage = 0;
    public static final int QuestionPage = 1;
    public static final int VideoPage = 2;
    public static final String TAB = "tab";

    private int currentTab = QuestionPage;
    /**
     * Stays -1 unless the deep link carries a second parameter.
     */
    private int questionIDForShowGroup = -1;
    private String supportDefaultMessage;
    private String questionType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(2131558768, "View_Support");
        manageBundle();
        showMainSettingPage();
    }

    /**
     * Reads values by position, not by name. The text after = in the first &-separated part is the
     * tab, and in the second part the question id, so ...?tab=2&q=15 gives tab 2 and id 15. A URI
     * without & opens SupportPage, and a malformed number falls back to tab 1.
     */
    private void initBundle(Uri uri) {
        if (uri != null) {
            try {
                String path = uri.toString();
                if (path.contains("&")) {
                    String[] split = path.split("&");
                    this.currentTab = Integer.parseInt(split[0].split("=")[1]);
                    if (split.length > 1) {
                        this.questionIDForShowGroup = Integer.parseInt(split[1].split("=")[1]);
                    }
                } else {
                    this.currentTab = SupportPage;
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.currentTab = 1;
            }
        }
    }

    private void manageBundle() {
        Uri data = getIntent().getData();
        // A URI takes precedence; extras are read only when the intent has no data.
        if (data != null) {
            initBundle(data);
        }else if (getIntent().getExtras()!=null){
            Bundle extras = getIntent().getExtras();
            manageIntent(extras);
        }
    }

    private void manageIntent(@Nullable Bundle extras) {
        if (extras != null) {
            String q = extras.getString("message", "");
            supportDefaultMessage = q;
            // A missing tab extra defaults to 1 (QuestionPage); missing strings become empty.
            int tab = extras.getInt(TAB, 1);
            currentTab = tab;
            String qType = extras.getString("type", "");
            questionType = qType;
        }
    }

    private void showMainSettingPage() {
        Fragment mainSettingFragment = MainSupportFragment.newInstance(currentTab, questionIDForShowGroup, supportDefaultMessage, questionType);
        // The first page replaces the container with no animation and no back-stack entry, so Back
        // leaves the activity.
        switchFragment(mainSettingFragment, false, "", false);
    }

    private void switchFragment(Fragment fragment, boolean addToBackStack, String tag, boolean anim) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (anim) {
            transaction.setCustomAnimations(2130772018, 2130772023, 2130772019, 2130772022);
        }
        transaction.replace(R.id.container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack("");
        }
        transaction.commit();
    }

    /**
     * Entry point for fragments; it always animates.
     */
    public void switchFragment(Fragment fragment, boolean addToBackStack, String tag) {
        switchFragment(fragment, addToBackStack, tag, true);
    }

    public int getcurrentTab() {
        return currentTab;
    }

}
