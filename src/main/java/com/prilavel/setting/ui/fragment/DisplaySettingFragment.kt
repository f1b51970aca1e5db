/*
 * Shows the display settings screen and keeps its controls in step with stored settings from
 * AppPreferences, ContentStore and AppConfigRepository. onAttach must run before onCreateView,
 * which reads mContext, wires the row clicks and fills the labels through manageDetailsText.
 * Checkbox rows flip their box and write the new value at once. List rows open a ListDialog that
 * reports back through selectOptionConfirmPressed, which uses status to route the pick and then
 * redraws the labels. When the fragment is destroyed it posts an update event on the app event
 * bus.
 */
package com.prilavel.setting.ui.fragment

import com.prilavel.hablolmatin.R

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.config2.AppConfigRepository
import com.prilavel.core.dialog.ListDialog
import com.prilavel.setting.pref.AppPreferences
import com.prilavel.setting.ui.activity.SettingActivity
import app.storage.ContentStore
import app.model3.StringPair
import app.event.bus.EventBus as AppEventBus
import ui.showcase.ActionClickListener
import ui.showcase.BackClickListener
import ui.showcase.ShowcaseClickListener
import dialog.InfoDialog
import app.text.arabic.ShowTextMode
import app.config4.FontConfig
import app.config4.GlobalFunction

class DisplaySettingFragment : HiltDisplaySettingFragment(), View.OnClickListener, ListDialog.SelectOptionListener {

    /**
     * Upper bound of the auto-scroll seek bar; the stored sleep value is 300 minus the progress.
     */
    private val Max = 290
    protected lateinit var currView: View
    /**
     * True only between onAttach and onDetach.
     */
    protected var isActive = false
    protected lateinit var mContext: Context
    private lateinit var showTranslate_tb: SwitchCompat
    private lateinit var nightState_ch: CheckBox
    private lateinit var horizontalScroll_ch: CheckBox
    private lateinit var animSlideUp: Animation
    private lateinit var animSideDown: Animation
    private lateinit var getPreference: AppPreferences
    private lateinit var contentInfo: ContentStore
    /**
     * Holds which list dialog was opened last (PAGING, SHOW_TEXT or SELECT_TRANSLATOR), because
     * all three dialogs share one confirm callback.
     */
    private var status: Int = 0
    private lateinit var select_translator_ll: LinearLayout
    private lateinit var appConfigRepository: AppConfigRepository
    lateinit var manageDownloadDialog: InfoDialog
    /**
     * Set just before the download prompt is shown, so the positive button knows which content id
     * to download.
     */
    private var contentIdForDownload: Int = 0

