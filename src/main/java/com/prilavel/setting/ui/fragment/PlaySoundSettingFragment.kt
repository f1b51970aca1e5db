/*
 * Hosts the playback settings screen: a volume seek bar, switches for verse repeat and the
 * notification player, and rows that open list dialogs for play type, mix, reciter, spoken
 * translation, repeat count and play mode. onCreateView loads the preference and content
 * singletons, wires the clicks, then fills every view from stored values. Each dialog row first
 * writes its key into MainSettingFragment.STATUS_TYPE and then opens a ListDialog. The shared
 * confirm callback reads that key to decide which setting to save, then refreshes the labels. When
 * the fragment is destroyed, it posts an update event on the EventBus.
 */
package com.prilavel.setting.ui.fragment

import com.prilavel.hablolmatin.R

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import app.config2.AppConfigRepository
import app.config4.FontConfig
import app.config4.GlobalFunction
import app.storage.ContentStore
import dagger.hilt.android.AndroidEntryPoint
import app.event.bus.EventBus
import app.model3.StringPair
import app.dratalor.DratalorSearchController
import com.prilavel.core.dialog.ListDialog
import com.prilavel.playsound.MusicService
import com.prilavel.playsound.PlaySound
import com.prilavel.quranShow.quran.QuranActivity
import com.prilavel.setting.pref.AppPreferences
import ui.showcase.ShowcaseClickListener

@AndroidEntryPoint
class PlaySoundSettingFragment : HiltPlaySoundSettingFragment(), View.OnClickListener, ListDialog.SelectOptionListener {

    /**
     * True only between onAttach and onDetach; exposed as a plain JVM field.
     */
    @kotlin.jvm.JvmField
    protected var isActive = false

    private lateinit var appConfigRepository: AppConfigRepository
    /**
     * Captured in onAttach, so it is available to the seek bar listener and the service intent for
     * as long as the fragment is attached.
     */
    protected lateinit var mContext: Context
    /**
     * Root of the inflated layout; every findViewById in this class goes through it, so it must be
     * set before any manage* helper runs.
     */
    protected lateinit var currView: View
    private lateinit var heightVolume_tv: TextView
    private lateinit var ayeh_repeat_tb: SwitchCompat
    private lateinit var notificationPlayer_tb: SwitchCompat
    private lateinit var animSlideUp: Animation
    private lateinit var animSideDown: Animation
    private lateinit var ayeh_repeat_number_ll: LinearLayout
    private lateinit var getPreference: AppPreferences
    private lateinit var contentInfo: ContentStore
    /**
     * Stores the host context and marks the fragment active before any view is created.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        isActive = true
    }

    /**
     * The order matters: preferences, content store and config must be assigned before the manage*
     * helpers, because all of them read these fields. The helpers are lateinit, so a different
     * order would throw on first access.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currView = inflater.inflate(R.layout.setting_fragment_soundplay_panel, container, false)
        getPreference = AppPreferences.getInstance(requireContext())
        contentInfo = ContentStore.getInstance(requireContext())
        appConfigRepository = AppConfigRepository.getInstance()
        initOnClick()
        manageHeaderPage()
        manageSeekBar()
        manageContent()
        manageDetailsText()
        // Sets a static flag on QuranActivity each time this view is built.
        QuranActivity.callSettingPlayer = true

        return currView
    }

    override fun onDetach() {
        super.onDetach()
        isActive = false
    }

    /**
     * Posts the settings-changed event before the fragment is torn down, so it is sent once per
     * destroy, whether or not anything changed.
     */
    override fun onDestroy() {
        emitSettingChange()
        super.onDestroy()
    }

