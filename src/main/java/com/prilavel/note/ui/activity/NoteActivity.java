/*
 * Shows notes in swipeable tabs. onCreate inflates the layout, reads the starting note type from
 * the launch intent, and sets up the header. It then fills a ViewPager2 with one NoteFragment per
 * entry of types and links the pager to a SlidingTabLayout. The order matters: prepareViewPager
 * needs currentTab from initBundle, and prepareSlidingTabLayout needs both the pager and
 * tabTitles. currentTab holds a note type, not a page index, and prepareViewPager maps it to its
 * position in types.
 */
package com.prilavel.note.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.prilavel.hablolmatin.R;
import com.prilavel.core.component.slidingtabs.SlidingTabLayout;
import com.prilavel.note.ui.fragment.NoteFragment;
import com.prilavel.setting.ui.activity.SettingActivity;

import java.util.Arrays;

import ui.showcase.ShowcaseClickListener;

import device.DeviceUtils;
public class NoteActivity extends Hilt_NoteActivity {

    /**
     * Two pages when getAppType() is 8, otherwise three. This must equal types.length, because the
     * adapter's item count comes from here while createFragment indexes types by position.
     */
    private static final int PAGE_COUNT = DeviceUtils.getAppType() == 8 ? 2 : 3;
    /**
     * Maps each page position to a note type. For app type 8, page 0 shows type 2 and page 1 shows
     * type 1.
     */
    private static final int[] types = DeviceUtils.getAppType() == 8 ? new int[]{2, 1} : new int[]{2, 1, 0};
    public static final String type_key = "re_type";
    public static final String sure_key = "sure";
    public static final String ADD_REMOVE_ITEM = "addRemoveItemRemindOrPersonalList";
    /**
     * Defaults to 2, the first entry of both types arrays, so page 0 shows when the intent gives
     * no tab.
     */
    private int currentTab = 2;
    private String[] tabTitles;
    private ViewPager2 pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(R.layout.activity_note_4, "View_Note");
        initBundle();
        initView();
        prepareViewPager();
        prepareSlidingTabLayout();
    }


    /**
     * get current tab from intent
     */
    private void initBundle() {
        Uri data = getIntent().getData();
        Bundle extras = getIntent().getExtras();
        // A data URI takes priority; extras are read only when the intent has no URI.
        if (data != null) {
            String query = data.toString();
            // The whole URI string is searched, so the first '=' anywhere in it, path included,
            // starts the value.
            if (query.contains("=")) {
                // The text after the first '=' up to the next '&' is read as a decimal int;
                // otherwise currentTab keeps its value. For example, "...?tab=1" gives 1.
                String value = query.substring(query.indexOf('=') + 1);
                int end = value.indexOf('&');
                if (end >= 0) {
                    value = value.substring(0, end);
                }
                try {
                    currentTab = Integer.parseInt(value);
                } catch (NumberFormatException ignored) {
                }
            }
        } else if (extras != null) {
            // A missing key yields 2, the same default as the field.
            currentTab = extras.getInt(type_key, 2);
        }
    }

    /**
     * set up the header and tab titles
     */
    private void initView() {
        ShowcaseClickListener.Builder builder = new ShowcaseClickListener.Builder();
        builder.setView(currView);
        builder.title = getString(R.string.note_title);
        builder.showBackButton = true;
        builder.actionText = getString(R.string.note_action_text);
        builder.actionDescription = getString(R.string.note_action_description);
        // The header action opens the backup screen in settings; the back control closes this
        // screen.
        builder.actionListener = () -> manageBackupRestore();
        builder.backListener = () -> finishScreen();
        builder.build();
        // Titles are handed to the tab layout in page order, so their order must follow types.
        tabTitles = getResources().getStringArray(R.array.note_tab_titles);
    }

    /**
     * finish this screen
     */
    private void finishScreen() {
        finish();
    }

    /**
     * prepare slidingTabLayout indicator color
     *
     * @param position of item list
     * @return color for indicator, the same for every tab
     */
    public int getTabColor(int position) {
        // The position is ignored, so every tab gets the same indicator color.
        return getResources().getColor(R.color.note_color);
    }

    public static int getPageCount() {
        return PAGE_COUNT;
    }

    public static int[] getTypes() {
        return types;
    }

    /**
     * open backup restore fragment in setting activity
     */
    private void manageBackupRestore() {
        Intent intent = new Intent(NoteActivity.this, SettingActivity.class);
        intent.putExtra("keyFragment", "backup");
        startActivity(intent);
    }

    /**
     * prepare and set sliding tab layout setting
     */
    private void prepareSlidingTabLayout() {
        SlidingTabLayout slidingTabLayout = findViewById(R.id.sliding_layout);
        slidingTabLayout.tabViewLayoutId = R.layout.activity_note_2;
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setCustomTabColorizer(position -> getTabColor(position));
        // Relies on prepareViewPager having already set the pager and its adapter.
        slidingTabLayout.setViewPager(pager, Arrays.asList(tabTitles));
    }

    /**
     * prepare and set fragments in view pager
     */
    private void prepareViewPager() {
        pager = findViewById(R.id.vp_note);
        NotePagerAdapter adapter = new NotePagerAdapter(getSupportFragmentManager(), getLifecycle());
        pager.setAdapter(adapter);
        // Linear search for currentTab in types. With app type 8, currentTab 1 selects page 1,
        // while currentTab 0 matches nothing and the pager stays on page 0.
        for (int i = 0; i < types.length; i++) {
            if (types[i] == currentTab) {
                // false switches pages without a scroll animation.
                pager.setCurrentItem(i, false);
                break;
            }
        }
    }

    /**
     * Builds pages on demand, one NoteFragment for each position from 0 to getPageCount() - 1.
     */
    public final class NotePagerAdapter extends FragmentStateAdapter {

        public NotePagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each page's fragment gets the note type stored at its position in types.
            return NoteFragment.newInstance(NoteActivity.getTypes()[position]);
        }

        @Override
        public int getItemCount() {
            return NoteActivity.getPageCount();
        }
    }
}
