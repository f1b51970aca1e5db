package com.prilavel.telralor.ui.personal.addNewTelralor.telralorInformation.bottomSheets

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.telralor.listeners.TelralorItemTypeClickListener
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.BottomSheetListWhitTitleBinding
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorInformation.adapters.BottomSheetListAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ui.listener.ItemClickListener

@AndroidEntryPoint
class TelralorTypeBottomSheet(private val itemClickListener: TelralorItemTypeClickListener) :
    Hilt_TelralorTypeBottomSheet(), ItemClickListener {

    /** The system makes a shown sheet again through this after its activity is made again. */
    constructor() : this(TelralorItemTypeClickListener { })

    private lateinit var binding: BottomSheetListWhitTitleBinding

    @Inject
    lateinit var adapter: BottomSheetListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener comes only through the constructor and is not saved, so a sheet the
        // system makes again is closed; its field opens it anew.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetListWhitTitleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
    }

    private fun setupView() {
        setTitle()
        setUpRecyclerView()
    }

    private fun setUpRecyclerView() {
        // The data is assigned before the adapter is attached, because the adapter does not report
        // later changes.
        adapter.data = resources.getStringArray(R.array.telralor_type)
        // This sheet is the adapter's listener and passes each tap on to the constructor's
        // listener.
        adapter.setListener(this)
        binding.rvListItem.adapter = adapter
    }

    private fun setTitle() {
        binding.tvTitle.text = resources.getString(R.string.telralorType)
    }

    /**
     * The position is an index into R.array.telralor_type, so it keeps meaning only while that
     * array's order holds.
     */
    override fun onItemClick(position: Int) {
        itemClickListener.onTelralorItemTypeClick(position)
    }
}