    /**
     * Maps the stored volume (a float from 0 to 1) onto a 0 to 10 seek bar. For example, a stored
     * 0.5 becomes progress 5 and shows 50 plus the percent string. Each drag step writes the new
     * value back at once.
     */
    private fun manageSeekBar() {
        heightVolume_tv = currView.findViewById(R.id.heightVolume_tv)
        val mSeekBar = currView.findViewById<SeekBar>(R.id.heightVolume)
        mSeekBar.max = 10

        val valVolume = getPreference.preferences.getFloat("Volume", 0.5f)

        val result = (valVolume * 10).toInt()
        // The progress is set before the listener is attached, so loading the saved value does not
        // fire onProgressChanged and does not rewrite the preference or the player volume.
        mSeekBar.progress = result
        // Values below 0.1 truncate to progress 0, so they are shown as silent instead of as 0
        // percent.
        if (valVolume >= 0.1f) {
            val volumeText = " (" + result * 10 + getString(R.string.per) + ")"
            heightVolume_tv.text = volumeText
        } else {
            heightVolume_tv.setText(R.string.silent)
        }

        mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 5 gives 0.5; the label shows 50, converted by toLocalDigits, followed
                // by the percent string.
                var calculatedProgress = progress.toFloat() / 10
                if (calculatedProgress == 0f) {
                    heightVolume_tv.setText(R.string.silent)
                    calculatedProgress = 0.0f
                } else {
                    GlobalFunction.getInstance()
                    val volume = " (" + GlobalFunction
                        .toLocalDigits((calculatedProgress * 100).toInt().toString() + "") + getString(
                        R.string.per
                    ) + ")"
                    heightVolume_tv.text = volume
                }

                // Saves the value and pushes it to PlaySound straight away, so the volume changes
                // while the user is still dragging.
                getPreference.preferences.edit().putFloat("Volume", calculatedProgress).apply()
                PlaySound.setVolume(mContext, calculatedProgress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * Every listed id routes to this fragment's onClick. Each id must exist in the inflated
     * layout, or findViewById returns null and the call fails.
     */
    private fun initOnClick() {
        intArrayOf(
            R.id.optionMixed,
            R.id.repeat_ayeh_ll,
            R.id.optionRepeatAyeh,
            R.id.optionAlgorithmPlay,
            R.id.optionNotificationPlayer,
            R.id.optionSelectGhari,
            R.id.select_translate_ll,
            R.id.optionPlaySoundState
        )
            .forEach { id -> currView.findViewById<View>(id).setOnClickListener(this) }
    }

    /**
     * Opens the play-mode dialog with the stored mode preselected. The mode is stored 1-based, so
     * mode 2 highlights row 1.
     */
    private fun initPlaySoundModeDialog(mTitles: Array<String>) {
        val getSelectQari = ListDialog(requireActivity())
        val index = getPreference.mode - 1
        getSelectQari.initialIndex = index
        getSelectQari.selectedIndex = index
        getSelectQari.setOptions(this, mTitles, 1)
        getSelectQari.title = resources.getString(R.string.title_quranReciter_dialog)
        getSelectQari.onCreateDialog()
    }

    /**
     * Builds the page header with a back button and an action. The action refreshes GlobalFunction
     * with this fragment's context.
     */
    private fun manageHeaderPage() {
        ShowcaseClickListener.Builder()
            .setView(currView)
            .setTitle(getString(R.string.playAndPauseQuran))
            .setShowBackButton(true)
            .setActionText(getString(R.string.download_stack))
            .setActionDescription(getString(R.string.download_stack_des))
            .setActionListener {
                GlobalFunction.getInstance()
                GlobalFunction.updateContext(context)
            }
            .setBackListener { activity!!.onBackPressed() }
            .build()
    }

    /**
     * Reloads every label and toggle from the stored settings. It runs once when the view is
     * created and again after each dialog confirmation, so the screen always reflects what was
     * just saved.
     */
    private fun manageDetailsText() {
        animSlideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up)
        animSideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down)

        ayeh_repeat_number_ll = currView.findViewById(R.id.repeat_ayeh_ll)
        ayeh_repeat_tb = currView.findViewById(R.id.repeat_ayeh_toggle)
        notificationPlayer_tb = currView.findViewById(R.id.notificationPlayer_toggle)

        //manage text
        val current_algorithm_play = currView.findViewById<TextView>(R.id.current_algorithm_play)
        val current_mixed_play = currView.findViewById<TextView>(R.id.current_mixed_play)

        val current_gari_name = currView.findViewById<TextView>(R.id.current_gari_name)
        val current_select_translate = currView.findViewById<TextView>(R.id.txtShowSelectTranslate)


        val repeat_ayeh_state = currView.findViewById<TextView>(R.id.repeat_ayeh_state)
        val play_sound_state_tv = currView.findViewById<TextView>(R.id.play_sound_state_tv)

        // Indexes the string arrays directly with stored integers, so a stored value outside an
        // array's range throws.
        current_algorithm_play.text = resources.getStringArray(
            R.array.ArrayPlayType
        )[getPreference.playType]

        current_mixed_play.text = resources.getStringArray(
            R.array.mixedName
        )[getPreference.mixed]

        //set reciter name
        val translations = contentInfo.entries[1]
        var selectedGharIndex = 0
        for (i in translations.indices) {
            if (translations[i].id == appConfigRepository.languageConfig.currentTartil) {
                selectedGharIndex = i
                break
            }
        }
        current_select_translate.text = translations[selectedGharIndex].name
        current_gari_name.text = translations[selectedGharIndex].name

        //set translate
        val translations_translate = contentInfo.entries[4]
        var selectedTranslateIndex = 0
        for (i in translations_translate.indices) {
            if (translations_translate[i].id == appConfigRepository.languageConfig.currentTarjomeGooya) {
                selectedTranslateIndex = i
                break
            }
        }

        // Overwrites the text set a few lines above with the name from list 4, the
        // spoken-translation list.
        current_select_translate.text = translations_translate[selectedTranslateIndex].name

        // Forces a minimum of 2, so repeatCount - 2 below is never negative. A stored 1 is saved
        // back as 2 and shows row 0.
        if (getPreference.repeatCount <= 1) getPreference.setRepeatCount(2)

        repeat_ayeh_state.text = resources.getStringArray(
            R.array.repeat_array
        )[getPreference.repeatCount - 2]

        // The mode is 1-based, so mode 3 reads item 2. The array used depends on pageMod.
        play_sound_state_tv.text = getPlaySoundModesText()[getPreference.mode - 1]

        // The switch and the repeat-count row are restored together, so the row is visible only
        // while repeat is on.
        if (getPreference.preferences.getBoolean("spRepeat", false)) {
            ayeh_repeat_tb.isChecked = true
            ayeh_repeat_number_ll.visibility = View.VISIBLE
        } else {
            ayeh_repeat_tb.isChecked = false
            ayeh_repeat_number_ll.visibility = View.GONE
        }
        notificationPlayer_tb.isChecked = getPreference.notificationMedia
    }

