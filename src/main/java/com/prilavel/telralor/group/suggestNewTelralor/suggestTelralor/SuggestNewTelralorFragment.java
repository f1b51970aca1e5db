/*
 * Builds the suggest-new-telralor screen: the constructor wires a lazily created
 * SuggestNewTelralorViewModel scoped to this fragment, and setupView installs the toolbar, click
 * listeners and LiveData observers. Pressing apply clears the name error, checks the stored token
 * and profile verification, then either opens PaymentActivity or sends the typed name to the view
 * model. The view model answers through LiveData that toggles the progress bar, shows error,
 * internet or payment dialogs, sets the name field error or closes the screen. mBinding is
 * assigned only in getBindView, so each method that touches views needs that call first.
 */
package com.prilavel.telralor.group.suggestNewTelralor.suggestTelralor;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.FragmentSuggestNewTelralorBinding;
import com.prilavel.payment.PaymentActivity;

import toolbar.ToolbarBuilderHost.ToolbarBuilder;

import kotlin.jvm.internal.Reflection;

import errordialog.ErrorDialogBuilder;
import com.prilavel.core.dialog.MessageDialog;
import preference.PreferenceStore;
import auth.AuthType;

/**
 * Screen for proposing a new telralor by name. Clicks arrive through onClick, and view model results
 * arrive through the LiveData observers set in setupObservers.
 */
public final class SuggestNewTelralorFragment extends Hilt_SuggestNewTelralorFragment<SuggestNewTelralorViewModel> implements View.OnClickListener {

    public static final Companion Companion = new Companion();

    private FragmentSuggestNewTelralorBinding mBinding;
    /**
     * Read by setupToolbar without a null check, so it must be assigned, directly or through
     * setBuilder, before setupView runs.
     */
    public ToolbarBuilder builder;

    /**
     * Nothing is created until get_viewModel first reads this lazy; later reads return the same
     * instance.
     */
    private final Lazy _viewModel;

