package com.prilavel.ticket.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prilavel.hablolmatin.databinding.BottomSheetListBinding
import com.prilavel.ticket.data.model.TicketTypeModel
import com.prilavel.ticket.ui.adapter.NewTicketBottomSheetAdapter

class NewTicketBottomSheetFragment(
    private val listOfItems: List<TicketTypeModel>,
    val title: String,
    val onItemSelected: (Int) -> Unit,
    private val currentSelectedItem: Int,
) : BottomSheetDialogFragment() {

	/** The system makes a shown sheet again through this after its activity is made again. */
	constructor() : this(emptyList(), "", {}, -1)

	private var _binding: BottomSheetListBinding? = null
	/**
	 * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
	 */
	private val binding get() = _binding!!

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The items and the selection listener come only through the constructor and are not
		// saved, so a sheet the system makes again is closed; its field opens it anew.
		if (savedInstanceState != null) dismissAllowingStateLoss()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		_binding = BottomSheetListBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupView()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Dropped here so the fragment holds no views after they are destroyed.
		_binding = null
	}

	private fun setupView() {
		setupTitle()
		setupRecyclerView()
	}

	private fun setupTitle() {
		binding.tvTitle.text = title
	}

	private fun setupRecyclerView() {
		binding.rvListOfItems.run {
			layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
			adapter = NewTicketBottomSheetAdapter(
				items = listOfItems,
				onItemClick = {
					onItemSelected.invoke(it)
					dismissNow()
				},
				currentSelectedItem = currentSelectedItem
			)
		}
	}
}