    /**
     * A single handler for all the rows registered in initOnClick. Ids that are not listed are
     * ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.optionAlgorithmPlay -> algorithmPlay()
            R.id.optionRepeatAyeh -> manageRepeatAyehToggel()
            R.id.repeat_ayeh_ll -> ayehRepeatNumber()
            R.id.optionPlaySoundState -> managePlaySoundState()
            R.id.optionNotificationPlayer -> manageShowNotificationPlayer()
            R.id.optionMixed -> mixturePlaySound()
            R.id.optionSelectGhari -> selectGhari()
            R.id.select_translate_ll -> selectTranslateSound()
            else -> {}
        }
    }

    /**
     * Enables or disables the reciter and translation rows from the stored mix value. A value of 0
     * disables the translation row, 1 disables the reciter row, 4 disables both, and any other
     * value enables both. Each row's title and value label follow the row's state.
     */
    private fun manageContent() {
        val txtSelectGhariTitle = currView.findViewById<TextView>(R.id.select_gari_title)
        val current_gari_name = currView.findViewById<TextView>(R.id.current_gari_name)
        val txtSelectTranslateTitle =
            currView.findViewById<TextView>(R.id.select_translate_title)
        val txtShowSelectTranslate =
            currView.findViewById<TextView>(R.id.txtShowSelectTranslate)
        val select_translate_ll =
            currView.findViewById<LinearLayout>(R.id.select_translate_ll)
        val optionSelectGhari =
            currView.findViewById<LinearLayout>(R.id.optionSelectGhari)

        // Both rows are reset to enabled first, so a state left from an earlier call does not
        // carry over.
        select_translate_ll.isEnabled = true
        optionSelectGhari.isEnabled = true

        if (getPreference.mixed == 0) {
            select_translate_ll.isEnabled = false
            txtSelectTranslateTitle.isEnabled = false
            txtShowSelectTranslate.isEnabled = false
            optionSelectGhari.isEnabled = true
            txtSelectGhariTitle.isEnabled = true
            current_gari_name.isEnabled = true
        } else if (getPreference.mixed == 1) {
            optionSelectGhari.isEnabled = false
            txtSelectGhariTitle.isEnabled = false
            current_gari_name.isEnabled = false
            select_translate_ll.isEnabled = true
            txtSelectTranslateTitle.isEnabled = true
            txtShowSelectTranslate.isEnabled = true
        } else {
            val enableAll = getPreference.mixed != 4
            select_translate_ll.isEnabled = enableAll
            txtSelectTranslateTitle.isEnabled = enableAll
            optionSelectGhari.isEnabled = enableAll
            txtSelectGhariTitle.isEnabled = enableAll
            txtShowSelectTranslate.isEnabled = enableAll
            current_gari_name.isEnabled = enableAll
        }
    }

