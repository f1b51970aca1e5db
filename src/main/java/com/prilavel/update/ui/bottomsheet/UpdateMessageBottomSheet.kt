/*
 * Shows a bottom sheet listing update messages, with buttons and cancel rules set by a message
 * type and a force-update flag passed in through create. The arguments are read in onViewCreated,
 * which sets isForceUpdate before onStart, onCancel and the back handlers consult it. In forced
 * mode the sheet can't be cancelled, dragged away or closed by back, and back closes the host
 * activity instead. Outcomes go to the listener from setListener: the confirm button calls
 * onCancel, and each non-forced cancel route passes once through handleCancelAction to onConfirm.
 */
package com.prilavel.update.ui.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.BottomSheetUpdateMessageBinding
import com.prilavel.update.data.models.UpdateMessageData
import com.prilavel.update.ui.adapter.UpdateMessageRecyclerAdapter
import javax.inject.Inject

class UpdateMessageBottomSheet : Hilt_UpdateMessageBottomSheet() {

    @Inject
    lateinit var adapter: UpdateMessageRecyclerAdapter

    private var _binding: BottomSheetUpdateMessageBinding? = null
    /**
     * Valid only from onCreateView until onDestroy clears _binding; reading it outside that span
     * throws from the !! operator.
     */
    private val binding get() = _binding!!

    private var listener: BottomSheetCallback? = null
    private var isForceUpdate: Boolean = false
    private var isDismissedOrCancelled: Boolean = false

    /**
     * Handles user cancel action — fires the listener exactly once.
     */
    private fun handleCancelAction() {
        if (!isDismissedOrCancelled) {
            isDismissedOrCancelled = true
            dismiss()
            // Outside touches through onCancel, the back handlers and the cancel button all end
            // here, and this path reports through onConfirm rather than onCancel.
            listener?.onConfirm()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener comes only through setListener and is not saved, so a sheet the system
        // makes again would have buttons that do nothing; it is closed instead.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetUpdateMessageBinding.inflate(getLayoutInflater(), null, false)
        setLayoutView(binding, R.layout.bottom_sheet_update_message, "")
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // Configure based on force update
        if (isForceUpdate) {
            // Turning cancel off also closes the onCancel route to handleCancelAction, and
            // hideable false keeps a downward drag from hiding the sheet.
            isCancelable = false
            dialog?.setCanceledOnTouchOutside(false)

            // Keep the sheet from being hidden by dragging
            (dialog as? BottomSheetDialog)
                ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let { bottomSheet ->
                    BottomSheetBehavior.from(bottomSheet).isHideable = false
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeUI()
        setupBackPressHandling()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel that still reaches the dialog in forced mode is not reported to the listener.
        if (!isForceUpdate) {
            handleCancelAction()
        }
    }

    private fun setupBackPressHandling() {
        // Modern back press handler using OnBackPressedDispatcher
        (dialog as? androidx.activity.ComponentDialog)
            ?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isForceUpdate) {
                        // finishAffinity finishes the host activity and those below it in the same
                        // task with the same affinity, not just the sheet.
                        activity?.finishAffinity()
                    } else {
                        handleCancelAction()
                    }
                }
            })

        // Back key handling on the dialog itself
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Both down and up back events are consumed, so the dialog's own cancel never
                // runs, and only ACTION_UP acts, so one press triggers one action.
                if (event.action == KeyEvent.ACTION_UP) {
                    if (isForceUpdate) {
                        activity?.finishAffinity()
                    } else {
                        handleCancelAction()
                    }
                }
                true
            } else {
                false
            }
        }
    }

    private fun initializeUI() {
        // Get arguments
        val messageType = requireArguments().getSerializable(ARG_MESSAGE_TYPE) as UpdateType
        // requireArguments throws unless arguments were set, and create puts all three keys, so
        // the sheet must be built through it.
        val data = requireArguments().getParcelableArrayList<UpdateMessageData>(ARG_DATA)
        isForceUpdate = requireArguments().getBoolean(ARG_IS_FORCE_UPDATE)

        setupFullHeight()
        configureButtons(messageType, isForceUpdate)
        setButtonClickListener(isForceUpdate)
        configureRecyclerView(messageType, data)
    }

    override fun setupFullHeight() {
        (dialog as? BottomSheetDialog)
            ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let { bottomSheet ->
                BottomSheetBehavior.from(bottomSheet).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                }
            }
    }

    private fun configureButtons(messageType: UpdateType, isForceUpdate: Boolean) {
        with(binding) {
            when (messageType) {
                // UPDATE_DONE hides cancel whatever the flag is and leaves one relabelled button,
                // while UPDATE_AVAILABLE hides it only when forced.
                UpdateType.UPDATE_DONE -> {
                    btnCancel.visibility = View.GONE
                    btnConfirm.text = getString(R.string.reset_status)
                }

                UpdateType.UPDATE_AVAILABLE -> {
                    if (isForceUpdate) {
                        btnCancel.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun configureRecyclerView(
        updateType: UpdateType,
        updateMessageDataList: ArrayList<UpdateMessageData>?
    ) {
        // A null list leaves the RecyclerView without an adapter, though a list from create is
        // never null.
        updateMessageDataList?.let {
            adapter.data = it
            adapter.updateType = updateType
            binding.rvUpdate.adapter = adapter
        }
    }

    private fun setButtonClickListener(isForceUpdate: Boolean) {
        with(binding) {
            btnConfirm.setOnClickListener {
                // In forced mode the sheet stays open after this call, so the button can be
                // pressed and reported again.
                listener?.onCancel()
                if (!isForceUpdate) {
                    dismiss()
                }
            }
            btnCancel.setOnClickListener { handleCancelAction() }
        }
    }

    fun setListener(listener: BottomSheetCallback) {
        this.listener = listener
    }

    companion object {
        private const val ARG_MESSAGE_TYPE = "arg_message_type"
        private const val ARG_DATA = "arg_data"
        private const val ARG_IS_FORCE_UPDATE = "arg_is_force_update"

        fun create(
            messageType: UpdateType,
            data: ArrayList<UpdateMessageData>?,
            isForceUpdate: Boolean
        ): UpdateMessageBottomSheet {
            return UpdateMessageBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_MESSAGE_TYPE, messageType)
                    // A null list is stored as an empty ArrayList so the adapter is still
                    // attached.
                    putParcelableArrayList(ARG_DATA, ArrayList(data ?: emptyList()))
                    putBoolean(ARG_IS_FORCE_UPDATE, isForceUpdate)
                }
            }
        }
    }
}
