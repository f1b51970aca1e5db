/*
 * Applies the choice made in the list dialog opened by TranslateRightMenu. A fully downloaded
 * entry becomes the current one; otherwise the fragment shows its download message for that id.
 */
package com.prilavel.quranShow.translate.ui;

import app.config4.FontConfig;

import com.prilavel.core.dialog.ListDialog;

public final class TranslateOptionListener
        implements ListDialog.SelectOptionListener {

    public final TranslateRightMenu menu;

    public TranslateOptionListener(TranslateRightMenu menu) {
        this.menu = menu;
    }

    /**
     * selectedIndex indexes entries[2] directly, so it must lie within that array. The chosen id
     * is stored in FontConfig.marginLeft and the settings store before the fragment reloads.
     */
    @Override
    public void selectOptionConfirmPressed(int selectedIndex) {
        int translate = menu.translationRepository.entries[2][selectedIndex].id;

        if (menu.translationRepository.isFullyDownloaded(translate, 2)) {
            FontConfig.marginLeft = translate;
            menu.settingsStore.setFontColor(translate);
            menu.translateFragment.manageChangeTranslate();
        } else {
            menu.drawFragment.showMessageDownload(translate, 2);
        }
    }

    @Override
    public void selectOptionBackPressed() {
    }
}
