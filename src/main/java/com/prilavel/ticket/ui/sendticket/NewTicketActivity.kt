/*
 * Runs the screen for composing a support ticket from a name, phone number, subject, type, message
 * and an optional image attachment. onCreate inflates the binding, wires the click, touch and text
 * listeners, observes the view model's uiState and sendTicketUiState, and then asks the view model
 * for user info. Edits and picker choices are pushed into NewTicketViewModel, and applyUiState
 * writes its state back into the views. Submit runs local checks in a fixed order before calling
 * sendTicket. The send state then drives the button spinner and either finishes the activity or
 * shows an error dialog.
 */
package com.prilavel.ticket.ui.sendticket

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.ActivityNewTicketBinding
import com.prilavel.permission.notification.hasNotificationChannelEnabled
import com.prilavel.permission.notification.showFeatureDialog
import com.prilavel.setting.pref.AppPreferences
import com.prilavel.ticket.data.model.TicketTypeModel
import com.prilavel.ticket.ui.NewTicketBottomSheetFragment
import dagger.hilt.android.AndroidEntryPoint
import dialog.ErrorDialog
import dialog.WarningDialog
import app.ui.extensions.makeGone
import app.ui.extensions.makeVisible
import text.showcase.FileResolver
import app.file.AppHelper
import ui.showcase.BackClickListener
import ui.showcase.ShowcaseClickListener
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
class NewTicketActivity : Hilt_NewTicketActivity() {
    /**
     * The preferences are created lazily on first use, from the application context. They supply
     * the subject and type lists shown in the pickers.
     */
    private val preference: AppPreferences by lazy {
        createPreference(this)
    }

    /**
     * This is the upper bound on message length. onSubmitClick checks it against the trimmed text,
     * and MessageTextWatcher checks it against the raw text length as the user types.
     */
    val maxAllowedCharacter = 1500

    private lateinit var binding: ActivityNewTicketBinding
    private val _viewModel: NewTicketViewModel by viewModels()

    @Inject
    lateinit var warningDialog: WarningDialog

    @Inject
    lateinit var errorDialog: ErrorDialog

    /**
     * The launcher is registered as a field initializer, so registration happens before the
     * activity is started, as the Activity Result API requires. Results are routed to
     * onFileSelectResult.
     */
    private val resultLauncherSelectFile =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onFileSelectResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewTicketBinding.inflate(layoutInflater)
        setLayoutView(binding, R.layout.activity_new_ticket, "activity_new_ticket")

