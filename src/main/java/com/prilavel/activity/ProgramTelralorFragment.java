/*
 * Loads one personal telralor by id from PersonalTelralorDb and lists its schedule, with header
 * buttons to edit, delete or go back. setListData asks PersonalTelralorFunction for the range
 * total and for the part size and count. calculateTelralorArray then fills each ProgramStruct and
 * returns the index of the last part already covered by the saved position, which is passed to the
 * adapter. Deletion goes through a MessageDialog whose confirm callback acts only on the status
 * field, so status must be set before a dialog opens. Confirming a delete posts an update event on
 * the EventBus.
 */
package com.prilavel.activity;

import com.prilavel.hablolmatin.R;

import a2.AppLogger;

import a7.TelralorInfo;
import a7.ProgramStruct;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c5.FragmentSwitcher;

import com.prilavel.base.BaseFragment;
import com.prilavel.telralor.adapter.ProgramTelralorAdapter;
import com.prilavel.telralor.personal.addNewTelralor.mainFragment.PersonalTelralorAdd;

import com.prilavel.core.dialog.MessageDialog;
import o8.EventBus;

import p8.BusEvent;

import app.config4.GlobalFunction;
import u7.PersonalTelralorFunction;

import yf.QuranPageUtil;

import z6.PersonalTelralorDb;

/**
 * Shows the reading schedule of one personal telralor. The range is split into parts, and each part
 * gets a date and a from–to label.
 */
public class ProgramTelralorFragment extends BaseFragment implements View.OnClickListener, MessageDialog.AlertDialogListener {

    private int idTelralor = 0;
    private PersonalTelralorDb manageDBPersonalTelralor;

    public static final String idTelralorTag = "idTelralor";
    /**
     * Records which dialog is open: deleteTelralorSt while asking to delete, ErrorInTelralorSt
     * after a failed delete. The confirm handler reads this field rather than the dialog's request
     * code.
     */
    private int status;
    private static final int deleteTelralorSt = 22;
    private static final int ErrorInTelralorSt = 23;

