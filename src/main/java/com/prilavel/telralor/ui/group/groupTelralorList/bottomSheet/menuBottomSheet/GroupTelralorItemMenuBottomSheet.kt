/*
 * Shows a bottom-sheet menu for one TelralorModel, which comes in through the constructor. In
 * onViewCreated the model goes to the view model, and then the sheet observes the view model's
 * LiveData for the title, participant count, share text and bookmark state. Taps on the share and
 * bookmark rows call the view model. A bookmark tap also reports the model's id to the listener,
 * if one has been set.
 */
package com.prilavel.telralor.ui.group.groupTelralorList.bottomSheet.menuBottomSheet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.BottomSheetGroupTelralorItemListMenuBinding
import dagger.hilt.android.AndroidEntryPoint
import app.listener.OnChangedListener
import app.chart.TelralorModel

@AndroidEntryPoint
class GroupTelralorItemMenuBottomSheet(val telralorModel: TelralorModel) : Hilt_GroupTelralorItemMenuBottomSheet(),
    View.OnClickListener {

    /** The system makes a shown sheet again through this after its activity is made again. */
    constructor() : this(TelralorModel())

    private lateinit var binding: BottomSheetGroupTelralorItemListMenuBinding
    /**
     * The view model is scoped to this fragment, so its state lasts only as long as the sheet
     * does.
     */
    private val viewModel: GroupTelralorItemMenuBottomSheetViewModel by viewModels()
    /**
     * This may never be set; onClick checks isInitialized before calling it, so a bookmark tap
     * works without a listener.
     */
    lateinit var listener: OnChangedListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The plan comes only through the constructor and the listener by its setter, neither
        // saved, so a sheet the system makes again is closed; the plan's menu opens it anew.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetGroupTelralorItemListMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        // The model is handed to the view model before any observer is attached.
        viewModel.setTelralorModel(telralorModel)
        setOnClickListeners()
        setUpObservers()
    }

    private fun setOnClickListeners() {
        binding.llShare.setOnClickListener(this)
        binding.llBookmark.setOnClickListener(this)
    }

    private fun setUpObservers() {
        viewModel.shareTelralorLiveData.observe(this, ::shareTelralor)
        viewModel.setTitleLiveData.observe(this, ::setTitle)
        viewModel.participantCount.observe(this, ::setParticipantCount)
        viewModel.telralorIsBookmarkLiveData.observe(this) { updateBookmarkText(it) }
    }

    private fun setParticipantCount(count: Int) {
        // The count fills the placeholder in the format string.
        binding.tvParticipantCount.text =
            resources.getString(R.string.telralor_item_menu_loading_participant_count, count)
    }

    // Shows the part before the '-' separator; falls back to the whole title
    private fun setTitle(title: String) {
        // Without a '-', lastIndexOf returns -1 and substring(0, -1) throws, which leads to the
        // fallback. For example, "Team walk-42" shows "Team walk", and "Team walk" shows "Team
        // walk".
        try {
            val separatorIndex = title.lastIndexOf('-')
            binding.tvTitle.text = title.substring(0, separatorIndex)
        } catch (e: Exception) {
            binding.tvTitle.text = title
        }
    }

    private fun shareTelralor(text: String) {
        // Builds a plain-text ACTION_SEND with the app name as the subject; the chooser lets the
        // user pick the receiving app.
        val intent = Intent()
        intent.setAction(Intent.ACTION_SEND)
        intent.setType("text/plain")
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            resources.getString(R.string.app_name)
        )
        intent.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(
            Intent.createChooser(
                intent,
                resources.getString(R.string.LabelShareTelralor)
            )
        )
    }

    private fun updateBookmarkText(isBookmark: Boolean) {
        // The label names the action the next tap will take: remove when already bookmarked, add
        // otherwise.
        val bookmarkText = if (isBookmark) R.string.removeTelralorBookmark else R.string.addTelralorBookmark
        binding.fitBookmark.text = resources.getString(bookmarkText)
    }

    override fun onClick(view: View) {
        when (view.id) {
            binding.llShare.id -> viewModel.getDataForShareTelralor()
            binding.llBookmark.id -> {
                viewModel.changeBookmarkStatus()
                // The listener is told right after the view model is asked to change the status,
                // without waiting for any result.
                if (::listener.isInitialized)
                    listener.onChanged(telralorModel.id)
            }
        }
    }
}
