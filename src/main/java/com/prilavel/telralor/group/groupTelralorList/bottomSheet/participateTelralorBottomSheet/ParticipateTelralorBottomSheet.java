/*
 * Bottom sheet where the user picks how many pages to take in an item and confirms. The choice
 * lives in pageCount and is mirrored into the edit text and the label. The plus and minus buttons
 * step it between 1 and 604 and dim the button at each limit, while typing replaces it with the
 * parsed text. OK first checks login and profile state, which may open PaymentActivity instead.
 * Only when both pass does it validate and hand the item id and count to the listener before
 * closing. The sheet-scoped view model is created lazily through the getter classes, receives the
 * data in setupView and sends the title back through LiveData.
 */
package com.prilavel.telralor.group.groupTelralorList.bottomSheet.participateTelralorBottomSheet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBinding;

import auth.AuthType;

import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.BottomSheetParticipateTelralorBinding;
import com.prilavel.payment.PaymentActivity;

import dagger.hilt.android.AndroidEntryPoint;

import datamodel.ParticipateKhatmDataModel;

import inputfilter.NumberRangeInputFilter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import listener.KhatmItemListener;

import preference.PreferenceStore;

@AndroidEntryPoint
public final class ParticipateTelralorBottomSheet extends Hilt_ParticipateTelralorBottomSheet<ParticipateTelralorBottomSheetViewModel> implements View.OnClickListener {

	private BottomSheetParticipateTelralorBinding binding;
	/**
	 * The buttons keep this within 1..604. The typed path stores whatever parses, so on that path
	 * the range depends on the input filter.
	 */
	private int pageCount = 1;
	/**
	 * Null for sheets created through the no-argument constructor.
	 */
	private final KhatmItemListener listener;
	private final ParticipateKhatmDataModel participateTelralorDataModel;

	private final Lazy _viewModel$delegate;

	/** The system makes a shown sheet again through this after its activity is made again. */
	public ParticipateTelralorBottomSheet() {
		this(null, null);
	}

