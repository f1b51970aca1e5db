/*
 * Displays one stored reading program chosen by the idTelralor extra. The screen shows a title, a
 * description of the start and end of the range, and a RecyclerView of dated rows, each labelled
 * with the span of units assigned to it. The adapter also gets the index of the last row counted
 * as done. When the d_2 database helper reports false from j(), it is set to null and setListData
 * draws nothing. Header buttons open TelralorActivity in edit mode, start a delete confirmation,
 * or go back. The status field ties the shared dialog-confirm callback to the pending delete.
 */
package com.prilavel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c1.f_2;

import com.prilavel.base.BaseActivity;
import com.prilavel.hablolmatin.R;
import com.prilavel.telralor.adapter.ProgramTelralorAdapter;

import d7.d_2;

import e7.c_2;
import e7.e_2;

import m6.b_2;

public class ProgramTelralorActivity extends BaseActivity implements View.OnClickListener, b_2.a_2
{
	public static final String idTelralorTag = "idTelralor";
	private final static int deleteTelralorSt = 22;
	private final static int ErrorInTelralorSt = 23;
	/**
	 * This stays 0 when the intent has no extras at all. When extras exist but lack the key, it
	 * becomes 1, per the default below.
	 */
	private int idTelralor = 0;
	private d_2 manageDBPersonalTelralor;