    /**
     * The id travels in the fragment arguments, so it is still there when the fragment is
     * recreated.
     */
    public static Fragment newInstance(int idTelralor) {
        Fragment fragment = new ProgramTelralorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(idTelralorTag, idTelralor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        setLayoutView(2131558709, inflater, container);

        // Without arguments idTelralor stays 0; arguments lacking the key give 1.
        if (getArguments() != null)
            idTelralor = getArguments().getInt(idTelralorTag, 1);

        // A database that is not ready is replaced by null. setListData then builds no list, and
        // deleteTelralor treats the delete as failed and shows the error alert.
        manageDBPersonalTelralor = new PersonalTelralorDb(getContext());
        if (!manageDBPersonalTelralor.isReady())
            manageDBPersonalTelralor = null;

        setListData();

        manageHeader(currView);
        return currView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on every resume so it follows the stored telralor; onCreateView has
        // already built it once.
        setListData();
        GlobalFunction.getInstance().applyWindowSettings(getActivity().getWindow(), getContext());
    }

    private void setListData() {
        if (null != manageDBPersonalTelralor) {
            TelralorInfo telralorInfo = manageDBPersonalTelralor.getTelralor(idTelralor);
            // The layout manager and adapter are set anew on each call, so the calls from onResume
            // rebuild the list from scratch.
            RecyclerView listView = currView.findViewById(R.id.listCreatPersonalTelralor);
            listView.setLayoutManager(new LinearLayoutManager(getContext()));

            ((TextView) currView.findViewById(R.id.titleTxtCrPK)).setText(getString(2131820574) + " " + telralorInfo.title);
            ((TextView) currView.findViewById(R.id.startTelralor)).setText(setTitleOfStartTelralor(telralorInfo));

            PersonalTelralorFunction personalTelralorFunction = new PersonalTelralorFunction();

            int totalAyeh = personalTelralorFunction.getTotalJhpa(telralorInfo.type, telralorInfo.fromSurah,
                    telralorInfo.toSurah, telralorInfo.fromAyah, telralorInfo.toAyah);

            int subAyeh, telralorCount;

            // unitType 0 splits the range by unitCountA and any other value by unitCountB. Both
            // helpers return {size of a part, number of parts}, and the number of parts sizes the
            // array below.
            if (telralorInfo.unitType == 0) {
                int[] valuesCalculationTelralor = personalTelralorFunction.splitByUnits(telralorInfo.unitCountA, totalAyeh);
                subAyeh = valuesCalculationTelralor[0];
                telralorCount = valuesCalculationTelralor[1];
            } else {
                int[] valuesCalculationTelralor = personalTelralorFunction.splitByCount(telralorInfo.unitCountB, totalAyeh);
                subAyeh = valuesCalculationTelralor[0];
                telralorCount = valuesCalculationTelralor[1];
            }

            // With a part count of zero, the adapter receives an empty array.
            ProgramStruct[] currTelralorArray = new ProgramStruct[telralorCount];
            int currentTelralor = calculateTelralorArray(telralorInfo, currTelralorArray, personalTelralorFunction, totalAyeh, subAyeh);

            // currentTelralor is -1 when no part is active, so the adapter then receives 0 and -1.
            ProgramTelralorAdapter adapter = new ProgramTelralorAdapter(getContext(), currTelralorArray, currentTelralor + 1, currentTelralor);
            listView.setAdapter(adapter);
        }
    }

    private String setTitleOfStartTelralor(TelralorInfo arrayTableItem) {

        // Types 0 to 2 print fromSurah and fromAyah as numbers, each with its own unit label; type
        // 3 looks up surah names for both ends; any other type gives an empty title.
        switch (arrayTableItem.type) {
            case 0:
                return getString(2131821934) + " " + getString(2131821315) + " " + arrayTableItem.fromSurah + " " + getString(2131822009) + " " + arrayTableItem.fromAyah;
            case 1:
                return getString(2131821934) + " " + getString(2131821274) + " " + arrayTableItem.fromSurah + " " + getString(2131822008) + " " + arrayTableItem.fromAyah;
            case 2:
                return getString(2131821934) + " " + getString(2131821557) + " " + arrayTableItem.fromSurah + " " + getString(2131822010) + " " + arrayTableItem.fromAyah;
            case 3:
                String strSureFst = GlobalFunction.getInstance().getSurahName(getContext(), arrayTableItem.fromSurah);
                String strSureLast = GlobalFunction.getInstance().getSurahName(getContext(), arrayTableItem.toSurah);
                return getString(2131821934) + " "
                        + getString(2131821966) + " " + strSureFst + " "
                        + getString(2131820717) + " " + arrayTableItem.fromAyah + " "
                        + getString(2131822011) + " " + strSureLast + " "
                        + getString(2131820717) + " " + arrayTableItem.toAyah;
            default:
                return "";
        }
    }

    private int calculateTelralorArray(TelralorInfo telralorInfo, ProgramStruct[] currTelralorArray, PersonalTelralorFunction personalTelralorFunction, int totalAyeh, int subAyeh) {
        // startDate must hold three '/'-separated integers; a shorter or non-numeric value throws
        // from the array index or from parseInt.
        String[] separatedDate = telralorInfo.startDate.split("/");
        int[] forDates = new int[3];
        for (int count = 0; count < forDates.length; count++)
            forDates[count] = Integer.parseInt(separatedDate[count]);

        // The saved reading position and the start of the range, both expressed in the unit chosen
        // by type, so each part's bounds can be compared with the position.
        int ayehTelralorActive = -1;
        int currentAyah = getCurrentJHPA(telralorInfo.type, telralorInfo.startSurah, telralorInfo.startAyah);
        int formAyah = getJHPA(telralorInfo.type, telralorInfo.fromSurah, telralorInfo.fromAyah);

        for (int i = 0; i < currTelralorArray.length; i++) {
            currTelralorArray[i] = new ProgramStruct();
            // Part i is dated i * interval steps after the start date, so part 0 carries the start
            // date itself.
            int[] addDate = AppLogger.addOffset(forDates, i * telralorInfo.interval);

            currTelralorArray[i].date = addDate[0] + "/" + addDate[1] + "/" + addDate[2];
            String mTitle;
            // Types other than 3 start with the type name and append numbers to it directly,
            // without a space; type 3 builds the title from surah names alone.
            if (telralorInfo.type != 3)
                mTitle = personalTelralorFunction.getTypeName(getContext(), telralorInfo.type);
            else
                mTitle = "";
            // Example with type 0, formAyah 5, subAyeh 3 and totalAyeh 10, so maxAyeh is 15: part
            // 0 runs 5 to 7. Part 3 starts at 14, and its end of 16 is not below 15, so it is
            // clipped to 14. A part starting past maxAyeh gets no start number.
            int currentJHPA = formAyah + i * subAyeh;
            int maxAyeh = formAyah + totalAyeh;
            if (currentJHPA <= maxAyeh) {

                if (telralorInfo.type == 3)
                    mTitle = new StringBuilder().append(mTitle).append(getSureName(currentJHPA)).toString();
                else
                    mTitle += currentJHPA;
            }
            int lastAyeh = currentJHPA;

            // With a part size of 1, lastAyeh stays equal to the start and the title has no end.
            if (subAyeh > 1) {
                lastAyeh = formAyah + i * subAyeh + subAyeh - 1;
                if (lastAyeh < maxAyeh) {
                    mTitle = mTitle + " " + getString(2131821972);
                    if (telralorInfo.type == 3)
                        mTitle = mTitle + " " + getSureName(lastAyeh);
                    else mTitle = mTitle + " " + lastAyeh;
                } else {
                    mTitle = mTitle + " " + getString(2131821972);
                    lastAyeh = maxAyeh - 1;
                    if (telralorInfo.type == 3)
                        mTitle = mTitle + " " + getSureName(lastAyeh);
                    else mTitle = mTitle + " " + lastAyeh;
                }
            }

            // Later parts overwrite earlier ones, so the result is the highest part that starts
            // below the saved position and ends at or before it. With currentAyah 11 in the
            // example above, parts 0 (5–7) and 1 (8–10) match, part 2 (11–13) does not, and 1 is
            // returned.
            if (currentJHPA < currentAyah && lastAyeh <= currentAyah) {
                ayehTelralorActive = i;
            }

            currTelralorArray[i].label = mTitle;
        }
        return ayehTelralorActive;
    }

    /**
     * For types 0 to 2 the surah argument is used as the unit number itself; type 3 turns surah
     * and ayah into a running count; other types give 0.
     */
    private int getJHPA(int type, int fromSurah, int fromAyah) {
        int returnValue = 0;
        switch (type) {
            case 0:
                returnValue = fromSurah;
                break;
            case 1:
                returnValue = fromSurah;
                break;
            case 2:
                returnValue = fromSurah;
                break;
            case 3:
                GlobalFunction globalFunction = GlobalFunction.getInstance();
                returnValue = globalFunction.countAyatBetween(fromSurah, fromAyah);
                break;
        }

        return returnValue;
    }

    /**
     * Unlike getJHPA, types 0 to 2 here convert the saved surah and ayah through QuranPageUtil
     * before the result is compared with the part bounds.
     */
    private int getCurrentJHPA(int type, int currentSurah, int currentAyah) {
        int returnValue = 0;
        QuranPageUtil quranPageUtil = QuranPageUtil.getInstance();
        switch (type) {
            case 0:
                returnValue = quranPageUtil.countAyatInSurah(currentSurah, currentAyah);
                break;
            case 1:
                returnValue = quranPageUtil.countAyatInJuz(currentSurah, currentAyah);
                break;
            case 2:
                returnValue = quranPageUtil.countAyatInPage(currentSurah, currentAyah);
                break;
            case 3:
                GlobalFunction globalFunction = GlobalFunction.getInstance();
                returnValue = globalFunction.countAyatBetween(currentSurah, currentAyah);
                break;
        }

        return returnValue;
    }

    private int[] calculateSureAyeh(TelralorInfo telralorInfo) {
        switch (telralorInfo.type) {
            case 0:
                return QuranPageUtil.getInstance().getSurahRange(telralorInfo.startSurah);
            case 1:
                return QuranPageUtil.getInstance().getJuzRange(telralorInfo.startSurah);
            case 2:
                return QuranPageUtil.getInstance().getPageRange(telralorInfo.startSurah);
            case 3:
                int[] returnValue = new int[2];
                returnValue[0] = telralorInfo.startSurah;
                returnValue[1] = telralorInfo.startSurah;
                return returnValue;
            default:
                return new int[0];
        }
    }

    private void manageHeader(View view) {
        ((TextView) view.findViewById(R.id.headerTitleMain)).setText(getString(2131820605));

        // Each header button is made visible and routed to this fragment's onClick.
        int[] resIds = {R.id.headerBtnEdit, R.id.headerBtnDel, R.id.headerBtnBackMain};
        for (int res : resIds) {
            TextView textView = view.findViewById(res);
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(this);
        }
    }

    private void openAddNewTelralorPage(int idTelralor) {
        Fragment mainFragment = PersonalTelralorAdd.newInstance(idTelralor);
        // Only a host that implements FragmentSwitcher can show the edit page; with any other host
        // the tap does nothing.
        if (mContext instanceof FragmentSwitcher)
            ((FragmentSwitcher) mContext).onSwitch(mainFragment, true, "", false);
    }

    private void deleteTelralorPage(int idlistTelralor) {
        // status is set before the dialog opens, because behaviorDialogConfirmPressed decides what
        // to do from status alone.
        status = deleteTelralorSt;
        showMessageForActivate(getResources().getString(2131821097));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.headerBtnEdit) {
            openAddNewTelralorPage(idTelralor);
        } else if (id == R.id.headerBtnDel) {
            deleteTelralorPage(idTelralor);
        } else if (id == R.id.headerBtnBackMain) {
            getActivity().onBackPressed();
        }
    }

