/*
 * Dialog that lets the user pick a page, joz, hezb or ayah number and reports the chosen position
 * to a GotoListener. The caller sets listener, gotoType, number and baseIndex, then calls
 * onCreateDialog, which derives the title and maxNumber from gotoType and wires the seek bar and
 * the text field. The two controls mirror each other through the shared number field: bar progress
 * p means number p+1, and typed text moves the bar. OK or the keyboard search action runs submit,
 * which turns number into a base index, a local index and a page number for the listener; cancel
 * and back only close the dialog and report a cancel.
 */
package app.quran.jump;

import com.prilavel.hablolmatin.R;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import app.animation.JozoHezbManager;
import app.config4.GlobalFunction;
import app.font.FontLoader;
import com.prilavel.core.dialog.BaseDialog;

public final class GotoDialog extends BaseDialog implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Current 1-based selection, kept in step with the seek bar (progress + 1) and with the text
     * field.
     */
    public int number;
    /**
     * Must be set before any button or back press, because those paths call it directly.
     */
    public GotoListener listener = null;
    /**
     * Upper bound of the selection, fixed in onCreateDialog from gotoType.
     */
    public int maxNumber;
    public TextView infoText;
    public SeekBar seekBar;
    public EditText numberInput;
    public String title;
    /**
     * In ayah mode this picks whose ayah count bounds the range and is passed through unchanged;
     * submit overwrites it in page, joz and hezb modes.
     */
    public int baseIndex;
    // 1: page, 2: joz, 3: hezb, 4: ayeh
    public int gotoType;
    public final NumberTextWatcher numberWatcher = new NumberTextWatcher();

    public GotoDialog(Context context) {
        super(context, R.layout.dialog_goto);
    }

    @Override
    public final void KeyBackPressed() {
        super.KeyBackPressed();
        // Back closes the dialog and reports a cancel, the same as the cancel button.
        destroy();
        listener.cancelPressGoto();
    }

    /**
     * Closes the dialog first, then maps number to (base index, local index, page number) by
     * gotoType. The locals start at 1, so an unknown gotoType reports the existing baseIndex with
     * index 1 and page 1.
     */
    public final void submit() {
        destroy();
        int localBaseIndex = 1;
        int localNumber = 1;
        switch (gotoType) {
            case 1:
                // Page mode reports the chosen number itself as the page; getPagePosition supplies
                // that page's start as [base, local].
                localNumber = number;
                int[] indexes = JozoHezbManager.getPagePosition(localNumber);
                baseIndex = indexes[0];
                localBaseIndex = indexes[1];
                break;
            case 2:
                int numberJoz = number;
                // Joz and hezb modes look up their start as [base, local], then derive the page
                // that start falls on.
                int[] indexes1 = JozoHezbManager.getInstance().getJuzPosition(numberJoz);
                baseIndex = indexes1[0];
                localBaseIndex = indexes1[1];

                localNumber = JozoHezbManager.getInstance().getPageNumber(baseIndex, localBaseIndex);
                break;
            case 3:
                int numberHezb = number;
                int[] indexes2 = JozoHezbManager.getHezbStart(numberHezb);
                baseIndex = indexes2[0];
                localBaseIndex = indexes2[1];

                localNumber = JozoHezbManager.getInstance().getPageNumber(baseIndex, localBaseIndex);
                break;
            case 4:
                // Ayah mode keeps baseIndex as the caller set it and uses number as the local
                // index.
                localBaseIndex = number;
                localNumber = JozoHezbManager.getInstance().getPageNumber(baseIndex, localBaseIndex);
                break;
        }
        listener.okPressGoto(baseIndex, localBaseIndex, localNumber, gotoType);
    }

    /**
     * Shows the title with number/maxNumber, for example title + "  (12/604)". The field is
     * rewritten only on request, because rewriting it fires NumberTextWatcher, which moves the
     * seek bar again.
     */
    public final void updateInfo(boolean updateEditText) {
        String tempString = title + "  (" + number + "/" + maxNumber + ")";
        infoText.setText(tempString);
        if (updateEditText) {
            numberInput.setText("" + number);
            // Puts the cursor at the end after the programmatic rewrite.
            numberInput.setSelection(numberInput.getText().length());
        }
    }

    @Override
    public final void onClick(View view) {
        // OK submits, Cancel closes and reports a cancel, and any other view is ignored.
        int id = view.getId();
        if (id == R.id.btnOk) {
            submit();
        } else if (id == R.id.btnCancel) {
            destroy();
            listener.cancelPressGoto();
        }
    }

    @Override
    public final void onCreateDialog() {
        super.onCreateDialog();

        title = this.mContext.getString(R.string.goto_title) + " ";
        switch (gotoType) {
            case 1:
                title += this.mContext.getString(R.string.goto_string_3);
                // Fixed maximums: 604 in page mode, 30 in joz mode, 120 in hezb mode; ayah mode
                // asks GlobalFunction for the ayah count of baseIndex.
                maxNumber = 604;
                break;
            case 2:
                title += this.mContext.getString(R.string.goto_string_2);
                maxNumber = 30;
                break;
            case 3:
                title += this.mContext.getString(R.string.goto_string);
                maxNumber = 120;
                break;
            case 4:
                title += this.mContext.getString(R.string.telralor_widget_builder_set_text_view_text_2);
                GlobalFunction gf = GlobalFunction.instance();
                maxNumber = gf.ayahCountOf(baseIndex);
                break;
        }

        seekBar = currView.findViewById(R.id.progressbar);
        // Bar range 0..maxNumber-1 maps onto 1..maxNumber; with a maximum of 30 the progress runs
        // 0..29.
        seekBar.setMax(maxNumber - 1);
        seekBar.setOnSeekBarChangeListener(this);

        infoText = currView.findViewById(R.id.infotxt);
        infoText.setTypeface(FontLoader.getRegularTypeface());
        numberInput = currView.findViewById(R.id.number_input);
        numberInput.setTypeface(FontLoader.getRegularTypeface());
        numberInput.addTextChangedListener(this.numberWatcher);
        // Edits that would leave the field non-numeric or outside the allowed range are refused.
        numberInput.setFilters(new InputFilter[]{new MaxNumberFilter(this.maxNumber)});

        // The keyboard search action submits, just like OK.
        numberInput.setOnEditorActionListener(new GotoEditorActionListener(this));

        // Runs after the watcher is attached, so writing the preset number into the field also
        // moves the seek bar to number - 1.
        updateInfo(true);

        Button okBtn = currView.findViewById(R.id.btnOk);
        okBtn.setOnClickListener(this);
        okBtn.setTypeface(FontLoader.getLightTypeface());

        Button cancelBtn = currView.findViewById(R.id.btnCancel);
        cancelBtn.setOnClickListener(this);
        cancelBtn.setTypeface(FontLoader.getLightTypeface());
    }

    @Override
    public final void onProgressChanged(SeekBar seekBarChanged, int progress, boolean fromUser) {
        // Progress is 0-based and the selection is 1-based: progress 0 gives 1, and progress
        // maxNumber-1 gives maxNumber.
        number = progress + 1;
        // The field is rewritten only for user drags; programmatic progress comes from the text
        // watcher, whose text is already current, so typing is not overwritten.
        updateInfo(fromUser);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBarChanged) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBarChanged) {
    }

    /**
     * Receives submit's result in this order: base index, local index, page number, goto type.
     */
    public interface GotoListener {
        void okPressGoto(int surahNumber, int startPageNumber, int pageNumber, int gotoType);

        void cancelPressGoto();
    }

    /**
     * Copies typed digits into number and moves the seek bar; empty text is skipped, so clearing
     * the field leaves number as it was.
     */
    private final class NumberTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            final String text = s.toString();
            if (!text.isEmpty()) {
                final int parsed = Integer.parseInt(text);
                number = parsed;
                seekBar.setProgress(number - 1);
            }
        }
    }

    /**
     * Accepts an edit by returning null and refuses it by returning an empty replacement, judging
     * the full text the edit would produce.
     */
    public final class MaxNumberFilter implements InputFilter {
        public final int maxNumber;

        public MaxNumberFilter(int maxNumber) {
            this.maxNumber = maxNumber;
        }

        @Override
        public final CharSequence filter(CharSequence source,
                                         int start,
                                         int end,
                                         Spanned dest,
                                         int dstart,
                                         int dend) {
            try {
                // The check parses the text as it would read after this edit.
                final String proposed = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length()).toString();
                // Text too long for an int also fails here and counts as refused.
                final int number = Integer.parseInt(proposed);

                // For a maximum above 1 the allowed range is 1..maxNumber; with 30, typing "3" and
                // then "1" proposes "31", which is refused.
                if (this.maxNumber > 1) {
                    if (number >= 1 && number <= this.maxNumber) {
                        return null;
                    }
                } else {
                    // With a maximum of 1 or less the bounds swap to maxNumber..1; a maximum of
                    // exactly 1 allows only 1.
                    if (number >= this.maxNumber && number <= 1) {
                        return null;
                    }
                }
            } catch (NumberFormatException ignore) {
            }

            // Refusing means replacing the inserted text with nothing, so deletions always go
            // through: clearing the field proposes "", which fails to parse, yet the empty
            // replacement is the deletion itself.
            return "";
        }
    }
}
