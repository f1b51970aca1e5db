/*
 * Base bottom-sheet dialog fragment. It keeps the inflated content view in currView for subclasses
 * and tracks whether the fragment is attached. It reaches the sheet's BottomSheetBehavior through
 * the dialog's design_bottom_sheet view. getBottomSheetBehavior and setupFullHeight both need the
 * dialog to exist. setupFullHeight opens the sheet expanded, at 70% of the screen height in
 * portrait and full height in landscape.
 */
package com.prilavel.base

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prilavel.hablolmatin.R

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Cached by getBottomSheetBehavior after the first successful lookup.
     */
    private var behavior: BottomSheetBehavior<View>? = null
    /**
     * Held between setLayoutView and onDestroyView.
     */
    private var binding: ViewBinding? = null
    private var activeState = false
    @JvmField
    protected var currView: View? = null

    private val screenHeight: Int
        private get() = resources.displayMetrics.heightPixels

    /**
     * @noinspection SuspiciousNameCombination
     */
    private val isLandScapeOrientation: Boolean
        /**
         * A square screen counts as portrait because the comparison is strict.
         */
        private get() {
            val displayMetrics: DisplayMetrics = resources.displayMetrics
            return displayMetrics.widthPixels > displayMetrics.heightPixels
        }

    // region BottomSheetBehavior ضمانت سریع/ایمن
    fun getBottomSheetBehavior(): BottomSheetBehavior<*>? {
        // If the dialog or the sheet view is missing, behavior stays null and the lookup repeats
        // on the next call. The nullable cast lets a missing dialog pass through as null.
        if (behavior == null) {
            val dialog = dialog as BottomSheetDialog?
            if (dialog != null) {
                // مستقیم با ID هم می‌گیریم (R.id.design_bottom_sheet)
                val sheet = dialog.findViewById<FrameLayout?>(R.id.design_bottom_sheet)
                if (sheet != null) {
                    behavior = BottomSheetBehavior.from<View>(sheet)
                }
            }
        }
        return behavior
    }
    // endregion

    open var isActive: Boolean
        get() = activeState
        set(active) {
            activeState = active
        }

    /**
     * isActive is true from onAttach until onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        isActive = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        isActive = false
    }

    open fun setupFullHeight() {
        // A null dialog throws on this cast, so call this only once the dialog exists.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)

        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            // اجازه نده در STATE_COLLAPSED بایستد
            behavior.skipCollapsed = true
            var peekHeightPercent = 0.7
            val isLandscape = isLandScapeOrientation
            // Example: a 2000 px high portrait screen gives 1400 px, while a 1080 px high
            // landscape screen keeps all 1080.
            var peekHeight = (screenHeight * peekHeightPercent).toInt()

            if (isLandscape) {
                peekHeightPercent = 1.0
                peekHeight = (screenHeight * peekHeightPercent).toInt()
            }
            // This sets the sheet view's layout height, not the behavior's peekHeight.
            bottomSheet.layoutParams.height = peekHeight
        }
    }

    fun setLayoutView(
        layoutId: Int,
        inflater: LayoutInflater,
        container: ViewGroup?,
        fireBaseCode: String?
    ) {
        setLayoutView(layoutId, inflater, container)
    }

    fun setLayoutView(
        layoutId: Int, inflater: LayoutInflater,
        container: ViewGroup?
    ) {
        // With attachToRoot false, container only supplies layout params; the fragment attaches
        // the view itself.
        currView = inflater.inflate(layoutId, container, false)
        // Throws Resources.NotFoundException when layoutId is not a resource.
        resources.getResourceEntryName(layoutId)
    }

    fun setLayoutView(viewBinding: ViewBinding?, attrs: Int, fireBaseCode: String?) {
        setLayoutView(viewBinding, attrs)
    }

    private fun setLayoutView(viewBinding: ViewBinding?, attrs: Int) {
        this.binding = viewBinding
        // A null binding throws here.
        currView = viewBinding!!.root
        resources.getResourceEntryName(attrs)
    }
}
