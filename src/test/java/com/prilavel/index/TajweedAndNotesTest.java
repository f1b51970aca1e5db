package com.prilavel.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.note.ui.activity.NoteActivity;
import com.prilavel.note.ui.fragment.NoteFragment;
import com.prilavel.tajweed.TajweedScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import mainmenu.drawer.HomeMenuController;

/** Jobs 6 and 4 of the index part: the tajweed samples from a home shortcut; the notes screen from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class TajweedAndNotesTest extends IndexBase {

    @Test
    public void tajweedShortcutShowsSamples() {
        HomeActivity home = home();
        // An empty shortcut row offers every shortcut; tajweed (code 8) is chosen, then opened.
        home.findViewById(R.id.favorite_item4).performClick();
        idle();
        Dialog list = ShadowDialog.getLatestDialog();
        int position = -1;
        int[] codes = HomeMenuController.Companion.getMenuCodes();
        for (int i = 0; i < codes.length; i++) if (codes[i] == 8) position = i;
        clickRow(laidOut(list.getWindow().getDecorView(), R.id.rv_list_custom_dialog), position);
        idle();
        home.findViewById(R.id.favorite_item4).performClick();
        TajweedScreenActivity tajweed = open(TajweedScreenActivity.class);
        String ghunna = ((TextView) tajweed.findViewById(R.id.Ghunna)).getText().toString();
        String qalqala = ((TextView) tajweed.findViewById(R.id.Qalqala)).getText().toString();
        assertTrue(ghunna, ghunna.length() > 0);
        assertTrue(qalqala, qalqala.length() > 0);
        // The host has no audio decoder: every sample is taken as a one-second clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        tajweed.findViewById(R.id.btn_GhunnaSample).performClick();
        idle();
    }

    @Test
    public void notesFromDrawer() {
        HomeActivity home = home();
        home.findViewById(R.id.ivMenu).performClick();
        idle();
        home.findViewById(R.id.navigationItemRemind).performClick();
        NoteActivity notes = open(NoteActivity.class);
        settle(500);
        NoteFragment page = fragment(notes.getSupportFragmentManager().getFragments(), NoteFragment.class);
        ExpandableListView groups = page.requireView().findViewById(R.id.expandableListView);
        assertTrue("no note groups", groups.getExpandableListAdapter().getGroupCount() > 0);
    }
}
