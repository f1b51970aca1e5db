/*
 * Builds the common quick-settings bottom sheet for the reader. It reads saved values from
 * PreferenceStore into checkboxes, the repeat counter and a horizontal play-combination list, and
 * writes each user change straight back to the store. After each write it tells mListener whether
 * display or player settings changed, or that the full settings screen is about to open. Choosing
 * a play combination rebuilds one or two sound-list rows with tartil, translation or tafsir
 * adapters, while a locked choice opens an activation dialog whose confirm leads to the payment
 * screen. Setup runs once per created view, in the order store, click listeners, combination list,
 * then values.
 */
package com.prilavel.showtext.quicksetting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aj.AppConfig;
import com.prilavel.core.dialog.MessageDialog;
import b7.MessageDialog.DialogActionListener;
import ie.PreferenceStore;
import re.CombinationItem;
import wa.AuthType;

import com.prilavel.base.BaseBottomSheetFragment;
import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.BottomsheetQuickSettingBinding;
import com.prilavel.payment.PaymentActivity;
import com.prilavel.showtext.quicksetting.adapter.PlayCombinationAdapter;
import com.prilavel.showtext.quicksetting.adapter.sound.QuickSettingSoundAdapter;
import com.prilavel.showtext.quicksetting.adapter.sound.QuickSettingTafsirSoundAdapter;
import com.prilavel.showtext.quicksetting.adapter.sound.QuickSettingTarjomehSoundAdapter;
import com.prilavel.showtext.quicksetting.adapter.sound.QuickSettingTartilSoundAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shared quick-settings sheet. Subclasses extend it by overriding setupView, setDefaultValue and
 * onClick. mListener must be assigned before the view is created, because reset, toggles and sound
 * changes all call it without a null check; a sheet the system makes again has none, so it closes.
 */
public abstract class QuickSettingBottomSheet extends BaseBottomSheetFragment implements View.OnClickListener, PlayCombinationAdapter.PlayCombinationListener, DialogActionListener, QuickSettingSoundAdapter.SoundChangeListener {

    /**
     * These are positions in the play_combination_list array, and the same number is saved as the
     * play-combination preference and passed to onChangePlayCombination.
     */
    private static final int PLAY_COMBINATION_QURAN = 0;
    private static final int PLAY_COMBINATION_TRANSLATE_SOUND = 1;
    private static final int PLAY_COMBINATION_QURAN_AND_TRANSLATE_SOUND = 2;
    private static final int PLAY_COMBINATION_TRANSLATE_SOUND_AND_QURAN = 3;
    private static final int PLAY_COMBINATION_TAFSIR_SOUND = 4;

    /**
     * Inclusive bounds of the repeat counter; reset also stores the minimum as the count.
     */
    private static final int REPEAT_MIN_VALUE = 2;
    private static final int REPEAT_MAX_VALUE = 20;

    /**
     * Passed to the tartil adapter whenever a sound row is built; QuranQuickSettingBottomSheet
     * sets it from its arguments before base setup, and in sheets that never set it, it stays 0.
     */
    public int sureNumber;
    private List<CombinationItem> combinationItemList;

    /**
     * Index of the combination marked selected, read from the store once in initPlayCombination;
     * later choices are saved to the store but not copied here.
     */
    private int selectedCombinationTag;

    private PlayCombinationAdapter mCombinationAdapter;

    public BottomsheetQuickSettingBinding mBinding;

    /**
     * Null until setupView assigns it.
     */
    public PreferenceStore getPreference;
    public QuickSettingListener mListener;

    /**
     * Builds one CombinationItem per label; only the entry equal to selectedCombinationTag is
     * selected, and while AppConfig.isLocked is true every entry except index 0 is marked pro,
     * e.g. five labels in a locked app give pro items at indices 1 to 4.
     */
    private void constructCombinationItems() {

        combinationItemList = new ArrayList<>();
        List<String> combinationStringList = Arrays.asList(mContext.getResources().getStringArray(R.array.play_combination_list));

        for (int i = 0; i < combinationStringList.size(); i++) {
            boolean isSelect = i == selectedCombinationTag;
            boolean isPro = i != PLAY_COMBINATION_QURAN && AppConfig.isLocked;
            combinationItemList.add(new CombinationItem(combinationStringList.get(i), isSelect, isPro));
        }
    }

    private void initPlayCombination() {
        // Must come before constructCombinationItems, which marks the selected item by this value.
        selectedCombinationTag = getPreference.getPlayCombination();

        constructCombinationItems();

        mCombinationAdapter = new PlayCombinationAdapter(mContext, combinationItemList, this);

        // reverseLayout is true, so positions run from the end edge of the row back toward the
        // start.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, true);
        mBinding.includePlayCombination.rvPlayCombination.setNestedScrollingEnabled(false);
        mBinding.includePlayCombination.rvPlayCombination.setAdapter(mCombinationAdapter);
        mCombinationAdapter.setSelectedItem(selectedCombinationTag);

        mBinding.includePlayCombination.rvPlayCombination.setLayoutManager(manager);
        // Brings the saved combination into view when the row is wider than the screen.
        mBinding.includePlayCombination.rvPlayCombination.scrollToPosition(selectedCombinationTag);
    }

