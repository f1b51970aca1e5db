/*
 * Collects a user's name, state and city, sends them to a registration web service and stores them
 * locally. onCreateView builds the view once, opens the city database and fills the state spinner,
 * preselecting the stored state or id 7; each state selection refills the city spinner from that
 * state's rows. Confirm validates the form, turns spinner positions into database ids and starts
 * the request, and the result comes back through onSuccess or onError. The success dialog's
 * confirm button, the back button or leaving the view runs finish, which either notifies the host
 * activity through OnFinishProfileListener or closes the activity.
 */
package com.prilavel.payment.profile.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import c.NetworkUtils;

import c1.AppUtils;

import com.prilavel.base.BaseFragment;
import com.prilavel.general.network.retrofit.APIInterface;
import com.prilavel.hablolmatin.R;

import l5.ToastUtils;

import com.prilavel.core.dialog.MessageDialog;
import p5.DatabaseProvider;

import p6.ApiError;

import q8.CityDatabase;

import r6.ApiCallback;
import r6.ApiObserver;

import r8.UserProfile;

import s9.PreferenceHelper;

import progress.LoadingDialog;

import vd.ArrayPair;

import yb.a_2;

import z5.StringSpinnerAdapter;

public class ProfileInfoFragment extends BaseFragment implements View.OnClickListener, ApiCallback, AdapterView.OnItemSelectedListener, MessageDialog.OnDialogListener
{
    /**
     * Default state id, used when no state has been stored; it is matched against
     * COLUMN_SORT_ID_STATE values, not spinner positions.
     */
    private static final int TEHRAN = 7;
    private EditText name_et;
    private Spinner stateSpinner;
    private Spinner citySpinner;

    /**
     * ostanId and centerOstanID are parallel to the state spinner rows and hold each row's
     * COLUMN_SORT_ID_STATE and COLUMN_CENTER_ID_STATE. minorId is parallel to the city spinner
     * rows and holds COLUMN_SORT_ID_MINOR, so city row p has id minorId[p].
     */
    private int[] ostanId;
    private int[] centerOstanID;
    private int[] minorId;

    private LoadingDialog progressMyDialog;
    private CityDatabase dbCity;

    /**
     * Values sent to the server and saved locally. stateIndex and cityIndex are database ids with
     * -1 meaning none chosen; cityIndex also carries a stored city into the first city fill.
     */
    private String name;
    private int stateIndex;
    private int cityIndex;

    private OnFinishProfileListener mFinishProfileListener;

    private final static String CHECK_PERMISSION_KEY = "check_permission_key";

    /**
     * checkPermissionAfterActivation comes from the fragment arguments and decides how finish ends
     * the screen. isFinish records whether the open dialog's confirm should finish, and
     * finishCalled keeps onDestroyView from running finish a second time.
     */
    private boolean checkPermissionAfterActivation = false;
    private boolean isFinish;
    private boolean finishCalled;

