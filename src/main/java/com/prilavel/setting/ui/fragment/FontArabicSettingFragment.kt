/*
 * Lets the user choose the Arabic typeface, size, main colour and vowel-mark colour, and shows a
 * live preview of a fixed sample string. onAttach must run before onCreateView, because
 * onCreateView reads mContext. onCreateView loads the saved preferences into the mCurr fields,
 * makes this fragment the listener for the seek bar, the font list and the two colour views, and
 * renders the preview. Every change updates those fields and calls showFontPreview again. A font
 * choice is saved to preferences at once, but colours and size reach preferences only when
 * writeChange is called.
 */
package com.prilavel.setting.ui.fragment

import com.prilavel.hablolmatin.R

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.config2.AppConfigRepository
import com.prilavel.core.dialog.ListDialog
import com.prilavel.playsound.MusicService
import com.prilavel.setting.pref.AppPreferences
import com.prilavel.setting.ui.bottomsheet.ColorPickerBottomSheet
import dialog.DialogFactory
import dialog.WarningDialog
import app.font.FontLoader
import app.config4.FontConfig
import app.config4.GlobalFunction
import ui.showcase.ShowcaseClickListener
import app.text.render.BoldFont
import app.text.render.TextLayout
import app.text.render.TextRenderer

/**
 * Fragment for managing Arabic font settings.
 *
 * This fragment allows users to select a font, adjust its size, change its color,
 * and choose an Arabic vowel (Iraabi) color.
 */