	private int status;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setLayoutView(R.layout.programkhatm, "View_ProgramTelralor");

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			idTelralor = bundle.getInt(idTelralorTag, 1);
		}

		manageDBPersonalTelralor = new d_2(this);
		// After this, setListData and deleteTelralor check for null rather than calling into a
		// helper that failed j().
		if (!manageDBPersonalTelralor.j())
			manageDBPersonalTelralor = null;


		setListData();
		manageHeader(currView);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilding the list on every resume shows edits made in TelralorActivity on return. On
		// first start the list is built twice, once here and once in onCreate.
		setListData();
		z6.e_2.k().z(getWindow(),this);
	}

	private void setListData()
	{
		if(manageDBPersonalTelralor != null) {
			c_2 python = null;

			// python.o selects the unit type used throughout: 0 juz, 1 hezb, 2 page, 3 surah and
			// aye, going by the labels setTitleOfStartTelralor builds for each value.
			python = manageDBPersonalTelralor.d(idTelralor);
			RecyclerView ListView = findViewById(R.id.ListID2);
			RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
			ListView.setLayoutManager(layoutManager);

			TextView Title = findViewById(R.id.personal_telralor_title);
			Title.setText(getString(R.string.Telralor) + " " + python.b);

			TextView Detail = findViewById(R.id.personal_telralor_details);
			Detail.setText(setTitleOfStartTelralor(python));

			j7.a_2 calcTelralor = new j7.a_2();
			// start and end of the selected range
			int joz = python.u;
			int surTo = python.w;
			int maxCount = python.v;
			int ayeTo = python.x;

			int alTelralor = python.z;

			// totalQuranHPA is the number of units in the range, which calcTelralor.h computes
			// from the type and the four bounds. It sizes the steps and the clamp in
			// calculateTelralorArray.
			int totalQuranHPA = calcTelralor.h(python.o, joz, surTo, maxCount, ayeTo);
			int[] telralor;
			// When alTelralor is 0, the split comes from python.n through b; otherwise it comes
			// from python.y through a. Both results give the row count and the step per row.
			if (alTelralor == 0) {
				telralor = calcTelralor.b(python.n, totalQuranHPA);
			} else {
				telralor = calcTelralor.a(python.y, totalQuranHPA);
			}
			// telralor[0]: units per row, telralor[1]: number of rows
			e_2[] row = new e_2[telralor[1]];
			int donnePos = calculateTelralorArray(python, row, calcTelralor, totalQuranHPA, telralor[0]);

			// When no row is done, donnePos is -1, so the adapter receives 0 and -1.
			ProgramTelralorAdapter adapter = new ProgramTelralorAdapter(this, row, donnePos + 1, donnePos);
			ListView.setAdapter(adapter);
		}
	}

	private int calculateTelralorArray(c_2 pyt, e_2[] row, j7.a_2 calcTelralor, int totalQuranHPA, int hazar)
	{
		// pyt.m must hold at least three slash-separated integers. A shorter or non-numeric value
		// throws here and the list is not built.
		String[] split = pyt.m.split("/");
		int[] splitInt = new int[3];
		for (int i = 0; i < 3; i++) {
			splitInt[i] = Integer.parseInt(split[i]);
		}

		// passedJHPA is the position reached so far, taken from s and t. jhpa is the start of the
		// range, taken from u and v. Both are converted per type so they can be compared with row
		// bounds.
		int passedJHPA = getCurrentJHPA(pyt.o, pyt.s, pyt.t);
		int jhpa = getJHPA(pyt.o, pyt.u, pyt.v);
		int donePos = -1;
		String jozName;
		int telralorPage;
		int telralorPageTo;
		for (int i = 0; i < row.length; i++) {
			row[i] = new e_2();
			// Row i's date is the start date offset by pyt.q * i through f_2.h, so consecutive
			// rows are pyt.q apart.
			int[] resultJalali = f_2.h(splitInt, (pyt.q * i));
			row[i].a = resultJalali[0] + "/" + resultJalali[1] + "/" + resultJalali[2];

			// Type 3 labels use surah and aye names. Other types get a prefix from calcTelralor.i.
			if (pyt.o != 3)
				jozName = calcTelralor.i(this, pyt.o);
			else
				jozName = "";

			telralorPage = jhpa + (i * hazar);
			telralorPageTo = jhpa + totalQuranHPA;
			// The start label is added only while telralorPage is at most jhpa + totalQuranHPA.
			if (telralorPage <= telralorPageTo) {
				if (pyt.o == 3)
					jozName = jozName + getSureName(telralorPage);
				else
					jozName = c.a_2.a(jozName,telralorPage) ;
			}

			if (hazar > 1) {

				// Example with jhpa 1, hazar 2 and totalQuranHPA 5: row 0 ends at 0+2=2, which is
				// less than 6, giving "1 to 2". Row 2 starts at 5 and would end at 6, which is not
				// less than 6, so the end is clamped to 0+5=5, giving "5 to 5".
				telralorPageTo = (jhpa - 1) + (i * hazar + hazar);
				if (telralorPageTo < (totalQuranHPA + jhpa)) {
					jozName = jozName + " " + getString(R.string.taStr);
					if (pyt.o == 3)
						jozName = jozName + " " + getSureName(telralorPageTo);
					else
						jozName = jozName + " " + telralorPageTo;

				} else {
					jozName = jozName + " " + getString(R.string.taStr);
					telralorPageTo = (jhpa - 1) + totalQuranHPA;
					if (pyt.o == 3)
						jozName = jozName + " " + getSureName(telralorPageTo);
					else
						jozName = jozName + " " + telralorPageTo;
				}
			} else {
				// With one unit per row, start and end coincide and no "to" part is added.
				telralorPageTo = telralorPage;
			}

			// A row counts as done when it starts before passedJHPA and ends at or before it. The
			// loop ascends, so donePos keeps the last such row. With passedJHPA 4 in the example
			// above, rows 0 (1 to 2) and 1 (3 to 4) qualify and donePos is 1.
			if (telralorPage < passedJHPA && telralorPageTo <= passedJHPA) {
				donePos = i;
			}
			row[i].b = jozName;
		}
		return donePos;
	}

	private String getSureName(int ayeh)
	{
		// n returns the surah number (1-based, hence the -1 index into sure_list) and the aye.
		// Only the text after the first "." in the list entry is kept. When there is no ".",
		// indexOf gives -1 and the whole entry is used.
		int surEayeh[] = z6.e_2.k().n(ayeh);
		String name = getResources().getStringArray(R.array.sure_list)[surEayeh[0] - 1];
		int index = name.indexOf(".");
		name = getString(R.string.sure) + " " + name.substring(index + 1);
		return name + " " + getString(R.string.aye) + " " + surEayeh[1];
	}

	private int getJHPA(int type, int joz, int maxC)
	{
		// Types 0 to 2 use the stored value unchanged. Type 3 combines surah and aye through h.
		// Any other type gives 0.
		if (type == 3)
			return z6.e_2.k().h(joz, maxC);
		else if (type == 0)
			return joz;
		else if (type == 1)
			return joz;
		else if (type == 2)
			return joz;
		else
			return 0;
	}

	private int getCurrentJHPA(int type, int sure, int ayeTo)
	{
		// Unlike getJHPA, each of types 0 to 2 converts the surah and aye through a different
		// vd.d_2 method, so progress is measured in the same unit as the rows.
		vd.d_2 mDPM = vd.d_2.l();
		if (type == 3)
			return z6.e_2.k().h(sure, ayeTo);
		else if (type == 0)
			return mDPM.n(sure, ayeTo);
		else if (type == 1)
			return mDPM.j(sure, ayeTo);
		else if (type == 2)
			return mDPM.q(sure, ayeTo);
		else
			return 0;
	}

	private String setTitleOfStartTelralor(c_2 pyt)
	{
		String date = "";
		// Returns an empty string for any type other than 0 to 3.
		if (pyt.o == 0) {
			int joz = pyt.u;
			int jozTo = pyt.v;
			date = getString(R.string.startprogramDate2) + " "
					+ getString(R.string.juzz) + " " + joz + " "
					+ getString(R.string.to_joz) + " " + jozTo;
		} else if (pyt.o == 3) {

			int ayeTo = pyt.x;
			String sure = z6.e_2.k().o(this, pyt.u);
			int ayeStart = pyt.v;
			String sureTo = z6.e_2.k().o(this, pyt.w);
			date = getString(R.string.startprogramDate2) + " " + getString(R.string.sure) + " " + sure + " " + getString(R.string.aye) + " " + ayeStart + " " +
					getString(R.string.to_sure) + " " + sureTo + " " +
					getString(R.string.aye) + " " + ayeTo;
		} else if (pyt.o == 2) {
			int page = pyt.u;
			int pageTo = pyt.v;
			date = getString(R.string.startprogramDate2) + " " + getString(R.string.page) + " " + page + " " + getString(R.string.to_page) + " " + pageTo;
		} else if (pyt.o == 1) {
			int hezb = pyt.u;
			int hezbTo = pyt.v;
			date = getString(R.string.startprogramDate2) + " " + getString(R.string.hezb) + " " + hezb + " " + getString(R.string.to_hezb) + " " + hezbTo;
		}
		return date;
	}

	@Override
	public void onClick(View v)
	{
		int idView = v.getId();
		if (idView == R.id.header_action_edit)
			openAddNewTelralorPage(idTelralor);
		else if (idView == R.id.header_action_delete)
			deleteTelralorPage(idTelralor);
		else if (idView == R.id.header_action_navigation_back)
			onBackPressed();
	}

	private void manageHeader(View vi)
	{
		String titleText = getString(R.string.ProgramTelralor);
		TextView HeaderTitle = vi.findViewById(R.id.header_title);
		HeaderTitle.setText(titleText);

		int[] buttonId = {R.id.header_action_edit, R.id.header_action_delete, R.id.header_action_navigation_back};
		TextView setAlardButton;
		for (int aButtonId : buttonId) {
			setAlardButton = vi.findViewById(aButtonId);
			setAlardButton.setVisibility(View.VISIBLE);
			setAlardButton.setOnClickListener(this);
		}
	}

	private void openAddNewTelralorPage(int idTelralor)
	{

		Intent intent = new Intent(this, TelralorActivity.class);
		intent.putExtra(TelralorActivity.KEY_FRAGMENT, TelralorActivity.Edit_TELRALOR);
		intent.putExtra(TelralorActivity.KEY_TelralorId, idTelralor);
		startActivity(intent);

	}

	private void deleteTelralorPage(int idTelralor)
	{
		// status records which dialog is pending. Confirm acts only on deleteTelralorSt, so
		// confirming the error dialog does nothing.
		status = deleteTelralorSt;
		String message = getResources().getString(R.string.deleteTelralor);
		showMessageForActivate(message);
	}

	private void showMessageForActivate(String Message)
	{

		b_2 alert = new b_2(this);
		alert.j = this;
		alert.q = 0;
		alert.e(getString(R.string.information_str), Message);
		alert.c();
	}

	@Override
	public void behaviorDialogCancelPressed(boolean doNotAskAgain)
	{

	}

	@Override
	public void behaviorDialogConfirmPressed(int mode)
	{
		if (status == deleteTelralorSt) {
			deleteTelralor();
		}
	}

	private void deleteTelralor()
	{
		// c returns the number of deleted rows. A positive count closes this screen. A null helper
		// counts as 0 and leads to the error dialog.
		int affectedRow = manageDBPersonalTelralor != null ? manageDBPersonalTelralor.c(idTelralor) : 0;
		if (affectedRow > 0) {
			finish();
		} else {
			status = ErrorInTelralorSt;
			String message = getString(R.string.errorindeleteTelralor);
			manageAlert(message);
		}
	}

	private void manageAlert(String messageStr)
	{
		final int mode;
		// deleteTelralor sets status to ErrorInTelralorSt before calling here, so mode is 1 on that
		// path.
		if (status == deleteTelralorSt) {
			mode = 0;
		} else
			mode = 1;
		// The dialog is posted to the main looper, so it is built on the UI thread whatever thread
		// calls this method.
		new Handler(Looper.getMainLooper()).post(() -> showManageAlert(this, mode, messageStr));
	}

	private void showManageAlert(Context context, int mode, String message)
	{
		b_2 alert = new b_2(context);
		alert.j = this;
		alert.q = mode;
		alert.e(getString(R.string.information_str), message);
		alert.c();
	}
}
