/*
 * Receives the tafsir chosen in the list dialog. A tafsir that is already current is ignored, and
 * a downloaded one is stored and the fragment told to switch to it. Otherwise the activity is
 * asked to show its download message.
 */
package app.tafsir.menu;

import app.config2.AppConfigRepository;
import app.storage.ContentItem;

import com.prilavel.core.dialog.ListDialog;
import com.prilavel.quranShow.tafsir.ui.TafsirActivity;

/**
 * Handles selection of a tafsir item from the list dialog.
 */
public final class TafsirOptionListener implements ListDialog.SelectOptionListener {

    public final TafsirRightMenu menu;

    public TafsirOptionListener(TafsirRightMenu menu) {
        this.menu = menu;
    }

    @Override
    public void selectOptionBackPressed() {
        // no-op
    }

    @Override
    public void selectOptionConfirmPressed(int position) {
        TafsirRightMenu tm = this.menu;
        // The position indexes entries[3], so it relies on the dialog listing folders[3] in the
        // same order.
        ContentItem item = tm.tafsirData.entries[3][position];
        int tafsirId = item.id;

        boolean downloaded = tm.tafsirData.isFullyDownloaded(tafsirId, 3);
        AppConfigRepository settings = tm.settings;

        // Already the current one — do nothing
        if (tafsirId == settings.getLanguageConfig().getCurrentTafsir()) return;

        if (downloaded) {
            // Stores the chosen id through setFontSize before the fragment is told to reload, so
            // the fragment sees the new value.
            settings.setFontSize(tafsirId);
            tm.fragment.manageChangeTafsir();
        } else {
            ((TafsirActivity) tm.supportActivity).showMessageDownload(tafsirId);
        }
    }
}
