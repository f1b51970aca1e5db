/*
 * Bottom sheet that lets the user pick a color, starting from defaultColor, and reports the choice
 * and type to a listener on confirm. prepare must be called before the view is created, because
 * setupView reads defaultColor and type at that point. Picker changes update selectedColor.
 * Confirm dismisses the sheet and then notifies the listener, while cancel only dismisses.
 */
package com.prilavel.setting.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import colorpicker.OnColorChangedListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prilavel.base.BaseBottomSheetFragment
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.LayoutDialogChangecolorBinding
import app.font.FontLoader

class ColorPickerBottomSheet : BaseBottomSheetFragment() {
    /**
     * A value of 1 shows the ground title, and any other value shows the font color title. It is
     * passed back unchanged to the listener.
     */
    private var type = 1
    private var defaultColor = 0
    private var selectedColor = 0
    /**
     * Set by prepare(); if it was never called, for example after the sheet is recreated,
     * confirm only dismisses the sheet.
     */
    private lateinit var mListener: ColorChangeListener
    private lateinit var binding: LayoutDialogChangecolorBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only when no view is held yet, so binding is assigned only on this branch.
        if (currView == null) {
            binding = LayoutDialogChangecolorBinding.inflate(layoutInflater)
            setLayoutView(binding, R.layout.layout_dialog_changecolor, "")
        }
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opens the sheet fully expanded. The safe call skips this step when there is no behavior.
        getBottomSheetBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED
        setupView()
    }

    private fun setupView() = with(binding) {
        // Resets the selection every time the view is created, so a pick made in an earlier view
        // is dropped.
        selectedColor = defaultColor
        colorPicker.setColor(selectedColor)
        colorPicker.setOnColorChangedListener(object : OnColorChangedListener {
            override fun onColorChanged(color: Int) {
                selectedColor = color
            }
        })


        tvTitle.apply {
            text = getString(if (type == 1) R.string.ground else R.string.font_color)
            typeface = FontLoader.lightTypeface
        }

        with(layoutButtons) {
            confirmBtn.apply {
                text = getString(R.string.alarm_confirm)

                setOnClickListener {
                    dismiss()
                    // If the picker was never moved, the listener receives defaultColor.
                    if (::mListener.isInitialized) mListener.onClickChangeColor(selectedColor, type)
                }
                typeface = FontLoader.lightTypeface
            }

            cancelBtn.apply {
                setOnClickListener { dismiss() }
                typeface = FontLoader.lightTypeface
            }
        }
    }

    /**
     * A call made after the view exists changes what confirm reports, but not the title or the
     * picker color already shown.
     */
    fun prepare(listener: ColorChangeListener, defaultColor: Int, type: Int) {
        mListener = listener
        this.defaultColor = defaultColor
        this.type = type
    }

    interface ColorChangeListener {
        fun onClickChangeColor(c: Int, type: Int)
    }
}
