/*
 * Lets the user choose a numbered range in one of three modes, limits what can be typed into the
 * two number fields, and on confirmation turns both ends into positions and starts QuranActivity
 * with them. A radio click stores mode and calls initInputs, which picks the upper bound, puts a
 * RangeInputFilter on both fields and resets them. The Go button reads the fields and converts
 * both ends through JozoHezbManager. It then passes the results to QuranActivity as intent extras.
 * When host is null, nothing is launched.
 */
package app.jalledex.dialog;

import com.prilavel.hablolmatin.R;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.prilavel.core.dialog.BaseDialog;
import com.prilavel.quranShow.quran.QuranActivity;

import app.dratalor.DratalorMenuController;
import app.animation.JozoHezbManager;

public final class QuranJumpDialog extends BaseDialog implements View.OnClickListener {

    public EditText fromInput;
    public EditText toInput;
    /**
     * Stays 0 until a radio button is clicked; 1, 2 and 3 select the getPagePosition,
     * getJuzPosition and getHizbPosition lookups in onClick.
     */
    public int mode;
    /**
     * Upper bound for both fields. Under mode 0 it keeps its initial 0, which RangeInputFilter
     * treats as the range 0 to 1.
     */
    public int maxValue;
    public DratalorMenuController host;

    @Override
    public final void KeyBackPressed() {
        super.KeyBackPressed();
        // Closes the dialog after the base class has handled the back key.
        destroy();
    }

    public final void initInputs() {
        if (mode == 1) maxValue = 604;
        else if (mode == 2) maxValue = 30;
        else if (mode == 3) maxValue = 120;

        // One filter instance serves both fields because they share the same bound.
        InputFilter[] filters = new InputFilter[]{new RangeInputFilter(maxValue)};

        fromInput.setFilters(filters);
        toInput.setFilters(filters);
        // Both fields restart at 1 after every mode change, with the caret at the end.
        fromInput.setText("1");
        toInput.setText("1");
        fromInput.setSelection(fromInput.getText().length());
        toInput.setSelection(toInput.getText().length());

    }

    /**
     * Accepts an edit only if the text as it would read after the edit parses to a number in range.
     * Returning "" drops the edit, and null keeps it. For example, typing 0 after "6" makes 60,
     * which is dropped when max is 30 and kept when max is 120.
     */
    public final class RangeInputFilter implements InputFilter {
        public final int max;

        public RangeInputFilter(int max) {
            this.max = max;
        }

        @Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                int newValue = Integer.parseInt(dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()).toString());
                // When max is above 1, the allowed range is 1 to max; otherwise it is max to 1. So
                // with max 0, before any mode is chosen, both 0 and 1 pass.
                if ((max > 1 ? newValue >= 1 && newValue <= max : newValue >= max && newValue <= 1))
                    return null;
            } catch (NumberFormatException nfe) { }

            // Text that doesn't parse, such as an empty field, also ends here. For a pure deletion
            // the source is already empty, so returning "" still lets the deletion through, which
            // is how a field can be cleared.
            return "";
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.RadioToDay: {
                mode = 1;
                initInputs();
                break;
            }
            case R.id.RadioToHez: {
                mode = 2;
                initInputs();
                break;
            }
            case R.id.RadioToJoz: {
                mode = 3;
                initInputs();
                break;
            }
            case R.id.ButtonGo: {
                String fTxt = fromInput.getText().toString();
                String eTxt = toInput.getText().toString();

                // Checked before parsing because Integer.valueOf throws on an empty string.
                if (fTxt.length() == 0 || eTxt.length() == 0) {
                    Toast.makeText(mContext, mContext.getString(R.string.fill_blank), Toast.LENGTH_LONG).show();
                } else {

                    int from = Integer.valueOf(fTxt);
                    int to = Integer.valueOf(eTxt);

                    // A reversed range shows an error and returns without closing the dialog, so
                    // the user can correct the input.
                    if (from > to) {
                        Toast.makeText(mContext, mContext.getString(R.string.ErrorMsg), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The dialog is closed before the lookups and the launch, so it is gone even
                    // when host is null.
                    destroy();

                    // The end is looked up as the start of the unit after the last one chosen, and
                    // each lookup returns {sure, aye}. For example, pages 3 to 5 call
                    // getPagePosition(3) and getPagePosition(6).
                    to++;
                    int sure, aye, sureTelralor, ayeTelralor;
                    JozoHezbManager jozoHezbManager = JozoHezbManager.getInstance();
                    if (mode == 1) {
                        int[] info = JozoHezbManager.getPagePosition(from);
                        sure = info[0];
                        aye = info[1];
                        info = JozoHezbManager.getPagePosition(to);
                        sureTelralor = info[0];
                        ayeTelralor = info[1];
                    } else if (mode == 2) {
                        int[] info = jozoHezbManager.getJuzPosition(from);
                        sure = info[0];
                        aye = info[1];
                        info = jozoHezbManager.getJuzPosition(to);
                        sureTelralor = info[0];
                        ayeTelralor = info[1];
                    } else if (mode == 3) {
                        int[] info = jozoHezbManager.getHizbPosition(from);
                        sure = info[0];
                        aye = info[1];
                        info = jozoHezbManager.getHizbPosition(to);
                        sureTelralor = info[0];
                        ayeTelralor = info[1];
                    } else {
                        sure = 1;
                        aye = 1;
                        sureTelralor = 1;
                        ayeTelralor = 1;
                    }

                    // Without a host there is no activity to start from, so nothing is launched.
                    if (host != null) {
                        DratalorMenuController dratalorMenuController = host;
                        Context context = dratalorMenuController.activity;
                        Intent intent = new Intent(context, QuranActivity.class);
                        // An end on aye 1 becomes aye 0, except when sureTelralor is 9.
                        if (ayeTelralor == 1 && sureTelralor != 9)
                            ayeTelralor = 0;
                        intent.putExtra("current", sure);
                        intent.putExtra("aye", aye);
                        intent.putExtra("sureTelralor", sureTelralor);
                        intent.putExtra("ayeTelralor", ayeTelralor);
                        intent.putExtra("isPlay", true);
                        context.startActivity(intent);
                    }
                }
                break;
            }
            case R.id.ButtonCancel:
                destroy();
                break;
        }
    }

    public QuranJumpDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void onCreateDialog() {
        // Runs before the lookups below read currView.
        super.onCreateDialog();

        fromInput = (EditText) currView.findViewById(R.id.fromNumber);
        toInput = (EditText) currView.findViewById(R.id.tonumber);

        int[] buttonIds = new int[]{R.id.ButtonGo, R.id.ButtonCancel};
        for (int id : buttonIds) {
            ((Button) currView.findViewById(id)).setOnClickListener(this);
        }

        int[] radioButtonIds = new int[]{R.id.RadioToDay, R.id.RadioToHez, R.id.RadioToJoz};
        for (int id : radioButtonIds) {
            RadioButton radioButton = (RadioButton) currView.findViewById(id);
            radioButton.setOnClickListener(this);
        }

        // Runs with mode still 0, so both fields start at 1 under the 0 to 1 filter until a radio
        // button is clicked.
        initInputs();
    }
}
