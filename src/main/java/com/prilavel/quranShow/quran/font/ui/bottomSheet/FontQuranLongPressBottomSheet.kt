package com.prilavel.quranShow.quran.font.ui.bottomSheet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.ClipboardManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prilavel.base.BaseActivity
import com.prilavel.dictionary.ui.activity.DicActivity
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.BottomsheetQuranLongPressBinding
import com.prilavel.note.ui.dialog.BookmarkBottomSheet
import com.prilavel.quranShow.tafsir.ui.TafsirActivity
import com.prilavel.quranShow.translate.ui.TranslateActivity
import app.config4.GlobalFunction
import dagger.hilt.android.AndroidEntryPoint
import app.font.FontLoader
import model.FontQuranAyaModel
import app.layout.CellState
import reminder.ReminderModel

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class FontQuranLongPressBottomSheet : Hilt_FontQuranLongPressBottomSheet(),
    BookmarkBottomSheet.RemindDialogListener {

    /**
     * Backing field for the view binding; it is null until onCreateView inflates the layout.
     */
    private var _binding: BottomsheetQuranLongPressBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView has assigned _binding, so only
     * view-lifecycle code may use it.
     */
    private val binding get() = _binding!!

    /**
     * Both lateinit fields must be set by the caller before the view is created, because getTitle
     * in onViewCreated reads sureAye immediately.
     */
    lateinit var fontQuranAyaModel: FontQuranAyaModel
    /**
     * row is the 1-based sura number and column is the aya number, where 0 means the whole sura.
     */
    lateinit var sureAye: CellState

    /**
     * Scoped to this fragment, so its LiveData is observed with the fragment itself as the owner.
     */
    private val _viewModel: FontQuranLongPressViewModel by viewModels()

    private fun setupView() {
        setBottomSheetTitle()
        setOnClick()
        setupObservers()
    }

    private fun getTitle(): String {
        val fullName = getString(R.string.arabi_ayeh)
        val suraNames = resources.getStringArray(R.array.surahInfoAll)
        // row is 1-based, so sura 1 reads index 0 of the array.
        val suraName = suraNames[sureAye.row - 1]
        // Keeps only the text after the first '.'; for "2.Title" this yields "Title", and with no
        // '.' indexOf gives -1, so the whole string is kept.
        val suraTitle =
            suraName.substring(suraName.indexOf('.', 0) + 1)
        var stringId: String
        // Aya 0 stands for the whole sura; from here on it is treated as the first aya.
        if (sureAye.column == 0) {
            // Because the title is set before the click listeners exist, every action later sees
            // column 1 instead of 0.
            sureAye.column = 1
            stringId = getString(R.string.tafsir_surat) + suraTitle
        } else {
            // For aya 5 this builds " Title - " followed by the arabi_ayeh string and then "5".
            stringId = " " + suraTitle + " - " + fullName + sureAye.column

        }
        return stringId
    }

    private fun setOnClick() {
        val binding = binding
        binding.longPressShare.setOnClickListener {
            _viewModel.getShareText(fontQuranAyaModel)
            dismiss()
        }
        binding.longPressCopy.setOnClickListener {
            _viewModel.getCopyText(fontQuranAyaModel)
            dismiss()
        }
        binding.longPressRemind.setOnClickListener {
            // The sheet stays until the groups are picked: dialogRemindConfirmPressed dismisses it.
            _viewModel.prepareDataForeRemindDialog(sureAye)
        }
        binding.longPressTarjome.setOnClickListener {
            openTranslatePage()
            dismiss()
        }
        binding.longPressTafsir.setOnClickListener {
            openTafsir()
            dismiss()
        }
        binding.longPressDictionary.setOnClickListener {
            openDictionary()
            dismiss()
        }
    }

    private fun setBottomSheetTitle() {
        binding.tvTitle.text = getTitle()
    }

    private fun setupObservers() {
        // Each result LiveData drives one side effect: the share chooser, the clipboard copy or
        // the reminder dialog.
        _viewModel.shareText.observe(this, ::manageShareAye)
        _viewModel.copyText.observe(this, ::manageCopyAye)
        // A null value is skipped, so the reminder sheet opens only once data has arrived.
        _viewModel.remindData.observe(this) { it?.let(::manageRemind) }
    }

    private fun openTranslatePage() {
        val intent = Intent(requireContext(), TranslateActivity::class.java)
        intent.putExtra("current", sureAye.row)
        intent.putExtra("aye", sureAye.column)
        startActivity(intent)
    }

    private fun openTafsir(
    ) {
        // The sura's aya count becomes the upper bound of the tafsir pager, and both current_page
        // and aye start at the chosen aya.
        val maxPage = GlobalFunction.getInstance().getAyahCount(sureAye.row)
        val aye = sureAye.column.takeIf { it != 0 } ?: 1
        val intent = Intent(requireContext(), TafsirActivity::class.java)
        intent.putExtra("current_page", aye)
        intent.putExtra("min", 1)
        intent.putExtra("max", maxPage)
        intent.putExtra("aye", aye)
        intent.putExtra("sure", sureAye.row)
        startActivity(intent)
    }

    private fun openDictionary() {
        val intent = Intent(requireContext(), DicActivity::class.java)
        intent.putExtra("Sureh", sureAye.row)
        // An aya of 0 is sent as 1, so the dictionary always opens at a real aya.
        intent.putExtra("Ayeh", sureAye.column.takeIf { it != 0 } ?: 1)
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = BottomsheetQuranLongPressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.run {
            findViewById<View>(R.id.design_bottom_sheet)?.run {
                BottomSheetBehavior.from(this).setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
        setupView()
    }

    /**
     * Nothing happens on back, so this long-press sheet stays open.
     */
    override fun dialogRemindBackPressed() {

    }

    override fun dialogRemindConfirmPressed(newDataList: ArrayList<ReminderModel>) {
        // The reminder is saved first, then the broadcast is sent while requireContext still has
        // an attached fragment, and only then is the sheet dismissed.
        _viewModel.saveNewQuranRemind(sureAye, newDataList)
        sendBroadCast()
        dismiss()
    }

    private fun sendBroadCast() {
        val intent = Intent()
        intent.action = "addRemoveItemRemindOrPersonalList"
        // The value 2 matches the type passed to BookmarkBottomSheet.setData in manageRemind.
        intent.putExtra("re_type", 2)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    private fun manageShareAye(shareAyeText: String) {
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_TEXT, shareAyeText)
        share.type = "text/plain"
        // A chooser wraps the send intent, so the user picks the target app every time.
        startActivity(Intent.createChooser(share, "Share with"))
    }

    private fun manageCopyAye(copyAyeText: String) {
        // The clipboard service object also implements the legacy android.text.ClipboardManager,
        // so this cast succeeds and setting text replaces the clipboard contents.
        val cm = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.text = copyAyeText
        Toast.makeText(requireContext(), resources.getString(R.string.copied), Toast.LENGTH_LONG).show()
    }

    private fun manageRemind(remindData: Array<ReminderModel>) {
        // Passing this as the listener routes the confirm and back callbacks to the two overrides
        // above.
        val bookmarkBottomSheet = BookmarkBottomSheet(this, FontLoader.getIranSansLight())
        bookmarkBottomSheet.setData(
            getString(R.string.reminds),
            ArrayList(listOf(*remindData)),
            2
        )
        // The sheet is shown on the host activity's fragment manager, so the host must be a
        // BaseActivity or the cast throws.
        bookmarkBottomSheet.show((requireActivity() as BaseActivity).supportFragmentManager, "")
    }

    companion object {
        /** Entry points of the shared click dispatchers (QuranClickDispatcher, MultiScreenClickListener). */
        @JvmStatic
        fun onDictionaryClick(sheet: FontQuranLongPressBottomSheet, view: View) = sheet.openDictionary()

        @JvmStatic
        fun onTafsirClick(sheet: FontQuranLongPressBottomSheet, view: View) = sheet.openTafsir()
    }
}
