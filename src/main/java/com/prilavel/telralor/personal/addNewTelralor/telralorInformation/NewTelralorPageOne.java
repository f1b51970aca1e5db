/*
 * Collects the first page of a new or edited personal telralor: a name, a type picked from a
 * bottom sheet, and either a numeric part range or a sure-and-aye range. Each change is written
 * into a view model shared with the parent fragment. setupView applies the default type, wires
 * clicks, subscribes to the view model's LiveData and then attaches text watchers. Watchers parse
 * each field and push it to the view model as the user types, while observers push partitions,
 * edit data and error resources back into the views; text set by an observer re-enters the
 * watchers, so both sides stay in step. The selectSure field links a sure-field click to the later
 * onSureClick callback.
 */
package com.prilavel.telralor.personal.addNewTelralor.telralorInformation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.FragmentTelralorInformationBinding;
import com.prilavel.telralor.personal.addNewTelralor.telralorInformation.bottomSheets.TelralorTypeBottomSheet;
import com.prilavel.telralor.personal.addNewTelralor.telralorInformation.bottomSheets.SelectSureBottomSheet;
import com.prilavel.telralor.personal.addNewTelralor.mainFragment.AddPersonalTelralorSharedViewModel;

import config.AppConfig;

import listener.KhatmTypeClickListener;
import listener.SureClickListener;

import range.AyePartition;
import range.PagePartition;
import range.SelectSure;

import ui.TextChecks;

import khatmdata.TelralorEditData;

/**
 * First page of adding a personal telralor. It reads the name, the telralor type and a start/end range
 * from the views and writes them into the view model it shares with its parent fragment. Errors
 * raised by that view model are shown on the matching input layouts.
 */
public final class NewTelralorPageOne extends Hilt_NewTelralorPageOne<AddPersonalTelralorSharedViewModel> implements View.OnClickListener, KhatmTypeClickListener, SureClickListener {

    public static final Companion Companion = new Companion();
    /**
     * Number of leading digits kept when a typed value cannot be parsed as an int; all four parse
     * helpers use it in their fallback.
     */
    public static final int MAX_LENGTH_OF_NUMBERS = 4;
    /**
     * Kept so onSureClick can dismiss the sheet it opened; null until a sure field is first
     * clicked, and replaced by a new instance on every click.
     */
    private SelectSureBottomSheet bottomSheetSelectSure;
    /**
     * Same role for the type sheet; it is null while setupView runs, because
     * initDefaultValueOnView calls onTelralorItemTypeClick before any sheet exists.
     */
    private TelralorTypeBottomSheet bottomSheetTelralorType;
    /**
     * Assigned in getBindView; every other method reaches the views through it, so none of them
     * may run before that assignment.
     */
    private FragmentTelralorInformationBinding mBinding;
    /**
     * Which sure field the next onSureClick fills; onClick sets it just before showing the sheet
     * and setSureName reads it.
     */
    private SelectSure selectSure = SelectSure.FROM_SURE;

    public static final class Companion {
    }

    /**
     * The null check covers a sure callback arriving before any sure sheet was created.
     */
    private void dismissSureBottomSheet() {
        if (bottomSheetSelectSure != null) {
            bottomSheetSelectSure.dismiss();
        }
    }

    /**
     * Fills the fields from saved data when an existing telralor is edited. Each setText fires the
     * matching watcher, so the aye and part values are parsed back into the view model; the sure
     * fields only clear their errors, and startSure and endSure are not touched here.
     */
    private void setDataInViewInEditType(final TelralorEditData editData) {
        AppConfig appConfig = AppConfig.getInstance();
        mBinding.edtTelralorName.setText(editData.name);
        // With type 3 the saved start and end go through AppConfig.getSureName to show names in
        // the sure fields, and the aye fields get their numbers; any other type fills the part
        // fields.
        if (editData.telralorType == 3) {
            mBinding.edtFromSure.setText(appConfig.getSureName(requireContext(), editData.start));
            mBinding.edtToSure.setText(appConfig.getSureName(requireContext(), editData.end));
            mBinding.edtFromAyeh.setText(String.valueOf(editData.startAye));
            mBinding.edtToAyeh.setText(String.valueOf(editData.endAye));
        } else {
            mBinding.edtFromPart.setText(String.valueOf(editData.start));
            mBinding.edtToPart.setText(String.valueOf(editData.startAye));
        }
    }

