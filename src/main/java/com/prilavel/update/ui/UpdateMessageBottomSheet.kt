/*
 * Shows a bottom sheet whose body is HTML message text read from the fragment arguments under
 * ARG_MESSAGE, with a single confirm button. onCreateView inflates the binding and passes it to
 * the base class through setLayoutView. onViewCreated then fills the text, turns off dragging,
 * expands the sheet to full height and wires the button. The optional listener given to
 * setListener is told about a confirm before the sheet dismisses itself.
 */
package com.prilavel.update.ui

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prilavel.base.BaseBottomSheetFragment
import com.prilavel.hablolmatin.databinding.BottomSheetUpdateMessageBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UpdateMessageBottomSheet : BaseBottomSheetFragment() {
    private var _binding: BottomSheetUpdateMessageBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy, so use it only while the view exists.
     */
    private val binding get() = _binding!!
    private var updateMessageClickListener: UpdateMessageClickListener? = null
    private fun initializeUI() {

        // requireArguments throws if the fragment was created without arguments; the message
        // string is parsed as HTML markup.
        binding.tvContent.text = Html.fromHtml(requireArguments().getString(ARG_MESSAGE))
        isCancelable = true
        getBottomSheetBehavior()?.run {
            // With dragging off, swiping cannot close the sheet, but isCancelable still lets the
            // dialog be cancelled.
            isDraggable = false
        }
        setupFullHeight()
        setButtonClickListener()
    }

    private fun setButtonClickListener() {
        binding.run {
            btnConfirm.setOnClickListener {
                // With no listener set, a tap only dismisses the sheet.
                updateMessageClickListener?.onConfirm()
                dismiss()
            }

        }
    }

    private fun setFullHeight(view: View) {
        view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = BottomSheetUpdateMessageBinding.inflate(layoutInflater, null, false)
        setLayoutView(
            view = binding,
            theme = 2131558460,
            tag = ""
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeUI()
    }

    fun setListener(listener: UpdateMessageClickListener) {
        updateMessageClickListener = listener
    }

    interface UpdateMessageClickListener {
        fun onConfirm()
    }

    /**
     * Called from onViewCreated, when the dialog already exists; if the design_bottom_sheet view
     * is not found, nothing changes.
     */
    override fun setupFullHeight() {
        val dialog = dialog as BottomSheetDialog
        val bottomSheet =
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            setFullHeight(binding.root)
            // Expanding after the root is set to MATCH_PARENT shows the whole full-height sheet at
            // once.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object {
        private const val ARG_MESSAGE = "arg_message"

    }
}
