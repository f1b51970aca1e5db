/*
 * Runs the first page of a new personal plan. The page holds the plan type, its range, and a count
 * that is either per session or a number of sessions. Every value is read from and written to the
 * shared static PersonalTelralorAdd.sTelralorStruct, so other code using that struct sees the same
 * choices. onCreateView fills missing range fields with per-type defaults, builds the labels from
 * the type and computes the result line, in that order. Count edits, radio changes and
 * confirmations from the type and range dialogs each update the struct and recompute the result.
 * An invalid count shows a field error and disables paging on the shared view pager until a valid
 * count clears it.
 */
package com.prilavel.telralor.personal.add_fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prilavel.base.BaseFragment;
import com.prilavel.hablolmatin.R;
import com.prilavel.telralor.personal.PersonalTelralorAdd;

import h7.i_2;

import j7.a_2;

import m6.b_2;
import m6.c_2;

import z6.e_2;

public class NewTelralorPageOne extends BaseFragment implements View.OnClickListener, c_2.a_2, b_2.a_2, i_2.a_2 {

    /**
     * Type labels loaded from resources. Struct field f is used as an index into this array
     * everywhere, so every label lookup assumes f is a valid index.
     */
    private String[] mTelralorTypeArray;

    private TextView
            mSessionNumber,
            mProgramType,
            mSessionPageNumberText,

    tv_programDetail;

    private EditText mSessionNumberEt;
    private RadioButton caseBase_ra, rb_sessionLimit;

    /**
     * Views whose clicks open the type or range dialog. All are bound to onClick, where
     * new_telralor_program_type_item has no case and falls to the default, which does nothing.
     */
    private final int[] viewItemId = {
            R.id_2.new_telralor_program_type_item,
            R.id_2.tv_program_type,
            R.id_2.tv_program_range,
            R.id_2.l_program_type,
            R.id_2.cv_program_period,
            R.id_2.cv_program_type
    };

    /**
     * Local copies of the range that is passed to a_2.h: sure1/ayeh1 mirror struct l/n and
     * sure2/ayeh2 mirror m/o. setDefaultValue replaces these initial values before anything in
     * onCreateView reads them.
     */
    private int sure1 = 0,
            ayeh1 = 604,
            sure2 = 114,
            ayeh2 = 6,
            maxRangeValue;

    public static Fragment newInstance() {
        return new NewTelralorPageOne();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLayoutView(R.layout.telralor_personal_new_page1, inflater, container);
        // Must be loaded before setTextViewByType and the radio listener index it with f.
        mTelralorTypeArray = mContext.getResources().getStringArray(R.array.telralor_program_type);
        initViews(currView);
        initEditText(currView);
        initRadioButtons(currView);
        // Defaults must be in place before the labels and the result are built, since both read
        // the range from the struct or the local fields.
        setDefaultValue();
        setTextViewByType();
        calculateSessionNumbers();
        return currView;
    }

    private void initViews(View mview) {
        mSessionNumber = mview.findViewById(R.id_2.new_telralor_session_number_text);
        tv_programDetail = mview.findViewById(R.id_2.tv_program_period_details);
        caseBase_ra = mview.findViewById(R.id_2.new_telralor_page_limit_radiobutton);
        rb_sessionLimit = mview.findViewById(R.id_2.new_telralor_session_limit_radiobutton);
        mProgramType = mview.findViewById(R.id_2.new_telralor_program_type_detail_text);
        mSessionPageNumberText = mview.findViewById(R.id_2.new_telralor_page_number_text);

        for (int id : this.viewItemId)
            mview.findViewById(id).setOnClickListener(this);
    }

