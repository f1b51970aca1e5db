/*
 * Shows a permission guide bottom sheet whose title, description, button label and optional GIF
 * come from the fragment arguments. onCreateView inflates the binding and reads the arguments.
 * onViewCreated then fills the views, expands the sheet to full height, wires the button and
 * starts the GIF load. The host must set both lateinit callbacks before the button is tapped or
 * the sheet is cancelled, because they are read only at those moments. Tapping the button runs the
 * allow callback and then dismisses the sheet. Cancelling runs the cancel callback.
 */
package com.prilavel.permission.general.setting.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prilavel.base.BaseBottomSheetFragment
import com.prilavel.core.customview.customtextview.IranSansMediumTextView
import com.prilavel.core.customview.customtextview.IranSansRegularTextView
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.BottomSheetPermissionBinding
import com.prilavel.permission.general.setting.activity.SettingPermissionActivity

class PermissionBottomSheet : BaseBottomSheetFragment() {

    private var _binding: BottomSheetPermissionBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding: BottomSheetPermissionBinding
        get() = _binding!!

    /**
     * Zero means no GIF, and loadGif then skips loading.
     */
    private var guideGif: Int = 0
    private lateinit var title: String
    private lateinit var content: String
    private lateinit var buttonText: String

    lateinit var onAllowClickCallback: SettingPermissionActivity.AllowCallback
    lateinit var onCanceledListener: SettingPermissionActivity.CancelCallback
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = BottomSheetPermissionBinding.inflate(layoutInflater, null, false)
        setLayoutView(binding, R.layout.bottom_sheet_permission, "")
        // Must run before setupViews, which reads the lateinit strings. With null arguments they
        // stay unset and reading title throws. Missing keys give empty strings and a gifId of 0.
        initBundle()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs only when the user cancels the sheet, for example by tapping outside or pressing
        // back. A dismiss() from the button does not reach this.
        onCanceledListener.onCancel()
    }

    private fun initBundle() {
        arguments?.let {
            title = it.getString("guidanceTitle", "")
            content = it.getString("descriptionTitle", "")
            guideGif = it.getInt("gifId")
            buttonText = it.getString("buttonText", "")
        }
    }

    private fun setupViews() {
        // An empty title keeps whatever title text the layout already has. The description and
        // button text are assigned even when empty.
        if (title.isNotEmpty())
            binding.root.findViewById<IranSansMediumTextView>(R.id.tv_titile).text = title
        binding.root.findViewById<IranSansRegularTextView>(R.id.tv_explanation).text = content
        binding.btnNavigateToSettings.text = buttonText
        binding.layoutRequestNotification.infoLayout.infoTv.text =
            getString(R.string.permission_msg)
        setupFullHeight()
        setOnClickListeners()
        loadGif()
    }

    private fun setOnClickListeners() {
        binding.btnNavigateToSettings.setOnClickListener {
            onAllowClickCallback.onAllow()
            dismiss()
        }
    }

    /**
     * Finds the Material sheet container inside the dialog. If the container is absent, neither
     * the height nor the state changes.
     */
    override fun setupFullHeight() {
        val bottomSheetFrame =
            (dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        bottomSheetFrame?.let { layout ->
            val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(layout)
            // Makes the root match its parent, so the expanded state shows the whole content
            // rather than a peek height.
            setFullHeight(binding.root)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun setFullHeight(view: View) {
        view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun loadGif() {
        if (guideGif != 0) {
            val ivGif = binding.layoutRequestNotification.ivPermissionHelpGif
            // Asking for a GifDrawable makes the resource play as an animation in the help image
            // view.
            Glide.with(requireContext()).`as`(GifDrawable::class.java)
                .apply(RequestOptions.decodeTypeOf(GifDrawable::class.java)).load(guideGif)
                .into(ivGif)
        }
    }

    companion object
}