    private void deleteTelralor() {
        // A missing database counts as zero rows affected and so takes the error path.
        int rowAffected = manageDBPersonalTelralor != null ? manageDBPersonalTelralor.delete(idTelralor) : 0;
        if (rowAffected > 0) {
            getActivity().onBackPressed();
        } else {
            // Once status is moved away from delete, confirming the error dialog does nothing.
            status = ErrorInTelralorSt;
            manageAlert(getString(2131821210));
        }
    }

    /**
     * The dialog's request code carries the operation type; the confirm handler here acts on
     * status instead.
     */
    private void displayAlert(int typeOperation, String message) {
        MessageDialog subscriptionDialog = new MessageDialog(getContext());
        subscriptionDialog.listener = this;
        subscriptionDialog.requestCode = typeOperation;
        subscriptionDialog.setContent(getString(2131821291), message);
        subscriptionDialog.show();
    }

    @Override
    public void behaviorDialogConfirmPressed(int type) {
        // The update event is posted after deleteTelralor returns, whether or not a row was
        // removed.
        if (status == deleteTelralorSt) {
            deleteTelralor();
            EventBus.getInstance().post(new BusEvent("telralor_type", "update"));
        }
    }

    private void showMessageForActivate(String message) {
        MessageDialog subscriptionDialog = new MessageDialog(getContext());
        subscriptionDialog.listener = this;
        // The confirmation dialog uses request code 0, while displayAlert passes its own code.
        subscriptionDialog.requestCode = 0;
        subscriptionDialog.setContent(getString(2131821291), message);
        subscriptionDialog.show();
    }