	public ParticipateTelralorBottomSheet(KhatmItemListener listener, ParticipateKhatmDataModel participateTelralorDataModel) {
		this.listener = listener;
		this.participateTelralorDataModel = participateTelralorDataModel;


		// Inlined 'by viewModels' implementation
		final Function0<Fragment> _ownerProducer = new FragmentGetter(this);
		// NONE skips locking, since the owner is only resolved from the main thread. The Lazy
		// resolves it once for all three getters below.
		final Lazy _owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerGetter(_ownerProducer));
		// Nothing is created here; the view model is built on the first getValue, which is the
		// getViewModel call in setupView.
		this._viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ParticipateTelralorBottomSheetViewModel.class), new ViewModelStoreGetter(_owner), new CreationExtrasGetter(_owner), new ViewModelFactoryGetter(this, _owner));
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listener and data come only through the constructor and are not saved, so a sheet
		// the system makes again is closed; its list item opens it anew.
		if (savedInstanceState != null) {
			dismissAllowingStateLoss();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.bottom_sheet_participate_telralor;
	}

	@Override
	public ViewBinding getBindView() {
		// The other view methods read this field, so they rely on it being set before setupView
		// runs.
		binding = BottomSheetParticipateTelralorBinding.inflate(getLayoutInflater(), null, false);
		return binding;
	}

	@Override
	public void setupView() {
		// The data is passed before the title is observed. LiveData hands its latest value to a
		// new observer, so the title is not lost.
		getViewModel().setData(participateTelralorDataModel);
		setupEditText();
		setOnClickListeners();
		setUpObservers();
	}

	@Override
	public ParticipateTelralorBottomSheetViewModel getViewModel() {
		return get_viewModel();
	}

	private ParticipateTelralorBottomSheetViewModel get_viewModel() {
		return (ParticipateTelralorBottomSheetViewModel) _viewModel$delegate.getValue();
	}

	private void setUpObservers() {
		getViewModel().getTitleLiveData().observe(this, this::setTitle);
	}

	private void setOnClickListeners() {
		binding.fitMinus.setOnClickListener(this);
		binding.fitPlus.setOnClickListener(this);
		binding.btnOk.setOnClickListener(this);
		binding.btnCancell.setOnClickListener(this);
	}

	private void setupEditText() {
		binding.edtPageCount.setFilters(new InputFilter[]{new NumberRangeInputFilter()});
		binding.edtPageCount.setSelection(binding.edtPageCount.getText().length());
		// Runs before the watcher is attached, so writing the initial "1" does not go through
		// afterTextChanged.
		setPageCountOnView();

		binding.edtPageCount.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s != null) {
					int pageCountTemp;
					try {
						// Empty or non-numeric text falls back to 1. If the user clears the field,
						// pageCount becomes 1 but the field stays empty, so OK shows the error
						// instead of submitting.
						pageCountTemp = Integer.parseInt(s.toString());
					} catch (Exception e) {
						pageCountTemp = 1;
						e.printStackTrace();
					}

					pageCount = pageCountTemp;
					// setPageCountOnView's setText also triggers this method. For example,
					// pressing plus at 5 sets 6, writes "6" and parses 6 back here.
					binding.tvReadCountPage.setText(binding.edtPageCount.getResources().getString(R.string.tv_read_page_count, pageCount));
				}
			}
		});
	}

	/**
	 * Logged in means a non-empty stored token. Of the three outcomes, only a logged-in user with
	 * a complete profile reaches validation; the other two open PaymentActivity and leave the
	 * sheet open.
	 */
	private void checkAuth() {
		boolean isLogin = false, isComplete = false;

		Activity activity = requireActivity();

		if (PreferenceStore.getInstance(activity).getToken().length() > 0) {
			isLogin = true;
			if (PreferenceStore.getInstance(activity).isProfileComplete()) {
				isComplete = true;
			}
		}

		boolean isAllowedAccess = false;

		if (isLogin) {
			if (isComplete) {
				isAllowedAccess = true;
			} else {
				// Logged in but profile incomplete: opens the personal section.
				Intent intent = new Intent(activity, PaymentActivity.class);
				intent.putExtra("keyFragment", "personal_fragment");
				intent.putExtra("check_permission_key", false);
				activity.startActivity(intent);
			}
		} else {
			// No token: opens the verification page with the PROFILE auth type.
			AuthType authType = AuthType.PROFILE;

			Intent intent = new Intent(activity, PaymentActivity.class);
			intent.putExtra("keyFragment", "verify_page");
			intent.putExtra("auth_type_key", authType);
			activity.startActivity(intent);
		}
		if (isAllowedAccess) {
			checkValidation();
		}
	}

	private void setTitle(String title) {
		// Only the part of the title before '-' is shown; without a '-' the whole title is used
		try {
			// A missing '-' gives index -1, which makes substring throw and sends control to the
			// fallback.
			binding.tvTelralorName.setText(title.substring(0, title.indexOf('-')));
		} catch (Exception ignored) {
			binding.tvTelralorName.setText(title);
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks are routed by comparing view ids with the bound buttons; any other view is
		// ignored.
		int id = v.getId();

		if (id == binding.fitPlus.getId()) {
			managePlusPage();
		} else if (id == binding.fitMinus.getId()) {
			manageMinusPage();
		} else if (id == binding.btnOk.getId()) {
			checkAuth();
		} else if (id == binding.btnCancell.getId()) {
			dismiss();
		}
	}

	private void checkValidation() {
		// Catches the case where the field was cleared, even though pageCount then reads 1.
		if (binding.edtPageCount.getText() == null || StringsKt.isBlank(binding.edtPageCount.getText())) {
			binding.edtPageCount.setError(getResources().getString(R.string.select_page_alert));
		} else {
			// Reports the item id from the data model together with the current pageCount.
			listener.onSelectParticipatePageCount(participateTelralorDataModel.id, pageCount);
			dismiss();
		}
	}

	private void managePlusPage() {
		removeError();

		// The upper limit is inclusive. From 603 a press gives 604, and further presses leave it
		// at 604.
		if (pageCount < 604) {
			pageCount++;
		}

		// The plus button is dimmed only when the limit is reached. Minus is always reset to
		// normal below, because the count is now above 1.
		if (pageCount == 604) {
			setPlusButtonViewEffect(R.color.colorAshDeep);
		} else {
			setPlusButtonViewEffect(R.color.colorAsh);
		}

		setButtonMinusColor(R.color.colorAsh);
		setPageCountOnView();
	}

	private void removeError() {
		binding.edtPageCount.setError(null);
	}

	private void manageMinusPage() {
		removeError();

		// Mirrors managePlusPage: the count stops at 1, minus is dimmed there, and plus is always
		// re-enabled after a step down.
		if (pageCount > 1) {
			pageCount--;
		}

		if (pageCount == 1) {
			setButtonMinusColor(R.color.colorAshDeep);
		} else {
			setButtonMinusColor(R.color.colorAsh);
		}

		setPlusButtonViewEffect(R.color.colorAsh);
		setPageCountOnView();
	}

	private void setButtonMinusColor(int color) {
		int buttonColor = ContextCompat.getColor(mContext, color);
		binding.fitMinus.setTextColor(buttonColor);
	}

	private void setPlusButtonViewEffect(int color) {
		int buttonColor = ContextCompat.getColor(mContext, color);
		binding.fitPlus.setTextColor(buttonColor);
	}

	private void setPageCountOnView() {
		binding.tvReadCountPage.setText(getResources().getString(R.string.tv_read_page_count, pageCount));
		binding.edtPageCount.setText(String.valueOf(pageCount));
	}

	public KhatmItemListener getListener() {
		return listener;
	}

	public ParticipateKhatmDataModel getParticipateTelralorDataModel() {
		return participateTelralorDataModel;
	}
}