    companion object {

        private const val PAGING = 1
        private const val SHOW_TEXT = 2
        private const val SELECT_TRANSLATOR = 3
        /**
         * Step the seek bar moves per key press.
         */
        private const val STEP_AUTO_SCROLL = 10

        @JvmStatic
        fun newInstance(): Fragment {
            return DisplaySettingFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        mContext = context
        isActive = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        currView = inflater.inflate(R.layout.fragment_display_setting, container, false)

        contentInfo = ContentStore.getInstance(requireContext())
        getPreference = AppPreferences.getInstance(mContext)
        appConfigRepository = AppConfigRepository.getInstance()

        // manageDetailsText has to run here because it sets up the lateinit views and animations
        // that the click handlers use later.
        manageShowViewByFontType()
        manageSeekBar()
        initOnClick()
        manageHeaderPage()
        manageDetailsText()

        return currView
    }

    override fun selectOptionBackPressed() {

    }

    /**
     * Each dialog set status before opening, so the position goes to the handler for that dialog;
     * the labels are then redrawn to show the new value.
     */
    override fun selectOptionConfirmPressed(position: Int) {
        when (status) {
            PAGING -> pagingConfirmPressed(position)
            SHOW_TEXT -> showTextConfirmPressed(position)
            SELECT_TRANSLATOR -> manageSelectTranslateZirNevis(position)
        }

        manageDetailsText()
    }

    fun selectOptionMoreInfoPressed() {

    }

    /**
     * When the Arabic typeface is FontConfig.moshafFontFile, the show-text row is disabled and
     * given the darker colours; any other font enables it.
     */
    private fun manageShowViewByFontType() {
        val isFontNormal = isFontNormal

        val showText_ll = currView.findViewById<View>(R.id.display_setting_showText_ll)
        val showMode_header_tv = currView.findViewById<TextView>(R.id.display_setting_show_text_tv)
        val showMode_des_tv = currView.findViewById<TextView>(R.id.display_setting_show_mode_des_tv)

        showText_ll.isEnabled = isFontNormal
        showText_ll.setBackgroundColor(ContextCompat.getColor(requireContext(), if (isFontNormal) R.color.colorLightGrey else R.color.colorDarkSecondaryBackground))
        showMode_header_tv.setTextColor(ContextCompat.getColor(requireContext(), if (isFontNormal) R.drawable.primary_dark_text else R.color.colorSecondaryTextDarkTheme))
        showMode_des_tv.setTextColor(ContextCompat.getColor(requireContext(), if (isFontNormal) R.drawable.secondary_dark_text else R.color.colorSecondaryTextDarkTheme))
    }

    private fun manageSeekBar() {
        val autoScrollSeekbar = currView.findViewById<SeekBar>(R.id.display_setting_autoscroll_seek)

        autoScrollSeekbar.keyProgressIncrement = STEP_AUTO_SCROLL
            autoScrollSeekbar.max = Max
            // Stored and shown values mirror each other around 300: a sleep value of 100 puts the
            // bar at 200, and dragging to 250 stores 50.
            autoScrollSeekbar.progress = 300 - getPreference.getSleepTime()
            autoScrollSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    val editor = getPreference.preferences.edit()
                    // Written on every progress change, including changes made in code, and
                    // committed at once.
                    editor.putInt("Sleep", 300 - progress)
                    editor.commit()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {

                }
            })
    }

    private fun initOnClick() {
        val ids = intArrayOf(
            R.id.display_setting_nightState_ll,
            R.id.display_setting_arabicPen_ll,
            R.id.display_setting_FAPen_ll,
            R.id.display_setting_showText_ll,
            R.id.display_setting_paging_ll,
            R.id.display_setting_select_translation_ll,
            R.id.display_setting_show_translation_ll,
            R.id.display_setting_horizontal_scroll_ll
        )

        for (id in ids)
            // Every listed row routes to onClick, which branches on the view id.
            currView.findViewById<View>(id).setOnClickListener(this)
    }

    private fun manageHeaderPage() {
        val builder = ShowcaseClickListener.Builder()
        builder.setView(currView)
        builder.title = getString(R.string.displaySetting)
        builder.showBackButton = true
        val actionText = getString(R.string.fromAppGallery)
        val description = getString(R.string.GuideDisplayBook)
        builder.actionText = actionText
        builder.actionDescription = description
        // The header action button hands off to GlobalFunction, and the back button goes to the
        // host activity's back handling.
        builder.actionListener = ActionClickListener { GlobalFunction.getInstance().handleHeaderAction(context) }
        builder.backListener = BackClickListener { activity!!.onBackPressed() }
        builder.build()
    }

    override fun onClick(view: View) {
        val id = view.id
        when (id) {
            R.id.display_setting_nightState_ll -> nightState()

            R.id.display_setting_arabicPen_ll -> arabicPen()

            R.id.display_setting_FAPen_ll -> farsiPen()

            R.id.display_setting_showText_ll -> showText()

            R.id.display_setting_paging_ll -> paging()

            R.id.display_setting_select_translation_ll -> selectTranslator()

            R.id.display_setting_show_translation_ll -> showTranslate()

            R.id.display_setting_horizontal_scroll_ll -> horizontalScroll()
        }
    }

    //Arabic Pen
    private fun arabicPen() {
        SettingActivity.switchFragment(FontArabicSettingFragment.newInstance(), true, "")
    }

    //Farsi Pen
    private fun farsiPen() {
        SettingActivity.switchFragment(FontFASettingFragment.newInstance(), true, "")
    }

    //NightState
    private fun nightState() {
        // The checkbox is looked up again here before it is toggled, so the toggle acts on the
        // current view.
        nightState_ch = currView.findViewById(R.id.display_setting_nightState_cb)
        val nightState = isCheckedCostume(nightState_ch)
        val editor = getPreference.preferences.edit()
        editor.putBoolean("nightMode", nightState)
        editor.commit()
    }

    // Horizontal Scroll
    private fun horizontalScroll() {
        // Tapping anywhere on the row flips the checkbox, and the new state is what gets saved.
        val horizontalScroll = isCheckedCostume(horizontalScroll_ch)
        val editor = getPreference.preferences.edit()
        editor.putBoolean("horizontalScroll", horizontalScroll)
        editor.commit()
    }

    //Paging
    private fun paging() {
        status = PAGING
        val listDialog = ListDialog(requireActivity())
        // The stored page mode is used directly as the list index, and pagingConfirmPressed stores
        // the chosen position back the same way.
        listDialog.selectedIndex = getPreference.getPageMod()
        listDialog.initialIndex = listDialog.selectedIndex
        listDialog.setOptions(this, resources.getStringArray(R.array.pagingType), 1)
        listDialog.title = resources.getString(R.string.select_page_format)
        listDialog.onCreateDialog()
    }

    private fun pagingConfirmPressed(position: Int) {
        getPreference.setPageMod(position)
    }

    //Show Text
    private fun showText() {
        status = SHOW_TEXT
        val listDialog = ListDialog(requireActivity())
        // A stored block mode maps to index 0, and any other stored key maps to index 1.
        val dialogId = if(getPreference.getShowMode() == ShowTextMode.BLOCK_SHOW_TEXT.key) 0 else 1
        listDialog.initialIndex = dialogId
        listDialog.selectedIndex = dialogId
        listDialog.setOptions(this, resources.getStringArray(R.array.DescContinue), 1)
        listDialog.title = resources.getString(R.string.select_show_text)
        listDialog.onCreateDialog()
    }

    private fun showTextConfirmPressed(position: Int) {
        // Inverse of the mapping in showText: position 0 saves the block key, and any other
        // position saves the line key.
        val showMode = if (position == 0) ShowTextMode.BLOCK_SHOW_TEXT.key else ShowTextMode.LINE_SHOW_TEXT.key
        val editor = getPreference.preferences.edit()
        editor.putInt("showMode", showMode)
        editor.commit()
    }

    //Select Translator
    private fun selectTranslator() {
        status = SELECT_TRANSLATOR
        val listDialog = ListDialog(requireActivity())
        // Entries in group 2 supply the translator ids, and folders[2] supplies the labels shown
        // in the dialog.
        val filesDataFaInfo = contentInfo.entries[2]

        val languageConfig = appConfigRepository.getLanguageConfig()
        // Falls back to the first entry when no id matches the current subtitle translator.
        var selectedDialogId = 0
        for (i in filesDataFaInfo.indices) {
            if (filesDataFaInfo[i].id == languageConfig.currentTarjomeSubtitle) {
                selectedDialogId = i
                break
            }
        }

        listDialog.initialIndex = selectedDialogId
        listDialog.selectedIndex = selectedDialogId
        listDialog.setOptions(this, contentInfo.folders[2], 1)
        listDialog.title = resources.getString(R.string.select_translate)
        listDialog.onCreateDialog()
    }

    private fun manageSelectTranslateZirNevis(selectedPosition: Int) {
        // The picked position indexes entries[2], so that list must line up with the labels from
        // folders[2] shown in the dialog.
        val selectedFile = contentInfo.entries[2][selectedPosition]
        val dataId = selectedFile.id
        // If the data files for this id are already present, the subtitle translator is saved for
        // the current app language. Otherwise the id is kept and the user is asked to download it.
        if (contentInfo.hasDataFiles(dataId, 2))
            appConfigRepository.appConfigDao.updateSubtitleTranslate(dataId, appConfigRepository.preferences.getAppLanguage())
        else {
            contentIdForDownload = dataId
            showMessageDownload(selectedFile.name)
        }
    }

    private fun callIntentDownload() {
        // Content group 2 matches the group checked in manageSelectTranslateZirNevis.
        val downloadIntent = GlobalFunction.getInstance().getDownloadIntent(requireContext(), contentIdForDownload, 2)
        startActivity(downloadIntent)
    }

    private fun showMessageDownload(dataTitle: String) {
        val message = getString(R.string.downloadContentInfo, dataTitle)
        val title = getString(R.string.download)
        // manageDownloadDialog must be assigned before this runs. "No" destroys the dialog, and
        // "Download" starts the download activity for contentIdForDownload.
        manageDownloadDialog.builder.apply {
            this.title = title
            this.message = message

            negativeText = resources.getString(R.string.no)
            negativeListener = {
                manageDownloadDialog.destroy()
            }

            positiveText = getString(R.string.download)
            positiveListener = {
                this@DisplaySettingFragment.callIntentDownload()
            }
            show()
        }
    }

    //check that font is or normal
    private val isFontNormal: Boolean
        get() {
            val fontId = getPreference.getArabicTypeface()
            return fontId != FontConfig.moshafFontFile
        }

    //set check box Toggel
    private fun isCheckedCostume(checkBox: CheckBox): Boolean {
        // Flips the box and returns the new state, so a row click acts as a toggle.
        checkBox.isChecked = !checkBox.isChecked
        return checkBox.isChecked
    }

    /**
     * Sets up the lateinit views and animations that onClick's handlers read, and writes the
     * current values into the row labels. It runs on creation and after every dialog confirm.
     */
    private fun manageDetailsText() {
        select_translator_ll = currView.findViewById(R.id.display_setting_select_translation_ll)
        animSlideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up)
        animSideDown = AnimationUtils.loadAnimation(context, R.anim.slide_side_down)
        showTranslate_tb = currView.findViewById(R.id.display_setting_show_translation_tv)
        nightState_ch = currView.findViewById(R.id.display_setting_nightState_cb)
        horizontalScroll_ch = currView.findViewById(R.id.display_setting_horizontal_scroll_cb)
        val pageMode_tv = currView.findViewById<TextView>(R.id.display_setting_paging_tv)
        val showText_tv = currView.findViewById<TextView>(R.id.display_setting_show_text_tv)
        val selectTranslator_tv =
            currView.findViewById<TextView>(R.id.display_setting_translator_tv)

        //set page format
        val arrayStringsPaging = resources.getStringArray(R.array.pagingType)
        // The page mode value indexes the pagingType array, so it has to stay within that array's
        // range.
        pageMode_tv.text = arrayStringsPaging[getPreference.getPageMod()]
        //show text mode
        val arrayStringsDesc = resources.getStringArray(R.array.DescContinue)
        showText_tv.text = arrayStringsDesc[if(getPreference.getShowMode() == ShowTextMode.BLOCK_SHOW_TEXT.key) 0 else 1]
        //used for keep selected translator position
        val filesDataFaInfo = contentInfo.entries[2]
        val languageConfig = appConfigRepository.getLanguageConfig()
        var selectedDialogId = 0
        for (i in filesDataFaInfo.indices) {
            if (filesDataFaInfo[i].id == languageConfig.currentTarjomeSubtitle) {
                selectedDialogId = i
                break
            }
        }
        //set translator
        selectTranslator_tv.text = filesDataFaInfo[selectedDialogId].name
        nightState_ch.isChecked = getPreference.getNightMode()
        horizontalScroll_ch.isChecked = getPreference.preferences.getBoolean("horizontalScroll", false)
        // The translator picker row is visible only while subtitle translation is switched on.
        if(appConfigRepository.getLanguageConfig().showSubtitleTranslate) {
            showTranslate_tb.isChecked = true
            select_translator_ll.visibility = View.VISIBLE
        } else {
            showTranslate_tb.isChecked = false
            select_translator_ll.visibility = View.GONE
        }


    }

    private fun showTranslate() {
        // Turning the switch off slides the translator row up and hides it. Turning it on slides
        // the row down and shows it. The new state is then saved through setChecked.
        if (showTranslate_tb.isChecked) {
            showTranslate_tb.isChecked = false
            select_translator_ll.startAnimation(animSlideUp)
            select_translator_ll.visibility = View.GONE
        } else {
            showTranslate_tb.isChecked = true
            select_translator_ll.startAnimation(animSideDown)
            select_translator_ll.visibility = View.VISIBLE
        }
        appConfigRepository.setChecked(showTranslate_tb.isChecked)
    }

    override fun onDetach() {
        super.onDetach()
        isActive = false
    }

    override fun onDestroy() {
        // The setting-change event is posted before the fragment is torn down, so other screens
        // can redraw with the new display settings.
        emitSettingChange()
        super.onDestroy()
    }

    private fun emitSettingChange() {
        // Hands an update_quran_display/update pair to the app event bus through its register
        // method.
        AppEventBus.getInstance().register(StringPair("update_quran_display", "update"))
    }
}
