/*
 * Lists the reminder_array strings as radio rows under the Alrm title and reports the index of the
 * picked row. The constructor takes the callback and the index to show as checked. onViewCreated
 * builds RadioItemModel rows from the array, gives them to the injected
 * BottomSheetRadioListAdapter and registers this sheet as that adapter's listener. A tap goes from
 * the adapter to onItemClick and on to the callback, while the adapter moves the check mark
 * itself.
 */
package com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prilavel.hablolmatin.R
import app.telralor.model.RadioItemModel
import app.ui.listener.ItemClickListener
import com.prilavel.hablolmatin.databinding.BottomSheetListWhitTitleBinding
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning.adapter.BottomSheetRadioListAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import telralor.ReminderItemClickListener

@AndroidEntryPoint
class ReminderBottomSheet(
    private val itemClickListener: ReminderItemClickListener,
    val selectedItem: Int
) : Hilt_ReminderBottomSheet(), ItemClickListener {

    /** The system makes a shown sheet again through this after its activity is made again. */
    constructor() : this(ReminderItemClickListener { }, -1)

    private lateinit var binding: BottomSheetListWhitTitleBinding

    /**
     * Hilt fills this before the view is set up, and each new view sets its data and listener
     * again.
     */
    @Inject
    lateinit var adapter: BottomSheetRadioListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener and the chosen row come only through the constructor and are not saved, so
        // a sheet the system makes again is closed; its field opens it anew.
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
            tvTitle.text = resources.getString(R.string.Alrm)
        }
    }

    private fun setUpRecyclerView() {
        adapter.data = getData()
        adapter.setListener(this)
        binding.rvListItem.adapter = adapter
    }

    private fun getData(): ArrayList<RadioItemModel> {
        val items = resources.getStringArray(R.array.reminder_array)
        return ArrayList<RadioItemModel>().apply {
            items.forEachIndexed { index, title ->
                val item = RadioItemModel()
                item.title = title
                // Only the row whose index equals selectedItem starts checked. With the default -1
                // from the no-argument constructor, or any index past the end of the array, no row
                // starts checked.
                item.isChecked = index == selectedItem
                add(item)
            }
        }
    }

    /**
     * The position is also an index into reminder_array, because getData builds the rows in array
     * order.
     */
    override fun onItemClick(position: Int) {
        itemClickListener.onReminderItemClick(position)
    }
}