    /**
     * The flag goes into the arguments bundle, which the fragment framework restores when it
     * recreates the fragment, so onCreate reads it from there.
     */
    public static Fragment newInstance(boolean checkPermission)
    {
        Fragment fragment = new ProfileInfoFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean(CHECK_PERMISSION_KEY, checkPermission);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null)
            checkPermissionAfterActivation = bundle.getBoolean(CHECK_PERMISSION_KEY, false);
        // Both ids start at -1 so the spinners fall back to the default state and that state's
        // center city unless a stored profile sets them.
        cityIndex = -1;
        stateIndex = -1;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // currView is kept across view recreation, so the layout is inflated, wired and filled
        // only the first time; later calls return the same view with its current selections.
        if (currView == null) {
            setLayoutView(R.layout.fragment_profile_info, inflater, container);
            setupView();
            manageShowData();
        }
        return currView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement OnFinishProfileListener; any other activity makes
            // the cast fail, and the rethrown exception stops the attach.
            mFinishProfileListener = (OnFinishProfileListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    private void setupView() {

        manageHeader();

        name_et = currView.findViewById(R.id.name_info_et);
        TextView confirm = currView.findViewById(R.id.confrim_info_tv);
        confirm.setOnClickListener(this);

        setupSpinner();

    }

    private void setupSpinner() {
        stateSpinner = currView.findViewById(R.id.state_info_sp);
        citySpinner = currView.findViewById(R.id.city_info_sp);
        stateSpinner.setOnItemSelectedListener(this);
        citySpinner.setOnItemSelectedListener(this);
    }

    private void manageHeader() {

        String title = mContext.getString(R.string.completeInfo);
        ((TextView) currView.findViewById(R.id.header_title)).setText(title);

        // Only the back action is made visible and routed to onClick, which maps it to finish.
        int[] navigation = new int[]{R.id.header_action_navigation_back};
        for (int idItem : navigation) {
            TextView txtView = currView.findViewById(idItem);
            txtView.setVisibility(View.VISIBLE);
            txtView.setOnClickListener(this);
        }

    }

    private void openDatabase() {

        dbCity = new CityDatabase();
        // Reuses the database held by DatabaseProvider; the spinner queries read it through
        // dbCity.database, so this must run before initSpinner.
        dbCity.database = DatabaseProvider.getInstance(mContext).getDatabase();

    }

    private void initSpinner() {
        addItemOnOstanSpinner();
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        switch (viewId) {
            case R.id.confrim_info_tv: {

                // Nothing is sent unless a name and a city row are present; initValue must run
                // first because the call passes the fields it sets.
                if (checkValue()) {
                    initValue();
                    callInfoWebservice(name, stateIndex, cityIndex);
                }

            }
            break;
            case R.id.header_action_navigation_back:
                finish();
                break;
        }

    }

    private boolean checkValue() {

        // Reads the text box directly, since the name field is only filled by initValue after this
        // check passes.
        String name = name_et.getText().toString();
        if (name.length() == 0) {
            showToast(mContext.getString(R.string.error_enter_name));
            return false;
        } else if (citySpinner.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
            showToast(mContext.getString(R.string.errorSaveInfo));
            return false;
        } else
            return true;

    }

    private void initValue() {

        // Turns spinner positions into database ids. An empty city list leaves position -1, which
        // checkValue rejects before this runs.
        stateIndex = ostanId[stateSpinner.getSelectedItemPosition()];
        cityIndex = minorId[citySpinner.getSelectedItemPosition()];
        name = name_et.getText().toString();

    }

    /**
     * Runs only after a successful request, with the ids and name set by initValue. The ids and
     * name go through one editor and the has_profile_info flag through a second, and the flag is
     * committed first.
     */
    private void saveInfo() {

        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(mContext);
        SharedPreferences.Editor editor = preferenceHelper.preferences.edit();
        editor.putInt("cityIndex", cityIndex);
        editor.putInt("stateIndex", stateIndex);
        editor.putString("userName", name);
        SharedPreferences.Editor profileEditor = preferenceHelper.preferences.edit();
        profileEditor.putBoolean("has_profile_info", true);
        profileEditor.commit();
        editor.commit();

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the state spinner is handled; a city selection needs no reaction because initValue
        // reads the city position at confirm time. State row p loads the cities of state id
        // ostanId[p].
        switch (parent.getId()) {

            case R.id.state_info_sp: {
                addItemOnCitySpinner(ostanId[position]);
            }
            break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void addItemOnOstanSpinner() {

        // Names and ids come from two queries sorted by the same COLUMN_NAME_STATE collation; row
        // j of the names lines up with ostanId[j] and centerOstanID[j] only because both queries
        // return the same order.
        Cursor ostan = dbCity.database.query("TABLE_NAME_STATE", new String[]{"COLUMN_NAME_STATE"},
                null, null, null, null, "COLUMN_NAME_STATE COLLATE UNICODE ");
        String[] data = new String[ostan.getCount()];

        ostan.moveToFirst();
        for (int i = 0; i < data.length; i++) {
            data[i] = ostan.getString(ostan.getColumnIndex("COLUMN_NAME_STATE"));
            ostan.moveToNext();
        }
        ostan.close();

        Cursor cursorOsta = dbCity.database.query("TABLE_NAME_STATE", new String[]{"COLUMN_SORT_ID_STATE", "COLUMN_NAME_STATE", "COLUMN_CENTER_ID_STATE"},
                null, null, null, null, "COLUMN_NAME_STATE COLLATE UNICODE");

        int[][] data1 = new int[cursorOsta.getCount()][2];

        cursorOsta.moveToFirst();
        for (int j = 0; j < data1.length; j++) {
            data1[j][0] = cursorOsta.getInt(cursorOsta.getColumnIndex("COLUMN_SORT_ID_STATE"));
            data1[j][1] = cursorOsta.getInt(cursorOsta.getColumnIndex("COLUMN_CENTER_ID_STATE"));
            cursorOsta.moveToNext();
        }
        cursorOsta.close();

        this.ostanId = new int[data1.length];
        centerOstanID = new int[data1.length];
        for (int j = 0; j < data1.length; j++) {
            this.ostanId[j] = data1[j][0];
            centerOstanID[j] = data1[j][1];
        }

        StringSpinnerAdapter adapter = new StringSpinnerAdapter(mContext, data);
        stateSpinner.setAdapter(adapter);

        // Example: stateIndex 7 and ostanId {3, 7, 12} select position 1; an id not found leaves
        // position 0, the first state. The resulting selection callback fills the city spinner.
        if(stateIndex == -1)
            stateIndex = TEHRAN;

        int position = 0;

        for (int j = 0; j < this.ostanId.length; j++) {

            if (this.ostanId[j] == stateIndex) {
                position = j;
                break;
            }
        }

        stateSpinner.setSelection(position);

    }

    private void addItemOnCitySpinner(int county) {

        // county is a state id; the query keeps minor rows whose joined city belongs to that
        // state, sorted by name.
        Cursor city = dbCity.database.rawQuery("SELECT COLUMN_NAME_MINOR,COLUMN_SORT_ID_MINOR From TABLE_NAME_MINOR LEFT JOIN TABLE_NAME_CITY on REFERENCES_TO_COLUMN_CITY_ID=COLUMN_SORT_ID_CITY where REFERENCES_TO_COLUMN_STATE_ID=" + county + " ORDER BY COLUMN_NAME_MINOR COLLATE UNICODE", null
        );

        city.moveToFirst();
        // Names and ids are filled in one pass from the same cursor row, so names[j] and ids[j]
        // describe the same place. An empty result gives empty arrays and an empty city spinner.
        ArrayPair cityName = new ArrayPair(15);

        cityName.setIds(new int[city.getCount()]);
        cityName.setNames(new String[city.getCount()]);

        final String COLUMN_NAME_MINOR = "COLUMN_NAME_MINOR";
        for (int j = 0; j < ((int[])cityName.getIds()).length; j++) {
            ((String[])cityName.getNames())[j] = city.getString(city.getColumnIndex(COLUMN_NAME_MINOR));
            ((int[])cityName.getIds())[j] = city.getInt(city.getColumnIndex("COLUMN_SORT_ID_MINOR"));
            city.moveToNext();
        }

        city.close();

        String[] item = (String[]) cityName.getNames();
        minorId = (int[]) cityName.getIds();

        StringSpinnerAdapter adapterCity = new StringSpinnerAdapter(mContext, item);
        citySpinner.setAdapter(adapterCity);

        // A stored city id wins; otherwise the selected state's center city is chosen. Example:
        // centerOstanID for the selected row is 42 and minorId is {10, 42, 55}, so position 1 is
        // selected; no match selects position 0.
        int selectedIndex;
        if(cityIndex == -1)
            selectedIndex = centerOstanID[stateSpinner.getSelectedItemPosition()];
        else
            selectedIndex = cityIndex;

        int position = 0;
        for (int i = 0; i < minorId.length; i++) {
            if (minorId[i] == selectedIndex) {
                position = i;
                break;
            }
        }
        citySpinner.setSelection(position);

        // Clearing the id makes a stored city apply only to the first fill; later state changes
        // select each state's center city instead.
        cityIndex = -1;
    }

    /**
     * A stored profile sets both ids before the spinners are filled, so they preselect the saved
     * state and city; without one the ids stay -1 and the defaults apply.
     */
    private void manageShowData() {

        openDatabase();
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(mContext);
        if (preferenceHelper.hasProfileInfo()) {
            UserProfile userProfile = preferenceHelper.getProfile();
            stateIndex = userProfile.stateIndex;
            cityIndex = userProfile.cityIndex;
            initSpinner();
            name_et.setText(userProfile.name);
        } else
            initSpinner();

    }

    /**
     * Nulling the reference lets showProgressbar and repeated calls skip a dialog that is already
     * dismissed.
     */
    private void closeProgressBar() {

        if (progressMyDialog != null) {
            progressMyDialog.dismiss();
            progressMyDialog = null;
        }

    }

    /**
     * finishCalled is set first so an onDestroyView that follows does not run the exit path again.
     */
    private void finish() {
        finishCalled = true;
        checkPermissionActivation();
    }

    private void showProgressbar() {
        if(progressMyDialog != null) {
            closeProgressBar();
        }
        progressMyDialog = new LoadingDialog(mContext, R.drawable.anim_loading_progress);
        progressMyDialog.show();
    }

    /**
     * isFinish is kept on the fragment because the dialog reports back only through
     * behaviorDialogConfirmPressed; success passes true, errors pass false so the form stays open
     * for another try. setCancelable(false) leaves the button as the way to close it.
     */
    private void showConfirmDialog(String title, String text, boolean isFinish) {
        this.isFinish = isFinish;
        MessageDialog messageDialog = new MessageDialog(mContext);
        messageDialog.setCancelable(false);
        messageDialog.setShowButton(Boolean.TRUE);
        messageDialog.setTexts(title, text);
        messageDialog.setListener(this);
        messageDialog.setType(1);
        messageDialog.show();
    }

    @Override
    public void behaviorDialogCancelPressed(boolean fromSetting) {

    }

    @Override
    public void behaviorDialogConfirmPressed(int type) {
        if(isFinish)
            finish();
    }

    @Override
    public void onError(ApiError error, String msg, int code, String identifier) {
        // A timeout code picks the timeout text, any other code the generic save error;
        // manageError uses that text only when the server error has no message.
        if(NetworkUtils.isTimeout(code))
            manageError(error, mContext.getString(R.string.timeout), code);
        else
            manageError(error, mContext.getString(R.string.errorSaveInfo), code);
        closeProgressBar();
    }

    @Override
    public void onSuccess(Object data, String msg, int code, String identifier) {
        // Local storage is written only on success, after the dialog opens; the screen finishes
        // once the user confirms the dialog.
        showConfirmDialog(mContext.getString(R.string.information_str), getString(R.string.successSaveinfo), true);
        saveInfo();
        closeProgressBar();
    }

    private void manageError(ApiError error, String errorText, int code)
    {
        String message;
        // The server's message is preferred when non-empty. The code is turned into a string,
        // placed into the code_error format and appended, so code 500 yields the message followed
        // by that formatted code text.
        if (error == null || error.getMessage() == null || error.getMessage().equals(""))
            message = buildErrorMessage(errorText, code);
        else
            message = buildErrorMessage(error.getMessage(), code);
        showConfirmDialog(mContext.getString(R.string.error), message, false);
    }

    private String buildErrorMessage(String errorStr, int errorCode)
    {
        return errorStr + String.format(mContext.getString(R.string.code_error), String.valueOf(errorCode));
    }

    private void callInfoWebservice(String name, int state, int city)
    {
        // The API takes name, city, state in that order. The ApiObserver gets this fragment as
        // callback with the identifier send_user_info, so onSuccess or onError receives the
        // result; the progress dialog opens after the request is set up.
        APIInterface api = AppUtils.getRetrofit("old_retrofit_client").a(APIInterface.class);
        api.callRegisterUser(name, city, state)
                .i(a_2.b)
                .f(db.a_2.a())
                .d(new ApiObserver(this, null,"send_user_info" ));

        showProgressbar();
    }

    public interface OnFinishProfileListener
    {
        void onFinishProfile(boolean granted);
    }

    private void checkPermissionActivation()
    {
        // With the flag set the host activity receives true and decides what follows; the flag is
        // then cleared so a later call closes the activity instead. Without it mContext is cast to
        // Activity and finished, so mContext must be an Activity.
        if (checkPermissionAfterActivation)
        {
            mFinishProfileListener.onFinishProfile(true);
            checkPermissionAfterActivation = false;
        } else
            ((Activity) mContext).finish();
    }

    private void showToast(String msg)
    {
        ToastUtils.makeToast(mContext, msg).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the view also runs finish(), unless it already ran.
        if (!finishCalled)
            finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
