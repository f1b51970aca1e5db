/*
 * Shows a bottom sheet listing reciters, lets the user preview a sample recording of each, and
 * reports the chosen position to a registered listener when the user confirms. Once the view
 * exists, it refreshes the free-sounds hint, wires the buttons, applies a title set beforehand and
 * subscribes to the view model before asking it to load the list. Each state the view model emits
 * replaces the adapter and resets the pending selection to the entry flagged as selected. Tapping
 * a locked entry closes the sheet and opens a warning dialog that offers a subscription page.
 * Sample playback shares one MediaPlayer field, which is recreated for each sample and released in
 * onDestroy.
 */
package com.prilavel.jalledex.ui.bottomSheet

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import com.bumptech.glide.FragmentHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prilavel.jalledex.ui.dialog.adapter.DialogListQariAdapter
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.BottomsheetSelectQariBinding
import com.prilavel.hablolmatin.databinding.LayoutFreeSoundsHintBinding
import com.prilavel.payment.PaymentActivity
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum
import dagger.hilt.android.AndroidEntryPoint
import dialog.DialogFactory
import dialog.InfoDialog
import io.sentry.android.replay.capture.FreeSoundsHintPanel
import app.ixvedex.QariUiModel
import java.io.IOException

@AndroidEntryPoint
class SelectQariBottomSheet : Hilt_SelectQariBottomSheet(), MediaPlayer.OnPreparedListener,
	DialogListQariAdapter.OnQariSelectListener {
	
	private var _binding: BottomsheetSelectQariBinding? = null
	/**
	 * Only valid between onCreateView and onDestroy, where _binding is set to null; reading it
	 * outside that span throws.
	 */
	private val binding get() = _binding!!
	private var mTitleMessage: String? = null
	/**
	 * A fresh instance replaces this one for every sample played; it is released and set to null
	 * in onDestroy.
	 */
	private var mediaPlayer: MediaPlayer? = MediaPlayer()
	private val viewModel: SelectQariBottomSheetViewModel by viewModels()
	private var mListener: QariSelectionListener? = null
	/**
	 * The position handed to the listener on confirm. It starts at the flagged entry and changes
	 * on each tap on an unlocked row.
	 */
	private var mSelectedItem: Int = 0
	private lateinit var recyclerAdapter: DialogListQariAdapter
	
	/**
	 * Lazy, so requireActivity runs only on first use, when the fragment is attached.
	 */
	private val qariSelectionDeniedDialog by lazy {
		InfoDialog(
			requireActivity(),
			DialogFactory.DialogBuilder()
		)
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		_binding = BottomsheetSelectQariBinding.inflate(inflater, container, false)
		return binding.root
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupView()
	}
	
	private fun setupView() {
		manageShowFreeSoundHint()
		initialDialog()
		// Reads mTitleMessage once, so setDialogText only takes effect when called before the view
		// is created.
		setupTitle()
		setupObservers()
		getAllQariList()
	}
	
	override fun onResume() {
		super.onResume()
		// Runs on every resume as well as at setup, so the hint is updated each time the sheet
		// returns to the foreground.
		manageShowFreeSoundHint()
	}
	
	private fun onConfirm() {
		// The sheet closes before the listener is told, so the listener runs after dismiss has
		// been requested.
		dismiss()
		mListener?.onConfirmClick(mSelectedItem)
	}
	
	private fun onCancel() {
		dismiss()
	}
	
	private fun initialDialog() {
		with(binding) {
			confirmBtn.apply {
				text = getString(R.string.submit)
				setOnClickListener { onConfirm() }
			}
			cancelBtn.setOnClickListener { onCancel() }
		}
	}
	
	private fun getAllQariList() = viewModel.getAllQari()
	
	private fun setupObservers() {
		// Rebuilds the list on every emitted UI state
		FragmentHelper.collectWhileStarted(this, viewModel.uiState) { uiState ->
			initialList(uiState.qariList)
		}
	}
	
	private fun initialList(qariList: ArrayList<QariUiModel>) {
		recyclerAdapter = DialogListQariAdapter(this, qariList)
		binding.apply {
			rvQariList.apply {
				itemAnimator = DefaultItemAnimator()
				adapter = recyclerAdapter
			}
		}
		// For example, if the third entry has isSelected set, this yields 2 and the list scrolls
		// to it. It yields -1 when no entry is flagged.
		mSelectedItem = qariList.indexOfFirst { it.isSelected }
		binding.rvQariList.scrollToPosition(mSelectedItem)
	}
	
	fun setDialogText(dialogText: String?) {
		mTitleMessage = dialogText
		
	}
	
	private fun setupTitle() {
		// A null or empty message leaves the layout's own title in place.
		if (mTitleMessage != null && mTitleMessage != "") {
			binding.tvTitle.text = mTitleMessage
		}
	}
	
	override fun onDestroy() {
		super.onDestroy()
		mediaPlayer!!.release()
		mediaPlayer = null
		_binding = null
	}
	
	fun setListener(eventListener: QariSelectionListener?) {
		mListener = eventListener
	}
	
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val bottomSheetDialog : BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
		bottomSheetDialog.setOnShowListener { dialog ->
			val bottomSheetDialog = dialog as BottomSheetDialog
			val bottomSheet: FrameLayout? = bottomSheetDialog.findViewById(
				R.id.design_bottom_sheet
			)
			
			// Opens the sheet fully expanded at 80% of the screen height
			bottomSheet?.let {
				val screenHeight = resources.displayMetrics.heightPixels
				// For example, a 2000 px screen gives a height of 1600 and an expandedOffset of
				// 400, so the expanded sheet's top sits 400 px below the top of the screen.
				val peekHeight = (screenHeight * 0.8).toInt()
				it.layoutParams.height = peekHeight
				it.requestLayout()
				val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(it)
				behavior.peekHeight = peekHeight
				behavior.state = BottomSheetBehavior.STATE_EXPANDED
				behavior.skipCollapsed = true
				// The expandedOffset set below is honoured only while isFitToContents is false.
				behavior.isFitToContents  = false
				behavior.expandedOffset = screenHeight - peekHeight
			}
		}
		return bottomSheetDialog
	}
	
	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		mediaPlayer?.apply {
			pause()
			stop()
		}
	}
	
	override fun onItemClick(position: Int) {
		// With getOrNull, a position outside the data yields null, which is not treated as locked,
		// so it falls through to the else branch.
		val selectedItem = recyclerAdapter.getData().getOrNull(position)
		if (selectedItem?.isLock == true) {
			dismiss()
			showQariSelectionDeniedDialog(R.string.qari_not_paid)
		} else {
			mSelectedItem = position
		}
	}
	
	override fun onPlaySampleClick(qariEnglishName: String, mustPlay: Boolean) {
		
		if (mustPlay) {
			managePlaySampleSound(qariEnglishName)
		} else {
			// Pausing keeps the current player and its position; only managePlaySampleSound
			// replaces the player.
			mediaPlayer!!.pause()
		}
		
	}
	
	private fun managePlaySampleSound(nameEnglish: String) {
		// A running sample is stopped first, so that playback ends before the old player is
		// released below.
		if (mediaPlayer!!.isPlaying) {
			mediaPlayer!!.stop()
		}
		
		try {
			val audioPath = "mth.da/mth.info/$nameEnglish/sample.mp3"
			// If the asset is missing, openFd throws IOException before the old player is
			// released. The catch below then skips playback and leaves the current player in
			// place.
			val afd = requireContext().assets.openFd(audioPath)
			mediaPlayer!!.release()
			mediaPlayer = MediaPlayer()
			try {
				mediaPlayer!!.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
			} finally {
				// The descriptor is closed whether or not setDataSource succeeds.
				afd.close()
			}
			mediaPlayer!!.setOnPreparedListener(this)
			// Prepares synchronously, which triggers onPrepared with this player as its listener,
			// and that callback starts playback.
			mediaPlayer!!.prepare()
		} catch (e: IOException) {
			e.printStackTrace()
		}
	}
	
	override fun onPrepared(mp: MediaPlayer) {
		// Starts the field rather than mp; both refer to the same instance set up in
		// managePlaySampleSound.
		mediaPlayer!!.start()
	}
	
	private fun manageShowFreeSoundHint() {
		// The hint layout is included in the sheet's own layout. requireView means this must only
		// run after onCreateView has returned.
		val hintView = requireView().findViewById<View?>(R.id.include_free_sounds)
		val binding = LayoutFreeSoundsHintBinding.bind(hintView)
		FreeSoundsHintPanel(requireActivity(), binding).update()
	}
	
	fun showQariSelectionDeniedDialog(@StringRes messageRes: Int) {
		val builder = qariSelectionDeniedDialog.builder
		// The activity is captured now because the sheet may already be dismissed and detached
		// when the OK button is pressed.
		val hostContext = requireActivity()
		with(builder) {
			title = requireContext().getString(R.string.warning)
			message = requireContext().getString(messageRes)
			isCancelable = false
			confirmText = requireContext().getString(R.string.subscribe)
			cancelText = requireContext().getString(R.string.ignore_case)
			setOk {
				openSubscriptionPage(hostContext)
				dismiss()
			}
			setCancelListener { dismiss() }
			build().onCreateDialog()
		}
	}
	
	private fun openSubscriptionPage(context: Context) {
		val intent = Intent(context, PaymentActivity::class.java).apply {
			putExtra("url_target_key", WebViewTargetEnum.SUBSCRIPTION)
			// Together with the extra above, these tell PaymentActivity which page to open.
			putExtra("keyFragment", "web_view_page")
		}
		context.startActivity(intent)
	}
	
	/**
	 * Receives the confirmed position, which indexes the list most recently shown.
	 */
	interface QariSelectionListener {
		fun onConfirmClick(position: Int)
	}

	companion object {
		/** Entry point of the shared click dispatcher (QuranPanelClickDispatcher): the confirm button. */
		@JvmStatic
		fun onConfirmClick(sheet: SelectQariBottomSheet, view: View) = sheet.onConfirm()
	}
}