    private void initEditText(View mview) {
        mSessionNumberEt = mview.findViewById(R.id_2.new_telralor_page_number_edit_text);
        mSessionNumberEt.setTypeface(l5.b_2.b());
        // The field is seeded from struct e, and afterTextChanged keeps e in step with every edit.
        mSessionNumberEt.setText(PersonalTelralorAdd.sTelralorStruct.e);
        mSessionNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                // The raw text is stored even when it is invalid, so e can hold text that
                // calculateSessionNumbers later rejects.
                PersonalTelralorAdd.sTelralorStruct.e = value;
                try {
                    // Empty or non-numeric text throws here and reaches the catch, so a blank
                    // field also shows the error.
                    int mSessionNumberEtRes = Integer.parseInt(value);
                    if (value.length() == 0 || value.equals("0") || mSessionNumberEtRes < 1) {
                        displayError();
                    } else {
                        // Type 3 rejects a count of exactly 1: the text "1" shows the error and
                        // skips recalculation, while "2" passes.
                        if (PersonalTelralorAdd.sTelralorStruct.f == 3 && value.equals("1")) {
                            displayError();
                            return;
                        }

                        // Only a parsed count of at least 1 reaches this point, so
                        // calculateSessionNumbers takes its result branch rather than the alert.
                        calculateSessionNumbers();
                        removeError();
                    }
                } catch (NumberFormatException e) {
                    displayError();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

        });
    }

    private void initRadioButtons(View mview) {
        RadioGroup mradioGroup = mview.findViewById(R.id_2.new_telralor_page_limit_radiogroup);
        // Every child of the group is cast to RadioButton, so the group may hold only radio
        // buttons.
        for (int i = 0; i < mradioGroup.getChildCount(); i++) {
            RadioButton radioBtn = (RadioButton) mradioGroup.getChildAt(i);
            radioBtn.setTypeface(l5.b_2.b());
        }
        mradioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // i false selects count mode, in which calculateSessionNumbers shows element 1 of
                // a_2.a. i true selects session mode, which shows element 0 of a_2.b.
                if (checkedId == R.id_2.new_telralor_page_limit_radiobutton) {
                    PersonalTelralorAdd.sTelralorStruct.i = false;

                    // f indexes mTelralorTypeArray, so it must stay a valid index of that array.
                    String value = mContext.getString(R.string.CountStr) + " " + mTelralorTypeArray[PersonalTelralorAdd.sTelralorStruct.f] + " " + mContext.getString(R.string.determined);
                    mSessionPageNumberText.setText(value);
                    calculateSessionNumbers();
                } else if (checkedId == R.id_2.new_telralor_session_limit_radiobutton) {
                    PersonalTelralorAdd.sTelralorStruct.i = true;
                    mSessionPageNumberText.setText(mContext.getString(R.string.TelralorSessionNumber));
                    calculateSessionNumbers();
                }
            }
        });
    }

    private void openSelectTelralorTypeDialog() {

        // The fragment is passed as listener j, since it implements c_2.a_2. The current type is
        // placed in both p and q, and the type labels are the options.
        c_2 mdialog = new c_2(mContext);
        mdialog.j = this;
        mdialog.l = mTelralorTypeArray;
        mdialog.o = 1;
        mdialog.q = mdialog.p = PersonalTelralorAdd.sTelralorStruct.f;
        mdialog.m = mContext.getString(R.string.TelralorProgramType);
        mdialog.c();

    }

    private void openSelectRangeOfTelralorDialog() {
        // The dialog is built from the shared struct and reports back through the
        // rangeDialogConfirmPressed overloads. Its u field selects the select_ayeh_range layout
        // when it equals 3 and select_regular_period otherwise.
        i_2 mdialog = new i_2(mContext, PersonalTelralorAdd.sTelralorStruct);
        mdialog.D = this;
        if (mdialog.u == 3)
            mdialog.d = R.layout.select_ayeh_range;
        else
            mdialog.d = R.layout.select_regular_period;

        mdialog.v = mContext.getString(R.string.TelralorProgramPeriod);
        mdialog.c();

    }

    /**
     * Rebuilds every type-dependent label from f, then the range detail from the struct. Arguments
     * are passed in the order l, n, m, o, which setRangeTelralorButtonText names from, to,
     * fromPage, toPage.
     */
    private void setTextViewByType() {
        int type = PersonalTelralorAdd.sTelralorStruct.f;
        String typeArray = mTelralorTypeArray[type];
        mProgramType.setText(typeArray);
        String strText = mContext.getString(R.string.CountStr) + " " + typeArray + " " + mContext.getString(R.string.determined);
        mSessionPageNumberText.setText(strText);
        strText = mContext.getString(R.string.baseCount) + " " + typeArray + " " + mContext.getString(R.string.determined);
        caseBase_ra.setText(strText);
        setRangeTelralorButtonText(
                PersonalTelralorAdd.sTelralorStruct.l,
                PersonalTelralorAdd.sTelralorStruct.n,
                PersonalTelralorAdd.sTelralorStruct.m,
                PersonalTelralorAdd.sTelralorStruct.o
        );
    }

    /**
     * For types 0 to 2, only from and to are shown, as start and end numbers. For type 3, from and
     * fromPage are turned into titles through e_2.o, while to and toPage are printed as numbers;
     * with callers passing l, n, m, o, the text reads title of l, number n, title of m, number o.
     * Any other type leaves finalText null.
     */
    private void setRangeTelralorButtonText(int from, int to, int fromPage, int toPage) {
        String finalText = null;
        if (PersonalTelralorAdd.sTelralorStruct.f == 2) {
            finalText = mContext.getString(R.string.from_page) + " " + from + " " + mContext.getString(R.string.to_page) + " " + to;
            PersonalTelralorAdd.sTelralorStruct.getClass();
            PersonalTelralorAdd.sTelralorStruct.getClass();
        } else if (PersonalTelralorAdd.sTelralorStruct.f == 1) {
            finalText = mContext.getString(R.string.from_hezb) + " " + from + " " + mContext.getString(R.string.to_hezb) + " " + to;
            PersonalTelralorAdd.sTelralorStruct.getClass();
            PersonalTelralorAdd.sTelralorStruct.getClass();
        } else if (PersonalTelralorAdd.sTelralorStruct.f == 0) {
            finalText = mContext.getString(R.string.from_joz) + " " + from + " " + mContext.getString(R.string.to_joz) + " " + to;
            PersonalTelralorAdd.sTelralorStruct.getClass();
            PersonalTelralorAdd.sTelralorStruct.getClass();
        } else if (PersonalTelralorAdd.sTelralorStruct.f == 3) {
            e_2 obj = e_2.k();
            String fromSure = obj.o(mContext, from);
            String toSure = obj.o(mContext, fromPage);

            finalText = mContext.getString(R.string.from_sure) +
                    " " +
                    fromSure +
                    " " +
                    mContext.getString(R.string.aye) +
                    " " +
                    to +
                    " " +
                    mContext.getString(R.string.to_sure) +
                    " " +
                    toSure +
                    " " +
                    mContext.getString(R.string.aye) +
                    " " +
                    toPage;

            tv_programDetail.setText(finalText);
        }

        tv_programDetail.setText(finalText);
    }

    @Override
    public void rangeDialogConfirmPressed(int maxRange, int from, int to) {
        // Single-range callback: from and to become the start and end (struct l and n), and m and
        // o keep their values.
        this.sure1 = from;
        this.ayeh1 = to;
        PersonalTelralorAdd.sTelralorStruct.l = from;
        PersonalTelralorAdd.sTelralorStruct.n = to;
        this.maxRangeValue = maxRange;
        PersonalTelralorAdd.sTelralorStruct.getClass();
        PersonalTelralorAdd.sTelralorStruct.getClass();
        // setTextViewByType calls setRangeTelralorButtonText again with the same struct values,
        // and updateLayout then recomputes the result for the new range.
        setRangeTelralorButtonText(from, to, PersonalTelralorAdd.sTelralorStruct.m, PersonalTelralorAdd.sTelralorStruct.o);
        setTextViewByType();
        updateLayout();
    }

    @Override
    public void rangeDialogConfirmPressed(int maxRange, String sure1Title, int ayeh1, String sure2Title, int ayeh2, int sure1, int sure2) {
        // Two-point callback: the pairs are written both to the local fields and to struct l, m,
        // n, o, so a_2.h and the labels read the same range.
        this.sure1 = sure1;
        this.sure2 = sure2;
        this.ayeh1 = ayeh1;
        this.ayeh2 = ayeh2;
        this.maxRangeValue = maxRange;
        PersonalTelralorAdd.sTelralorStruct.getClass();
        PersonalTelralorAdd.sTelralorStruct.getClass();

        PersonalTelralorAdd.sTelralorStruct.l = sure1;
        PersonalTelralorAdd.sTelralorStruct.m = sure2;
        PersonalTelralorAdd.sTelralorStruct.n = ayeh1;
        PersonalTelralorAdd.sTelralorStruct.o = ayeh2;

        // This detail text uses the titles passed in by the dialog. For type 3, setTextViewByType
        // right after rebuilds it from e_2 lookups of the stored numbers.
        if (PersonalTelralorAdd.sTelralorStruct.f == 3) {
            String textBuilder = mContext.getString(R.string.from_sure) +
                    " " +
                    sure1Title +
                    " " +
                    mContext.getString(R.string.aye) +
                    " " +
                    ayeh1 +
                    " " +
                    mContext.getString(R.string.to_sure) +
                    " " +
                    sure2Title +
                    " " +
                    mContext.getString(R.string.aye) +
                    " " +
                    ayeh2;

            tv_programDetail.setText(textBuilder);
        }
        setTextViewByType();
        updateLayout();
    }

    /**
     * Cancelling leaves the struct and all views unchanged.
     */
    public void rangeDialogCancelPressed(boolean badBehaviour) {

    }

    @Override
    public void selectOptionConfirmPressed(int index) {
        // f must be set before setResetValue, because setEndByType reads it to choose the new end
        // value.
        PersonalTelralorAdd.sTelralorStruct.f = index;
        mProgramType.setText(mTelralorTypeArray[index]);
        // Example: choosing index 1 resets l=1, m=114, n=120, o=6, so the detail then reads from 1
        // to 120 in hezb wording.
        setResetValue();
        setRangeTelralorButtonText(sure1, ayeh1, PersonalTelralorAdd.sTelralorStruct.m, PersonalTelralorAdd.sTelralorStruct.o);
        setTextViewByType();
        updateLayout();
    }

    /**
     * Backing out of the chooser keeps the current type and range.
     */
    @Override
    public void selectOptionBackPressed() {

    }

    @Override
    public void behaviorDialogConfirmPressed(int badBehaviour) {

    }

    @Override
    public void behaviorDialogCancelPressed(boolean badBehaviour) {

    }

    /**
     * The count is re-checked only in count mode (i false). Text that is not a count of at least 1
     * leaves any current error in place.
     */
    private void updateLayout() {
        // The result is recomputed in both modes; only the label and the error handling below
        // depend on i.
        calculateSessionNumbers();
        if (!PersonalTelralorAdd.sTelralorStruct.i) {
            String NewTelralorSessionPageStringRes;
            String telralorNumberStr = mSessionNumberEt.getText().toString();
            NewTelralorSessionPageStringRes = mContext.getString(R.string.CountStr) + " " + mTelralorTypeArray[PersonalTelralorAdd.sTelralorStruct.f] + " " + mContext.getString(R.string.determined);

            mSessionPageNumberText.setText(NewTelralorSessionPageStringRes);
            if (PersonalTelralorAdd.sTelralorStruct.f == 3 && telralorNumberStr.equals("1")) {
                displayError();
            } else if (parseCount(telralorNumberStr) >= 1) {
                removeError();
            }
        }
    }

    private void displayError() {
        // Paging stays disabled while the count is invalid; removeError turns it back on.
        PersonalTelralorAdd.sTelralorViewPager.setPagingEnabled(false);
        mSessionNumberEt.setError(Html.fromHtml(mContext.getString(R.string.invalid_input_data)));
    }

    /**
     * A struct value of -1 marks a range field as unset. Each unset field gets a default that is
     * written back to the struct, and any other value is copied into the local field. Example:
     * type 0 with all four unset gives l=1, m=114, n=30, o=6.
     */
    private void setDefaultValue() {
        int mTmpTypeArray;
        int mTmpTypeArray1;
        int mTmpTypeArray2;
        int mTmpTypeArray3;

        mTmpTypeArray = PersonalTelralorAdd.sTelralorStruct.l;
        mTmpTypeArray1 = PersonalTelralorAdd.sTelralorStruct.m;
        mTmpTypeArray2 = PersonalTelralorAdd.sTelralorStruct.n;
        mTmpTypeArray3 = PersonalTelralorAdd.sTelralorStruct.o;

        if (mTmpTypeArray == -1) {
            sure1 = 1;
            PersonalTelralorAdd.sTelralorStruct.l = 1;
        } else
            sure1 = mTmpTypeArray;

        if (mTmpTypeArray1 == -1) {
            sure2 = 114;
            PersonalTelralorAdd.sTelralorStruct.m = 114;
        } else
            sure2 = mTmpTypeArray1;

        if (mTmpTypeArray2 == -1) {
            ayeh1 = setEndByType();
            PersonalTelralorAdd.sTelralorStruct.n = ayeh1;
        } else
            ayeh1 = mTmpTypeArray2;


        if (mTmpTypeArray3 == -1) {
            ayeh2 = 6;
            PersonalTelralorAdd.sTelralorStruct.o = ayeh2;
        } else
            ayeh2 = mTmpTypeArray3;

    }

    private void setResetValue() {

        // Unlike setDefaultValue, this overwrites all four values whatever the struct holds.
        PersonalTelralorAdd.sTelralorStruct.l = sure1 = 1;
        PersonalTelralorAdd.sTelralorStruct.m = sure2 = 114;
        PersonalTelralorAdd.sTelralorStruct.n = ayeh1 = setEndByType();
        PersonalTelralorAdd.sTelralorStruct.o = ayeh2 = 6;

    }

    /**
     * End value used for defaults: 30, 120 or 604 for types 0 to 2, 1 for type 3, and 0 for any
     * other type.
     */
    private int setEndByType() {
        int type = PersonalTelralorAdd.sTelralorStruct.f;
        switch (type) {
            case 0:
                return 30;
            case 1:
                return 120;
            case 2:
                return 604;
            case 3:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * a_2.h turns the type and range into a total. Then a_2.b in session mode or a_2.a in count
     * mode receives the count and that total, and one element of the returned array is shown.
     */
    private void calculateSessionNumbers() {

        String answerString;
        int[] jozDetailsArray;

        int telralorType = PersonalTelralorAdd.sTelralorStruct.f;
        // Empty, blank or non-numeric text, or a count below 1, shows the alert dialog.
        if (PersonalTelralorAdd.sTelralorStruct.e.trim().length() != 0 && parseCount(PersonalTelralorAdd.sTelralorStruct.e) >= 1) {
            // Both parses of e succeed here, because the condition above already required a value
            // of at least 1.
            int telralorCountType = parseCount(PersonalTelralorAdd.sTelralorStruct.e);
            // throws if the field text is not a number
            Integer.parseInt(mSessionNumberEt.getText().toString());

            a_2 object = new a_2();
            int mResultTotalTelralorType = object.h(telralorType, sure1, sure2, ayeh1, ayeh2);
            if (PersonalTelralorAdd.sTelralorStruct.i) {
                // The radio state is set from i on every call, so the checked button follows the
                // struct rather than the other way round.
                rb_sessionLimit.setChecked(true);
                jozDetailsArray = object.b(telralorCountType, mResultTotalTelralorType);

                int moztadiResultTotalTelralor = jozDetailsArray[0];

                answerString = mContext.getString(R.string.CountStr) +
                        " " +
                        mTelralorTypeArray[PersonalTelralorAdd.sTelralorStruct.f] +
                        " " +
                        mContext.getString(R.string.determined) +
                        ": " +
                        moztadiResultTotalTelralor;

                mSessionNumber.setText(answerString);

            } else {
                rb_sessionLimit.setChecked(false);
                jozDetailsArray = object.a(telralorCountType, mResultTotalTelralorType);
                int moztadiResultTotalTelralor = jozDetailsArray[1];
                answerString = mContext.getString(R.string.TelralorSessionNumberResult) + " " + moztadiResultTotalTelralor;
                mSessionNumber.setText(answerString);
            }
        } else {
            // On a blank or invalid count, mSessionNumber keeps its last text and only the alert
            // is shown.
            String alertMessage = mContext.getString(R.string.error_str);
            showAlertMessage(alertMessage);
        }

    }

    /**
     * Returns 0 for empty, non-numeric or overflowing text, so a single comparison with 1 by the
     * callers rejects all of these.
     */
    private int parseCount(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void removeError() {
        PersonalTelralorAdd.sTelralorViewPager.setPagingEnabled(true);
        mSessionNumberEt.setError(null);
    }

    private void showAlertMessage(String message) {
        // The fragment is passed as listener j, since it implements b_2.a_2.
        b_2 mdialog = new b_2(mContext);
        mdialog.j = this;
        mdialog.q = 1;
        mdialog.e(mContext.getString(R.string.information_str), message);
        mdialog.c();
    }

    @Override
    public void onClick(View v) {
        // The type label, its row and its card open the type chooser. The range text and the
        // period card open the range dialog.
        switch (v.getId()) {
            case R.id_2.tv_program_type:
            case R.id_2.l_program_type:
            case R.id_2.cv_program_type:
                openSelectTelralorTypeDialog();
                break;
            case R.id_2.tv_program_range:
            case R.id_2.cv_program_period:
                openSelectRangeOfTelralorDialog();
                break;
            default:
                break;
        }
    }

}