    /**
     * Sends the update_quran_sound / update pair through the EventBus singleton.
     */
    private fun emitSettingChange() {
        EventBus.getInstance()
            .register(StringPair("update_quran_sound", "update"))
    }

    /**
     * Sets the status key before building the dialog, so the shared confirm callback knows to save
     * the play type.
     */
    private fun algorithmPlay() {
        MainSettingFragment.STATUS_TYPE = ALGORITHM_PLAY
        val getSelectQari = ListDialog(requireActivity())
        val index = getPreference.playType
        getSelectQari.initialIndex = index
        getSelectQari.selectedIndex = index
        getSelectQari.setOptions(
            this, resources.getStringArray(
                R.array.ArrayPlayType
            ), 1
        )
        getSelectQari.title = resources.getString(R.string.getAlgorithmPlayString)
        getSelectQari.onCreateDialog()
    }

    /**
     * pageMod 0 selects the plain mode labels; any other value selects the sura-based labels.
     */
    private fun getPlaySoundModesText(): Array<String> =
        if (getPreference.pageMod == 0) resources.getStringArray(R.array.arrayPlaySoundMode) else
            resources.getStringArray(R.array.arrayPlaySoundMode_baseSura)

    private fun mixturePlaySound() {
        MainSettingFragment.STATUS_TYPE = MIXTURE_PLAY_SOUND
        val getSelectQari = ListDialog(requireActivity())
        val index = getPreference.mixed
        getSelectQari.initialIndex = index
        getSelectQari.selectedIndex = index
        getSelectQari.setOptions(
            this, resources.getStringArray(R.array.mixedName),
            1
        )
        getSelectQari.title = resources.getString(R.string.dialogQuranMixture)
        getSelectQari.onCreateDialog()
    }

