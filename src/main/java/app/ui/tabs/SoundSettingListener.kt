package app.ui.tabs

/**
 * Told by the sound tab of the quick-settings sheet (QuranSoundSettingTabFragment) when a playback
 * setting changed, or when the user asks for the full settings screen.
 */
interface SoundSettingListener {
    fun onSettingChanged()

    fun onOpenSetting()
}
