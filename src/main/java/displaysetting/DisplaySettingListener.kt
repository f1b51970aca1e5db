package displaysetting

/**
 * Told by the display tab of the quick-settings sheet (BaseDisplaySettingFragment) when a display
 * setting changed, so the open page redraws, or when the user asks for the full settings screen.
 */
interface DisplaySettingListener {
    fun onSettingChanged()

    fun onOpenSetting()
}
