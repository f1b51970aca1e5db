/*
 * Collects a user's name plus a state and city chosen from two spinners filled from a local
 * database, sends them with callRegisterUser, and on success stores them in shared preferences and
 * closes the host activity. onCreateView builds the views once. manageShowData then opens the
 * database, seeds stateIndex and cityIndex from stored data when present, and fills the state
 * spinner. Each state selection refills the city spinner through onItemSelected. The arrays
 * ostanId, centerOstanID and minorId map spinner positions to database ids, so they must follow
 * every adapter change.
 */
package com.prilavel.activation.profile.ui;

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
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prilavel.base.BaseFragment;
import com.prilavel.general.network.retrofit.APIInterface;
import com.prilavel.hablolmatin.R;

import d.a.a.c.c;

import h.i.h.d_2;
import h.i.m.b.b;

public class ProfileInfoFragment extends BaseFragment implements
        View.OnClickListener, h.i.m.d.e.d.a,
        AdapterView.OnItemSelectedListener, b.a {

    public static final String PAYMENT_INFO = "payment";
    public static final String KEY_STYLE = "style";
    /**
     * Default id for stateIndex, used by addItemOnOstanSpinner when stateIndex is still -1.
     */
    public static final int TEHRAN = 7;
    public static final int KHORASAN_RAZAVI = 10;

    /**
     * Set in openDatabase; both spinner fills query through its a field.
     */
    public h.i.a.c.b.a dbCity;
    public Spinner stateSpinner;
    public Spinner citySpinner;
    public EditText name_et;
    /**
     * cityIndex and stateIndex hold database ids, not spinner positions, and -1 means none chosen
     * yet; cityIndex is consumed and reset to -1 each time the city spinner is filled.
     */
    public int cityIndex = -1;
    public int stateIndex = -1;
    /**
     * Parallel to the state spinner rows: ostanId[i] and centerOstanID[i] belong to the state
     * shown at position i.
     */
    public int[] ostanId;
    public int[] centerOstanID;
    /**
     * Parallel to the current city spinner rows and replaced whenever a state is selected.
     */
    public int[] minorId;
    public String name;
    public h.i.q.h.a.a progressMyDialog;
    /**
     * Set by showConfirmDialog; decides whether confirming the dialog closes the activity.
     */
    public boolean isFinish;
    public FinishProfileListener mFinishProfileListener;
    /**
     * Read from the arguments in onCreate; finish() passes it to the listener once and then clears
     * it.
     */
    public boolean checkPermissionAfterActivation = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting here makes a host without FinishProfileListener fail at attach time rather than
        // later in finish().
        try {
            mFinishProfileListener = (FinishProfileListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    getActivity().toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        if (arguments != null) {
            // The key must match the one written in newInstance; with no arguments the flag stays
            // false.
            checkPermissionAfterActivation = arguments.getBoolean("check_permission_key", false);
        }
    }

    public static Fragment newInstance(boolean checkPermissionAfterActivation) {
        Fragment profileInfoFragment = new ProfileInfoFragment();
        Bundle args = new Bundle();
        args.putBoolean("check_permission_key", checkPermissionAfterActivation);
        profileInfoFragment.setArguments(args);
        return profileInfoFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // currView is kept across view recreation, so views, listeners and spinner data are built
        // only on the first call.
        if (currView == null) {
            setLayoutView(R.layout.fragment_profile_info, inflater, container);
            setupView();
            manageShowData();
        }

        return currView;
    }

    private void manageShowData() {
        openDatabase();

        h.i.b0.b.a utilsPref = h.i.b0.b.a.a(mContext);
        // When L() is true, the stored model's c and b seed stateIndex and cityIndex before
        // initSpinner so the spinners can preselect them.
        if (utilsPref.L()) {
            h.i.a.c.c.a getUserInfoModel = utilsPref.w();
            stateIndex = getUserInfoModel.c;
            cityIndex = getUserInfoModel.b;
            initSpinner();
            name_et.setText(getUserInfoModel.a);

        } else initSpinner();
    }

    private void checkPermissionActivation() {
        // Clearing the flag keeps the listener from firing twice, since finish() runs from the
        // back button or dialog and again from onDestroyView.
        if (checkPermissionAfterActivation){
            mFinishProfileListener.onFinishProfile(checkPermissionAfterActivation);
            checkPermissionAfterActivation = false;
        }
    }

    public interface FinishProfileListener {
        void onFinishProfile(boolean isActive);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroying the view also closes the host activity, going through
        // checkPermissionActivation.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupView() {
        manageHeader();
        name_et = (EditText) currView.findViewById(R.id.name_info_et);
        //Button
        TextView confirmTv = (TextView) currView.findViewById(R.id.confrim_info_tv);

        confirmTv.setOnClickListener(this);
        setupSpinner();
    }

    private void setupSpinner() {
        stateSpinner = (Spinner) currView.findViewById(R.id.state_info_sp);
        citySpinner = (Spinner) currView.findViewById(R.id.city_info_sp);

        stateSpinner.setOnItemSelectedListener(this);
        citySpinner.setOnItemSelectedListener(this);
    }

    private void manageHeader() {
        TextView title = (TextView) currView.findViewById(R.id.header_title);
        title.setText(mContext.getString(R.string.completeInfo));

        int[] listViewId = {R.id.header_action_navigation_back};
        for (int i = 0; i < listViewId.length; i++) {
            ImageView backImg = (ImageView) currView.findViewById(listViewId[i]);
            backImg.setVisibility(View.VISIBLE);
            backImg.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_action_navigation_back:
                finish();
                break;
            case R.id.confrim_info_tv:
                if (checkValue()) {
                    initValue();
                    callInfoWebservice(name, stateIndex, cityIndex);
                }
                break;
        }
    }

    private boolean checkValue() {
        // Only emptiness is checked; any non-empty text passes.
        if (name_et.getText().toString().length() == 0) {
            showToast(mContext.getString(R.string.error_enter_name));
            return false;
        }

        // getSelectedItemPosition returns -1 when nothing is selected, for example an empty city
        // list; the request is then skipped without a message.
        if (citySpinner.getSelectedItemPosition() < 0) {
            return false;
        }

        return true;
    }

    private void initValue() {
        // Turns spinner positions into database ids; for example position 1 with ostanId [3, 7,
        // 12] gives stateIndex 7.
        stateIndex = ostanId[stateSpinner.getSelectedItemPosition()];
        cityIndex = minorId[citySpinner.getSelectedItemPosition()];
        name = name_et.getText().toString();
    }

    private void callInfoWebservice(String name, int stateIndex, int cityIndex) {

        //add params for request
        APIInterface req = c.a(APIInterface.class);
        // Results arrive in this fragment's onSuccess or onError, tagged with the key
        // send_user_info.
        req.callRegisterUser(name, cityIndex, stateIndex)
                .b(l.d.z.a.b_3)
                .a(l.d.t.a.a.a())
                .a(new h.i.m.d.e.d.b(this, null, "send_user_info"));

        // The progress dialog opens after the request is started; both result callbacks close it.
        showProgressbar();
    }

    @Override
    public void onError(h.i.m.d.a errorInfo, String responseBody, int from, String keyReq) {
        // c.b(from) picks the timeout text or the generic save-error text as the fallback message.
        if (c.b(from)) {
            manageError(errorInfo, mContext.getString(R.string.timeout), from);
        } else
            manageError(errorInfo, mContext.getString(R.string.errorSaveInfo), from);
        closeProgressBar();
    }

    @Override
    public void onSuccess(Object info, String callback, int from, String keyReq) {
        // Passing true makes confirming this dialog close the activity.
        showConfirmDialog(mContext.getString(R.string.information_str),
                getString(R.string.successSaveinfo), true);
        // Saves the values set by initValue before the request, not values re-read from the views.
        saveInfo();
        closeProgressBar();
    }

    private void saveInfo() {
        h.i.b0.b.a mPreferences = h.i.b0.b.a.a(mContext);
        // Two editors on the same preferences are committed separately: the flag first, then the
        // ids and the name.
        SharedPreferences.Editor editor = mPreferences.a_3.edit();
        editor.putInt("cityIndex", cityIndex);
        editor.putInt("stateIndex", stateIndex);
        editor.putString("userName", name);
        SharedPreferences.Editor profileEditor = mPreferences.a_3.edit();
        profileEditor.putBoolean("has_profile_info", true);
        profileEditor.commit();
        editor.commit();
    }

    private void closeProgressBar() {
        // Nulling the reference makes a repeated call do nothing.
        if (progressMyDialog != null) {
            progressMyDialog.a();
            progressMyDialog = null;
        }
    }

    private void manageError(h.i.m.d.a errorInfo, String errorStr, int responseCode) {
        String errorMessage;
        // Server text in errorInfo.b is preferred when non-empty; otherwise the fallback is used,
        // and the response code is appended either way.
        if (errorInfo != null && errorInfo.b != null && !errorInfo.b.equals(""))
            errorMessage = buildErrorMessage(errorInfo.b, responseCode);
        else
            errorMessage = buildErrorMessage(errorStr, responseCode);
        showConfirmDialog(mContext.getString(R.string.error), errorMessage, false);
    }

    private String buildErrorMessage(String errorMessage, int from) {
        // Appends the code_error format filled with the code, e.g. the message followed by that
        // text containing "500".
        return errorMessage +
                String.format(mContext.getString(R.string.code_error), String.valueOf(from));
    }

    private void openDatabase() {
        dbCity = new h.i.a.c.b.a();
        dbCity.a = d_2.a(mContext).d();
    }

    private void showConfirmDialog(String title, String message, boolean isFinish) {
        // Only the latest dialog's flag is kept, and behaviorDialogConfirmPressed reads it.
        this.isFinish = isFinish;
        b confrimDialog = new b(mContext);
        confrimDialog.F = false;
        confrimDialog.a(Boolean.valueOf(true));
        confrimDialog.a(title, message);
        confrimDialog.k = this;
        confrimDialog.t = 1;
        confrimDialog.e();
    }

    @Override
    public void behaviorDialogConfirmPressed(int flags) {
        if (isFinish)
            finish();
    }

    @Override
    public void behaviorDialogCancelPressed(boolean isFinish) {

    }

    private void showProgressbar() {
        // Closes any open dialog first so only one is tracked.
        if (progressMyDialog != null) {
            closeProgressBar();
        }

        progressMyDialog = new h.i.q.h.a.a(
                 mContext,R.drawable.anim_loading_progress);
        progressMyDialog.c();
    }

    private void finish() {
        // Notifies the listener when requested, then finishes the host; mContext must be an
        // Activity for the cast.
        checkPermissionActivation();
        ((Activity) mContext).finish();
    }

    // spinner

    private void initSpinner() {

        addItemOnOstanSpinner();
    }

    private void addItemOnOstanSpinner() {
        // The first query reads names for the adapter, and the second reads ids in the same sort
        // order, so index i in both refers to the same row.
        Cursor cursorOstan = dbCity.a.query(
                "TABLE_NAME_STATE",
                new String[]{
                        "COLUMN_NAME_STATE"},
                null, null, null, null,
                "COLUMN_NAME_STATE COLLATE UNICODE ");
        String[] ostanName = new String[cursorOstan.getCount()];
        cursorOstan.moveToFirst();
        for (int i = 0; i < ostanName.length; i++) {

            ostanName[i] = cursorOstan.getString(cursorOstan.getColumnIndex("COLUMN_NAME_STATE"));
            cursorOstan.moveToNext();

        }
        cursorOstan.close();
        Cursor cursorOstan2 = (dbCity.a.query(
                "TABLE_NAME_STATE",
                new String[]{
                        "COLUMN_SORT_ID_STATE",
                        "COLUMN_NAME_STATE",
                        "COLUMN_CENTER_ID_STATE"},
                null, null, null, null,
                "COLUMN_NAME_STATE COLLATE UNICODE"));
        int[][] ostanName2 = new int[cursorOstan2.getCount()][2];
        cursorOstan2.moveToFirst();
        for (int i = 0; i < ostanName2.length; i++) {
            ostanName2[i][0] = cursorOstan2.getInt(cursorOstan2.getColumnIndex("COLUMN_SORT_ID_STATE"));
            ostanName2[i][1] = cursorOstan2.getInt(cursorOstan2.getColumnIndex("COLUMN_CENTER_ID_STATE"));
            cursorOstan2.moveToNext();
        }
        cursorOstan2.close();
        ostanId = new int[ostanName2.length];
        centerOstanID = new int[ostanName2.length];
        for (int i = 0; i < ostanName2.length; i++) {
            ostanId[i] = ostanName2[i][0];
            centerOstanID[i] = ostanName2[i][1];
        }
        h.i.a.c.a.a spinnerAdapter = new h.i.a.c.a.a(mContext, ostanName);
        stateSpinner.setAdapter(spinnerAdapter);
        // With no stored or earlier state, the default is TEHRAN.
        if (stateIndex == -1)
            stateIndex = TEHRAN;
        // If no row's id matches stateIndex, position 0 stays selected.
        int selected = 0;
        int i = 0;
        while (i < ostanId.length) {
            if (ostanId[i] == stateIndex) {
                selected = i;
                break;
            }
            i++;
        }
        // The selection leads to onItemSelected, which fills the city spinner for that state.
        stateSpinner.setSelection(selected);

    }

    private void addItemOnCitySpinner(int ostanId) {
        // The int state id is joined into the SQL text and picks the rows linked to that state,
        // sorted by name.
        Cursor cursorMin = dbCity.a.rawQuery("SELECT COLUMN_NAME_MINOR,COLUMN_SORT_ID_MINOR From "
                + "TABLE_NAME_MINOR LEFT JOIN "
                + "TABLE_NAME_CITY on REFERENCES_TO_COLUMN_CITY_ID=COLUMN_SORT_ID_CITY"
                + " where REFERENCES_TO_COLUMN_STATE_ID=" + ostanId + " ORDER BY COLUMN_NAME_MINOR COLLATE UNICODE", null);
        cursorMin.moveToFirst();
        int[] minorId = new int[cursorMin.getCount()];
        String[] minorName = new String[cursorMin.getCount()];
        int selected = 0;

        for (int i = 0; i < minorId.length; i++) {
            minorName[i] = cursorMin.getString(cursorMin.getColumnIndex("COLUMN_NAME_MINOR"));
            minorId[i] = cursorMin.getInt(cursorMin.getColumnIndex("COLUMN_SORT_ID_MINOR"));
            cursorMin.moveToNext();

        }
        cursorMin.close();

        this.minorId = minorId;
        h.i.a.c.a.a spinnerAdapterMinor = new h.i.a.c.a.a(mContext, minorName);
        citySpinner.setAdapter(spinnerAdapterMinor);
        // Without a stored city, the center city id of the selected state is preselected; e.g.
        // centerOstanID[1] = 40 with minorId [38, 40, 41] selects position 1.
        if (cityIndex == -1) {
            cityIndex = centerOstanID[stateSpinner.getSelectedItemPosition()];
        }
        for (int i = 0; i < minorId.length; i++) {
            if (minorId[i] == cityIndex) {
                selected = i;
                break;
            }
        }
        citySpinner.setSelection(selected);
        // The reset means a stored city is used only on the first fill; later state changes
        // default to that state's center city.
        cityIndex = -1;

    }

    private void showToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemSelected(AdapterView<?> parentAdapter, View view, int position, long id) {
        // Only state changes are handled; city selections are read at confirm time in initValue.
        if (parentAdapter.getId() == stateSpinner.getId()) {
            // The position maps to a database id through ostanId, which matches the adapter order.
            int selectedOstan = ostanId[position];
            addItemOnCitySpinner(selectedOstan);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentAdapter) {

    }
}
