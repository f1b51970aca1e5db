/*
 * Hosts one reading-program screen chosen by a number. The number comes from the intent's data
 * URI, taken as the text after "=", or else from the KEY_FRAGMENT extra. manageTelralorPage maps
 * it to a fragment, which is placed in telralor_fragment_container. onCreate adds that first
 * fragment to the back stack. onBackPressed pops fragments only while more than one entry exists
 * and otherwise finishes, so the container is never left empty.
 */
package com.prilavel.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prilavel.base.BaseActivity;
import com.prilavel.hablolmatin.R;
import com.prilavel.telralor.group.GroupArchiveTelralor;
import com.prilavel.telralor.personal.PersonalTelralorAdd;
import com.prilavel.telralor.personal.PersonalTelralorFragment;
import com.prilavel.telralor.ui.fragment.TelralorListFavoriteFragment;
import com.prilavel.telralor.ui.fragment.TelralorListFragment;
import com.prilavel.telralor.ui.fragment.TelralorSelectPage;
import com.prilavel.telralor.ui.fragment.MyGroupTelralorFragment;

public class TelralorActivity extends BaseActivity {
    /**
     * Keys 1 to 9 are the values initBundle returns and manageTelralorPage matches. Any other
     * value falls to the default, which builds the same fragment as MAIN_Khtam.
     */
    public static final int MAIN_Khtam = 1;

    public static final int Popular_Telralor = 2;
    public static final int Amar_Telralor = 3;
    public static final int Personal_Telralor = 4;
    public static final int Group_New_Telralor = 5;
    public static final int SUGGEST_Telralor = 6;
    public static final int FAVORITE_Telralor = 7;
    public static final int ARCHIVE_GROUP_Telralor = 8;
    public static final int Edit_TELRALOR = 9;

    public static final String KEY_FRAGMENT = "keyFragment";
    public static final String KEY_TelralorId = "telralorId";

    private FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(R.layout.telralor_fragment, "View_telralor");

        fragmentManager = getSupportFragmentManager();

        Fragment fragment = manageTelralorPage();
        // The first fragment goes on the back stack too, which is why onBackPressed compares the
        // count against 1.
        switchFragment(fragmentManager, fragment, true, null);

    }

    private int initBundle() {
        Uri data = getIntent().getData();

        Bundle bundle = getIntent().getExtras();

        // Defaults to 1 (MAIN_Khtam) when neither the URI nor the extras supply a value.
        int keyFragment = 1;

        // A data URI takes precedence: when it is present, the extras are never read, even if the
        // URI has no "=".
        if (data != null) {
            String id = data.toString();
            if (id.indexOf("=") > -1) {
                try {
                    // The value is the piece between the first and second "=", so "a=4" gives 4
                    // and "a=5=6" gives 5. A non-numeric piece throws NumberFormatException, which
                    // is caught, and keyFragment stays 1.
                    String[] splitId = id.split("=");
                    keyFragment = Integer.parseInt(splitId[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (bundle != null)
            keyFragment = bundle.getInt(KEY_FRAGMENT, 1);

        return keyFragment;
    }


    private Fragment manageTelralorPage() {
        Fragment fragment;

        switch (initBundle()) {
            case MAIN_Khtam:
                fragment = TelralorSelectPage.newInstance(false);
                break;
            case Popular_Telralor:
                // The popular and new-group screens use the same fragment class and differ only in
                // the last argument, 1 versus 0.
                fragment = TelralorListFragment.newInstance(0, false, 1);
                break;
            case Amar_Telralor:
                fragment = TelralorSelectPage.newInstance(true);
                break;
            case Personal_Telralor:
                fragment = PersonalTelralorFragment.newInstance();
                break;
            case Group_New_Telralor:
                fragment = TelralorListFragment.newInstance(0, false, 0);
                break;
            case SUGGEST_Telralor:
                fragment = MyGroupTelralorFragment.newInstance();
                break;
            case FAVORITE_Telralor:
                fragment = TelralorListFavoriteFragment.newInstance(0, false, 1);
                break;
            case ARCHIVE_GROUP_Telralor:
                fragment = GroupArchiveTelralor.newInstance();
                break;
            case Edit_TELRALOR:
                // Reads the telralor id from extras, defaulting to 0 when the key is absent.
                Bundle bundle = getIntent().getExtras();
                int idTelralor = bundle != null ? bundle.getInt(KEY_TelralorId, 0) : 0;
                fragment = PersonalTelralorAdd.newInstance(idTelralor);
                break;
            default:
                fragment = TelralorSelectPage.newInstance(false);
                break;
        }

        return fragment;
    }


    /**
     * Being static, it takes the manager as a parameter instead of using the activity's field.
     * replace removes whatever fragment is already in the container.
     */
    public static void switchFragment(FragmentManager fragmentManager, Fragment fragment, boolean addInBackStack, String tag) {

        FragmentTransaction transition = fragmentManager.beginTransaction();
        transition.replace(R.id.telralor_fragment_container, fragment, tag);
        if (addInBackStack) transition.addToBackStack(tag);

        transition.commit();
    }

    @Override
    public void onBackPressed() {
        // With one entry the activity finishes. With two, the top fragment is popped and the first
        // one shows again.
        int backStackSize = fragmentManager.getBackStackEntryCount();
        if (backStackSize > 1)
            super.onBackPressed();
        else
            finish();
    }
}
