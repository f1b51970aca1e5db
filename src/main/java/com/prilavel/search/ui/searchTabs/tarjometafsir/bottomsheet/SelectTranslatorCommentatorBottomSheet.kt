/*
 * Shows a bottom sheet listing translators or commentators and acts on the one the user taps.
 * onViewCreated hands the arguments to the view model, which sets searchType, posts the title and
 * loads the list, and the observers then fill the title and the RecyclerView. A tap either saves
 * the item and publishes an update event, or opens a download screen or an offline error dialog,
 * and the sheet is dismissed each time.
 */
package com.prilavel.search.ui.searchTabs.tarjometafsir.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.BottomsheetSelectTranslatorCommentatorBinding
import com.prilavel.search.ui.searchTabs.tarjometafsir.adapters.TarjomehTafsirListAdapter
import app.config4.GlobalFunction
import app.config4.NetworkUtil
import dagger.hilt.android.AndroidEntryPoint
import dialog.ErrorDialog
import app.event.bus.EventBus
import javax.inject.Inject
import app.model3.StringPair
import app.storage.ContentItem

@AndroidEntryPoint
class SelectTranslatorCommentatorBottomSheet :
    Hilt_SelectTranslatorCommentatorBottomSheet() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding works only between those two
     * calls and throws outside them.
     */
    private var _binding: BottomsheetSelectTranslatorCommentatorBinding? = null
    private val binding get() = _binding!!

    //====================================================================================        value===========

    @Inject
    lateinit var errorDialog: ErrorDialog
    private val translatorCommentatorViewModel by viewModels<SelectTranslatorCommentatorViewModel>()

    //====================================================================================        function===========

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = BottomsheetSelectTranslatorCommentatorBinding.inflate(inflater, container, false).also {
        this._binding = it
    }.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the observers are attached, because the adapter and the download intent
        // read searchType. The LiveData keep the last posted title and list, so observers
        // registered afterwards still receive them.
        translatorCommentatorViewModel.handleBundle(arguments)
        setupView()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Observers are bound to viewLifecycleOwner, so they stop before this and do not reach the
        // cleared binding.
        _binding = null
    }

    private fun internetConnectionErrorDialog() =
        errorDialog.builder
            .setTitle(getString(R.string.errorOnline))
            .setMessage(getString(R.string.connectInternet))
            .setOkButtonName(getString(R.string.ok))
            .setCancelButtonName(null)
            .build()
            .onCreateDialog()

    private fun isContentAvailable(searchTypeValue: Int): Boolean =
        translatorCommentatorViewModel.checkIsContentAllSure(
            selectedItem = searchTypeValue,
            searchType = translatorCommentatorViewModel.searchType,
        )

    /**
     * Available content is saved and passed to EventBus as a StringPair of searchType as text and
     * "update", for example ("3", "update"); unavailable content goes to manageUnavailableContent.
     */
    private fun manageTranslatorSelectionDirection(searchTypeValue: Int) =
        when (isContentAvailable(searchTypeValue)) {
            true -> {
                saveSelectedItem(selectedItem = searchTypeValue)
                EventBus.getInstance().register(
                    StringPair(
                        "${translatorCommentatorViewModel.searchType}",
                        "update",
                    ),
                )
            }

            false -> {
                manageUnavailableContent(selectedItem = searchTypeValue)
            }
        }

    /**
     * When connected, starts the download activity that GlobalFunction builds for this item and
     * searchType; otherwise builds the offline error dialog, which has only an OK button name.
     */
    private fun manageUnavailableContent(selectedItem: Int) =
        when (NetworkUtil.isConnected(requireActivity())) {
            true -> {
                val globalFunction = GlobalFunction.getInstance()
                val activity = requireActivity()
                activity.startActivity(
                    globalFunction.getDownloadIntent(
                        activity,
                        selectedItem,
                        translatorCommentatorViewModel.searchType,
                    ),
                )
            }

            false -> {
                internetConnectionErrorDialog()
            }
        }

    private fun saveSelectedItem(selectedItem: Int) =
        translatorCommentatorViewModel.saveSelectedItem(
            selectedItem = selectedItem,
        )

    /**
     * dismiss runs right after the choice is routed, whether it was saved, sent to download or met
     * the offline dialog.
     */
    private fun setSearchTranslation(itemSelected: Int) {
        manageTranslatorSelectionDirection(itemSelected)
        dismiss()
    }

    private fun setupContentInfoObserver() =
        translatorCommentatorViewModel.contentInfo.observe(viewLifecycleOwner) { setupTranslatorRecyclerView(data = it!!) }

    /**
     * At onViewCreated the fragment is already created, so the block registers both observers
     * without waiting for a later state.
     */
    private fun setupObservers() =
        lifecycleScope.launchWhenCreated {
            setupContentInfoObserver()
            setupTitleObserver()
        }

    private fun setupTitleObserver() =
        translatorCommentatorViewModel.title.observe(viewLifecycleOwner) { binding.tvTitle.text = getString(it!!) }

    /**
     * Each list emission replaces both the layout manager and the adapter, so every new list
     * rebuilds the rows; the tap callback carries the item number into setSearchTranslation.
     */
    private fun setupTranslatorRecyclerView(data: List<ContentItem>) =
        binding.rvTranslator.also {
            it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            it.adapter =
                TarjomehTafsirListAdapter(
                    context = requireContext(),
                    searchType = translatorCommentatorViewModel.searchType,
                    translators = data,
                    onTranslatorSelected = { itemSelected -> setSearchTranslation(itemSelected = itemSelected) },
                )
        }

    private fun setupView() {
        setupObservers()
    }

    companion object
}