        // Listeners and observers are attached before getUserInfo is called, so the state that
        // call produces is rendered by applyUiState.
        initToolbar()
        initListeners()
        setupObserver()
        _viewModel.getUserInfo()
    }

    private fun createPreference(activity: NewTicketActivity): AppPreferences =
        AppPreferences.getInstance(activity.applicationContext)

    private fun setupObserver() {
        observeUiState()
        observeSendTicket()
    }

    private fun goBack() {
        onBackPressed()
    }

    private fun initListeners() {
        initTicketTypeListener()
        initSubjectListener()
        initSelectFileListener()
        initSubmitButton()
        initTextChangeListener()
        initMessageOnTouchListener()
    }

    /**
     * While the message field has focus, the parent is asked not to intercept touches, so a
     * scrolling gesture moves the multi-line field's own text instead of the outer scroll view. A
     * scroll action hands interception back and is consumed. Returning false otherwise lets the
     * EditText process the event normally.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initMessageOnTouchListener() = with(binding) {
        etMessage.setOnTouchListener { v, event ->
            if (etMessage.hasFocus()) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_SCROLL -> {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                        return@setOnTouchListener true
                    }
                }
            }
            false
        }
    }

    private fun initSelectFileListener() {
        binding.apply {
            includeSelectFileRoot.cvFileContainer.setOnClickListener(::onSelectFileClick)
            includeSelectFileRoot.btnRemoveAttachedFile.setOnClickListener(::onRemoveFileClick)
        }
    }

    private fun onSelectFileClick(v: View) {
        // The system document picker is limited to image MIME types, and its result arrives in
        // onFileSelectResult.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "image/*"
        resultLauncherSelectFile.launch(intent)
    }

    private fun onRemoveFileClick(v: View) {
        // Passing null clears the attachment in the view model. applyUiState shows the "select
        // file" placeholder whenever state.selectedFile is null.
        _viewModel.onFileSelected(null)
    }

    private fun initSubjectListener() {
        binding.etSubject.setOnClickListener(::onSubjectClick)
    }

    private fun onSubjectClick(v: View) {
        val ticketSubjects = preference.ticketSubjects
        // If uiState has no value yet, the default NewTicketUiState's selection is used.
        // showListBottomSheet treats -1 as "nothing selected".
        val currentSelectedSubject = _viewModel.uiState.value?.currentSelectedSubject
            ?: NewTicketViewModel.NewTicketUiState().currentSelectedSubject

        showListBottomSheet(
            listSubject = ticketSubjects,
            title = R.string.txt_select_subject,
            requestKey = { onSubjectItemSelected(ticketSubjects, this, it) },
            currentSelectedSubject
        )
    }

    private fun initSubmitButton() {
        binding.btnSubmit.setOnClickListener(::onSubmitClick)
    }

    private fun onSubmitClick(v: View) = with(binding) {

        // This is a one-shot prompt when the support notification channel is off. On the first
        // press, AppHelper.isEnabled is false, so it is set to true, the dialog is shown, and the
        // submit stops. On any later press the flag is already true, so validation continues
        // without the dialog.
        val hasNotificationChannelEnabled =
            hasNotificationChannelEnabled(getString(R.string.hablolmatinSupportChannelId))

        if (!hasNotificationChannelEnabled) {
            val isEnabled = AppHelper.isEnabled
            AppHelper.isEnabled = true

            if (!isEnabled) {
                showFeatureDialog(
                    this@NewTicketActivity,
                    warningDialog,
                    getString(R.string.ticket_enable_notification)
                )
                return@with
            }
        }

        // Checks run in order: name, subject, type, message empty, message too short, message too
        // long. Only the first failure is reported, on its TextInputLayout, and the submit stops
        // there. For example, "ab " trims to 2 characters and gets error_username, and a
        // 4-character message gets error_5lenght.
        if (etName.text.toString().trim().isEmpty() || etName.text.toString()
                .trim().length < 3
        ) {
            setErrorForUserNameSection(R.string.error_username)
            return@with
        } else if (etSubject.text.toString().trim().isEmpty()) {
            setErrorForSubject(R.string.txt_title_select_subject)
            return@with
        } else if (etTicketType.text.toString().trim().isEmpty()) {
            setErrorForType(R.string.txt_selectType)
            return@with
        } else if (etMessage.text.toString().trim().isEmpty()) {
            setErrorForMessage(R.string.error_not_fill)
            return@with
        } else if (etMessage.text.toString().trim().length < 5) {
            setErrorForMessage(R.string.error_5lenght)
            return@with
        } else if ((etMessage.text.toString().trim().length > maxAllowedCharacter)
        ) {
            setErrorForMessage(R.string.message_ticket_limitation_error)
            return@with
        }

        // Only the untrimmed message is passed here. The name, subject and type reach the view
        // model through onNameChanged, onSubjectSelected and onTypeSelected.
        _viewModel.sendTicket(etMessage.text.toString())
    }

    /**
     * Each watcher clears its field's error on any edit, so a validation message disappears as
     * soon as the user starts correcting it.
     */
    private fun initTextChangeListener() = with(binding) {
        etName.addTextChangedListener(NameTextWatcher(binding, this@NewTicketActivity))
        etSubject.addTextChangedListener(SubjectTextWatcher(binding))
        etTicketType.addTextChangedListener(TicketTypeTextWatcher(binding))
        etMessage.addTextChangedListener(MessageTextWatcher(binding, this@NewTicketActivity))
    }

    private fun initTicketTypeListener() {
        binding.etTicketType.setOnClickListener(::onTicketTypeClick)
    }

    private fun onTicketTypeClick(v: View) {
        val ticketTypes = preference.ticketTypes

        val currentSelectedType = _viewModel.uiState.value?.currentSelectedType
            ?: NewTicketViewModel.NewTicketUiState().currentSelectedType

        showListBottomSheet(
            listSubject = ticketTypes,
            title = R.string.txt_select_type,
            {
                // The position returned by the bottom sheet indexes ticketTypes. The view model
                // receives the position, the item id and the item name.
                val item = ticketTypes[it]
                _viewModel.onTypeSelected(it, item.id, item.name)
            },
            currentSelectedType
        )
    }

    private fun initToolbar() {
        // The builder is bound to the included toolbar view, given the title and a back handler,
        // and build() applies the configuration.
        ShowcaseClickListener.Builder().run {
            setView(binding.includeToolbar.root)
            title = getString(R.string.newTicket)
            backListener = BackClickListener { goBack() }
            build()
        }
    }

    private fun onFileSelectResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // There are no request codes
            val data: Intent? = result.data
            data?.data?.also { uri: Uri ->
                val resolveResult = FileResolver(this, 3).resolve(uri)
                if (resolveResult.message == -1) {
                    val selectedFile = resolveResult.file

                    if (selectedFile != null) {
                        _viewModel.onFileSelected(selectedFile)
                        // The selection is stored in the view model first, then the attachment row
                        // is styled to show the file name.
                        settFileAttachmentErrorMode(false, selectedFile)
                        return
                    }
                }
                settFileAttachmentErrorMode(true)
            }
        }
    }

    private fun observeSendTicket() {
        _viewModel.sendTicketUiState.observe(this, ::onSendTicketState)
    }

    /**
     * While loading, only the spinner is updated. Once loading ends, success closes the screen,
     * and any other result opens the error dialog with the state's message.
     */
    private fun onSendTicketState(state: NewTicketViewModel.SendTicketUiStateModel) {
        updateLoading(state.isLoading)
        if (!state.isLoading) {
            if (state.isSuccessful) {
                onSubmitSuccess()
            } else {
                onSubmitError(state.errorMessage)
            }
        }
    }

    private fun observeUiState() {
        _viewModel.uiState.observe(this, ::applyUiState)
    }

    /**
     * Each view is written only when its text differs from the state. This keeps the cursor in
     * place and avoids re-firing the text watchers, since NameTextWatcher forwards every change
     * back to onNameChanged.
     */
    private fun applyUiState(state: NewTicketViewModel.NewTicketUiState) {
        with(binding) {
            if (etName.text.toString() != state.userName) etName.setText(state.userName)
            if (etPhoneNumber.text.toString() != state.phoneNumber) {
                etPhoneNumber.setText(state.phoneNumber)
            }

            // When the name comes from the profile, the name field is locked and dimmed to half
            // opacity.
            etName.isEnabled = !state.isProfileUserName
            tilName.alpha = if (state.isProfileUserName) 0.5f else 1f

            if (etSubject.text.toString() != state.subjectName) {
                etSubject.setText(state.subjectName)
            }
            if (etTicketType.text.toString() != state.typeName) {
                etTicketType.setText(state.typeName)
            }
            if (state.selectedFile != null) {
                // A selected file reuses the non-error styling path to render its name. Without a
                // file, the placeholder text and attach icon are restored and the remove button is
                // hidden.
                settFileAttachmentErrorMode(false, state.selectedFile)
            } else {
                includeSelectFileRoot.tvFileName.text =
                    getString(R.string.txt_ticket_select_file)
                includeSelectFileRoot.btnRemoveAttachedFile.visibility =
                    View.GONE
                includeSelectFileRoot.fiAttachedFile.visibility =
                    View.VISIBLE
            }
        }
    }

    private fun onSubmitError(error: String?) {
        // The error text becomes the dialog title, and build() displays it.
        errorDialog.builder.apply {
            title = error
            build()
        }
    }

    private fun onSubmitSuccess() {
        finish()
    }

    private fun onSubjectItemSelected(
        ticketSubjects: List<TicketTypeModel>,
        activity: NewTicketActivity,
        it: Int
    ) {
        // The position indexes the same ticketSubjects list that was handed to the bottom sheet.
        // The activity argument is always the calling activity.
        val item = ticketSubjects[it]
        activity._viewModel.onSubjectSelected(it, item.id, item.name)
    }

    private fun setErrorForMessage(@StringRes messageId: Int) = binding.tilMessage.apply {
        error = getString(messageId)
    }

    private fun setErrorForSubject(@StringRes titleId: Int) = binding.tilSubject.apply {
        error = getString(titleId)
    }

    private fun setErrorForType(@StringRes alertId: Int) = binding.tilTicketType.apply {
        error = getString(alertId)
    }

    private fun setErrorForUserNameSection(@StringRes errorMessageId: Int) =
        binding.tilName.apply {
            error = getString(errorMessageId)
        }

    /**
     * With isOnError false, the container, divider, remove button and file name are styled black,
     * the error text is hidden, and the remove button replaces the attach icon. With isOnError
     * true, the size-limit message is shown, the placeholder returns, and the form scrolls to the
     * bottom so the message is visible. Neither branch changes the view model's selection.
     */
    private fun settFileAttachmentErrorMode(
        isOnError: Boolean,
        selectedFile: File? = null
    ) {
        with(binding) {

            if (!isOnError) {
                includeSelectFileRoot.apply {
                    tvErrorMessage.visibility = View.INVISIBLE

                    cvFileContainer.setStrokeColor(
                        ContextCompat.getColor(
                            this@NewTicketActivity,
                            R.color.black
                        )
                    )
                    cvFileContainer.setBackgroundColor(
                        ContextCompat.getColor(
                            this@NewTicketActivity,
                            R.color.transparent_black_24
                        )
                    )

                    vLine.setBackgroundColor(
                        ContextCompat.getColor(
                            this@NewTicketActivity,
                            R.color.black
                        )
                    )
                    btnRemoveAttachedFile.setTextColor(
                        ContextCompat.getColor(
                            this@NewTicketActivity,
                            R.color.black
                        )
                    )
                    fiAttachedFile.visibility = View.GONE
                    btnRemoveAttachedFile.visibility = View.VISIBLE
                    tvFileName.setTextColor(
                        ContextCompat.getColor(
                            this@NewTicketActivity,
                            R.color.black
                        )
                    )
                    tvFileName.text = selectedFile?.name
                    // Marking the TextView as selected lets a marquee-ellipsized file name scroll.
                    tvFileName.isSelected = true
                }
                return
            }

            includeSelectFileRoot.apply {
                // The limit shown comes from the view model's getSizeLimitation, formatted into
                // the message.
                tvErrorMessage.text = getString(
                    R.string.txt_ticket_error_size_limitation,
                    _viewModel.getSizeLimitation().toString()
                )
                tvErrorMessage.makeVisible()

                tvFileName.text = getString(R.string.txt_ticket_select_file)
                btnRemoveAttachedFile.visibility = View.GONE
                fiAttachedFile.visibility = View.VISIBLE
            }
            svNewTicket.fullScroll(View.FOCUS_DOWN)
        }
    }

    private fun showListBottomSheet(
        listSubject: List<TicketTypeModel>,
        @StringRes title: Int,
        requestKey: (position: Int) -> Unit,
        currentSelectedPosition: Int
    ) {
        // The item at the current position is flagged as selected before the sheet is built. A
        // position of -1 marks nothing.
        if (currentSelectedPosition != -1) listSubject[currentSelectedPosition].selected = true

        val bottomSheetFragment = NewTicketBottomSheetFragment(
            listSubject,
            getString(title),
            requestKey,
            currentSelectedPosition
        )
        // A null tag is used, so the sheet is not looked up again by tag.
        bottomSheetFragment.show(supportFragmentManager, null)
    }

    /**
     * While a send is in progress, the click listener is removed, so repeated taps cannot start
     * another send. The button text is cleared to make room for the spinner. When loading ends,
     * the listener is restored via initSubmitButton.
     */
    private fun updateLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.btnSubmit.setOnClickListener(null)
            binding.btnSubmit.text = ""
            binding.pbSubmit.makeVisible()
        } else {
            initSubmitButton()
            binding.btnSubmit.text = getString(R.string.txt_submit)
            binding.pbSubmit.makeGone()
        }
    }

    private class SubjectTextWatcher(
        private val binding: ActivityNewTicketBinding
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // no impl
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // no impl
        }

        override fun afterTextChanged(s: Editable?) {
            // Any change to the subject text, including one made by applyUiState after a pick,
            // clears the subject error.
            binding.tilSubject.error = ""
        }
    }

    private class TicketTypeTextWatcher(
        private val binding: ActivityNewTicketBinding
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // no impl
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // no impl
        }

        override fun afterTextChanged(s: Editable?) {
            // Any change to the type text, including one made by applyUiState after a pick, clears
            // the type error.
            binding.tilTicketType.error = ""
        }
    }

    private class MessageTextWatcher(
        private val binding: ActivityNewTicketBinding,
        private val activity: NewTicketActivity
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // no impl
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // no impl
        }

        override fun afterTextChanged(s: Editable?) {
            // The error is cleared first and then set again only while over the limit. The warning
            // therefore tracks the current length: 1,501 characters shows it, and deleting one
            // character removes it.
            binding.tilMessage.error = ""

            // The raw, untrimmed length is compared here, unlike the trimmed check in
            // onSubmitClick.
            val intValue = binding.etMessage.text?.length!!
            if (intValue > activity.maxAllowedCharacter) {
                binding.tilMessage.error =
                    activity.getString(R.string.message_ticket_limitation_error)
            }
        }
    }

    private class NameTextWatcher(
        private val binding: ActivityNewTicketBinding,
        private val activity: NewTicketActivity
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // no impl
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // no impl
        }

        override fun afterTextChanged(s: Editable?) {
            // The name error is cleared on every edit, and the new text is forwarded to the view
            // model, which holds the name used for the ticket.
            binding.tilName.error = ""

            activity._viewModel.onNameChanged(s.toString())
        }
    }
}