open class FontArabicSettingFragment : Fragment(), ColorPickerBottomSheet.ColorChangeListener, SeekBar.OnSeekBarChangeListener,
    View.OnClickListener, ListDialog.SelectOptionListener {

    // Application and preference access
    private lateinit var getPreference: AppPreferences
    /**
     * Its setLanguage is called only after the user accepts the Moshaf font warning.
     */
    private lateinit var appConfigRepository: AppConfigRepository

    // UI components
    protected lateinit var currView: View
    private lateinit var textNameFont: TextView
    private lateinit var sampleImageView: ImageView
    private lateinit var sampleErabTextView: TextView
    private lateinit var sampleTextView: TextView
    private lateinit var frameSampleTexts: FrameLayout
    private lateinit var textSizeLable: TextView

    // Font and rendering logic
    private lateinit var typefacesEnglishString: Array<String>
    /**
     * Read as parallel to typefacesEnglishString: one index gives the stored font name there and
     * the label shown to the user here.
     */
    private lateinit var typefacesFarsiString: Array<String>
    /**
     * Draws the sample code array into the preview bitmap; onCreateView sets its background and
     * fixedWidth once, and imageMenu sets its colours on each render.
     */
    private lateinit var dfontToImage: TextRenderer

    // Context and state variables
    protected lateinit var mContext: Context
    /**
     * True between onAttach and onDetach; nothing in this class reads it.
     */
    protected var isActive = false
    /**
     * Index into both font-name arrays for the current font, kept by setFontName and used as the
     * list dialog's starting choice.
     */
    private var selection: Int = 0

    // Current font settings
    private lateinit var mCurrFontName: String
    /**
     * Kept as seek bar progress plus 14, so the slider alone yields 14 to 114.
     */
    private var mCurrSize: Int = 0
    private var mCurrColor: Int = 0
    private var mCurrErabColor: Int = 0

    // Hardcoded sample text for font preview
    private val text = intArrayOf(
        65169,
        1616,
        65204,
        59426,
        65250,
        1616,
        32,
        65165,
        65247,
        65248,
        1617,
        65258,
        1616,
        32,
        65165,
        65247,
        65198,
        59432,
        65187,
        59426,
        65252,
        1614,
        65254,
        1616,
        32,
        65165,
        65247,
        65198,
        59432,
        65187,
        1616,
        65268,
        65250,
        1616
    )

    /**
     * Order matters: the renderer and name arrays must exist before initFontScreen draws the
     * preview, and setFontName runs after it because it writes into textNameFont, which
     * initFontScreen looks up.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currView = inflater.inflate(R.layout.fonts_viewpager, container, false)
        getPreference = AppPreferences.getInstance(mContext)
        appConfigRepository = AppConfigRepository.getInstance()
        typefacesEnglishString = resources.getStringArray(R.array.typefaces_english_string)
        typefacesFarsiString = resources.getStringArray(R.array.typefaces_farsi_string)

        // Initialize the text renderer with default settings
        dfontToImage = TextRenderer(mContext)
        dfontToImage.backgroundColor = resources.getColor(R.color.tab_bg)
        dfontToImage.fixedWidth = false

        initFontScreen()
        setFontName()

        return currView
    }

    /**
     * Only onProgressChanged matters; the touch start and stop callbacks are deliberately empty.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * Asks the music service to stop its foreground notification.
     */
    private fun cancelSoundNotification() {
        // Sends an intent with this action string to MusicService through startService, so the
        // service receives it in its start handling.
        val intent = Intent(mContext, MusicService::class.java)
        intent.action = "com.mth.notify.stopforeground"
        mContext.startService(intent)
    }

    /**
     * Generates a bitmap image from a sequence of Unicode characters.
     * This is used to preview the selected font.
     */
    private val imageMenu: Bitmap
        get() {
            // Each read renders a new bitmap from the current colours. The loop rewrites value 9
            // to 32 inside the shared text array itself, so only the first read changes anything.
            TextLayout.applyFont(context, true)

            val erabSize = text.size
            for (i in 0 until erabSize) {
                // Replace tab characters with spaces
                if (text[i] == 9) {
                    text[i] = 32
                }
            }
            dfontToImage.textColor = mCurrColor
            dfontToImage.accentColor = mCurrErabColor
            return dfontToImage.renderToBitmap(text)
        }

    /**
     * Initializes the font settings screen, including UI components and default values.
     */
    private fun initFontScreen() {
        manageHeaderPage()

        val fontSeekBar = currView.findViewById<SeekBar>(R.id.seekBar_arabic_font)
        // With the 14 offset used below and in onProgressChanged, a maximum of 100 gives sizes
        // from 14 to 114.
        fontSeekBar.max = 100

        val viewListFont = currView.findViewById<LinearLayout>(R.id.view_list_font)

        // Load saved preferences
        mCurrSize = getPreference.getArabicFontSize()
        mCurrColor = getPreference.getArabicColor()
        mCurrErabColor = getPreference.getArabicErabColor()
        mCurrFontName = getPreference.getArabicTypeface()

        // A saved size of 24 gives progress 10. The listener is attached later in this method, so
        // this assignment does not trigger onProgressChanged.
        fontSeekBar.progress = mCurrSize - 14

        sampleImageView = currView.findViewById(R.id.img_menu)
        sampleTextView = currView.findViewById(R.id.sample_font)
        sampleErabTextView = currView.findViewById(R.id.sample_font_erab)
        frameSampleTexts = currView.findViewById(R.id.frame_sampleTexts)

        // Needs the sample views found just above and the mCurr fields already loaded from
        // preferences.
        showFontPreview()

        val lableView = currView.findViewById<TextView>(R.id.txt_lable_font)
        lableView.setTypeface(FontLoader.lightTypeface)

        val lableSizeView = currView.findViewById<TextView>(R.id.txt_lable_size)
        lableSizeView.setTypeface(FontLoader.lightTypeface)

        textNameFont = currView.findViewById(R.id.txt_name_font)
        textNameFont.setTypeface(FontLoader.lightTypeface)

        textSizeLable = currView.findViewById(R.id.txt_size_lable)
        // For a size of 24 this gives the suffix string followed by "(24)"; onProgressChanged
        // builds the same text.
        var strSize = resources.getString(R.string.font_size_suffix) + "(" + mCurrSize + ")"
        textSizeLable.typeface = FontLoader.lightTypeface
        textSizeLable.text = strSize

        val colorLable = currView.findViewById<TextView>(R.id.txt_lable_color)
        colorLable.setTypeface(FontLoader.lightTypeface)

        val erabColorLable = currView.findViewById<TextView>(R.id.txt_lable_erab_color)
        erabColorLable.setTypeface(FontLoader.lightTypeface)

        // Set listeners
        fontSeekBar.setOnSeekBarChangeListener(this)
        viewListFont.setOnClickListener(this)
        val viewColor = currView.findViewById<View>(R.id.color_view)
        viewColor.setOnClickListener(this)
        val colorSign = currView.findViewById<View>(R.id.color_sign)
        // The two colour swatches start with the saved colours and are repainted in
        // onClickChangeColor.
        colorSign.setBackgroundColor(mCurrColor)
        val viewErabColor = currView.findViewById<View>(R.id.erab_color_view)
        viewErabColor.setOnClickListener(this)
        val erabColorSign = currView.findViewById<View>(R.id.erab_color_sign)
        erabColorSign.setBackgroundColor(mCurrErabColor)
    }

    /**
     * Resets global function settings. Called from the header's action button.
     */
    private fun resetGlobalFunction() {
        val globalFunction = GlobalFunction.getInstance()
        globalFunction.resetGlobal(context)
    }

    /**
     * Manages the header page, including the title, back button, and showcase views.
     */
    private fun manageHeaderPage() {
        // Configures the shared header inside apply and finishes with build; the action button
        // resets global settings and back goes to the activity.
        ShowcaseClickListener.Builder().apply {
            setView(currView)
            setTitle(getString(R.string.font_arabic_setting))
            setShowBackButton(true)
            setActionText(getString(R.string.action_showcase_view))
            setActionDescription(getString(R.string.showcaseViewARS_action_msg))
            setActionListener { resetGlobalFunction() }
            setBackListener { requireActivity().onBackPressed() }
            build()
        }
    }

    /**
     * Saves the selected font and updates the preview.
     *
     * @param which The index of the selected font.
     */
    private fun saveSelectedFont(which: Int) {
        // Maps the dialog index to the stored font name, then refreshes the label, saves the name
        // to preferences and redraws the preview.
        mCurrFontName = typefacesEnglishString[which]
        setFontName()
        FontConfig.arabicFontFile = mCurrFontName
        setFontArabic()
        showFontPreview()
    }

    /**
     * Sets the Arabic font file in the configuration and preferences.
     */
    private fun setFontArabic() {
        FontConfig.arabicFontFile = mCurrFontName

        //Save Preferences
        val settings = getPreference.getPrefrenc()
        // apply writes asynchronously under the key "TypefaceArabi"; writeChange calls this again
        // before it commits.
        val ed = settings.edit()
        ed.putString("TypefaceArabi", FontConfig.arabicFontFile)
        ed.apply()
    }

    /**
     * Updates the UI to display the name of the currently selected font.
     */
    private fun setFontName() {
        // The comparison ignores case, and the last match wins. If nothing matches, selection
        // keeps its earlier value, which starts at 0.
        for (i in typefacesEnglishString.indices) {
            val str = typefacesEnglishString[i]
            if (mCurrFontName.equals(str, ignoreCase = true)) {
                this.selection = i
            }
        }
        // Uses the same index in the display-name array, so the label follows the matched font.
        textNameFont!!.text = typefacesFarsiString[this.selection]
    }

    /**
     * Shows a preview of the selected font, either as a bitmap or as a TextView.
     */
    private fun showFontPreview() {
        // This exact, case-sensitive comparison picks the bitmap preview for every font except the
        // Moshaf font, which is shown with the two overlaid TextViews.
        if (mCurrFontName != FontConfig.moshafFontFile) {
            sampleImageView!!.visibility = View.VISIBLE
            frameSampleTexts!!.visibility = View.GONE
            sampleImageView!!.setImageBitmap(imageMenu)
        } else {
            TextLayout.applyFont(context, true)
            sampleImageView!!.visibility = View.GONE
            frameSampleTexts!!.visibility = View.VISIBLE
            // TextView.setTextSize(float) reads the value in sp, so a size of 24 is shown as 24sp.
            sampleTextView!!.textSize = mCurrSize.toFloat()
            sampleErabTextView!!.textSize = mCurrSize.toFloat()
            sampleTextView!!.setTextColor(mCurrErabColor)
            sampleErabTextView!!.setTextColor(mCurrColor)
        }
    }

    /**
     * Displays a warning dialog before applying the Moshaf font.
     *
     * @param which The index of the selected font.
     */
    private fun showMoshafFontAlert(which: Int) {
        val db = DialogFactory.DialogBuilder()
        // Only the OK action saves the font, sets the language and stops the sound notification;
        // cancelling leaves the previous font in place.
        WarningDialog(mContext, db)
            .setTitle(getString(R.string.attention))
            .setMessage(getString(R.string.msgFontMoshaf))
            .setCancelText(getString(R.string.some_cancel))
            .setOkText(getString(R.string.some_ok))
            .setOk {
                saveSelectedFont(which)
                appConfigRepository.setLanguage()
                cancelSoundNotification()
            }
            .show()
    }

    override fun onClickChangeColor(newColor: Int, colorPurpose: Int) {
        // Any purpose other than CHANGE_FONT_COLOR goes to the vowel-colour branch. Both branches
        // change only the preview and the swatch, and writeChange is what saves them.
        if (colorPurpose == CHANGE_FONT_COLOR) {
            mCurrColor = newColor
            showFontPreview()
            sampleImageView!!.invalidate()
            val colorSign = currView.findViewById<View>(R.id.color_sign)
            colorSign.setBackgroundColor(mCurrColor)
        } else {
            mCurrErabColor = newColor
            showFontPreview()
            sampleImageView!!.invalidate()
            val erabColorSign = currView.findViewById<View>(R.id.erab_color_sign)
            erabColorSign.setBackgroundColor(mCurrErabColor)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress 10 gives size 24. FontConfig.fontSize changes at once, but "FontSizeArabi" is
        // written only in writeChange.
        mCurrSize = progress + 14
        FontConfig.fontSize = mCurrSize
        var strSize = resources.getString(R.string.font_size_suffix) + "(" + mCurrSize + ")"
        textSizeLable!!.text = strSize
        dfontToImage!!.backgroundColor = resources.getColor(R.color.tab_bg)
        showFontPreview()
    }

    override fun selectOptionConfirmPressed(which: Int) {
        // Choosing the Moshaf font goes through the warning dialog first; any other font is saved
        // at once.
        if (typefacesEnglishString[which] == FontConfig.moshafFontFile) {
            showMoshafFontAlert(which)
        } else {
            saveSelectedFont(which)
        }
    }

    override fun selectOptionBackPressed() {
    }

    override fun onClick(view: View) {
        val id = view.id

        if (id == R.id.erab_color_view) {
            val erabDialog = ColorPickerBottomSheet()
            erabDialog.prepare(this, mCurrErabColor, CHANGE_ERAB_COLOR)
            erabDialog.show(requireActivity().supportFragmentManager, "")
        } else if (id == R.id.view_list_font) {
            // Opens with the current font selected; the user's choice comes back through
            // selectOptionConfirmPressed with the chosen index.
            val listDialog = ListDialog(context)
            listDialog.initialIndex = this.selection
            listDialog.selectedIndex = this.selection
            listDialog.setOptions(this, this.typefacesFarsiString, 1)
            listDialog.title = getString(R.string.titleFont)
            listDialog.onCreateDialog()
        } else if (id == R.id.color_view) {
            val setColorDialog = ColorPickerBottomSheet()
            setColorDialog.prepare(this, mCurrColor, CHANGE_FONT_COLOR)
            setColorDialog.show(requireActivity().supportFragmentManager, "")
        }
    }

    /**
     * Writes the selected changes to the application's preferences.
     */
    fun writeChange() {
        // Saves the font name first, then the two colours, then the size. The size uses commit,
        // which writes synchronously, while setFontArabic uses apply.
        setFontArabic()
        com.google.gson.internal.AppGlobals.arabicTextColor = mCurrColor
        // Each colour goes to an AppGlobals field and, through a_2.f, into the preference store
        // under "ColorArabi" or "ColorErabArabi".
        androidx.work.impl.a_2.f(getPreference.getPrefrenc(), "ColorArabi", mCurrColor)
        com.google.gson.internal.AppGlobals.arabicErabColor = mCurrErabColor
        androidx.work.impl.a_2.f(getPreference.getPrefrenc(), "ColorErabArabi", mCurrErabColor)
        FontConfig.fontSize = mCurrSize
        BoldFont.applyBold(context, true)

        val settings = getPreference.getPrefrenc()
        val ed = settings.edit()
        ed.putInt("FontSizeArabi", mCurrSize)
        ed.commit()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onCreateView and the dialogs depend on mContext, so it must be set here before the view
        // is built.
        this.mContext = context
        this.isActive = true
    }

    override fun onDetach() {
        super.onDetach()
        isActive = false
    }

    companion object {
        /**
         * Passed to ColorPickerBottomSheet.prepare and returned as colorPurpose, so
         * onClickChangeColor can tell which colour changed.
         */
        const val CHANGE_FONT_COLOR = 1
        const val CHANGE_ERAB_COLOR = 2

        @JvmStatic
        fun newInstance(): Fragment {
            return FontArabicSettingFragment()
        }
    }
}
