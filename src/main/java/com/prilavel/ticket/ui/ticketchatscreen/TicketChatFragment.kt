/*
 * Shows the chat thread of one support ticket and lets the user send text, one image attachment,
 * or both, and resend failed messages. The view model supplies the history, the result of each
 * send, loading, error and ticket-closed streams; the fragment observes them to fill
 * TicketChatAdapter and to show or hide the input box. Sending disables the send button until
 * newMessages emits again. selectedFile is state shared by the picker, the send, remove and resend
 * paths, and it is cleared when a message comes back Sent or the user removes it.
 */
package com.prilavel.ticket.ui.ticketchatscreen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentManageSupportBinding
import com.prilavel.ticket.ui.ticketchatscreen.adapter.TicketChatAdapter
import dagger.hilt.android.AndroidEntryPoint
import dialog.InfoDialog
import chat.ChatMessage
import progress.ProgressDialog
import model.FileType
import model.MessageStatus
import app.ui.extensions.makeGone
import app.ui.extensions.makeVisible
import app.ui.extensions.showLongToast
import app.ui.extensions.showToast
import calendar.CalendarConverter
import text.showcase.FileResolver
import ui.showcase.BackClickListener
import header.Header
import java.io.File
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

@AndroidEntryPoint
class TicketChatFragment : Hilt_TicketChatFragment(), BackClickListener {
    /**
     * Non-null only between getBindView and onDestroyView; reach it through binding.
     */
    private var _binding: FragmentManageSupportBinding? = null
    private lateinit var ticketChatAdapter: TicketChatAdapter

    private val ticketChatViewModel: TicketChatViewModel by viewModels()

    /**
     * Holds at most one wait dialog, so a new one never stacks on an old one.
     */
    private var loadingDialog: ProgressDialog? = null

    /**
     * The single pending attachment; while it is set, the attach button refuses to open the
     * picker.
     */
    private var selectedFile: File? = null

