/*
 * Binds a list of verse models to RecyclerView rows, drawing each verse in two Arabic text views,
 * an optional translation view and a background color. The adapter holds the data, display
 * settings, listener and the highlighted row position. `setFontSetting` and `setListeners` must be
 * called before rows are bound or touched, because both fields are `lateinit`. Each row's
 * background sends touches to a GestureDetector, which reports double taps, single taps and long
 * presses to the listener. `highlightPlayingAye` moves the highlight and rebinds the affected
 * rows.
 */
package com.prilavel.quranShow.quran.font.ui.adapter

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
import app.layout.CellState
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.ItemFontQuranBinding
import displaysettings.state.DisplaySettingUiState
import model.FontQuranAyaModel

class FontQuranAdapter(private val context: Context) :
    RecyclerView.Adapter<FontQuranAdapter.ViewHolder>() {
    private var quranData: List<FontQuranAyaModel> = emptyList()
    private lateinit var fontSetting: DisplaySettingUiState
    /**
     * -1 means no row is highlighted; `setupBackgroundColor` compares this value with each bound
     * position.
     */
    private var playingAyeNumberPosition: Int = -1
    private lateinit var fontQuranItemListener: FontQuranItemListener

    /**
     * Clears the highlight and swaps the list without notifying the adapter, so rows refresh only
     * when the caller triggers a rebind.
     */
    fun setData(quranAya: List<FontQuranAyaModel>) {
        playingAyeNumberPosition = -1
        quranData = quranAya
    }

    fun setFontSetting(fontSetting: DisplaySettingUiState) {
        this.fontSetting = fontSetting
    }

    fun setListeners(fontQuranItemListener: FontQuranItemListener) {
        this.fontQuranItemListener = fontQuranItemListener
    }

    fun highlightPlayingAye(playingAyeNumberPosition: Int) {
        // When a row was already highlighted, it is rebound after the field changes, so it returns
        // to its odd or even color. For example, moving from 3 to 7 rebinds row 3 plain and row 7
        // selected.
        if (this.playingAyeNumberPosition != -1) {
            val lastPlayingPosition = this.playingAyeNumberPosition
            this.playingAyeNumberPosition = playingAyeNumberPosition
            notifyItemChanged(lastPlayingPosition)
        } else {
            this.playingAyeNumberPosition = playingAyeNumberPosition
        }
        notifyItemChanged(this.playingAyeNumberPosition)
    }

    override fun getItemCount(): Int {
        return quranData.size
    }

    inner class ViewHolder(val binding: ItemFontQuranBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val gestureDetector: GestureDetector

        init {
            setupListeners(binding)

            // The touch lambda reads `gestureDetector` only when a touch arrives, so assigning it
            // after `setupListeners` still works.
            gestureDetector = GestureDetector(context, GestureListener(this@FontQuranAdapter, this))
        }

        fun manageDoubleTap() {
            // The position is read at tap time, so the row's current adapter position is used.
            val clickedItem = quranData[absoluteAdapterPosition]
            val fatheOrTobeSureVerse = isTobeSure(clickedItem) || isFateheSure(clickedItem)

            // For sura 1 and 9 the reported position is one less than the aye number, for example
            // sura 9 aye 5 gives 4. Every other sura uses the aye number unchanged.
            val ayePosition = if (fatheOrTobeSureVerse) {
                clickedItem.ayeNumber - 1
            } else {
                clickedItem.ayeNumber
            }

            val cellState = CellState(
                clickedItem.sureNumber,
                clickedItem.ayeNumber,
                ayePosition,
                absoluteAdapterPosition
            )

            fontQuranItemListener.onAyePlay(cellState)
        }

        private fun isFateheSure(clickedItem: FontQuranAyaModel) = clickedItem.sureNumber == 1

        private fun isTobeSure(clickedItem: FontQuranAyaModel) = clickedItem.sureNumber == 9

        private fun setOnTouchListener(binding: ItemFontQuranBinding) {
            binding.llBackground.setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
            }
        }

        private fun setupListeners(binding: ItemFontQuranBinding) {
            setOnTouchListener(binding)
        }

        inner class GestureListener(
            private val adapter: FontQuranAdapter,
            private val holder: ViewHolder
        ) :
            GestureDetector.SimpleOnGestureListener() {
            /**
             * Returning true on down lets the view keep receiving the rest of the gesture;
             * otherwise taps, double taps and long presses would not be detected.
             */
            override fun onDown(p0: MotionEvent): Boolean = true
            override fun onDoubleTap(e: MotionEvent): Boolean {
                holder.manageDoubleTap()
                return true
            }

            /**
             * This fires only after the double-tap timeout passes, so a double tap does not also
             * report a single tap.
             */
            override fun onSingleTapConfirmed(motionEvent: MotionEvent): Boolean {
                adapter.fontQuranItemListener.onSingleTap()
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
                // Sends the model at the holder's current position to the listener.
                adapter.fontQuranItemListener.onAyeLongPress(adapter.quranData[holder.absoluteAdapterPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)

        val binding = ItemFontQuranBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding

        setupBackgroundColor(binding, position)
        setupArabicTextSetting(binding, position)

        // Visibility is set in both branches because recycled rows may keep the state from a
        // previous bind.
        if (fontSetting.isTranslateSubtitleEnable) {
            setupTranslateTextSetting(binding, position)
        } else {
            binding.tvTranslateContent.visibility = View.GONE
        }
    }

    /**
     * The playing row takes priority over alternation. With row 4 playing, row 4 gets the selected
     * color, row 3 the odd color and row 2 the even color.
     */
    private fun setupBackgroundColor(binding: ItemFontQuranBinding, position: Int) {
        binding.llBackground.setBackgroundColor(
            if (playingAyeNumberPosition == position) {
                fontSetting.backgroundColorsData.selectedItemBackgroundColor
            } else if (isOdd(position)) {
                fontSetting.backgroundColorsData.oddBackgroundColor
            } else {
                fontSetting.backgroundColorsData.evenBackgroundColor
            }
        )
    }

    private fun setupTranslateTextSetting(
        binding: ItemFontQuranBinding,
        position: Int
    ) {
        with(binding.tvTranslateContent) {
            visibility = View.VISIBLE
            typeface =
                Typeface.createFromAsset(context.assets, "fonts/${fontSetting.translateTextFont}")
            setTextColor(fontSetting.translateTextFontColor)
            textSize = fontSetting.translateTextFontSize.toFloat()
            text = quranData[position].translation
        }
    }

    private fun setupArabicTextSetting(
        binding: ItemFontQuranBinding,
        position: Int
    ) {
        val aya = quranData[position]
        // The hizb text comes before the page text, and a null number adds nothing. For example,
        // hizb null and page 5 gives the page label, " 5" and a newline.
        val extraInfo = checkHasHizbTag(position) + checkHasPageTag(position)

        // This view shows the text without erab and colors its prefix and number. The `tvErab`
        // view below shows the full text.
        with(binding.tvArabicContent) {
            textSize = fontSetting.arabicTextFontSize.toFloat()
            setTextColor(fontSetting.arabicTextFontColor)
            text = getVerseContentWithoutErab(aya, extraInfo)
        }

        with(binding.tvErab) {
            textSize = fontSetting.arabicTextFontSize.toFloat()
            setTextColor(fontSetting.arabicErabFontColor)
            // -1 means the verse has no search match to highlight.
            text = if (aya.searchWordIndex != -1) {
                highlightSearchWord(aya, extraInfo)
            } else {
                getVerseContent(aya, extraInfo)
            }
        }
    }

    private fun checkHasPageTag(position: Int) =
        quranData[position].pageNumber?.let { "${context.resources.getString(R.string.page)} $it\n" } ?: ""

    private fun checkHasHizbTag(position: Int) =
        quranData[position].hizbNumber?.let { context.resources.getString(R.string.hizb, it) } ?: ""

    private fun getVerseContentWithoutErab(clickedItem: FontQuranAyaModel, extraInfo: String): SpannableString {
        with(clickedItem) {
            val plainText = extraInfo + arabicTextWithoutErab
            // With aye number 0 no number is formatted in, so `applyAyeNumberSpan` also does
            // nothing.
            val rawText = if (ayeNumber != 0) {
                context.getString(R.string.aye_position, plainText, ayeNumber)
            } else {
                plainText
            }

            val string = SpannableString(rawText)
            applyPrefixSpan(string, extraInfo)
            applyAyeNumberSpan(string, ayeNumber)
            return string
        }
    }

    private fun getVerseContent(clickedItem: FontQuranAyaModel, extraInfo: String): String =
        with(clickedItem) {
            if (ayeNumber != 0) {
                context.resources.getString(
                    R.string.aye_position,
                    extraInfo + arabicText,
                    ayeNumber
                )
            } else extraInfo + arabicText
        }

    private fun isOdd(position: Int): Boolean = position % 2 != 0

    private fun highlightSearchWord(
        clickedItem: FontQuranAyaModel,
        extraInfo: String
    ): SpannableString {
        with(clickedItem) {
            // The word is chosen by splitting on single spaces, and its offset is shifted by the
            // prefix length. For example, with a 6-character prefix and a 4-character word found
            // at 10, the span covers 16 to 20.
            val searchWord = arabicText.split(" ")[searchWordIndex]
            val start = arabicText.indexOf(searchWord).plus(extraInfo.length)
            val end = start + searchWord.length
            // The number suffix is appended here without checking for aye number 0.
            val rawText = extraInfo + arabicText + SpannableString(
                context.resources.getString(
                    R.string.space_aye_position,
                    ayeNumber
                )
            )
            val text = SpannableString(rawText)
            text.setSpan(
                BackgroundColorSpan(fontSetting.backgroundColorsData.searchBackgroundColor),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return text
        }
    }

    private fun applyPrefixSpan(string: SpannableString, info: String) {
        // With no hizb or page tag the prefix is blank and nothing is colored. Otherwise the first
        // `info.length` characters get the erab color.
        if (!info.isBlank()) {
            val tagColor = fontSetting.arabicErabFontColor
            val endPoint = info.length
            string.setSpan(
                ForegroundColorSpan(tagColor),
                0,
                endPoint,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    // Colors the character before the aye number and the last character of the text
    private fun applyAyeNumberSpan(string: SpannableString, ayePosition: Int) {
        // Example: length 20 and aye 12 give lastIndex 19, end 17 and start 16, so indices 16 and
        // 19 are colored. The offsets depend on the layout produced by the `aye_position` format.
        if (ayePosition != 0) {
            val spanColor = fontSetting.arabicErabFontColor
            val lastIndex = string.length - 1
            val end = lastIndex - ayePosition.toString().length
            val start = end - 1
            string.setSpan(
                ForegroundColorSpan(spanColor),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            string.setSpan(
                ForegroundColorSpan(spanColor),
                lastIndex,
                lastIndex + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }


    /**
     * Implemented by the host to receive play requests (double tap), long presses with the verse
     * model, and single taps.
     */
    interface FontQuranItemListener {
        fun onAyePlay(cellState: CellState)
        fun onAyeLongPress(clickedItem: FontQuranAyaModel)
        fun onSingleTap()
    }
}
