package com.prilavel.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import app.font.FontLoader;

import com.prilavel.hablolmatin.R;

import drawable.ButtonDrawableBuilder;

/**
 * This class contains a Checkbox
 * which has 3 internal states
 */
public class CheckBoxTriStates extends AppCompatCheckBox {

    public static final int UNCHECKED = 0;
    public static final int CHECKED = 2;
    public static final int INTERMEDIATE = 1;
    /**
     * One drawable per state, indexed by the state value 0 to 2; each instance holds its own set,
     * built by its constructor.
     */
    private final ButtonDrawableBuilder[] checkboxStatesDrawable = new ButtonDrawableBuilder[3];
    private final Context context;
    private int state;
    private StateChangeListener mListener;

    public CheckBoxTriStates(Context context) {
        super(context);
        this.context = context;
        // Drawables must exist before init, because updateBtn there indexes the array.
        setupTextView();
        initiateDrawable();
        init();
    }

    public CheckBoxTriStates(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupTextView();
        initiateDrawable();
        init();
    }

    public CheckBoxTriStates(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupTextView();
        initiateDrawable();
        init();
    }

    private void init() {
        state = UNCHECKED;
        updateBtn();
        setCompoundDrawables(null, null, null, null);
        // Clicks only switch between CHECKED and UNCHECKED; INTERMEDIATE comes only from setState,
        // and a click from it goes to CHECKED.
        setOnCheckedChangeListener((buttonView, isChecked) -> {
            // toggles between checked and unchecked
            if (state != CHECKED) {
                state = CHECKED;
            } else
                state = UNCHECKED;
            // A listener must be set before the first click, since it is called without a null
            // check.
            mListener.onCheckBoxChangedListener(state);
            updateBtn();
        });
    }

    private void initiateDrawable() {
        Typeface iconTypeFace = FontLoader.getIconTypeface();
        for (int i = 0; i < 3; i++) {
            ButtonDrawableBuilder button = new ButtonDrawableBuilder(getContext());
            button.setTextSize(26);
            button.alignCenter();
            button.setTypeface(iconTypeFace);
            button.setTextColor(ContextCompat.getColor(context, R.color.colorGoldDark));
            // The string array needs at least three entries; entry i is the icon for state i.
            button.setText(getResources().getStringArray(R.array.checkBoxState)[i]);
            checkboxStatesDrawable[i] = button;
        }
    }

    private void setupTextView() {
        Typeface regular = FontLoader.getRegularTypeface();
        setTypeface(regular);
    }

    private void updateBtn() {
        setButtonDrawable(checkboxStatesDrawable[state]);
    }

    public int getState() {
        return this.state;
    }

    /**
     * Assign Callback listener to internal state change
     *
     * @param listener CallBack listener
     */
    public void setListener(StateChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Assign Internal state to this view
     *
     * @param state Expected State for this view
     */
    public void setState(int state) {
        // Only 0, 1 or 2 are valid; other values index past the drawable array. The listener is
        // not notified here.
        this.state = state;
        updateBtn();
    }

    /**
     * Interface for CBTS callback listener
     */
    public interface StateChangeListener {
        void onCheckBoxChangedListener(int state);
    }
}