    public SuggestNewTelralorFragment() {
        // The fragment is its own owner, so the view model lives in this fragment's store rather
        // than the activity's.
        final FragmentProvider ownerProducer = new FragmentProvider(this);
        // one owner lazy is shared by the store, extras and factory producers
        final Lazy owner = LazyKt.lazy(
                LazyThreadSafetyMode.NONE,
                new OwnerProvider(ownerProducer)
        );
        // Store, extras and factory are each produced on demand from the shared owner lazy when
        // the view model is first requested.
        this._viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(SuggestNewTelralorViewModel.class),
                new ViewModelStoreProvider(owner),
                new CreationExtrasProvider(owner),
                new ViewModelFactoryProvider(this, owner)
        );
    }

    public static SuggestNewTelralorFragment newInstance() {
        return new SuggestNewTelralorFragment();
    }

    //---------------- initial methods ----------------

    private void setOnClicks() {
        mBinding.btnApply.setOnClickListener(this);
        mBinding.btnCancell.setOnClickListener(this);
    }

    private void setupObservers() {
        // The fragment, not its view, is passed as lifecycle owner, so delivery follows the
        // fragment's lifecycle.
        get_viewModel().getShowLoading().observe(this, this::handleLoading);
        get_viewModel().getShowError().observe(this, this::handleError);
        get_viewModel().getShowInternetError().observe(this, this::handleInternetError);
        get_viewModel().getShowPaymentError().observe(this, this::handlePaymentError);
        get_viewModel().getTelralorNameError().observe(this, this::handleTelralorNameError);
        get_viewModel().getCloseFragment().observe(this, this::handleCloseFragment);
    }

    @Override
    public void setupView() {
        setupToolbar();
        setOnClicks();
        setupObservers();
    }

    private void setupToolbar() {
        ToolbarBuilder tb = getBuilder();
        tb.setView(currView.findViewById(R.id.toolbar));
        tb.title = getString(R.string.suggest_new_telralor);
        // Toolbar back navigation leaves the screen the same way as the cancel button.
        tb.navigationListener = this::handleNavigationBack;
        tb.build();
    }

    //---------------- main methods ----------------

    private void checkAuth() {

        // The telralor is sent only when a token exists and the profile is verified. Otherwise
        // PaymentActivity opens and this request is dropped, so the user must press apply again
        // afterwards.
        boolean shouldEnterTelralor = true;
        Context context = mContext;

        // Example: a non-empty token with an unverified profile opens personal_fragment with
        // check_permission_key false; an empty token opens verify_page with AuthType.PROFILE.
        if (PreferenceStore.getInstance(context).getToken().length() > 0) {
            if (!PreferenceStore.getInstance(context).isProfileVerified()) {
                Intent intentPaymentPack = new Intent(context, PaymentActivity.class);
                intentPaymentPack.putExtra("keyFragment", "personal_fragment");
                intentPaymentPack.putExtra("check_permission_key", false);
                context.startActivity(intentPaymentPack);
                shouldEnterTelralor = false;
            }
        } else {
            Intent intentPaymentPack = new Intent(context, PaymentActivity.class);
            intentPaymentPack.putExtra("keyFragment", "verify_page");
            intentPaymentPack.putExtra("auth_type_key", AuthType.PROFILE);
            context.startActivity(intentPaymentPack);
            shouldEnterTelralor = false;
        }

        if (shouldEnterTelralor) {
            suggestNewTelralor();
        }
    }

    // ----- set data in ui and data handling -----

    private void setTelralorNameError(int errResourceId) {
        // The view model sends a string resource id, resolved here to text on the field's layout.
        mBinding.edtLayoutTelralorName.setError(getResources().getString(errResourceId));
    }

    private void removeTelralorError() {
        // Passing null clears any error text shown under the name field.
        mBinding.edtLayoutTelralorName.setError(null);
    }

    private void suggestNewTelralor() {
        // String.valueOf turns null text into the string "null" instead of throwing. Name problems
        // come back through getTelralorNameError.
        get_viewModel().suggestNewTelralor(String.valueOf(mBinding.edtTelralorName.getText()));
    }


    // ----- view related methods -----

    @Override
    public void onClick(View v) {
        // Views are matched by id, so this works for any view carrying the same id as the buttons.
        if (v.getId() == mBinding.btnApply.getId()) {
            // Clearing first means a stale message never stays visible while the new attempt is
            // routed to payment or validated again.
            removeTelralorError();
            checkAuth();
        } else if (v.getId() == mBinding.btnCancell.getId()) {
            back();
        }
    }

    //------------------- others -------------------------------

    @Override
    public int getLayoutId() {
        return R.layout.fragment_suggest_new_telralor;
    }

    @Override
    public ViewBinding getBindView() {
        // Besides returning the binding, this is the only place mBinding is set.
        mBinding = FragmentSuggestNewTelralorBinding.inflate(getLayoutInflater(), null, false);
        return mBinding;
    }

    /**
     * handle loading field
     */
    private void handleLoading(boolean visibilityState) {
        showLoading(visibilityState);
    }

    private void showLoading(boolean visibilityState) {
        // GONE removes the progress bar from layout instead of just hiding it.
        mBinding.progressBar.setVisibility(visibilityState ? View.VISIBLE : View.GONE);
    }

    /**
     * handle receive telralor error field
     */
    private void handleTelralorNameError(int errResourceId) {
        setTelralorNameError(errResourceId);
    }

    /**
     * handle show error dialog field
     */

    private void handleError(String message) {
        showErrorDialog(message);
    }

    private void showErrorDialog(String message) {
        MessageDialog dialog = new MessageDialog(requireActivity());
        // The listener closes the dialog on confirm; cancel leaves it open.
        dialog.actionListener = new ConfirmDialogListener(dialog);
        dialog.dialogButtonTitleMode = 1;
        dialog.setTitleAndMessage(getString(R.string.title_internet_error), message);
        dialog.show();
    }

    /**
     * handle show internet error dialog field
     */
    private void handleInternetError(Boolean isActiveInternetError) {
        // The Boolean value is ignored: any emission shows the dialog.
        showInternetError();
    }

    private void showInternetError() {
        // Closing leaves the screen, while retry runs the whole auth check again rather than only
        // resending the name.
        ErrorDialogBuilder dialogBuilder = new ErrorDialogBuilder(requireActivity(), new ErrorDialogBuilder.InternetErrorListener() {
            @Override
            public void onCloseDialog() {
                back();
            }

            @Override
            public void onRetryClickInDialogSelectInternet() {
                checkAuth();
            }
        });
        dialogBuilder.mode = 2;
        dialogBuilder.show();
    }

    /**
     * handle show payment error field
     */
    private void handlePaymentError(String message) {
        showPaymentError(message);
    }

    private void showPaymentError(String message) {
        MessageDialog dialog = new MessageDialog(requireActivity());
        // Confirm hands control to the view model to decide the next step; this dialog is not
        // dismissed in either callback.
        dialog.actionListener = new MessageDialog.DialogActionListener() {
            @Override
            public void behaviorDialogConfirmPressed(int nextStepResourceId) {
                get_viewModel().manageConfirmButtonInPaymentError();
            }

            @Override
            public void behaviorDialogCancelPressed(boolean close) {

            }
        };
        dialog.dialogButtonTitleMode = 0;
        dialog.setTitleAndMessage(getString(R.string.title_internet_error), message);
        dialog.show();
    }

    /**
     * handle close fragment field
     */
    private void handleCloseFragment(Boolean isFinish) {
        // The value is ignored, so any emission leaves the screen.
        back();
    }

    /**
     * setup back navigation of toolbar
     */
    private void handleNavigationBack() {
        back();
    }

    @Override
    public SuggestNewTelralorViewModel getViewModel() {
        return get_viewModel();
    }

    public ToolbarBuilder getBuilder() {
        return builder;
    }

    public void setBuilder(ToolbarBuilder builder) {
        this.builder = builder;
    }

    private SuggestNewTelralorViewModel get_viewModel() {
        // The lazy was built for SuggestNewTelralorViewModel.class, so this cast matches the
        // stored value.
        return (SuggestNewTelralorViewModel) this._viewModel.getValue();
    }

    public static final class Companion {
    }

}
