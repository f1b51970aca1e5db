/*
 * Shows the user's support tickets in a list driven by the view model's LiveData state, and lets
 * the user open a ticket's chat screen or start a new ticket. onViewCreated wires the adapter, the
 * observers, the support button and the login-prompt text. onResume and an event-bus message both
 * go through checkLogin, which either asks the view model for tickets or shows the login prompt.
 * Each emitted state first sets every view's visibility, then either arms the retry button on
 * error or hands a non-empty list to the adapter. The binding and the bus subscription live from
 * view creation until onDestroyView releases both.
 */
package com.prilavel.ticket.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.prilavel.core.customview.customtextview.UrlClickMovementMethod
import com.prilavel.hablolmatin.databinding.FragmentTicketListBinding
import com.prilavel.hablolmatin.databinding.IncludeErrorMessageBinding
import com.prilavel.ticket.ui.adapter.TicketListAdapter
import com.prilavel.ticket.ui.sendticket.NewTicketActivity
import com.prilavel.ticket.ui.ticketchatscreen.TicketChatFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.Disposable
import app.event.bus.EventBus
import app.model3.StringPair
import app.ui.extensions.makeVisible
import app.config4.FragmentSwitchListener
import com.prilavel.hablolmatin.R

@AndroidEntryPoint
class TicketListFragment : Hilt_TicketListFragment(), FragmentSwitchListener {
	companion object {
		@JvmStatic
		fun newInstance() = TicketListFragment()
	}
	private val _viewModel: TicketListViewModel by viewModels()

	/**
	 * Copied from the latest state that carried a non-empty ticket list.
	 */
	private var hasOpenTicket = false

	private lateinit var _adapter: TicketListAdapter

	/**
	 * Held so onDestroyView can dispose the bus subscription made in observeUpdateTicketStatus.
	 */
	private var ticketUpdateDisposable: Disposable? = null

	/**
	 * The adapter must be built before observerTickets, because a state already held by the
	 * LiveData can reach the observer at once, and the observer writes to _adapter.
	 */
	fun setupView() {
		initListAdapter()

		observerTickets()

		observeUpdateTicketStatus()

		setSendMessageToSupportListener()

		initUserNotAuthenticatedUi()
	}

	private fun initListAdapter() {
		_adapter = TicketListAdapter(mutableListOf(), ::navigateToTicketDetailScreen)
		binding.rcTicketList.adapter = _adapter
	}

	private fun observerTickets() {
		_viewModel.ticketList.observe(viewLifecycleOwner) { ticketsUiState ->
			binding.apply {
				setViewsVisibility(ticketsUiState)

				// Visibility is already set above, so on error the old rows stay in the adapter
				// and only the retry click is armed.
				if (ticketsUiState.errorModel != null) {
					setTicketsErrorHandling()
					return@observe
				}

				// A null list leaves the adapter untouched. An empty list also leaves it, and
				// setViewsVisibility shows the empty view instead.
				val ticketList = ticketsUiState.tickets ?: return@observe
				if (ticketList.isNotEmpty()) {
					binding.rcTicketList.makeVisible()
					_adapter.ticketList = ticketList
					_adapter.notifyDataSetChanged()
					hasOpenTicket = ticketsUiState.hasOpenTicket
				}
			}
		}
	}