    /**
     * Font size goes to both the store and AppConfig.fontSize because zoom steps start from the
     * AppConfig value; if only the store changed, the next zoom would step from the old size.
     */
    private void resetFactorySetting() {
        getPreference.setFontSize(34);
        AppConfig.fontSize = 34;

        getPreference.setNightMode(false);
        getPreference.setShowTranslate(true);
        getPreference.setRepeatEnabled(false);
        getPreference.setRepeatCount(REPEAT_MIN_VALUE);

        getPreference.setPagingMode(0);
        getPreference.setShowTextMode(2);

        getPreference.setPlayCombination(PLAY_COMBINATION_QURAN);

        // Refreshes the controls from the store, including any subclass labels through its
        // override; setDefaultValue ends in setRepeatStatus, which already notifies
        // onPlayerSettingChanged, so a reset reports a player change twice.
        setDefaultValue();
        mListener.onDisplaySettingChanged();
        mListener.onPlayerSettingChanged();
    }

    private void changeNightMode() {
        // Flips the checkbox first and then saves its new state, so the stored flag always matches
        // what is shown.
        mBinding.nightModeCb.setChecked(!mBinding.nightModeCb.isChecked());
        getPreference.setNightMode(mBinding.nightModeCb.isChecked());
        mListener.onDisplaySettingChanged();
    }

    /**
     * Takes the repeat flag from the checkbox, not the store, so callers set or flip the checkbox
     * first; the counter and both steppers are enabled and highlighted only while repeat is on,
     * and the player listener is notified here even during setup.
     */
    private void setRepeatStatus() {
        boolean isRepeat = mBinding.repeatCb.isChecked();
        getPreference.setRepeatEnabled(isRepeat);
        mBinding.repeatIncrementFi.setEnabled(isRepeat);
        mBinding.repeatDecrementFi.setEnabled(isRepeat);
        mBinding.repeatDecrementFi.setSelected(isRepeat);
        mBinding.repeatIncrementFi.setSelected(isRepeat);
        mBinding.repeatCountTv.setSelected(isRepeat);
        mListener.onPlayerSettingChanged();
    }