    @Inject
    lateinit var infoDialog: InfoDialog

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires.
     */
    private val resultLauncherSelectFile = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let {
                // fileData.message of -1 with a non-null file counts as a usable file; any other
                // result switches the attachment area to error mode.
                val fileData = FileResolver(requireContext(), 3)
                    .resolve(it)

                setFileAttachmentErrorMode(false)
                if (fileData.message == -1 && fileData.file != null) {
                    selectedFile = fileData.file
                } else {
                    setFileAttachmentErrorMode(true)
                }
                binding.fileAttachmentContainer.tvFileName.text = getFileExtension()
            }
        }
    }

    /**
     * Builds the label shown for the attachment, for example "photo.jpg" gives index 5, suffix
     * ".jpg" and the label "file.jpg"; a name with no dot gives just "file".
     */
    private fun getFileExtension(): String {
        val index = selectedFile?.name?.indexOf(".")
        val suffix = if (index == -1) "" else selectedFile?.name?.substring(index!!)
        return "file$suffix"
    }

    /**
     * false shows the attachment row and hides the error text; true shows the error text and hides
     * the row.
     */
    private fun setFileAttachmentErrorMode(isError: Boolean) {
        if (!isError) {
            binding.fileAttachmentContainer.fileContainer.makeVisible()
            binding.fileAttachmentContainer.tvErrorMessage.makeGone()
            binding.fileAttachmentContainer.cvFileContainer.strokeColor = ContextCompat.getColor(requireContext(), R.color.red_B80707)
            binding.fileAttachmentContainer.cvFileContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red_FFECEC))
            binding.fileAttachmentContainer.vLine.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red_B80707))
            binding.fileAttachmentContainer.btnRemoveAttachedFile.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_B80707))
            binding.fileAttachmentContainer.tvFileName.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_B80707))
        } else {
            // The error text is filled with the view model's maximumFileSize.
            binding.fileAttachmentContainer.tvErrorMessage.text =
                getString(R.string.ticket_file_size_not_valid_error, ticketChatViewModel.maximumFileSize.toString())
            binding.fileAttachmentContainer.tvErrorMessage.makeVisible()
            binding.fileAttachmentContainer.fileContainer.makeGone()
        }
    }

    companion object {
        /** Entry point of the shared click dispatcher (MultiScreenClickListener): the send button. */
        @JvmStatic
        fun onSubmitClick(fragment: TicketChatFragment, view: View) = fragment.binding.btnSendNewOpinion.performClick()

        @JvmStatic
        fun newInstance(ticketId: Int): TicketChatFragment {
            // The ticket id travels in the arguments bundle, which handleBundle later passes to
            // the view model whole.
            val bundle = Bundle().apply {
                putInt("ticketId", ticketId)
            }
            return TicketChatFragment().also {
                it.arguments = bundle
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return getBindView().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /**
     * The adapter is created before the observers, which call into it, and the arguments are
     * handed over last.
     */
    fun setupView() {
        setupToolbar()
        setupChatRecyclerView()
        setupObservers()
        setupListeners()
        handleBundle()
    }

    fun getLayoutId(): Int {
        return R.layout.fragment_manage_support
    }

    fun getBindView(): ViewBinding {
        // Inflated with the fragment's own layoutInflater and no parent; the system attaches the
        // returned root.
        _binding = FragmentManageSupportBinding.inflate(layoutInflater)
        return binding
    }

    private fun setupToolbar(): Header {
        return Header.Builder()
            .apply {
                setView(binding.toolbar.root)
                title = getString(R.string.support)
                // Routes the toolbar back arrow to onToolbarBackClick.
                backListener = this@TicketChatFragment
            }.build()
    }

    fun fetchViewModel(): TicketChatViewModel = ticketChatViewModel

    /**
     * The retry callback resends text and file messages alike, each with whatever selectedFile
     * holds at that moment.
     */
    private fun setupChatRecyclerView() {
        ticketChatAdapter = TicketChatAdapter(
            requireActivity()
        ) { chatMessage ->
            if (chatMessage is ChatMessage.UserTextMessage) {
                ticketChatViewModel.resendMessage(chatMessage, selectedFile)
            } else if (chatMessage is ChatMessage.UserFileMessage) {
                ticketChatViewModel.resendMessage(chatMessage, selectedFile)
            }
        }

        binding.rvChatList.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = ticketChatAdapter
        }
    }

    /**
     * The observers are registered inside a coroutine that starts once the lifecycle reaches
     * CREATED; each one is bound to viewLifecycleOwner, so it stops when the view is destroyed.
     */
    private fun setupObservers() = lifecycleScope.launchWhenCreated {
        setupOnTicketClosedObserver()
        setupLoadingObserver()
        setupErrorMessagesObserver()
        setupLastMessagesObserver()
        setupNewMessagesObserver()
    }

    private fun setupNewMessagesObserver() {
        ticketChatViewModel.newMessages.observe(viewLifecycleOwner) { chatMessage ->
            binding.btnSendNewOpinion.isEnabled = true
            // A file is dropped only after a successful send; on any other status it stays in
            // selectedFile so a resend can attach it again.
            if (chatMessage.status == MessageStatus.Sent) {
                selectedFile = null
            }
            // In edit mode the emitted message replaces its row in place; otherwise it is appended
            // at the end.
            if (ticketChatViewModel.isInEditMode) {
                updateMessage(chatMessage)
            } else {
                addNewMessage(chatMessage)
            }
            // Whatever the result, the attachment row and error text are hidden once a send
            // reports back.
            binding.fileAttachmentContainer.fileContainer.makeGone()
            binding.fileAttachmentContainer.tvErrorMessage.makeGone()
        }
    }

    private fun setupLastMessagesObserver() {
        ticketChatViewModel.lastMessages.observe(viewLifecycleOwner) {
            addLastMessages(it)
            // A closed ticket loses its input box once the history has loaded, without the dialog
            // that ticketClosed shows.
            if (ticketChatViewModel.isTicketClosed) {
                hideOpinionTextBox()
            }
        }
    }

    private fun setupErrorMessagesObserver() {
        // A toast appears only when consume() returns a non-null message.
        ticketChatViewModel.errorMessage.observe(viewLifecycleOwner) { event ->
            event.consume()?.let { errorMessage ->
                showToast(requireContext(), errorMessage)
            }
        }
    }

    private fun setupLoadingObserver() {
        ticketChatViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showWaitDialog()
            } else {
                dismissWaitDialog()
            }
        }
    }

    private fun setupOnTicketClosedObserver() {
        // A false value changes nothing; true hides the input and shows the blocking dialog.
        ticketChatViewModel.ticketClosed.observe(viewLifecycleOwner) { isTicketClosed ->
            if (isTicketClosed) {
                hideOpinionTextBox()
                showErrorDialog()
            }
        }
    }

    private fun hideOpinionTextBox() {
        binding.opinionTextBox.makeGone()
        binding.endOfChat.root.makeVisible()
    }

    private fun showWaitDialog() {
        // Any dialog already showing is dismissed first, so repeated true values leave just one
        // dialog on screen.
        dismissWaitDialog()
        loadingDialog = ProgressDialog(requireActivity()).apply {
            setMessage(requireActivity().getString(R.string.waitTitle))
        }
        // Not cancelable, so the user cannot dismiss it while a request runs.
        loadingDialog?.dialog?.setCancelable(false)
        loadingDialog?.show()
    }

    private fun dismissWaitDialog() {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
        }
        loadingDialog = null
    }

    private fun addLastMessages(messages: List<ChatMessage>) {
        // Sorted oldest first by timestamp, so the adapter's last index is the newest message and
        // the scroll lands on it.
        val sortedMessage = messages.sortedWith { message: ChatMessage, message2: ChatMessage ->
            compareValues(message.timestamp, message2.timestamp)
        }

        ticketChatAdapter.addLastMessages(sortedMessage)
        scrollToLastMessage()
    }

    private fun addNewMessage(chatMessage: ChatMessage) {
        ticketChatAdapter.addMessage(chatMessage)
        // Smooth scroll for one appended message; the jump scroll is used after a bulk load or an
        // update.
        smoothScrollToLastMessage()
    }

    private fun updateMessage(chatMessage: ChatMessage) {
        ticketChatAdapter.updateMessage(chatMessage)
        scrollToLastMessage()
    }

    private fun scrollToLastMessage() = binding.rvChatList.apply {
        scrollToPosition(ticketChatAdapter.getLastMessageIndex())
    }

    private fun smoothScrollToLastMessage() = binding.rvChatList.apply {
        smoothScrollToPosition(ticketChatAdapter.getLastMessageIndex())
    }

    /**
     * Non-cancelable info dialog with a single button, built from the injected InfoDialog.
     */
    private fun showErrorDialog() {
        infoDialog.builder.apply {
            cancelable = false
            title = resources.getString(R.string.managesupportTle)
            message = resources.getString(R.string.closeTicketError)
            positiveButtonText = resources.getString(R.string.cancel)
            show()
        }
    }

    /**
     * Throws if used outside the view's lifetime, since _binding is null before getBindView and
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    private fun setupListeners() {
        setupBtnSubmit()
        setupBtnAttachFile()
        setupBtnRemoveAttachFile()
    }

    private fun setupBtnRemoveAttachFile() {
        binding.fileAttachmentContainer.btnRemoveAttachedFile.setOnClickListener {
            binding.fileAttachmentContainer.fileContainer.makeGone()
            binding.fileAttachmentContainer.tvErrorMessage.makeGone()
            // Clearing the file lets the attach button open the picker again.
            selectedFile = null
        }
    }

    private fun setupBtnAttachFile() {
        binding.btnAttachFile.setOnClickListener {
            // Only one attachment can be pending; a second pick is refused with a toast until the
            // first is sent or removed.
            if (selectedFile == null) {
                requireContext()

                val i = Intent(Intent.ACTION_OPEN_DOCUMENT)
                // The picker is limited to images, matching the FileType.jpg stamped on every
                // outgoing file message.
                i.type = "image/*"
                resultLauncherSelectFile.launch(i)
            } else {
                requireContext().showLongToast(getString(R.string.unsent_file_alert_message))
            }
        }
    }

    private fun setupBtnSubmit() {
        binding.btnSendNewOpinion.setOnClickListener {
            // Date and time in the device's zone, as the messages loaded from the server show them.
            val calendar = Calendar.getInstance(TimeZone.getDefault())

            val year = calendar[Calendar.YEAR]
            // Calendar.MONTH is zero-based, so March gives 2 and becomes 3 here.
            val month = calendar[Calendar.MONTH] + 1
            val day = calendar[Calendar.DAY_OF_MONTH]
            val converter = CalendarConverter.instance
            val yearValue = year.toDouble()
            // Years below 1000 are offset by 1900
            converter.julianDay = Math.floor(0.5) / 86400.0 + CalendarConverter.toJulianDay(
                if (yearValue < 1000.0) yearValue + 1900.0 else yearValue, month.toDouble(), day.toDouble()
            )
            // The converter's date triple is joined with slashes to form the date part of the
            // label.
            val persianCalendar = converter.date
            val persianDate = "${persianCalendar.first}/${persianCalendar.second}/${persianCalendar.third}"

            val timestamp = System.currentTimeMillis()

            val iranCalendar = Calendar.getInstance(TimeZone.getDefault()).apply {
                timeInMillis = timestamp
            }
            // Hour and minute padded to two digits, for example 9:05 becomes "09:05", giving a
            // label such as "first/second/third - 09:05".
            val time = String.format(
                Locale.getDefault(),
                "%02d:%02d",
                iranCalendar.get(Calendar.HOUR_OF_DAY),
                iranCalendar.get(Calendar.MINUTE)
            )
            val currentDateTime = "$persianDate - $time"

            // Trimming both ends means input made only of spaces counts as empty.
            val text = binding.edtOpinion.text.toString().trimStart().trimEnd()

            val status = MessageStatus.Sending
            // This text-only message is used only in the branch with text and no file.
            val chatMessage =
                ChatMessage.UserTextMessage(System.currentTimeMillis(), text, status, currentDateTime)
            // Text with a file sends one file message carrying the text; text alone sends a text
            // message; a file alone sends a file message with empty text; neither shows a toast
            // and sends nothing.
            if (text.isNotEmpty()) {
                if (selectedFile != null) {
                    ticketChatViewModel.sendNewMessage(
                        ChatMessage.UserFileMessage(
                            timestamp = System.currentTimeMillis(),
                            fileType = FileType.jpg,
                            file = selectedFile,
                            uri = selectedFile?.path ?: "",
                            status = status,
                            dateTime = currentDateTime,
                            text = text
                        ),
                        selectedFile
                    )
                    // Disabled to block a duplicate send; the newMessages observer enables the
                    // button again when the result arrives.
                    binding.btnSendNewOpinion.isEnabled = false
                    binding.edtOpinion.setText("")
                } else {
                    ticketChatViewModel.sendNewMessage(chatMessage, selectedFile)
                    binding.btnSendNewOpinion.isEnabled = false
                    binding.edtOpinion.setText("")
                }
            } else {
                if (selectedFile != null) {
                    ticketChatViewModel.sendNewMessage(
                        ChatMessage.UserFileMessage(
                            timestamp = System.currentTimeMillis(),
                            fileType = FileType.jpg,
                            file = selectedFile,
                            uri = selectedFile?.path ?: "",
                            status = status,
                            dateTime = currentDateTime,
                            text = text
                        ),
                        selectedFile
                    )
                    binding.btnSendNewOpinion.isEnabled = false
                    binding.edtOpinion.setText("")
                } else {
                    // Nothing is sent and the button stays enabled.
                    showToast(requireContext(), getString(R.string.opinionTextIsEmpty))
                }
            }
        }
    }

    override fun onToolbarBackClick() {
        // Goes through the activity's normal back handling, which may pop this fragment.
        requireActivity().onBackPressed()
    }

    private fun handleBundle() {
        // Hands the arguments from newInstance, including the ticket id, to the view model.
        ticketChatViewModel.handleBundle(requireArguments())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed views can be freed while the fragment itself
        // lives on.
        _binding = null
    }
}
