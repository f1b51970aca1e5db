/*
 * Bottom sheet of actions for a long-pressed Quran verse: share, copy, reminder, translation,
 * tafsir and dictionary. The host must set sureAye and fontQuranAyaModel before the view is
 * created, because setupView builds the title from sureAye and wires the buttons. Share, copy and
 * reminder ask the view model, and its LiveData results are observed here and turned into a share
 * chooser, a clipboard write or a BookmarkBottomSheet. The other three start activities directly.
 * Every button dismisses the sheet, and confirming a reminder comes back through the
 * BookmarkBottomSheetListener callbacks.
 */
package com.prilavel.quran.fontQuran.ui.bottomSheet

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
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prilavel.base.BaseActivity
import com.prilavel.base.BaseBottomSheet
import com.prilavel.dictionary.ui.activity.DicActivity
import com.prilavel.drawTranslate.ui.TranslateActivity
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.BottomsheetQuranLongPressBinding
import com.prilavel.note.ui.dialog.BookmarkBottomSheet
import com.prilavel.showtext.text.tafsir.CommentActivity
import dagger.hilt.android.AndroidEntryPoint
import fonts.FontHelper
import h6.CacheSizeHelper
import k8.ReminderModel
import kd.SureAye
import model.FontQuranAyaModel
@AndroidEntryPoint
class FontQuranLongPressBottomSheet : BaseBottomSheet<FontQuranLongPressViewModel>(),
    BookmarkBottomSheet.BookmarkBottomSheetListener {
    private val _viewModel: FontQuranLongPressViewModel by viewModels()
    override fun getViewModel(): FontQuranLongPressViewModel = _viewModel
    override fun getLayoutId(): Int = R.layout.bottomsheet_quran_long_press

    /**
     * Each call inflates a new binding and replaces _binding, so binding always points at the most
     * recent inflation.
     */
    override fun getBindView(): ViewBinding {
        _binding = BottomsheetQuranLongPressBinding.inflate(layoutInflater)
        return binding
    }
    private var _binding: BottomsheetQuranLongPressBinding? = null

    /**
     * Throws if read before getBindView or onCreateView has inflated a binding.
     */
    private val binding get() = _binding!!


    /**
     * Read by the title, the reminder action and the activity launchers, so it must be assigned
     * before the sheet is shown.
     */
    lateinit var sureAye: SureAye
    /**
     * Only read when share or copy is clicked.
     */
    lateinit var fontQuranAyaModel: FontQuranAyaModel
    /**
     * Holds the application context for sendBroadCast, which may run after this sheet is
     * dismissed.
     */
    private var remindContext: Context? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When currView already exists it is returned as is and setupView is skipped, so listeners
        // and observers are not registered a second time.
        if (currView == null) {
            _binding = BottomsheetQuranLongPressBinding.inflate(layoutInflater)
            setLayoutView(binding, R.layout.bottomsheet_quran_long_press, "")
            setupView()
        }
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null behavior leaves the sheet in its default state.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun setupView() {
        setBottomSheetTitle()
        setOnClick()
        setupObservers()
    }

    private fun setupObservers() {
        // The sheet itself is the lifecycle owner, so each handler runs only while the fragment
        // lifecycle is active.
        _viewModel.run {
            shareText.observe(this@FontQuranLongPressBottomSheet, ::manageShareAye)
            copyText.observe(this@FontQuranLongPressBottomSheet, ::manageCopyAye)
            remindData.observe(this@FontQuranLongPressBottomSheet, ::manageRemind)
        }
    }

    private fun manageRemind(reminderModels: Array<ReminderModel>) {
        // Captured before the dialog opens, while this sheet still has a context.
        remindContext = requireContext().applicationContext
        BookmarkBottomSheet(
            this,
            FontHelper.getIranSansLight()

        ).apply {
            // The list type 2 passed here is the same value sent as re_type in sendBroadCast.
            setData(
                this@FontQuranLongPressBottomSheet.resources.getString(R.string.bookmark_assign),
                ArrayList(reminderModels.toList()),
                2
            )
            // Throws ClassCastException if the host activity is not a BaseActivity.
            show((this@FontQuranLongPressBottomSheet.requireActivity() as BaseActivity).supportFragmentManager, "")
        }
    }

    private fun manageShareAye(shareText: String) {
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        sharingIntent.type = "text/plain"
        startActivity(Intent.createChooser(sharingIntent, "Share with"))
    }

    private fun manageCopyAye(copyText: String) {
        // Setting text replaces the current clipboard content with the plain verse text.
        val cm = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.text = copyText
        Toast.makeText(
            requireContext(),
            resources.getString(R.string.copyHint),
            Toast.LENGTH_LONG
        ).show()
    }

    private fun setOnClick() {

        binding.longPressShare.setOnClickListener {
            _viewModel.getShareText(fontQuranAyaModel)
            dismiss()
        }

        binding.longPressCopy.setOnClickListener {
            _viewModel.getCopyText(fontQuranAyaModel)
            dismiss()
        }

        binding.longPressRemind.setOnClickListener {
            _viewModel.prepareDataForeRemindDialog(sureAye)
            dismiss()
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

    private fun openDictionary() {
        val dicIntent = Intent(requireContext(), DicActivity::class.java)
        dicIntent.putExtra("Sureh", sureAye.sure)
        dicIntent.putExtra(
            "Ayeh",
            if (sureAye.aye == 0) 1
            else sureAye.aye
        )
        startActivity(dicIntent)
    }

    private fun openTafsir() {
        val sureCAyeMin = 1
        // The range runs from verse 1 to the surah's verse count.
        val sureCAyeMax = CacheSizeHelper.getInstance().getAyeCount(sureAye.sure)
        val selectedAye = if (sureAye.aye == 0) 1
        else sureAye.aye

        val commentIntent = Intent(requireContext(), CommentActivity::class.java)
        // Both "ayeName" and "aye" carry the same selected verse.
        commentIntent.putExtra("ayeName", selectedAye)
        commentIntent.putExtra("min", sureCAyeMin)
        commentIntent.putExtra("max", sureCAyeMax)
        commentIntent.putExtra("aye", selectedAye)
        commentIntent.putExtra("Sure", sureAye.sure)
        startActivity(commentIntent)
    }

    private fun openTranslatePage() {
        val translateIntent = Intent(requireContext(), TranslateActivity::class.java)
        translateIntent.putExtra("current", sureAye.sure)
        // Sent unmodified. Reading title during setupView has already turned aye 0 into 1.
        translateIntent.putExtra("aye", sureAye.aye)
        startActivity(translateIntent)
    }

    private fun setBottomSheetTitle() {
        binding.tvTitle.text = title
    }

    private val title: String
        get() {
            val ayeStr = resources.getString(R.string.aye)
            val sureNamesArray = resources.getStringArray(R.array.sureName)
            // sure is 1-based, so it must lie in 1..array size or the lookup throws. The name is
            // the text after the first '.', so "12.Name" gives "Name". With no '.', indexOf gives
            // -1 and the whole entry is kept.
            val sureNameWithSoreh = sureNamesArray[sureAye.sure - 1]
            val sureName = sureNameWithSoreh.substring(
                sureNamesArray[sureAye.sure - 1].indexOf('.') + 1
            )

            // This getter writes to the shared sureAye, changing aye 0 to 1 and returning the
            // chapter label plus the name. Otherwise aye 5 gives " Name - " + ayeStr + "5".
            return if (sureAye.aye == 0) {
                sureAye.aye = 1
                resources.getString(R.string.chapter).plus(" ").plus(sureName)
            } else
                " ".plus(sureName)
                    .plus(" - ").plus(ayeStr).plus(sureAye.aye)
        }


    /**
     * Saves first and then broadcasts with the application context kept when the remind dialog
     * was opened, since this sheet may already be detached.
     */
    override fun dialogRemindConfirmPressed(newDataList: ArrayList<ReminderModel>) {
        _viewModel.saveNewQuranRemind(sureAye, newDataList)
        sendBroadCast()
        dismiss()
    }

    private fun sendBroadCast() {
        val intent = Intent()
        intent.action = "addRemoveItemRemindOrPersonalList"
        // Receivers of this local broadcast action use re_type to know which list to refresh.
        intent.putExtra("re_type", 2)
        // Falls back to the sheet's own context when no reminder dialog was opened.
        LocalBroadcastManager.getInstance(remindContext ?: requireContext()).sendBroadcast(intent)
    }

    /**
     * Nothing to do here, since the sheet was already dismissed when the reminder button was
     * clicked.
     */
    override fun dialogRemindBackPressed() {
    }

    companion object
}
