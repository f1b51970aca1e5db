/*
 * Shows a full-height bottom sheet that sends the user to this app's system details screen to turn
 * notifications on. The GIF it shows depends on the device manufacturer and the display language.
 * Once the view exists, init expands the sheet, loads the GIF and wires the button. The button
 * opens the settings and then dismisses the sheet. newInstance creates the sheet with an empty
 * argument bundle.
 */
package com.prilavel.permission.notification

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prilavel.base.BaseBottomSheetFragment
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.BottomSheetNotificationPermissionBinding
import java.util.Locale

class NotificationPermissionBottomSheet : BaseBottomSheetFragment() {

    private var _binding: BottomSheetNotificationPermissionBinding? = null
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = BottomSheetNotificationPermissionBinding.inflate(layoutInflater, null, false)
        setLayoutView(binding, R.layout.bottom_sheet_notification_permission, "")
        return binding.root
    }

    companion object {

        /**
         * Compared case-insensitively as a substring of Build.MANUFACTURER.
         */
        const val XIAOMI = "xiaomi"

        @JvmStatic
        fun newInstance(): NotificationPermissionBottomSheet {
            return NotificationPermissionBottomSheet().apply { arguments = Bundle() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Picks one of four drawables. displayLanguage is the language name in the default locale, so
     * "English" contains "en" and selects an _en GIF; any name without "en" selects _fa. For
     * example, "Xiaomi" with "English" gives gif_permission_xiaomi_en, and "samsung" with a
     * Persian name gives gif_permission_all_fa.
     */
    private fun getGifId(): Int {
        val phoneModel = Build.MANUFACTURER
        val locale = Locale.getDefault().displayLanguage
        return if (phoneModel.contains(XIAOMI, true)) {
            if (locale.contains("en", true)) R.drawable.gif_permission_xiaomi_en else R.drawable.gif_permission_xiaomi_fa
        } else {
            if (locale.contains("en", true)) R.drawable.gif_permission_all_en else R.drawable.gif_permission_all_fa
        }
    }

    private fun loadGif() {
        val ivGif = binding.layoutRequestNotification.ivNotificationPermissionHelpGif
        Glide.with(requireContext()).`as`(GifDrawable::class.java).apply(RequestOptions.decodeTypeOf(GifDrawable::class.java))
            .load(getGifId())
            .into(ivGif)
    }

    private fun init() {
        setupFullHeight()
        loadGif()
        setOnClickListeners()
    }

    private fun setOnClickListeners() {
        binding.btnNavigateToNotificationSettings.setOnClickListener {
            // After the fragment detaches, activity is null and requireActivity would throw. In
            // that case the settings screen is skipped, but the sheet is still dismissed.
            if (activity != null) {
                val context = requireActivity()
                val intent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
                context.startActivity(intent)
            }
            dismiss()
        }
    }

    override fun setupFullHeight() {
        val bottomSheetFrame =
            (dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheetFrame?.let { layout ->
            val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(layout)
            setFullHeight(binding.root)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun setFullHeight(view: View) {
        view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