    /**
     * One watcher per input; all work happens in onTextChanged, and the before and after callbacks
     * stay empty. Watchers for the name, parts and ayes write into the view model, while the two
     * sure watchers only clear errors.
     */
    private void setEditeTextCheckChangeListener() {

        mBinding.edtTelralorName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // The name is written on every change, including an empty field. The error is
                // only cleared once something has been typed.
                mViewModel.getPersonalTelralor().name = s.toString();
                if (s.toString().length() > 0) {
                    setTelralorName(s.toString());
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {

            }
        });

        mBinding.edtFromPart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Runs on every change, so clearing the field sends 0 to setTelralorStartRange;
                // the error is hidden only once the field is non-empty.
                setFromPart(s.toString());
                if (s.length() > 0) {
                    if (mBinding.edtLayoutFromPart.isErrorEnabled()) {
                        mBinding.edtLayoutFromPart.setErrorEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {

            }
        });

        mBinding.edtToPart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Mirrors the from-part watcher: every change reaches setTelralorEndRange, and an
                // empty field sends 0.
                setToPart(s.toString());
                if (s.length() > 0) {
                    if (mBinding.edtLayoutToPart.isErrorEnabled()) {
                        mBinding.edtLayoutToPart.setErrorEnabled(false);
                    }
                }

            }

            @Override
            public void afterTextChanged(final Editable editable) {

            }
        });

        mBinding.edtFromAyeh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Writes startAye on each change; the from-aye error is hidden only when text is
                // present.
                setStartAye(s.toString());
                if (s.length() > 0) {
                    if (mBinding.edtLayoutFromAyeh.isErrorEnabled()) {
                        mBinding.edtLayoutFromAyeh.setErrorEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {

            }
        });

        mBinding.edtToAyeh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Same as the from-aye watcher, for endAye and the to-aye layout.
                setEndAye(s.toString());
                if (s.length() > 0) {
                    if (mBinding.edtLayoutToAyeh.isErrorEnabled()) {
                        mBinding.edtLayoutToAyeh.setErrorEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {

            }
        });

        mBinding.edtFromSure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Sure fields hold names, not numbers, so this watcher only clears the error; the
                // sure number itself is stored by setSureName.
                if (s.length() > 0) {
                    if (mBinding.edtLayoutFromSure.isErrorEnabled()) {
                        mBinding.edtLayoutFromSure.setErrorEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {

            }
        });

        mBinding.edtToSure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Same error clearing for the to-sure layout.
                if (s.length() > 0) {
                    if (mBinding.edtLayoutToSure.isErrorEnabled()) {
                        mBinding.edtLayoutToSure.setErrorEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {

            }
        });
    }

    private void setEndAye(final String endAye) {
        // A blank value, as TextChecks.isBlank judges it, leaves 0 and that 0 is still stored.
        int endAyeInt = 0;
        if (!TextChecks.isBlank(endAye)) {
            try {
                // Example: "12" stores 12, while "12345678901" exceeds Integer.MAX_VALUE, so
                // parseInt throws and the fallback keeps "1234", storing 1234.
                endAyeInt = Integer.parseInt(endAye);
            } catch (Exception e) {
                // Number too large to parse: keep only its leading digits
                String er = endAye.substring(0, MAX_LENGTH_OF_NUMBERS);
                endAyeInt = Integer.parseInt(er);
            }
        }
        mViewModel.getPersonalTelralor().endAye = endAyeInt;
    }

    private void setFromPart(final String fromPart) {
        int fromPartInt = 0;
        if (!TextChecks.isBlank(fromPart)) {
            try {
                fromPartInt = Integer.parseInt(fromPart);
            } catch (Exception e) {
                // Number too large to parse: keep only its leading digits
                String er = fromPart.substring(0, MAX_LENGTH_OF_NUMBERS);
                fromPartInt = Integer.parseInt(er);
            }
        }
        // Unlike the aye helpers, the part range goes through a view-model setter rather than a
        // direct field write.
        mViewModel.setTelralorStartRange(fromPartInt);
    }

    /**
     * Reached from the name watcher only for non-empty text; it rewrites the name the watcher just
     * stored and hides the name error.
     */
    private void setTelralorName(final String telralorName) {
        mViewModel.getPersonalTelralor().name = telralorName;
        if (mBinding.edtLayoutTelralorName.isErrorEnabled()) {
            mBinding.edtLayoutTelralorName.setErrorEnabled(false);
        }
    }

    /**
     * Only the type field and the two sure fields are clickable; each opens a bottom sheet instead
     * of taking typed input.
     */
    private void setOnClicks() {
        mBinding.edtTelralorType.setOnClickListener(this);
        mBinding.edtFromSure.setOnClickListener(this);
        mBinding.edtToSure.setOnClickListener(this);

    }

    private void setStartAye(final String startAye) {
        int startAyeInt = 0;
        if (!TextChecks.isBlank(startAye)) {
            try {
                startAyeInt = Integer.parseInt(startAye);
            } catch (Exception e) {
                // Number too large to parse: keep only its leading digits
                String er = startAye.substring(0, MAX_LENGTH_OF_NUMBERS);
                startAyeInt = Integer.parseInt(er);
            }
        }
        mViewModel.getPersonalTelralor().startAye = startAyeInt;
    }

    private void setToPart(final String toPart) {
        int toPartInt = 0;
        if (!TextChecks.isBlank(toPart)) {
            try {
                toPartInt = Integer.parseInt(toPart);
            } catch (Exception e) {
                // Number too large to parse: keep only its leading digits
                String er = toPart.substring(0, MAX_LENGTH_OF_NUMBERS);
                toPartInt = Integer.parseInt(er);
            }
        }
        mViewModel.setTelralorEndRange(toPartInt);
    }

    private void setUpTelralorPartitionAyeTypeView(@NonNull final AyePartition telralorPartitionAyeType) {
        // Setting these texts fires the aye watchers, which parse the values and write them back
        // into the personal telralor.
        mBinding.edtFromAyeh.setText(String.valueOf(telralorPartitionAyeType.startAye));
        // Sure names set here fire only the error-clearing watchers, so startSure and endSure on
        // the personal telralor keep their values.
        mBinding.edtFromSure.setText(telralorPartitionAyeType.startSureName);
        mBinding.edtToAyeh.setText(String.valueOf(telralorPartitionAyeType.endAye));
        mBinding.edtToSure.setText(telralorPartitionAyeType.endSureName);
    }

    private void setUpTelralorPartitionView(@NonNull final PagePartition telralorPartition) {
        // Setting these texts fires the part watchers, which pass the values back through
        // setTelralorStartRange and setTelralorEndRange.
        mBinding.edtFromPart.setText(String.valueOf(telralorPartition.start));
        mBinding.edtToPart.setText(String.valueOf(telralorPartition.end));
    }

    /**
     * Observers are bound to this fragment's lifecycle. The partition LiveData refill the range
     * fields, the error LiveData carry string resource IDs or counts for the input layouts, and
     * the edit-mode data fills every field at once.
     */
    private void setUpObservers() {
        mViewModel.getTelralorPartitionLiveDate().observe(this, this::setUpTelralorPartitionView);
        mViewModel.getTelralorPartitionAteTypeLiveDate().observe(this, this::setUpTelralorPartitionAyeTypeView);
        mViewModel.getTelralorNameError().observe(this, this::setTelralorNameError);
        mViewModel.getStartTelralorRangeError().observe(this, this::startTelralorRangeError);
        mViewModel.getEndTelralorRangeError().observe(this, this::endTelralorRangeError);
        mViewModel.getStartAyeCountError().observe(this, this::setStartAyeCountError);
        mViewModel.getEndAyeCountError().observe(this, this::setEndAyeCountError);
        mViewModel.getStartAyeRangeError().observe(this, this::setStartAyeRangeError);
        mViewModel.getEndAyeRangeError().observe(this, this::setEndAyeRangeError);
        mViewModel.getStartSureRangeError().observe(this, this::setStartSureRangeError);
        mViewModel.getTelralorDataInEditeMode().observe(this, this::setDataInViewInEditType);
    }

    private void setViewChangeBySelectTelralorType(final int selectIndex) {

        // The type label is chosen by position in telralor_program_type; onTelralorItemTypeClick
        // stores the same index as telralorType.
        final String[] telralorTypes = getResources().getStringArray(R.array.telralor_program_type);

        // selectIndex must be a valid index into telralor_program_type, or this throws
        // ArrayIndexOutOfBoundsException.
        mBinding.edtTelralorType.setText(telralorTypes[selectIndex]);
        // The type is recognised by comparing its label with the sureBouri string. A match hides
        // the part row and shows the aye-type partition; any other label does the reverse and
        // builds both part hints from the label, so label X yields from_part_wit_type formatted
        // with X.
        if (telralorTypes[selectIndex].equals(getResources().getString(R.string.sureBouri))) {
            setViewVisibilityByTelralorType(View.GONE, View.VISIBLE);
        } else {
            setViewVisibilityByTelralorType(View.VISIBLE, View.GONE);
            mBinding.edtLayoutFromPart.setHint(getResources().getString(R.string.from_part_wit_type, telralorTypes[selectIndex]));
            mBinding.edtLayoutToPart.setHint(getResources().getString(R.string.to_part_wit_type, telralorTypes[selectIndex]));
        }
    }

    /**
     * The first argument drives llFromPart, the second clAyeTypePartition; the only caller passes
     * one VISIBLE and one GONE, so exactly one range input shows.
     */
    private void setViewVisibilityByTelralorType(final int partRangeVisibility, final int ayeTypeRangeVisibility) {
        mBinding.llFromPart.setVisibility(partRangeVisibility);
        mBinding.clAyeTypePartition.setVisibility(ayeTypeRangeVisibility);
    }

    /**
     * A fresh sheet on every click, with this fragment as its listener, shown through the child
     * fragment manager with no tag.
     */
    private void showBottomSheetTelralorType() {
        bottomSheetTelralorType = new TelralorTypeBottomSheet(this);
        bottomSheetTelralorType.show(getChildFragmentManager(), null);
    }

    private void showBottomSheetSelectSure() {
        bottomSheetSelectSure = new SelectSureBottomSheet(this);
        bottomSheetSelectSure.show(getChildFragmentManager(), null);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by binding IDs; clicks on any other view do nothing.
        final int id = v.getId();
        if (id == mBinding.edtTelralorType.getId()) {
            showBottomSheetTelralorType();
        } else if (id == mBinding.edtFromSure.getId()) {
            // Recorded before the sheet opens so that setSureName knows which field to fill when
            // the pick comes back.
            selectSure = SelectSure.FROM_SURE;
            showBottomSheetSelectSure();
        } else if (id == mBinding.edtToSure.getId()) {
            selectSure = SelectSure.TO_SURE;
            showBottomSheetSelectSure();
        }
    }

    @Override
    public void onTelralorItemTypeClick(final int selectIndex) {
        final AddPersonalTelralorSharedViewModel viewModel = mViewModel;
        if (bottomSheetTelralorType != null) {
            // Dismissed first, so the sheet closes even though the views then change under it.
            bottomSheetTelralorType.dismiss();
        }
        setViewChangeBySelectTelralorType(selectIndex);
        // telralorType is stored as the index into telralor_program_type. It is set before the reset and
        // default-range calls that follow.
        viewModel.getPersonalTelralor().telralorType = selectIndex;
        viewModel.setResetValue();
        viewModel.setRangeTelralorByDefaultValue();
        viewModel.getOnDependedOnRadioButtonTextByTelralorType();
        viewModel.getTelralorProgramTitle_2();
        // True only if one of the view-model calls above left telralorType different from
        // selectIndex; in that case both part errors are hidden and emptied.
        if (viewModel.getPersonalTelralor().telralorType != selectIndex) {
            mBinding.edtLayoutToPart.setErrorEnabled(false);
            mBinding.edtLayoutToPart.setError("");
            mBinding.edtLayoutFromPart.setErrorEnabled(false);
            mBinding.edtLayoutFromPart.setError("");
        }
    }

    @Override
    public void onSureClick(final int selectIndex) {
        // The sheet is dismissed before the index is applied to whichever field selectSure names.
        dismissSureBottomSheet();
        setSureName(selectIndex);
    }

    @Override
    public void setupView() {
        // The default type is applied before any watcher is attached, so its view changes reach no
        // watcher; observers are attached before the watchers.
        initDefaultValueOnView();
        setOnClicks();
        setUpObservers();
        setEditeTextCheckChangeListener();
    }

    @NonNull
    @Override
    public AddPersonalTelralorSharedViewModel getViewModel() {
        final Fragment parentFragment = requireParentFragment();
        // The view model is scoped to the parent fragment, so every page of the flow gets the same
        // instance and sees the same personal telralor. requireParentFragment throws
        // IllegalStateException if this fragment is not hosted inside another fragment.
        return new ViewModelProvider(parentFragment).get(AddPersonalTelralorSharedViewModel.class);
    }

    /**
     * Error setters receive a string resource ID from the view model and resolve it here; this one
     * writes to the to-part layout.
     */
    private void endTelralorRangeError(final int str) {
        mBinding.edtLayoutToPart.setError(getResources().getString(str));
    }

    private void initDefaultValueOnView() {
        // The default type index comes from the view model and is applied as if the user had
        // picked it.
        final int defaultTelralorType = mViewModel.getDefaultTelralorType();
        onTelralorItemTypeClick(defaultTelralorType);
    }

    private void setEndAyeCountError(final int count) {
        // The count is formatted into newTelralorCountError.
        mBinding.edtLayoutToAyeh.setError(getResources().getString(R.string.newTelralorCountError, count));
    }

    private void setEndAyeRangeError(final int str) {
        // Range errors for the end aye replace any count error on the same layout, since both set
        // the one error text.
        mBinding.edtLayoutToAyeh.setError(getResources().getString(str));
    }

    private void setTelralorNameError(final int str) {
        // Shown on the name layout; the name watcher hides it again once text is typed.
        mBinding.edtLayoutTelralorName.setError(getResources().getString(str));
    }

    private void setSureName(final int index) {
        // index is a 0-based position in the sureName array, while the stored sure numbers are
        // 1-based, so index 0 stores 1 and index 4 stores 5.
        final String[] sure = getResources().getStringArray(R.array.sureName);
        final String sureName = sure[index];
        if (selectSure == SelectSure.FROM_SURE) {
            mBinding.edtFromSure.setText(sureName);
            // This clears the error on the EditText itself, whereas setStartSureRangeError writes
            // to the surrounding layout; that layout's error is hidden by the sure watcher once
            // the name is set.
            mBinding.edtFromSure.setError(null);
            mViewModel.getPersonalTelralor().startSure = index + 1;
        } else {
            mBinding.edtToSure.setText(sureName);
            mBinding.edtToSure.setError(null);
            mViewModel.getPersonalTelralor().endSure = index + 1;
        }
    }

    private void setStartAyeCountError(final int count) {
        // Formats the count into the same newTelralorCountError string used for the end aye.
        mBinding.edtLayoutFromAyeh.setError(getResources().getString(R.string.newTelralorCountError, count));
    }

    private void setStartAyeRangeError(final int str) {
        mBinding.edtLayoutFromAyeh.setError(getResources().getString(str));
    }

    private void setStartSureRangeError(final int str) {
        // Only a start-sure range error has an observer; the to-sure layout gets no error from the
        // view model here.
        mBinding.edtLayoutFromSure.setError(getResources().getString(str));
    }

    private void startTelralorRangeError(final int str) {
        // Shown on the from-part layout and hidden by the from-part watcher once text is typed.
        mBinding.edtLayoutFromPart.setError(getResources().getString(str));
    }

    @Override
    public ViewBinding getBindView() {
        // The binding is stored in mBinding before it is returned, so every view access in this
        // class depends on this call having run.
        FragmentTelralorInformationBinding inflate = FragmentTelralorInformationBinding.inflate(getLayoutInflater());
        mBinding = inflate;
        return inflate;
    }

    @Override
    public int getLayoutId() {
        // Same layout the returned binding inflates, per the view binding naming rule.
        return R.layout.fragment_telralor_information;
    }
}