    /**
     * The preselected row is the position in list 1 whose id matches the current Tartil id, or 0
     * if there is no match. The option labels come from folders[1], with icons taken from
     * altSureIconIds.
     */
    private fun selectGhari() {
        MainSettingFragment.STATUS_TYPE = SELECT_GHARI
        val getSelectQari = ListDialog(requireActivity())
        var index = appConfigRepository.languageConfig.currentTartil
        getSelectQari.initialIndex = index
        getSelectQari.selectedIndex = index

        // Replaces the raw id assigned just above with a list position, since the dialog selects
        // by position.
        index = contentInfo.entries[1]
            .indexOfFirst { it.id == appConfigRepository.languageConfig.currentTartil }
            .coerceAtLeast(0)
        getSelectQari.initialIndex = index
        getSelectQari.selectedIndex = index

        val mQari_Translate = contentInfo.folders[1]
        val itemsIds: IntArray = DratalorSearchController.altSureIconIds

        getSelectQari.setOptions(this, mQari_Translate, 3)
        getSelectQari.itemIds = itemsIds
        getSelectQari.title = resources.getString(R.string.dialogQuran)
        getSelectQari.onCreateDialog()
    }

    /**
     * Sends the stop-foreground action string to MusicService through startService.
     */
    private fun cancelSoundNotification() {
        val stopForegroundIntent = Intent(mContext, MusicService::class.java)
        stopForegroundIntent.action = "com.mth.notify.stopforeground"
        mContext.startService(stopForegroundIntent)
    }

    /**
     * Flips the switch by hand, because the click lands on the surrounding row, and saves the new
     * value. The service is told to stop only when the switch goes from on to off.
     */
    private fun manageShowNotificationPlayer() {
        val beforChange = notificationPlayer_tb.isChecked
        val afterChange = !beforChange
        notificationPlayer_tb.isChecked = afterChange
        getPreference.preferences.edit().putBoolean("notification_media", afterChange).apply()

        if (beforChange) {
            cancelSoundNotification()
        }
    }

    /**
     * The labels passed here depend on pageMod, the same way manageDetailsText chooses them.
     */
    private fun managePlaySoundState() {
        MainSettingFragment.STATUS_TYPE = STATE_PLAY_SOUND
        initPlaySoundModeDialog(getPlaySoundModesText())
    }

    /**
     * Works like selectGhari but on list 4: the preselected row matches currentTarjomeGooya, the
     * labels come from folders[4], and the icons come from sectionIconIds.
     */
    private fun selectTranslateSound() {
        MainSettingFragment.STATUS_TYPE = SELECT_TRANSLATE_SOUND
        val getSelectQari = ListDialog(requireActivity())

        var index =
            contentInfo.entries[4]
                .indexOfFirst { it.id == appConfigRepository.languageConfig.currentTarjomeGooya }
                .coerceAtLeast(0)
        getSelectQari.initialIndex = index
        getSelectQari.selectedIndex = index

        val mQari_Translate =
            contentInfo.folders[4]
        getSelectQari.setOptions(this, mQari_Translate, 3)

        val itemsIds: IntArray = DratalorSearchController.sectionIconIds
        getSelectQari.itemIds = itemsIds
        getSelectQari.title = resources.getString(R.string.selectQari)
        getSelectQari.onCreateDialog()
    }

    /**
     * Toggles the switch and animates the count row out when repeat is switched off, or in when it
     * is switched on. The saved value is read from the switch after the flip.
     */
    private fun manageRepeatAyehToggel() {
        if (ayeh_repeat_tb.isChecked) {
            ayeh_repeat_tb.isChecked = false
            ayeh_repeat_number_ll.startAnimation(animSlideUp)
            ayeh_repeat_number_ll.visibility = View.GONE
        } else {
            ayeh_repeat_tb.isChecked = true
            ayeh_repeat_number_ll.startAnimation(animSideDown)
            ayeh_repeat_number_ll.visibility = View.VISIBLE
        }
        getPreference.setRepeatEnabled(ayeh_repeat_tb.isChecked)
    }

    /**
     * The dialog rows start at a count of 2, so a stored count of 4 preselects row 2.
     */
    private fun ayehRepeatNumber() {
        MainSettingFragment.STATUS_TYPE = AYEH_REPEAT_NUMBER
        val getSelectQari = ListDialog(requireActivity())
        val index = getPreference.repeatCount - 2
        getSelectQari.initialIndex = index
        getSelectQari.selectedIndex = index
        getSelectQari.setOptions(
            this, resources.getStringArray(
                R.array.repeat_array
            ), 1
        )
        getSelectQari.title = resources.getString(R.string.ayehRepeatNumberTitle)
        getSelectQari.onCreateDialog()
    }

