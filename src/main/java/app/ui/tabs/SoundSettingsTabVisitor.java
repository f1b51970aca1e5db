/*
 * Visitor contract whose single method receives a QuranSoundSettingTabFragment.
 */
package app.ui.tabs;

import com.prilavel.quickSettingBottomSheet.sound.QuranSoundSettingTabFragment;

public interface SoundSettingsTabVisitor {

    void visit(QuranSoundSettingTabFragment fragment);
}
