/*
 * Inflates its binding, then on view creation wires the toolbar, the two buttons and the view
 * model observers, in that order. Apply clears the name field's error and passes the typed text to
 * the view model, while cancel and the toolbar's back action pop the back stack. Results return
 * through LiveData: wrapped events go through consume() and open a dialog only when it returns a
 * value, while loading and name-error values are applied directly. The retry button of the
 * connection error dialog resubmits the field's current text, and the payment error's positive
 * button hands control back to the view model.
 */
package com.prilavel.telralor.ui.group.suggestNewTelralor.suggestTelralor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.telralor.range.AlertDialogPresenter
import com.bumptech.glide.FragmentHelper
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentSuggestNewTelralorBinding
import dagger.hilt.android.AndroidEntryPoint
import dialog.ErrorDialog
import dialog.InfoDialog2
import javax.inject.Inject
import ui.showcase.ShowcaseClickListener

/**
 * Fragment for suggesting a new telralor by name. The view model's events are shown as dialogs, a
 * loading indicator and a field error.
 */
@AndroidEntryPoint
class SuggestNewTelralorFragment : Hilt_SuggestNewTelralorFragment(),
    View.OnClickListener {
    /**
     * Assigned only in getBindView, which onCreateView calls, so any method reading it before the
     * view is created throws.
     */
    private lateinit var mBinding: FragmentSuggestNewTelralorBinding

    val layoutId: Int
        get() = R.layout.fragment_suggest_new_telralor

    fun fetchViewModel(): SuggestNewTelralorViewModel {
        return _viewModel
    }

    /**
     * viewModels() scopes the view model to this fragment, so it and its LiveData outlive a
     * recreated view and feed the new observers.
     */
    private val _viewModel: SuggestNewTelralorViewModel by viewModels()

    @Inject
    lateinit var builder: ShowcaseClickListener.Builder

    @Inject
    lateinit var requiredForTelralorDialogManager: AlertDialogPresenter

    @Inject
    lateinit var errorDialog: ErrorDialog

    @Inject
    lateinit var successDialog: InfoDialog2

    companion object {
        @JvmStatic
        fun newInstance(): SuggestNewTelralorFragment {
            return SuggestNewTelralorFragment()
        }

    }

    /**
     * Each call inflates a new binding and replaces mBinding, so calling it outside onCreateView
     * would leave mBinding pointing at views that are not on screen.
     */
    fun getBindView(): ViewBinding {
        mBinding = FragmentSuggestNewTelralorBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return getBindView().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /**
     * Must run after onCreateView: all three steps use mBinding or the activity's toolbar, and the
     * observers need viewLifecycleOwner.
     */
    fun setupView() {
        setupToolbar()
        setOnClicks()
        setupObservers()
    }

    private fun setupObservers() {

        // Plain values rather than wrapped events, so the latest loading state is applied again to
        // a recreated view.
        _viewModel.showLoading.observe(viewLifecycleOwner) {
            showLoading(it)
        }

        _viewModel.showError.observe(viewLifecycleOwner) {
            // Dialogs open only when consume() returns a message, so the payload is taken once
            // rather than per delivery.
            it.consume()?.let { message ->
                showErrorDialog(message = message)
            }
        }

        _viewModel.showSuccess.observe(viewLifecycleOwner) {
            it.consume()?.let { message ->
                showSuccessDialog(message = message)
            }
        }

        _viewModel.showInternetError.observe(viewLifecycleOwner) {
            it.consume()?.let {
                internetConnectionErrorDialog()
            }
        }

        _viewModel.showPaymentError.observe(viewLifecycleOwner) {
            it.consume()?.let { message ->
                showPaymentError(message = message)
            }
        }

        _viewModel.telralorNameError.observe(viewLifecycleOwner) {
            setTelralorNameError(it)
        }

        // Pops the back stack whatever value is emitted.
        _viewModel.closeFragment.observe(viewLifecycleOwner) {
            FragmentHelper.popBackStack(this)
        }

        _viewModel.showLoginDialog.observe(viewLifecycleOwner) {
            it.consume()?.let {
                showLoginDialog()
            }
        }
    }

    private fun setOnClicks() {
        mBinding.btnApply.setOnClickListener(this)
        mBinding.btnCancell.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Buttons are told apart by their ids because this fragment is the single listener for
        // both.
        if (v.id == mBinding.btnApply.id) {
            // Clears the old message first, so a name the view model rejects again gets its fresh
            // error through telralorNameError.
            removeTelralorError()
            suggestNewTelralor()
        } else if (v.id == mBinding.btnCancell.id) {
            FragmentHelper.popBackStack(this)
        }
    }

    private fun setupToolbar() {
        // The toolbar is looked up in the activity's layout, not in this fragment's binding.
        builder.setView(FragmentHelper.requireActivity(this).findViewById(R.id.toolbar)).setTitle(
            getString(
                R.string.suggesstNewTelralor
            )
        ).setBackListener { FragmentHelper.popBackStack(this) }.build()
    }

    private fun removeTelralorError() {
        mBinding.edtLayoutTelralorName.error = null
    }

    private fun suggestNewTelralor() {
        _viewModel.suggestNewTelralor(mBinding.edtTelralorName.text.toString())
    }

    private fun showPaymentError(message: String) {
        errorDialog.dialogBuilder.setTitle(
            requireActivity().getString(R.string.app_name)
        ).setMessage(message)
            .setPositiveText(getString(R.string.yes)).setPositiveListener {
                // Only the positive button has an action here; the negative one just has its text
                // set.
                _viewModel.manageConfirmButtonInPaymentError()
            }
            .setNegativeText(
                getString(R.string.cancel)
            ).build()
    }

    private fun showSuccessDialog(message: String) {
        successDialog.dialogBuilder.setTitle(
            requireActivity().getString(R.string.app_name)
        ).setMessage(message)
            .setPositiveText(getString(R.string.yes)).setPositiveListener {
                successDialog.dismiss(false)
            }
            .setNegativeText(null).build()
    }

    private fun showErrorDialog(message: String) {
        errorDialog.dialogBuilder.setTitle(
            requireActivity().getString(R.string.app_name)
        ).setMessage(message)
            .setPositiveText(getString(R.string.yes)).setPositiveListener {
                errorDialog.dismiss(false)
            }
            .setNegativeText(null).build()
    }

    private fun showLoginDialog() {
        val bodyText = FragmentHelper.requireContext(this).resources.getString(R.string.loginForcompleteAccountInfoInSuggestNewTelralor)
        requiredForTelralorDialogManager.showMessageDialog(
             bodyText
        )
    }

    internal fun showLoading(show: Boolean) {
        mBinding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Every string comes from the context; here the dialog is built and then onCreateDialog is
     * called on the result.
     */
    private fun internetConnectionErrorDialog() {
        errorDialog.dialogBuilder.setTitle(
            FragmentHelper.requireContext(this)
                .getString(R.string.error)
        ).setMessage(
            FragmentHelper.requireContext(this)
                .getString(R.string.errorInternetConnection)
        ).setPositiveText(
            FragmentHelper.requireContext(this)
                .getString(R.string.retry_connection)
        ).setPositiveListener { suggestNewTelralor() }
            .setNegativeText(null).setNegativeListener {
                // The negative button has null text but still pops the back stack if pressed.
                FragmentHelper.popBackStack(
                    this
                )
            }.build().onCreateDialog()
    }

    /**
     * stringResID must be a string resource id; getString throws Resources.NotFoundException for
     * an unknown one.
     */
    internal fun setTelralorNameError(stringResID: Int) {
        mBinding.edtLayoutTelralorName.error = resources.getString(stringResID)
    }

}