    /**
     * Shared confirm callback for every ListDialog opened here. STATUS_TYPE, set just before the
     * dialog opened, picks the one branch that applies. manageDetailsText then refreshes all
     * labels.
     */
    override fun selectOptionConfirmPressed(selectIndex: Int) {
        if (MainSettingFragment.STATUS_TYPE == AYEH_REPEAT_NUMBER)
            // Reverses the offset used when opening: row 0 saves a count of 2.
            getPreference.setRepeatCount(selectIndex + 2)

        if (MainSettingFragment.STATUS_TYPE == ALGORITHM_PLAY)
            // Only rows 0 and 1 are stored as given; any other row is saved as 0.
            getPreference.preferences.edit()
                .putInt(
                    "TypePlay",
                    if (selectIndex == 0) 0 else if (selectIndex == 1) 1 else 0
                ).apply()

        if (MainSettingFragment.STATUS_TYPE == MIXTURE_PLAY_SOUND) {
            getPreference.preferences.edit().putInt(
                "mixed",
                selectIndex
            ).apply()
            // The mix value decides which rows are enabled, so their enabled state is recomputed
            // straight away.
            manageContent()
        }

        if (MainSettingFragment.STATUS_TYPE == SELECT_GHARI) {
            val translationList = contentInfo.entries[1]

            // The chosen row's id from list 1 is written to FontConfig.marginTop and then passed
            // to setGharId.
            FontConfig.marginTop = translationList[selectIndex].id
            appConfigRepository.setGharId(FontConfig.marginTop)
        }

        if (MainSettingFragment.STATUS_TYPE == SELECT_TRANSLATE_SOUND) {
            val translationTranslateList =
                contentInfo.entries[4]

            // Same as above, using list 4, FontConfig.marginRight and setTranslationId.
            FontConfig.marginRight = translationTranslateList[selectIndex].id
            appConfigRepository.setTranslationId(FontConfig.marginRight)
        }

        // Converts the 0-based row to the 1-based mode: row 0 saves 1, row 2 saves 3, and any
        // other row falls back to 1.
        if (MainSettingFragment.STATUS_TYPE == STATE_PLAY_SOUND) getPreference.preferences.edit().putInt(
            "Mod",
            when (selectIndex) {
                0 -> 1
                1 -> 2
                2 -> 3
                else -> 1
            }
        ).apply()
        manageDetailsText()
    }

    /**
     * Shows a short toast with the detail string.
     */
    fun selectOptionMoreInfoPressed() {
        Toast.makeText(context, R.string.detail, Toast.LENGTH_SHORT).show()
    }

    override fun selectOptionBackPressed() {}


    companion object {
        /**
         * The values of these keys are stored in MainSettingFragment.STATUS_TYPE and compared by
         * string equality in selectOptionConfirmPressed.
         */
        private const val ALGORITHM_PLAY: String = "ALGORITHM_PLAY"
        private const val MIXTURE_PLAY_SOUND: String = "MIXTURE_PLAY_SOUND"
        private const val AYEH_REPEAT_NUMBER: String = "AYEH_REPEAT_NUMBER"
        private const val STATE_PLAY_SOUND: String = "STATE_PLAY_SOUND"
        private const val SELECT_GHARI: String = "SELECT_GHARI"
        private const val SELECT_TRANSLATE_SOUND: String = "SELECT_TRANSLATE_SOUND"

        /**
         * Exposed to Java as a static newInstance. It returns a fragment with no arguments, since
         * all state is read from preferences.
         */
        @kotlin.jvm.JvmStatic
        @kotlin.jvm.JvmName("newInstance")
        fun newInstance(): Fragment {
            return PlaySoundSettingFragment()
        }
    }
}
