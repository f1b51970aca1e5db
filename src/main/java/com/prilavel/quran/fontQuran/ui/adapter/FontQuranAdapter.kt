/*
 * Binds each verse in a list to a row showing plain verse text, a second copy that is either the
 * full text or a search-highlighted version, and an optional translation, all styled from a shared
 * settings object. Rows are striped by position, and the row at the playing position gets its own
 * color; highlightPlayingAye moves that mark by rebinding the old and new rows. Touches on a row's
 * background go through a gesture detector that reports single taps, long presses and double taps
 * to the listener. setFontSetting and setListeners must be called before rows are bound or
 * touched, because both properties are lateinit.
 */
package com.prilavel.quran.fontQuran.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.ItemFontQuranBinding

import kd.SureAye

import model.FontQuranAyaModel
import wb.FontQuranPageSettings

class FontQuranAdapter(
    private val context: Context
) : RecyclerView.Adapter<FontQuranAdapter.ViewHolder>() {

    /**
     * -1 means no verse is marked as playing; otherwise this is an index into quranData.
     */
    private var playingAyeNumberPosition: Int = -1

    var quranData: List<FontQuranAyaModel> = listOf()

    /**
     * Read on every bind, so binding before setFontSetting throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fontSetting: FontQuranPageSettings
    lateinit var fontQuranItemListener: FontQuranItemListener


    /**
     * A single tap carries no data, a long press passes the row's model, and a double tap passes
     * the SureAye built by manageDoubleTap.
     */
    interface FontQuranItemListener {
        fun onVerseSingleTap()
        fun onItemLongPress(aya: FontQuranAyaModel)
        fun onVerseDoubleTap(sureAye: SureAye)
    }

    inner class ViewHolder(val binding: ItemFontQuranBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val gestureDetector: GestureDetector

        init {
            setupListeners(binding)
            // Creating the detector after setupListeners works because the touch lambda reads
            // gestureDetector only when an event arrives.
            gestureDetector = GestureDetector(context, TapGestureListener(this@FontQuranAdapter, this))
        }

        private fun setupListeners(binding: ItemFontQuranBinding) {
            setOnTouchListener(binding)
        }

        private inner class TapGestureListener(private val adapter: FontQuranAdapter, private val holder: ViewHolder) :
            GestureDetector.SimpleOnGestureListener() {

            /**
             * Returning true claims the gesture, so the detector keeps receiving the rest of the
             * event stream and can report taps and long presses.
             */
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
                // absoluteAdapterPosition picks the model that belongs to this holder at the
                // moment of the press.
                adapter.fontQuranItemListener.onItemLongPress(adapter.quranData[holder.absoluteAdapterPosition])
            }

            /**
             * This fires only after the double-tap timeout passes, so a double tap never also
             * triggers a single tap.
             */
            override fun onSingleTapConfirmed(motionEvent: MotionEvent): Boolean {
                adapter.fontQuranItemListener.onVerseSingleTap()
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                holder.manageDoubleTap()
                return true
            }

        }

        fun manageDoubleTap() {
            val currentData = quranData[absoluteAdapterPosition]
            val suraNumber = currentData.type
            val ayePosition = calculatePosition(currentData)
            // The third argument is the shifted position from calculatePosition, and the last
            // argument is always 0.
            val data = SureAye(suraNumber, currentData.ayeNumber, ayePosition, 0)
            fontQuranItemListener.onVerseDoubleTap(data)
        }

        private fun setOnTouchListener(binding: ItemFontQuranBinding) {
            // The detector's result is returned, so the touch is consumed whenever the detector
            // handles the event.
            binding.llBackground.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
        }

        // Sure 1 and sure 9 are shifted by one aye
        private fun calculatePosition(aya: FontQuranAyaModel): Int {
            // Example: sura 9, aye 5 gives 4, while sura 2, aye 5 stays 5.
            return if (isTobeSure(aya) || isFateheSure(aya))
                aya.ayeNumber - 1
            else
                aya.ayeNumber
        }

        private fun isFateheSure(aya: FontQuranAyaModel): Boolean {
            return aya.type == 1
        }

        private fun isTobeSure(aya: FontQuranAyaModel): Boolean {
            return aya.type == 9
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = ItemFontQuranBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = quranData.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        setupBackgroundColor(binding, position)
        setupArabicTextSetting(binding, position)

        // A recycled row may still show a translation from an earlier bind, so the view is hidden
        // explicitly when translations are off.
        if (fontSetting.showTranslation) setupTranslateTextSetting(binding, position)
        else binding.tvTranslateContent.visibility = View.GONE
    }

    private fun setupBackgroundColor(binding: ItemFontQuranBinding, position: Int) {
        when (playingAyeNumberPosition) {
            // The playing color wins over striping; otherwise position 3 gets the odd color and
            // position 4 the even one.
            position -> binding.llBackground.setBackgroundColor(fontSetting.colors.playing)
            else -> if (isOdd(position)) binding.llBackground.setBackgroundColor(fontSetting.colors.odd)
            else binding.llBackground.setBackgroundColor(fontSetting.colors.even)
        }
    }

    private fun isOdd(position: Int): Boolean = position % 2 != 0

    private fun setupArabicTextSetting(binding: ItemFontQuranBinding, position: Int) {
        val currentAya = quranData[position]
        // This is the hizb tag followed by the page tag. Each tag is empty when its number is
        // null, so the whole prefix may be empty.
        val describedSpan: String = checkHasHizbTag(position) + checkHasPageTag(position)

        binding.tvArabicContent.apply {
            textSize = fontSetting.arabicTextSize
            setTextColor(fontSetting.arabicTextColor)
            text = getVerseContentWithoutErab(currentAya, describedSpan)
        }

        binding.tvErab.apply {
            textSize = fontSetting.arabicTextSize
            setTextColor(fontSetting.numberColor)
            // A searchWordIndex of -1 means there is no match; otherwise it indexes a word of
            // aya.text split on single spaces and must be below that word count.
            text = if (currentAya.searchWordIndex != -1) highlightSearchWord(currentAya, describedSpan)
            else getVerseContent(currentAya, describedSpan)
        }
    }

    private fun checkHasHizbTag(position: Int): String =
        quranData[position].hizbNumber?.let {
            context.resources.getString(R.string.hizb_tag, quranData[position].hizbNumber)
        } ?: ""

    private fun checkHasPageTag(position: Int): String =
        quranData[position].pageNumber?.let {
            context.resources.getString(R.string.page_tag, quranData[position].pageNumber)
        } ?: ""

    private fun getVerseContentWithoutErab(aya: FontQuranAyaModel, describedSpan: String): SpannableString {
        val verseTextWithoutErab: String = describedSpan + aya.textWithoutErab
        val ayeNumber: Int = aya.ayeNumber
        val verseTextWithDescribedSpan: String =
            if (ayeNumber != 0)
                // An aye number of 0 leaves the text unwrapped, and applyAyeNumberSpan then skips
                // its coloring as well.
                context.getString(R.string.verse_cover, verseTextWithoutErab, ayeNumber)
            else
                verseTextWithoutErab


        return SpannableString(verseTextWithDescribedSpan).apply {
            // Both spans use numberColor: the prefix span covers the first describedSpan.length
            // characters, and the number span covers the signs at the end.
            applyPrefixSpan(describedSpan)
            applyAyeNumberSpan(ayeNumber)
        }
    }

    private fun getVerseContent(aya: FontQuranAyaModel, describedSpan: String): String {
        val ayeNumber = aya.ayeNumber
        val verseText = aya.text
        return if (ayeNumber != 0)
            context.resources.getString(R.string.verse_cover, describedSpan + verseText, aya.ayeNumber)
        else
            describedSpan + verseText
    }

    private fun SpannableString.applyPrefixSpan(describedSpan: String) {
        // A blank prefix would give no useful range, so no span is set for it.
        if (!describedSpan.isBlank())
            setSpan(ForegroundColorSpan(fontSetting.numberColor), 0, describedSpan.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }

    // Colors the signs that open and close the aye number at the end of the text
    private fun SpannableString.applyAyeNumberSpan(ayeNumber: Int) {
        if (ayeNumber != 0) {
            val ayeNumberStr = ayeNumber.toString()
            // The index math treats the last character as the closing sign and the character
            // before the digits as the opening sign. Example: for a text of length 20 and aye 12,
            // lastIndex is 19 and the opening sign is at 16. The code sets the span [16,17),
            // leaves the digits at 17 and 18 uncolored, then sets the span [19,20).
            val zavieNumberLastDigitIndex = lastIndex
            val openningZavieNumberSignIndex = zavieNumberLastDigitIndex - ayeNumberStr.length - 1
            val closingZavieNumberSignIndex = zavieNumberLastDigitIndex - ayeNumberStr.length

            setSpan(
                ForegroundColorSpan(fontSetting.numberColor),
                openningZavieNumberSignIndex,
                closingZavieNumberSignIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            setSpan(
                ForegroundColorSpan(fontSetting.numberColor),
                zavieNumberLastDigitIndex,
                zavieNumberLastDigitIndex + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }


    private fun highlightSearchWord(aya: FontQuranAyaModel, describedSpan: String): SpannableString {
        val searchedWord = aya.text.split(" ")[aya.searchWordIndex]
        // The start is offset by the prefix length because the prefix sits in front of aya.text;
        // indexOf returns the first place the word occurs in the text.
        val searchedWordStartIndex = aya.text.indexOf(searchedWord) + describedSpan.length
        val searchedWordEndIndex = searchedWordStartIndex + searchedWord.length
        // This path formats the number alone with verse_cover2 and appends it after the text,
        // unlike the verse_cover path, which wraps the whole text.
        val ayaNumber = context.resources.getString(R.string.verse_cover2, aya.ayeNumber)
        val userReadableSearchedWord =
            SpannableString(describedSpan + aya.text + ayaNumber)
        val color = fontSetting.colors.highlight
        userReadableSearchedWord.setSpan(
            BackgroundColorSpan(color),
            searchedWordStartIndex,
            searchedWordEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return userReadableSearchedWord
    }

    private fun setupTranslateTextSetting(binding: ItemFontQuranBinding, position: Int) {
        binding.tvTranslateContent.apply {
            visibility = View.VISIBLE
            val fontFile =
                Typeface.createFromAsset(context.assets, "fonts/${fontSetting.translateFontFile}")
            typeface = fontFile
            val color = fontSetting.translateTextColor
            setTextColor(color)
            textSize = fontSetting.translateTextSize
            text = quranData[position].translation
        }
    }

    fun highlightPlayingAye(position: Int) {
        // The old row is rebound first so it loses the playing color; then the new row is rebound
        // with it.
        if (playingAyeNumberPosition != -1)
            notifyItemChanged(playingAyeNumberPosition)

        playingAyeNumberPosition = position
        notifyItemChanged(playingAyeNumberPosition)
    }

    fun setData(quranAya: List<FontQuranAyaModel>) {
        // The old index would point into a different list, so the playing mark is cleared along
        // with the data.
        this.playingAyeNumberPosition = -1
        this.quranData = quranAya
    }

    fun setFontSetting(fontSetting: FontQuranPageSettings) {
        this.fontSetting = fontSetting
    }

    fun setListeners(fontQuranItemListener: FontQuranItemListener) {
        this.fontQuranItemListener = fontQuranItemListener
    }
}
