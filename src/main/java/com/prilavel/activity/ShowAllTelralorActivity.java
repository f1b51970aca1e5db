/*
 * Displays a screen with a header, a list built by TelralorListAdapter and an optional text block,
 * and applies AppConfig's shared typeface to the text and the four column titles. The static
 * telralorText is read only in onCreate, so it must be assigned before the activity starts. When
 * it is null or empty, the text area is hidden and collapsed so the list area takes the space.
 * onCreate ends by reloading AppConfig.telralorSummary through the shared telralorManager.
 */
package com.prilavel.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prilavel.data.ArchiveItem;
import com.prilavel.hablolmatin.R;
import com.prilavel.util.AppConfig;
import com.prilavel.util.AppUtils;

public class ShowAllTelralorActivity extends BaseActivity {

    public static ArchiveItem[] telralorItems;
    // Instance Variable
    private String[] telralorNames = {};
    /**
     * Static and shared across instances, so a value left from an earlier launch still applies
     * unless it is reassigned.
     */
    public static String telralorText;

    private ScrollView scrollView;
    private View rootView;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //set up view
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent so the header can be set up on this view before it becomes the
        // content view.
        rootView = inflater.inflate(R.layout.telralor_all_list, null);

        AppConfig.appComponents.appUtils.setupHeader(rootView, getResources().getString(R.string.Telralor));

        // ‫بازنمایی صفحه
        setContentView(rootView);

        scrollView = findViewById(R.id.sc_text);
        // ListView برای نمایش لیست ختم قرآن
        ListView listView = findViewById(R.id.ListID2);

        // TextView برای نمایش متن ختم
        TextView tv = findViewById(R.id.tv_text);
        tv.setTypeface(AppConfig.fontTypeface);

        // A null or empty telralorText hides the text area, so the text is only set when there is
        // something to show.
        if (telralorText == null || telralorText.length() == 0) {
            scrollView.setVisibility(View.INVISIBLE);
        } else {

            tv.setText(telralorText);

        }

        // Hiding alone keeps the text area's space, so the layout weights are also rewritten.
        if (telralorText == null || telralorText.length() == 0) {
            LinearLayout ll = findViewById(R.id.ll);

            // A height of 0 lets each view's size come from its weight alone.
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            LinearLayout.LayoutParams scLayoutParamse = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);

            // Weight 0 with height 0 collapses the scroll view, and weight 1 gives all leftover
            // space to ll.
            scLayoutParamse.weight = 0;
            mLayoutParams.weight = 1;

            scrollView.setLayoutParams(scLayoutParamse);
            ll.setLayoutParams(mLayoutParams);

        }
        //set khtam lit adapter
        TelralorListAdapter myAdapter = new TelralorListAdapter(this, this, telralorNames);

        //set list adapter
        listView.setAdapter(myAdapter);

        ((TextView) findViewById(R.id.name_title)).setTypeface(AppConfig.fontTypeface);
        ((TextView) findViewById(R.id.count_user_title)).setTypeface(AppConfig.fontTypeface);
        ((TextView) findViewById(R.id.status_title)).setTypeface(AppConfig.fontTypeface);
        ((TextView) findViewById(R.id.page_title)).setTypeface(AppConfig.fontTypeface);

        // Load all telralor for update display
        AppConfig.telralorSummary = AppConfig.appComponents.telralorManager.loadTelralor();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so window setup is reapplied after returning from another screen.
        AppConfig.appComponents.appUtils.setupWindow(getWindow());
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
