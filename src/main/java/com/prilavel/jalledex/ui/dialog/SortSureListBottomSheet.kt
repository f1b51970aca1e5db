/*
 * Shows a bottom sheet for choosing how the sura list is ordered (by sura number, nozol, name, joz
 * or hezb) and in which direction (increase or decrease). When the view is created it reads the
 * saved order from AppPreferences, using separate keys when isPersonalList is set. It then finds
 * its views, attaches listeners, draws the direction toggle and checks the matching radio button.
 * Radio and direction changes only update orderType and orderSort; confirm stores both and passes
 * them to the listener's actions.changeOrder, while cancel closes without storing.
 */
package com.prilavel.jalledex.ui.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.dratalor.DratalorMenuController
import app.font.FontLoader
import com.prilavel.base.BaseBottomSheetFragment
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.BottomSheetSureSortBinding
import com.prilavel.setting.pref.AppPreferences

class SortSureListBottomSheet(
    private val mListener: OrderChangeListener,
    private val isPersonalList: Boolean
) : BaseBottomSheetFragment(),
    View.OnClickListener,
    RadioGroup.OnCheckedChangeListener {

    /** The system makes a shown sheet again through this after its activity is made again. */
    constructor() : this(object : OrderChangeListener {}, false)

    /**
     * Holds one of the ORDER_ constants while the sheet is shown, starting from the saved value.
     */
    private var orderType: Int = 0
    /**
     * 1 means increase and 2 means decrease; any other saved value is drawn as decrease.
     */
    private var orderSort: Int = 0
    private var increaseLl: View? = null
    private var decreaseLl: View? = null
    private var increaseTv: TextView? = null
    private var decreaseTv: TextView? = null
    private var fontIconTypeFace: Typeface? = null
    /**
     * Set in orderTypeAndOrderSort, which must run before setOrderTypeAndOrderSort reads it.
     */
    private lateinit var mGetPreference: AppPreferences

    private var sortRadioGroup: RadioGroup? = null
    private var sureNameRb: RadioButton? = null
    private var sureNumberRb: RadioButton? = null
    private var jozeRb: RadioButton? = null
    private var hezbRb: RadioButton? = null
    private var nozolRb: RadioButton? = null
    private var confirmBtn: Button? = null
    private var cancelBtn: Button? = null

    /**
     * Kept from the first inflation; the sheet itself reaches its views through lookups on
     * currView.
     */
    var binding: BottomSheetSureSortBinding? = null

    companion object {
        /**
         * These values are stored in preferences and passed to changeOrder, so changing one
         * changes what saved settings mean; no constant uses 4.
         */
        private const val ORDER_SURE_NUMBER = 1
        private const val ORDER_NOZOL = 2
        private const val ORDER_SURE_NAME = 3
        private const val ORDER_JOZE = 6
        private const val ORDER_HEZB = 5
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener and the list kind come only through the constructor and are not saved, so
        // a sheet the system makes again is closed; the filter menu opens it anew.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * Inflates only when the base class holds no view yet, so binding is set on the first call
     * alone.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (currView == null) {
            binding = BottomSheetSureSortBinding.inflate(layoutInflater)
            setLayoutView(binding!!, R.layout.bottom_sheet_sure_sort, "")
        }
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBottomSheetBehavior()?.isDraggable = false
        getBottomSheetBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED

        // Preferences are read before setUpView so the radio button and toggle show the saved
        // choice.
        setFontIconTypeFace()
        orderTypeAndOrderSort()
        setUpView()
    }

    /**
     * Looks the views up in currView; a missing id leaves its field null, and the !! uses in later
     * steps then throw.
     */
    private fun findViewById() {
        currView?.apply {
            sortRadioGroup = findViewById(R.id.download_section_rg)
            sureNameRb = findViewById(R.id.sureNameRb)
            sureNumberRb = findViewById(R.id.sureNumberRb)
            jozeRb = findViewById(R.id.jozeRb)
            hezbRb = findViewById(R.id.hezbrb)
            nozolRb = findViewById(R.id.nozolRb)
            decreaseLl = findViewById(R.id.decrease_ll)
            decreaseTv = findViewById(R.id.decrease_tv)
            increaseLl = findViewById(R.id.increase_ll)
            increaseTv = findViewById(R.id.increase_tv)
            confirmBtn = findViewById(R.id.confirm_btn)
            confirmBtn?.text = getString(R.string.ok)
            cancelBtn = findViewById(R.id.cancel_btn)
        }
    }

    private fun orderTypeAndOrderSort() {
        mGetPreference = AppPreferences.getInstance(requireContext())

        // Personal lists default to 7, which no radio button uses, and read it as sure number, so
        // with no saved key orderType becomes 7 and then 1. Other lists default straight to sure
        // number, and both default orderSort to 1, increase.
        if (isPersonalList) {
            orderType = mGetPreference.preferences
                .getInt(
                    "orderTypePersonal",
                    7
                )
            orderSort = mGetPreference
                .preferences
                .getInt("orderSortPersonal", 1)

            if (orderType == 7) {
                orderType = ORDER_SURE_NUMBER
            }
        } else {
            orderType = mGetPreference.preferences
                .getInt("orderType", ORDER_SURE_NUMBER)
            orderSort = mGetPreference
                .preferences
                .getInt("orderSort", 1)

        }
    }

    private fun changeOrderSortViewsColor() {
        // With orderSort 1, increase gets the right-rounded border, decrease gets the left-rounded
        // one, and increase is selected; otherwise increase gets the left-rounded border, decrease
        // the dialog-button one, and decrease is selected.
        if (orderSort == 1) {
            setColor(
                R.drawable.border_green_right_rounded,
                R.drawable.border_green_left_rounded, true
            )
        } else {
            setColor(
                R.drawable.border_green_left_rounded,
                R.drawable.border_dialog_button, false
            )
        }
    }

    /**
     * The selected flags are set opposite on the pair of layouts and on the pair of labels, so
     * exactly one side reads as selected.
     */
    private fun setColor(increaseColor: Int, decreaseColor: Int, isIncrease: Boolean) {
        increaseLl!!.background = ContextCompat.getDrawable(requireContext(), increaseColor)
        decreaseLl!!.background = ContextCompat.getDrawable(requireContext(), decreaseColor)
        increaseLl!!.isSelected = isIncrease
        decreaseLl!!.isSelected = !isIncrease
        increaseTv!!.isSelected = isIncrease
        decreaseTv!!.isSelected = !isIncrease
    }

    private fun setFontIconTypeFace() {
        fontIconTypeFace = FontLoader.iconTypeface
    }

    /**
     * Uses the same four keys that orderTypeAndOrderSort reads, split the same way by
     * isPersonalList.
     */
    private fun setOrderTypeAndOrderSort() {
        if (isPersonalList) {
            androidx.work.impl.a_2
                .f(mGetPreference.preferences, "orderTypePersonal", orderType)
            androidx.work.impl.a_2
                .f(
                    mGetPreference.preferences,
                    "orderSortPersonal",
                    orderSort
                )
        } else {
            androidx.work.impl.a_2
                .f(mGetPreference.preferences, "orderType", orderType)
            androidx.work.impl.a_2
                .f(mGetPreference.preferences, "orderSort", orderSort)
        }
    }

    interface OrderChangeListener

    /**
     * findViewById must come first, as the next steps dereference the found views with !!.
     * Listeners are attached before a button is checked, so that check reports back through
     * onCheckedChanged with the same orderType.
     */
    private fun setUpView() {
        findViewById()
        setViewsFunction()
        changeOrderSortViewsColor()
        setRadioGroupSelectedPosition()
    }

    /**
     * A stored orderType outside the five constants checks no button and stays as is, and confirm
     * stores it unless the user picks another.
     */
    private fun setRadioGroupSelectedPosition() {
        when (orderType) {
            ORDER_SURE_NUMBER -> sureNumberRb!!.isChecked = true
            ORDER_NOZOL -> nozolRb!!.isChecked = true
            ORDER_SURE_NAME -> sureNameRb!!.isChecked = true
            ORDER_HEZB -> hezbRb!!.isChecked = true
            ORDER_JOZE -> jozeRb!!.isChecked = true
        }
    }

    private fun setViewsFunction() {
        sortRadioGroup!!.setOnCheckedChangeListener(this)
        confirmBtn!!.setOnClickListener(this)
        cancelBtn!!.setOnClickListener(this)
        increaseLl!!.setOnClickListener(this)
        decreaseLl!!.setOnClickListener(this)
    }

    /**
     * Ids map one to one onto the constants; any other id leaves orderType unchanged.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.sureNumberRb -> orderType = ORDER_SURE_NUMBER
            R.id.nozolRb -> orderType = ORDER_NOZOL
            R.id.sureNameRb -> orderType = ORDER_SURE_NAME
            R.id.jozeRb -> orderType = ORDER_JOZE
            R.id.hezbrb -> orderType = ORDER_HEZB
        }
    }

    /**
     * Direction taps only change orderSort and redraw the toggle; nothing is stored until confirm,
     * so cancel leaves the saved values as they were.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.decrease_ll -> {
                orderSort = 2
                changeOrderSortViewsColor()
            }
            R.id.increase_ll -> {
                orderSort = 1
                changeOrderSortViewsColor()
            }
            R.id.confirm_btn -> {
                // Values are stored before the listener is told, and the cast throws if mListener
                // is not a DratalorMenuController.
                setOrderTypeAndOrderSort()
                (mListener as DratalorMenuController).actions.changeOrder(orderType, orderSort)
                dismiss()
            }
            R.id.cancel_btn -> {
                dismiss()
            }
        }
    }
}
