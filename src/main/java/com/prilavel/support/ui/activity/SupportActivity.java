/*
 * Hosts MainSupportFragment, opened on a tab chosen at launch. onCreate inflates the layout and
 * reads the starting tab, question id, default message and type from the intent's data URI or,
 * when there is none, from its extras. It then replaces the container with the fragment, with no
 * animation and no back-stack entry. The public switchFragment lets other code swap in fragments
 * with animation.
 */
package com.prilavel.support.ui.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.R;
import com.prilavel.support.ui.fragment.MainSupportFragment;

public class SupportActivity extends Hilt_SupportActivity {

    public static final int VideoPage = 0;
    public static final int QuestionPage = 1;
    public static final int SupportPage = 2;

    public static final String TAB = "tab";

    private int currentTab = QuestionPage;
    private String supportDefaultMessage;
    /**
     * -1 means no question group; only a second URI field changes it.
     */
    private int questionIDForShowGroup = -1;
    private String questionType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(com.prilavel.hablolmatin.R.layout.activity_tafsir_sound, "View_Support");

        manageBundle();

        showMainSettingPage();
    }

    private void manageBundle() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            initBundle(uri);
        } else if (getIntent().getExtras() != null) {
            manageIntent(getIntent().getExtras());
        }

    }

    private void manageIntent(Bundle extras) {
        if (extras != null) {
            supportDefaultMessage = extras.getString("message", "");
            currentTab = extras.getInt(TAB, QuestionPage);
            questionType = extras.getString("type", "");
        }
    }

    private void initBundle(Uri uri) {
        if (uri != null) {
            try {
                String dataString = uri.toString();
                // For "x?tab=0&q=12" the tab becomes 0 and the question id 12. A URI with no "="
                // opens SupportPage, and any parse failure falls back to QuestionPage. The tab
                // number is not range-checked.
                if (dataString.contains("=")) {
                    String[] myURLElements = dataString.split("&");
                    currentTab = Integer.parseInt(myURLElements[0].split("=")[1]);
                    if (myURLElements.length > 1) {
                        questionIDForShowGroup = Integer.parseInt(myURLElements[1].split("=")[1]);
                    }
                } else {
                    currentTab = SupportPage;
                }
            } catch (Exception e) {
                e.printStackTrace();
                currentTab = QuestionPage;
            }
        }
    }

    private void showMainSettingPage() {
        MainSupportFragment mainSupportFragment = (MainSupportFragment) MainSupportFragment.newInstance(currentTab, questionIDForShowGroup, supportDefaultMessage, questionType);
        switchFragment(mainSupportFragment, false, "", false);
    }

    private void switchFragment(Fragment fragment, boolean isAddToBackStack, String backStateName, boolean isAnimate) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (isAnimate) {
            // Animations and the container id come from the imported Material R class, unlike the
            // layout, which uses the app's own R.
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left,
                    R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
        }

        fragmentTransaction.replace(R.id.container, fragment, backStateName);
        // The back-stack entry is always named "", whatever backStateName is; that name is used
        // only as the fragment tag.
        if (isAddToBackStack)
            fragmentTransaction.addToBackStack("");

        fragmentTransaction.commit();
    }

    public void switchFragment(Fragment fragment, boolean isAddToBackStack, String backStateName) {
        switchFragment(fragment, isAddToBackStack, backStateName, true);
    }

    public int getcurrentTab() {
        return currentTab;
    }

}