    private void manageSettingPage(String index, boolean goToDisplay, boolean goToSound) {
        // The listener learns which tab is wanted before the sheet closes; the index then becomes
        // the tab query value of the setting deep link opened with ACTION_VIEW.
        mListener.isOpeningSetting(goToDisplay, goToSound);
        dismiss();
        String url = "hablolmatin://setting?tab=" + index;
        Uri uriUrl = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uriUrl));
    }

    private void repeatIncrease() {
        // The count is read back from the label, so the label must hold a plain integer, as
        // setDefaultValue writes it; e.g. 5 becomes 6, saved and shown, while at 20 nothing
        // changes and no listener is called.
        int repeatValue = Integer.parseInt(mBinding.repeatCountTv.getText().toString());
        if (repeatValue < REPEAT_MAX_VALUE) {
            repeatValue++;
            getPreference.setRepeatCount(repeatValue);
            mBinding.repeatCountTv.setText(String.valueOf(repeatValue));
            mListener.onPlayerSettingChanged();
        }
    }

    /**
     * Mirror of repeatIncrease with the floor at 2: 3 becomes 2, and a further tap at 2 does
     * nothing.
     */
    private void repeatDecrease() {
        int repeatValue = Integer.parseInt(mBinding.repeatCountTv.getText().toString());
        if (repeatValue > REPEAT_MIN_VALUE) {
            repeatValue--;
            getPreference.setRepeatCount(repeatValue);
            mBinding.repeatCountTv.setText(String.valueOf(repeatValue));
            mListener.onPlayerSettingChanged();
        }
    }

    /**
     * Both arguments are string resource ids, not text.
     */
    private void setSoundListTitle(int firstRowSoundTitleTv, int secondRowSoundTitleTv) {
        mBinding.includeQariList.firstRowSoundTitleTv.setText(firstRowSoundTitleTv);
        mBinding.includeQariList.secondRowSoundTitleTv.setText(secondRowSoundTitleTv);
    }

    /**
     * Each argument is a View visibility constant such as VISIBLE or GONE, applied in order to the
     * first title, first list, second title and second list.
     */
    private void manageShowingSoundList(int firstRowSoundTitleTvVisibility, int firstRowSoundRvVisibility
            , int secondRowSoundTitleTvVisibility, int secondRowSoundRvVisibility) {
        mBinding.includeQariList.firstRowSoundTitleTv.setVisibility(firstRowSoundTitleTvVisibility);
        mBinding.includeQariList.firstRowSoundRv.setVisibility(firstRowSoundRvVisibility);
        mBinding.includeQariList.secondRowSoundTitleTv.setVisibility(secondRowSoundTitleTvVisibility);
        mBinding.includeQariList.secondRowSoundRv.setVisibility(secondRowSoundRvVisibility);
    }

    // sound type 1 is tartil, 4 is translation, anything else is tafsir
    private void initSoundList(int tarjomehSound, RecyclerView recyclerView) {

        RecyclerView.LayoutManager manager;
        RecyclerView.Adapter adapter;

        // Each call installs a fresh adapter and layout manager, replacing whatever that row
        // showed, so switching combinations never leaves an old sound type behind; only the tartil
        // adapter receives sureNumber.
        recyclerView.setNestedScrollingEnabled(false);
        if (tarjomehSound == 1) {
            adapter = new QuickSettingTartilSoundAdapter(mContext, tarjomehSound, this, sureNumber);
        } else if (tarjomehSound == 4) {
            adapter = new QuickSettingTarjomehSoundAdapter(mContext, tarjomehSound, this);
        } else {
            adapter = new QuickSettingTafsirSoundAdapter(mContext, this);
        }
        recyclerView.setAdapter(adapter);

        // Reverse horizontal layout, matching the combination row.
        manager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, true);
        recyclerView.setLayoutManager(manager);

        recyclerView.setHasFixedSize(true);
    }

    private void openAuthenticationPage() {
        Intent intent = new Intent(mContext, PaymentActivity.class);
        intent.putExtra("keyFragment", "verify_page");
        intent.putExtra("auth_type_key", AuthType.SUBSCRIPTION);
        // Needed because mContext may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private void showActivationDialog() {
        showConfirmDialog(mContext.getString(R.string.DialogLockTitle), getString(R.string.DialogLockBody));
    }

    private void showConfirmDialog(String title, String body) {
        MessageDialog messageDialog = new MessageDialog(mContext);
        messageDialog.setTitleAndMessage(title, body);
        // The sheet itself receives the dialog's confirm and cancel callbacks below.
        messageDialog.listener = this;
        messageDialog.dialogType = 1;
        messageDialog.isCancelable = true;
        messageDialog.hasCancelButton = true;
        messageDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Only the shared controls are handled here; zoom, translate, paging and show-text ids
        // fall through so a subclass can act on them after calling super.
        int id = view.getId();

        if (id == R.id.resetFactoryBtn) {
            resetFactorySetting();
        } else if (id == R.id.nightModeLL) {
            changeNightMode();
        } else if (id == R.id.repeatDecrementFi) {
            repeatDecrease();
        } else if (id == R.id.repeatIncrementFi) {
            repeatIncrease();
        } else if (id == R.id.repeatLl) {
            // The row tap flips the checkbox, and setRepeatStatus then reads that new state.
            mBinding.repeatCb.setChecked(!mBinding.repeatCb.isChecked());
            setRepeatStatus();
        } else if (id == R.id.displayAdvanceSettingBtn || id == R.id.displayAdvanceSettingFi) {
            manageSettingPage("display", true, false);
        } else if (id == R.id.soundAdvanceSettingBtn || id == R.id.soundAdvanceSettingFi) {
            manageSettingPage("sound", false, true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listeners come only through newInstance and are not saved, so a sheet the system
        // makes again is closed; the reader's quick-setting button opens it anew.
        if (savedInstanceState != null) dismissAllowingStateLoss();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and setupView run only while currView is null; once it is set, later calls
        // return the same view without running setup again.
        if (currView == null) {
            mBinding = BottomsheetQuickSettingBinding.inflate(getLayoutInflater());
            setLayoutView(mBinding, R.layout.bottomsheet_quick_setting, "");
            setupView();
        }

        return currView;

    }

    @Override
    public void onChangePlayCombination(int newPlayCombination, boolean isLock) {

        // A locked choice only opens the activation dialog; the stored combination and the sound
        // rows stay as they were.
        if (isLock) {
            // dialog show
            showActivationDialog();
        } else {

            // The two two-sound cases differ only in which row gets the translation list and which
            // the tartil list; a value outside 0 to 4 changes no row but is still saved and
            // reported below.
            switch (newPlayCombination) {
                case PLAY_COMBINATION_QURAN:
                    initSoundList(1, mBinding.includeQariList.firstRowSoundRv);
                    manageShowingSoundList(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
                    mBinding.includeQariList.firstRowSoundTitleTv.setText(getString(R.string.Quran_Quick_Setting));
                    break;

                case PLAY_COMBINATION_TRANSLATE_SOUND:
                    initSoundList(4, mBinding.includeQariList.secondRowSoundRv);
                    manageShowingSoundList(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
                    mBinding.includeQariList.secondRowSoundTitleTv.setText(getString(R.string.translate));
                    break;

                case PLAY_COMBINATION_QURAN_AND_TRANSLATE_SOUND:
                    initSoundList(1, mBinding.includeQariList.firstRowSoundRv); //tartil
                    initSoundList(4, mBinding.includeQariList.secondRowSoundRv); // translate
                    manageShowingSoundList(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
                    setSoundListTitle(R.string.Quran_Quick_Setting, R.string.translate);
                    break;

                case PLAY_COMBINATION_TRANSLATE_SOUND_AND_QURAN:
                    initSoundList(4, mBinding.includeQariList.firstRowSoundRv); //tarjomeh
                    initSoundList(1, mBinding.includeQariList.secondRowSoundRv); // tartil
                    manageShowingSoundList(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
                    setSoundListTitle(R.string.translate, R.string.Quran_Quick_Setting);
                    break;
                case PLAY_COMBINATION_TAFSIR_SOUND:
                    // 5 only has to differ from 1 and 4 to pick the tafsir adapter.
                    initSoundList(5, mBinding.includeQariList.firstRowSoundRv);
                    manageShowingSoundList(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
                    mBinding.includeQariList.firstRowSoundTitleTv.setText(getString(R.string.jozSoundsB));
                    break;
            }
            // Saved only after the rows are rebuilt, and the player listener is then told of the
            // new choice.
            getPreference.setPlayCombination(newPlayCombination);
            mListener.onPlayerSettingChanged();

        }
    }

    @Override
    public void onLockTartilSoundItemClick() {
        // Acts only while the app is locked; otherwise the click does nothing here.
        if (AppConfig.isLocked) {
            showActivationDialog();
        }
    }

    @Override
    public void behaviorDialogConfirmPressed(int type) {
        openAuthenticationPage();
        dismiss();
    }

    /**
     * Cancel leaves the sheet and every setting untouched.
     */
    @Override
    public void behaviorDialogCancelPressed(boolean isCloseDialog) {

    }

    /**
     * The store must exist before initPlayCombination and setDefaultValue read it, and
     * initPlayCombination must create mCombinationAdapter before setDefaultValue selects an item
     * in it.
     */
    public void setupView() {
        getPreference = PreferenceStore.getInstance(mContext);

        setOnclick();

        initPlayCombination();

        setDefaultValue();
    }

    /**
     * Pushes stored values into the controls; the only write is setRepeatStatus storing back the
     * same repeat flag it was given.
     */
    public void setDefaultValue() {
        mBinding.nightModeCb.setChecked(getPreference.isNightMode());
        mBinding.translateCb.setChecked(getPreference.isShowTranslate());
        mBinding.repeatCb.setChecked(getPreference.isRepeatEnabled());
        mBinding.repeatCountTv.setText(String.valueOf(getPreference.getRepeatCount()));
        mCombinationAdapter.setSelectedItem(getPreference.getPlayCombination());
        mBinding.includePlayCombination.rvPlayCombination.scrollToPosition(getPreference.getPlayCombination());

        setRepeatStatus();
    }

    /**
     * Every control routes to onClick, but the zoom, translate, paging and show-text buttons only
     * act in a subclass that handles their ids.
     */
    public void setOnclick() {
        mBinding.resetFactoryBtn.setOnClickListener(this);
        mBinding.zoomInFi.setOnClickListener(this);
        mBinding.zoomOutFi.setOnClickListener(this);
        mBinding.translateLl.setOnClickListener(this);
        mBinding.nightModeLL.setOnClickListener(this);
        mBinding.repeatDecrementFi.setOnClickListener(this);
        mBinding.repeatIncrementFi.setOnClickListener(this);
        mBinding.repeatLl.setOnClickListener(this);
        mBinding.displayAdvanceSettingBtn.setOnClickListener(this);
        mBinding.displayAdvanceSettingFi.setOnClickListener(this);
        mBinding.soundAdvanceSettingBtn.setOnClickListener(this);
        mBinding.soundAdvanceSettingFi.setOnClickListener(this);
        mBinding.pagingBtn.setOnClickListener(this);
        mBinding.showTextBtn.setOnClickListener(this);
    }

    /**
     * Display changes cover night mode, translation, zoom, paging and text mode; player changes
     * cover repeat, combination and sound choices; isOpeningSetting carries which settings tab is
     * about to open.
     */
    public interface QuickSettingListener {
        void isOpeningSetting(boolean goToDisplay, boolean goToSound);

        void onDisplaySettingChanged();

        void onPlayerSettingChanged();
    }

    @Override
    public void onSoundChanged() {
        mListener.onPlayerSettingChanged();
    }
}
