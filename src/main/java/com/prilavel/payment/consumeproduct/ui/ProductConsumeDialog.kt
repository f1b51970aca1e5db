/*
 * A dialog that lists the product titles passed to newInstance and lets the user pick one. It
 * reports either the chosen index or the cancellation through a ConsumeProductListener.
 * onViewCreated reads the titles from the arguments, sets the description and builds the adapter,
 * and the adapter's click callback keeps selectedPosition in step. The activation button passes
 * that index on and closes the dialog, or shows a toast while nothing is chosen. setListener must
 * be called before the user can confirm or cancel.
 */
package com.prilavel.payment.consumeproduct.ui

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.DialogProductConsumeBinding

class ProductConsumeDialog : DialogFragment(), View.OnClickListener {

    private lateinit var listener: ConsumeProductListener
    private var _binding: DialogProductConsumeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because onDestroyView clears _binding.
     */
    private val binding get() = _binding!!

    private lateinit var notConsumedProducts: ArrayList<String>
    /**
     * -1 means no product is chosen, and onClick will not go on while it stays -1.
     */
    private var selectedPosition = -1

    private fun initBundle() {
        val bundle: Bundle? = arguments
        if (bundle != null) {
            notConsumedProducts =
                bundle.getStringArrayList(NOT_CONSUMED_PRODUCTS) as ArrayList<String>
        }
    }

    private fun setOnClickListener() {
        binding.btnActivation.setOnClickListener(this)
    }

    private fun setProductsList() {
        // When there is only one product it is preselected, so the user can confirm at once. With
        // two or more, the user must tap one first. The same value goes to the adapter, so the
        // preselected row shows as checked.
        selectedPosition = if (notConsumedProducts.size == 1) 0 else -1
        val productsListAdapter = ProductConsumeAdapter(requireContext(), notConsumedProducts, selectedPosition)
        productsListAdapter.setListener(object :ProductConsumeAdapter.OnClickItem{
            override fun onClickOnItem(position: Int) {
                selectedPosition = position
            }
        })
        binding.rvProducts.adapter = productsListAdapter
    }

    private fun setupView() {
        // Must run first, because the description and the list below both read
        // notConsumedProducts.
        initBundle()
        setOnClickListener()
        showDescriptionMessage()
        setProductsList()
    }

    private fun showDescriptionMessage() {
        // One product uses the singular message. Otherwise the plural message is formatted with
        // the count, for example 3.
        if (notConsumedProducts.size == 1){
            binding.tvDescription.text = getString(R.string.there_is_a_non_consumed_product_message)
        }else {
            binding.tvDescription.text = getString(R.string.there_is_a_non_consumed_products_message,notConsumedProducts.size)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Android calls onCancel for a back press or a touch outside the dialog, not for the
        // dismiss() in onClick, so a confirmed choice does not also report a cancel.
        listener.onCancelSelection()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btnActivation) {
            if (selectedPosition == -1){
                Toast.makeText(requireActivity(),getString(R.string.please_select_a_product),Toast.LENGTH_SHORT).show()
            }else{
                // The position is an index into the list given to newInstance.
                listener.onProductSelected(selectedPosition)
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogProductConsumeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the window a transparent background, so only the inflated layout's own background
        // is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setupView()
    }

    fun setListener(listener: ConsumeProductListener) {
        this.listener = listener
    }


    interface ConsumeProductListener {
        fun onCancelSelection()
        fun onProductSelected(position: Int)
    }

    companion object {
        const val NOT_CONSUMED_PRODUCTS = "not_consumed_products"

        /**
         * The titles travel in the fragment arguments under NOT_CONSUMED_PRODUCTS, and initBundle
         * reads them back from there.
         */
        fun newInstance(notConsumedProducts: ArrayList<String>): ProductConsumeDialog {
            val newFragment = ProductConsumeDialog()
            val args = Bundle()
            args.putStringArrayList(NOT_CONSUMED_PRODUCTS,notConsumedProducts)
            newFragment.arguments = args
            return newFragment
        }
    }

}
