package app.ui.tabs;

import android.support.v4.media.e_2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.prilavel.core.component.slidingtabs.SlidingTabLayout;
import com.prilavel.note.ui.activity.NoteActivity;
import com.prilavel.quickSettingBottomSheet.sound.QuranSoundSettingTabFragment;
import com.prilavel.search.ui.SearchActivity;
import com.prilavel.search.ui.searchTabs.tarjometafsir.SearchTarjomeTafsirFragment;
import com.prilavel.setting.pref.AppPreferences;
import com.prilavel.ticket.ui.TicketListFragment;

import app.download4.AppLinkHandler;
import app.migration.SessionMigrator;
import app.model3.StringPair;
import callbacks.ActionCallback;
import callbacks.ToggleListener;

/**
 * One adapter serves several callback interfaces and casts target to a different class for each.
 * An instance works only with the callbacks that match the object it was built with.
 */
public final class TabCallbackAdapter implements
        ToggleListener,
        jf.b_2,
        TabLayoutMediator.TabConfigurationStrategy,
        SlidingTabLayout.TabColorProvider,
        ActionCallback {

    public final int type;
    public final Object target;

    public TabCallbackAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void accept(Object tabItem) {
        // type 1 sends the item to a TicketListFragment. Every other value goes to a
        // SearchTarjomeTafsirFragment, so a mismatched target throws ClassCastException.
        switch (type) {
            case 1:
                TicketListFragment.onTicketStatusUpdate((TicketListFragment) target, (StringPair) tabItem);
                break;
            default:
                SearchTarjomeTafsirFragment.onTafsirTranslatorUpdate((SearchTarjomeTafsirFragment) target, (StringPair) tabItem);
                break;
        }
    }

    @Override
    public void confirmQariSelectionDenied() {
        QuranSoundSettingTabFragment.onSoundSettingsReady((QuranSoundSettingTabFragment) target);
    }

    @Override
    public int resolveNoteStyle(int index) {
        return NoteActivity.getTabColor((NoteActivity) target, index);
    }

    public void saveFcmToken(String token, boolean forceRefresh) {
        SessionMigrator migrator = (SessionMigrator) target;

        // The token is stored only when a refresh is forced and a token is given. Otherwise the
        // saved token_fcm stays as it was.
        if (forceRefresh && token != null) {
            e_2.f(AppPreferences.getInstance(migrator.context).preferences, "token_fcm", token);
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        SearchActivity.configureTab((SearchActivity) target, tab, position);
    }

    @Override
    public void onToggled(boolean expanded) {
        Object activityRef = ((AppLinkHandler) target).activityRef;
    }
}
