/*
 * A fixed-length code entry. A transparent EditText stretched over the whole view takes focus and
 * keystrokes, and after each edit its text is copied one character per box into the row drawn
 * above it. The text watcher then tells the listener about the interaction and, once the text
 * reaches full length, passes the whole code. Clicking the view or requesting focus redirects
 * focus to the hidden input and asks for the soft keyboard.
 */
package app.otp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-time-code field: a row of boxes, one per digit, over an invisible input that takes the
 * typing (digits only, DigitInputFilter). The listener hears every change and the complete code.
 */
public class OtpTextView extends FrameLayout {

    public static final int DEFAULT_LENGTH = 5;

    /** One box of the row. State: -1 error, 2 success, anything else normal. */
    public static class ItemView extends TextView {
        public ItemView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(20);
            setViewState(0);
        }

        public void setViewState(int state) {
            GradientDrawable box = new GradientDrawable();
            box.setCornerRadius(8f);
            // For example, state -1 draws a red 3-pixel stroke, 2 a green one, and 0 or any other
            // value gray.
            int color = state == -1 ? Color.RED : state == 2 ? Color.rgb(0, 150, 80) : Color.GRAY;
            box.setStroke(3, color);
            setBackground(box);
        }
    }

    private final List<ItemView> itemViews = new ArrayList<>();
    private final EditText input;
    private OtpListener otpListener;
    private final int length;

    public OtpTextView(Context context) {
        this(context, null);
    }

    public OtpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        length = DEFAULT_LENGTH;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The row is forced left-to-right so the first typed digit lands in the leftmost box even
        // under a right-to-left locale.
        row.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < length; i++) {
            ItemView item = new ItemView(context);
            // Width 0 with weight 1 splits the row's width equally among the boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            lp.setMargins(8, 0, 8, 0);
            row.addView(item, lp);
            itemViews.add(item);
        }
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter cuts longer input, such as a pasted seven-digit string, down to its
        // first five characters. Completion still fires once five are in.
        input.setFilters(new InputFilter[]{new DigitInputFilter(), new InputFilter.LengthFilter(length)});
        input.setAlpha(0f);
        input.setCursorVisible(false);
        // The input is added before the row, so the row of boxes is drawn over the invisible
        // input.
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDigits(s.toString());
                if (otpListener != null) {
                    otpListener.onInteractionListener();
                    // Completion is reported only when the text length equals length exactly.
                    // Deleting a digit afterwards reports an interaction but no new completion.
                    if (s.length() == length) otpListener.onOTPComplete(s.toString());
                }
            }
        });
        setOnClickListener(v -> requestFocus());
    }

    private void showDigits(String code) {
        for (int i = 0; i < itemViews.size(); i++) {
            // Boxes past the end of the code are cleared; for "123", boxes 3 and 4 (counting from
            // 0) become empty.
            itemViews.get(i).setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
    }

    public String getOtp() {
        return input.getText() == null ? null : input.getText().toString();
    }

    public void setOTP(String otp) {
        input.setText(otp == null ? "" : otp);
        // setText runs through the filters and fires the watcher, so the listener hears codes set
        // in code too. Moving the cursor to the end makes further typing append.
        input.setSelection(input.getText().length());
    }

    public List<ItemView> getItemViews() {
        return itemViews;
    }

    public void setOtpListener(OtpListener listener) {
        this.otpListener = listener;
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        // View.requestFocus() with no arguments ends up in this overload, so the click listener's
        // requestFocus also lands on the hidden input. The keyboard is asked for even when focus
        // fails.
        boolean focused = input.requestFocus(direction, previouslyFocusedRect);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        return focused;
    }
}