    @Override
    public void behaviorDialogCancelPressed(boolean confirm) {
    }

    /**
     * The index is turned into {surah, ayah}, and the surah number selects a names-array entry
     * counted from 1. Text up to and including the first '.' is dropped; an entry without '.' is
     * kept whole, since indexOf returns -1.
     */
    private String getSureName(int index) {
        GlobalFunction globalFunction = GlobalFunction.getInstance();
        int[] returnValue = globalFunction.getSurahAyahByIndex(index);
        Resources resources = getResources();
        String[] allNameSure = resources.getStringArray(2130903100);
        String sureName = allNameSure[returnValue[0] - 1];
        sureName = sureName.substring(sureName.indexOf(".") + 1);
        sureName = getString(2131821966) + " " + sureName;
        sureName = sureName + " " + getString(2131820717) + " " + returnValue[1];
        return sureName;
    }

    private void manageAlert(String tmpMess) {
        int sampleType;
        // When called from deleteTelralor, status is already ErrorInTelralorSt, so sampleType is 1
        // there.
        if (status != deleteTelralorSt)
            sampleType = 1;
        else
            sampleType = 0;

        // Posted to the main looper, so the dialog is shown on the UI thread whichever thread
        // calls this.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> displayAlert(sampleType, tmpMess));
    }
}
