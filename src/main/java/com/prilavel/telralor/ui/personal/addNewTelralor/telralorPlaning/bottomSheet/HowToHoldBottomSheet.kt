package com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prilavel.hablolmatin.R
import app.ui.listener.ItemClickListener
import com.prilavel.hablolmatin.databinding.BottomSheetListWhitTitleBinding
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorInformation.adapters.BottomSheetListAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import telralor.HowToHoldItemClickListener

@AndroidEntryPoint
class HowToHoldBottomSheet(
    private val itemClickListener: HowToHoldItemClickListener
) : Hilt_HowToHoldBottomSheet(), ItemClickListener {

    /** The system makes a shown sheet again through this after its activity is made again. */
    constructor() : this(HowToHoldItemClickListener { })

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
        inflater: LayoutInflater, container: ViewGroup?,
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

    private fun setTitle() {
        binding.apply {
            tvTitle.text = resources.getString(R.string.how_to_hold)
        }
    }

    /**
     * Rows follow the order of ways_to_holding_telralor_array, so a clicked position is an index into
     * that array.
     */
    private fun setUpRecyclerView() {
        val items = resources.getStringArray(R.array.ways_to_holding_telralor_array)
        // The data and the listener are set before the adapter is attached, so the first layout
        // already shows the items.
        adapter.data = items
        adapter.setListener(this)
        binding.rvListItem.adapter = adapter
    }

    /**
     * Passes the raw row index on to the caller. This sheet keeps no selection of its own.
     */
    override fun onItemClick(position: Int) {
        itemClickListener.onHowToHoldItemClick(position)
    }
}
