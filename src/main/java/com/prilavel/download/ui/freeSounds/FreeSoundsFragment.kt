/*
 * Shows the user's free sounds screen: a card for the selected reciter, the list of free sounds,
 * an empty-state group and a subscribe button. onCreateView inflates the layout through
 * getBindView, which stores the lateinit binding that every later setup step reads, and
 * onViewCreated then runs setupView once the view exists. Each state the view model emits redraws
 * the card, the adapter contents and the empty-state visibility. onStart asks the view model to
 * reload, so the screen refreshes whenever the fragment starts again, for example after returning
 * from the payment screen.
 */
package com.prilavel.download.ui.freeSounds

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.ui.extensions.makeGone
import app.ui.extensions.makeVisible
import com.bumptech.glide.FragmentHelper
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentFreeSoundsBinding
import com.prilavel.hablolmatin.databinding.LayoutFreeSoundsHintBinding
import com.prilavel.payment.PaymentActivity
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.android.replay.capture.FreeSoundsHintPanel
import ui.showcase.BackClickListener
import ui.showcase.ShowcaseClickListener

@AndroidEntryPoint
class FreeSoundsFragment : Hilt_FreeSoundsFragment() {

    companion object {
        // Entry points of the shared dispatchers (app/callbacks MultiCallback, FreeSoundsSupplier).
        @JvmStatic
        fun onToolbarBack(fragment: FreeSoundsFragment) = fragment.requireActivity().onBackPressed()

        @JvmStatic
        fun invokeLazyValue(fragment: FreeSoundsFragment) = FreeSoundsAdapter(fragment.requireActivity())


        @JvmStatic
        fun newInstance() = FreeSoundsFragment()
    }

    /**
     * Scoped to this fragment, so the same instance is kept across configuration changes while the
     * fragment lives.
     */
    private val _viewModel: FreeSoundsViewModel by viewModels()

    /**
     * Created on first access. The list setup and the state observer both read this property, so
     * they share one instance.
     */
    val freeSoundsAdapter: FreeSoundsAdapter by lazy { FreeSoundsAdapter(requireActivity()) }

    /**
     * Assigned only in getBindView; reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentFreeSoundsBinding

    fun fetchViewModel(): FreeSoundsViewModel = _viewModel

    /**
     * Inflates a new binding on every call and replaces the stored one, so a second call leaves
     * the earlier view unbound.
     */
    fun getBindView(): ViewBinding {
        binding = FragmentFreeSoundsBinding.inflate(layoutInflater)
        return binding
    }

    fun getLayoutId(): Int = R.layout.fragment_free_sounds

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

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so stored status and download sizes are re-read
        // each time the screen becomes visible.
        _viewModel.fetchData()
    }

    fun setupView() {
        setupObservers()
        setHeaderTitle()
        setupSubscriptionsButton()
        setupFreeSoundsList()
        manageShowFreeSoundHint()
    }

    private fun manageShowFreeSoundHint() {
        val activity = requireActivity()
        // The hint view is looked up in the host activity's hierarchy, not in this fragment's
        // layout, so the activity layout must contain R.id.panelHint.
        val viewRow = LayoutFreeSoundsHintBinding.bind(FragmentHelper.requireActivity(this).findViewById(R.id.panelHint))
        FreeSoundsHintPanel(activity, viewRow).update()
    }

    private fun openSubscriptionPage() {
        val intent = Intent(context, PaymentActivity::class.java)
        // Both extras are passed under plain string keys, so renaming a key requires the same
        // change where the payment activity reads it.
        intent.putExtra("url_target_key", WebViewTargetEnum.SUBSCRIPTION)
        intent.putExtra("keyFragment", "web_view_page")
        requireActivity().startActivity(intent)
    }

    private fun setHeaderTitle() {
        // The builder is applied to this fragment's root view; the built object is not kept.
        ShowcaseClickListener.Builder().apply {
            setView(requireView())
            title = getString(R.string.freeSounds)
            showBackButton = true
            backListener = BackClickListener { requireActivity().onBackPressed() }
        }.build()
    }

    private fun setupFreeSoundsList() {
        with(binding.rvFreeSounds) {
            layoutManager = LinearLayoutManager(requireContext())
            // The RecyclerView's own size does not depend on its contents, so item changes can
            // skip a full relayout.
            setHasFixedSize(true)
            adapter = freeSoundsAdapter
        }
    }

    private fun setupObservers() {
        // Observes the UI state
        FragmentHelper.collectWhileStarted(this, _viewModel.uiState) {
            setupQariCard(it.qariInfo)
            freeSoundsAdapter.updateList(it.freeSounds)

            // Exactly one of the two views is visible: an empty list shows gpNoData and hides
            // tvMyFreeSound, and a non-empty list does the reverse.
            binding.gpNoData.isVisible = it.freeSounds.isEmpty()
            binding.tvMyFreeSound.isVisible = it.freeSounds.isNotEmpty()
        }
    }

    private fun setupQariCard(qariInfo: QariInfo?) {
        if (qariInfo == null) {
            // Returns early, so text and image from an earlier reciter stay in the hidden card.
            binding.cardQariInfo.makeGone()
            return
        }

        binding.cardQariInfo.makeVisible()
        binding.tvSelectedQari.text = qariInfo.name
        // image holds a drawable resource id, not a bitmap or a URL.
        binding.ivSelectedQari.setImageResource(qariInfo.image)
    }

    private fun setupSubscriptionsButton() {
        binding.btnSubscribe.setOnClickListener { openSubscriptionPage() }
    }
}
