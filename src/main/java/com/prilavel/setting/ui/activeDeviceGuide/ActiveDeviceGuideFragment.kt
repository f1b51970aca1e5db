/*
 * Shows a description of the account being active on other devices, with the user's phone number
 * from the view model inserted into an HTML-formatted string resource. onCreateView inflates the
 * binding through getBindView, and onViewCreated then runs setupView. Because binding is lateinit,
 * setupView and its helpers only work after onCreateView has run. The OK button and the toolbar
 * back action both pop this fragment off the back stack.
 */
package com.prilavel.setting.ui.activeDeviceGuide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.FragmentHelper
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentActiveDeviceGuideBinding
import dagger.hilt.android.AndroidEntryPoint
import ui.showcase.ShowcaseClickListener

@AndroidEntryPoint
class ActiveDeviceGuideFragment : Hilt_ActiveDeviceGuideFragment() {

    private lateinit var binding: FragmentActiveDeviceGuideBinding
    fun fetchViewModel(): ActiveDeviceGuideViewModel {
        return viewModel
    }

    private val viewModel: ActiveDeviceGuideViewModel by viewModels()

    /**
     * Each call inflates a new binding and replaces the stored one, so calling it again after
     * onCreateView would leave binding pointing at views that are not on screen.
     */
    fun getBindView(): ViewBinding {
        binding = FragmentActiveDeviceGuideBinding.inflate(layoutInflater)
        return binding
    }

    fun getLayoutId(): Int = R.layout.fragment_active_device_guide

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getBindView().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    fun setupView() {
        setupToolbar()
        setupListeners()

        // getString puts the phone number into the format string first, and fromHtml then parses
        // the markup of the combined text.
        binding.tvActiveAccountOnOtherDevicesDescription.text =
            HtmlCompat.fromHtml(
                getString(
                    R.string.active_account_on_other_devices_desc,
                    viewModel.userPhoneNumber
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
    }

    private fun setupListeners() {
        binding.btnOk.setOnClickListener {
            FragmentHelper.popBackStack(this)
        }
    }

    private fun setupToolbar() {
        // Sets the toolbar view, title and back action on the builder before build() is called.
        val builder = ShowcaseClickListener.Builder()
        builder.setView(binding.toolbar.root)
        builder.title = getString(R.string.active_account_on_other_devices_title)
        builder.backListener = ShowcaseClickListener.BackListener {
            FragmentHelper.popBackStack(this)
        }
        builder.build()
    }

    companion object
}