	private fun observeUpdateTicketStatus() {
		// Only the ("ticket", "update") pair triggers a reload. Exceptions from it are caught and
		// printed so they stop here. Kept until the view is destroyed; the next view subscribes anew.
		ticketUpdateDisposable = EventBus.getInstance().subscribe { result: StringPair ->
			try {
				if (result.first == "ticket" && result.second == "update") {
					checkLogin()
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * Reloads only for a logged-in user; refresh empties the list before fetching.
	 */
	fun manageUpdateOpinion() {
		if (_viewModel.isUserLogin()) {
			refresh()
		}
	}

	private fun setSendMessageToSupportListener() {
		binding.btnSendMessageToSupport.setOnClickListener {
			openNewTicketActivity()
		}
	}

	private fun openNewTicketActivity() {
		startActivity(
			Intent(requireActivity(), NewTicketActivity::class.java)
		)
	}

	private fun initUserNotAuthenticatedUi() {
		setAuthNavigationText()
	}

	private fun setAuthNavigationText() {
		binding.includeLoginToSeeTickets.tvNotFoundSearchDescription.apply {

			// Passed as the format argument of the HTML string, so the parsed text carries this
			// deep link. The movement method set below receives clicks on it.
			val urlAuthSection = "hablolmatin://payment?tab=verify_page&target=profile"

			setText(
				HtmlCompat.fromHtml(
					requireActivity().getString(R.string.ticket_list_string_2, urlAuthSection),
					HtmlCompat.FROM_HTML_MODE_LEGACY
				)
			)

			val linkContext = requireContext()
			getString(R.string.ticket_list_string)
			movementMethod = UrlClickMovementMethod(linkContext)
		}
	}

	private fun navigate(
		fragment: Fragment?,
		addToBackStack: Boolean,
		transactionTag: String?,
		animate: Boolean
	) {
		requireActivity().supportFragmentManager.beginTransaction().apply {
			setReorderingAllowed(true)
			if (animate) {
				setCustomAnimations(
					com.prilavel.hablolmatin.R.anim.slide_in_left,
					com.prilavel.hablolmatin.R.anim.slide_out_right,
					com.prilavel.hablolmatin.R.anim.slide_in_right,
					com.prilavel.hablolmatin.R.anim.slide_out_left,
				)
			}
			// A null fragment throws here. With addToBackStack, the unnamed back-stack entry lets
			// Back return to this list.
			replace(com.google.android.material.R.id.container, fragment!!, transactionTag)
			if (addToBackStack) addToBackStack("")
		}.commit()
	}

	override fun onSwitch(fragment: Fragment?, addToBackStack: Boolean, transactionTag: String?, animate: Boolean) {
		navigate(fragment, addToBackStack, transactionTag, animate)
	}

	private fun navigateToTicketDetailScreen(ticketId: Int, ticketStatus: String) {
		onSwitch(
			fragment = TicketChatFragment().apply {
				arguments = Bundle().apply {
					putInt("ticketId", ticketId)
					// The chat screen gets a boolean that is true only for the exact status
					// "closed"; "open" or "Closed" both give false.
					putBoolean("ticketStatus", ticketStatus == "closed")
				}
			},
			addToBackStack = true,
			transactionTag = null,
			animate = false
		)
	}

	private fun setTicketsErrorHandling(): IncludeErrorMessageBinding {
		return binding.includeErrorMessage.apply {
			erorrMessageBtnTryAgain.setOnClickListener {
				refresh()
			}
		}
	}

	private var _binding: FragmentTicketListBinding? = null
	private val binding get() = _binding!!

	fun getBindView(): ViewBinding {
		_binding = FragmentTicketListBinding.inflate(layoutInflater)
		return binding
	}

	fun getLayoutId(): Int = R.layout.fragment_ticket_list
	fun fetchViewModel(): TicketListViewModel = _viewModel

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

	override fun onResume() {
		super.onResume()
		checkLogin()
	}

	// Loads tickets when logged in or an error is already shown; otherwise shows the login prompt.
	private fun checkLogin() {
		// A visible error panel also triggers a fetch, even when isUserLogin is false. Each call
		// replaces the previous swipe listener.
		if (_viewModel.isUserLogin() || binding.includeErrorMessage.root.isVisible) {
			_viewModel.getTicketList()
			binding.swipeRefreshTicketList.setOnRefreshListener {
				refresh()
			}
		} else {
			showUserNotAuthenticated()
		}
	}

	private fun showUserNotAuthenticated() {
		binding.includeLoginToSeeTickets.root.isVisible = true
	}

	private fun refresh() {
		// Clearing first removes the old rows while the view model reloads.
		_adapter.ticketList = mutableListOf()
		_adapter.notifyDataSetChanged()
		_viewModel.getTicketList()
	}

	private fun setViewsVisibility(ticketsUiState: TicketListViewModel.TicketsUiState) {
		binding.apply {
			pbTicketListLoading.isVisible = ticketsUiState.isLoading
			// Because ?: binds tighter than &&, a null list gives false. For example, tickets = []
			// while logged in and not loading shows the empty view, and tickets = null hides it.
			includeEmptyTicketList.root.isVisible =
				ticketsUiState.tickets?.isEmpty() ?: false && _viewModel.isUserLogin() && !ticketsUiState.isLoading
			includeErrorMessage.root.isVisible = ticketsUiState.errorModel != null && !ticketsUiState.isLoading
			rcTicketList.isVisible = ticketsUiState.errorModel == null
			btnSendMessageToSupport.isVisible =
				_viewModel.isUserLogin() && ticketsUiState.errorModel == null && !ticketsUiState.isLoading

			includeLoginToSeeTickets.root.isVisible =
				!_viewModel.isUserLogin() && ticketsUiState.errorModel == null && !ticketsUiState.isLoading

			// Every state, including a loading one, stops the swipe spinner.
			swipeRefreshTicketList.isRefreshing = false
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()

		// The subscription is disposed before the binding is cleared, so a late "update" event
		// cannot reach checkLogin, which reads the binding.
		ticketUpdateDisposable?.dispose()
		_binding = null
	}
}
