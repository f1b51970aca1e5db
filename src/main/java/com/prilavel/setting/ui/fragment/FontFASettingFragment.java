/*
 * Font settings screen that shows a sample text and lets the user pick a typeface, a text size, a
 * text colour and a second colour stored under ColorErab, previewing each choice on the sample.
 * onCreateView loads AppPreferences and two parallel string arrays, English font file names and
 * their Farsi display names. initFontScreen then reads the stored values into fields and wires the
 * listeners, and setFontName and setTypFace render the current choice. The seek bar, both colour
 * pickers and the list dialog call back into this fragment and change only the fields and views;
 * writeChange is what stores them.
 */
package com.prilavel.setting.ui.fragment;

import com.prilavel.hablolmatin.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.prilavel.core.dialog.ListDialog;
import com.prilavel.setting.pref.AppPreferences;
import com.prilavel.setting.ui.bottomsheet.ColorPickerBottomSheet;

import app.config4.GlobalFunction;
import app.event.bus.EventBus;
import app.font.FontLoader;
import app.model3.StringPair;
import app.text.render.BoldFont;
import app.text.render.RegularFont;
import ui.showcase.ShowcaseClickListener;

public class FontFASettingFragment extends Fragment implements ColorPickerBottomSheet.ColorChangeListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        ListDialog.SelectOptionListener {

    protected Context mContext;
    protected View currView;
    /**
     * True from onAttach until onDetach.
     */
    protected boolean isActive = false;

    private AppPreferences getPreference;
    private String mCurrFontName;
    /**
     * selection is the index into both font arrays; it starts at 0 and keeps its old value
     * whenever no English name matches the current font.
     */
    private int mCurrColor, mCurrErabColor, mCurrSize, selection = 0;

    private String[] typefacesFarsiString;
    private String[] typefacesEnglishString;

    private TextView sampleTextView, textSizeLable, textNameFont;

    private void manageHeaderPage() {
        ShowcaseClickListener.Builder builder = new ShowcaseClickListener.Builder();
        builder.setView(currView);
        builder.title = getString(R.string.setting_font_title);
        builder.showBackButton = true;
        builder.actionText = getString(R.string.action_clear_cache);
        builder.actionDescription = getString(R.string.action_clear_cache_description);
        builder.actionListener = this::clearCache;
        builder.backListener = this::navigateBack;
        builder.build();
    }

    private void clearCache() {
        GlobalFunction.getInstance().clearCache(getContext());
    }

    private void navigateBack() {
        getActivity().onBackPressed();
    }


    public static Fragment newInstance() {
        return new FontFASettingFragment();
    }

    /**
     * Picks the last English name that the stored font name ends with, since the loop does not
     * stop at a match: if entries 0 and 2 both match, selection becomes 2. The Farsi array must be
     * at least as long as the English one.
     */
    private void setFontName() {
        for (int h = 0; h < typefacesEnglishString.length; h++) {
            if (mCurrFontName.endsWith(typefacesEnglishString[h]))
                selection = h;
        }
        textNameFont.setText(typefacesFarsiString[selection]);
    }

    private void setTypFace() {
        // The font name must be a file under the assets fonts folder; the size is applied in sp,
        // so it follows the system font scale.
        Typeface face = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + mCurrFontName);
        sampleTextView.setTypeface(face);
        sampleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mCurrSize);
        sampleTextView.setTextColor(mCurrColor);
    }

    public void initFontScreen() {

        manageHeaderPage();

        SeekBar seekSize = currView.findViewById(R.id.setting_seek_bar_size);
        // The range 0 to 100 maps to sizes 14 to 114, because a size is always progress plus 14.
        seekSize.setMax(100);
        seekSize.invalidate();

        LinearLayout changeTypeLayout = currView.findViewById(R.id.setting_change_type_layout);
        mCurrSize = getPreference.getFontSize();
        mCurrColor = getPreference.getColor();
        // When no "ColorErab" value is stored, the current AppGlobals.erabColor value is used as the
        // default.
        mCurrErabColor = getPreference.preferences.getInt("ColorErab", com.google.gson.internal.AppGlobals.erabColor);
        mCurrFontName = getPreference.getTypeface();
        // A stored size of 20 gives progress 6. The listener is attached only later, so this call
        // does not reach onProgressChanged while sampleTextView and textSizeLable are still
        // unassigned.
        seekSize.setProgress(mCurrSize - 14);
        sampleTextView = currView.findViewById(R.id.setting_sample_text_view);
        TextView textAlignHeader = currView.findViewById(R.id.setting_text_align_support);
        textAlignHeader.setTypeface(FontLoader.getLightTypeface());
        textNameFont = currView.findViewById(R.id.setting_name_font);
        textNameFont.setTypeface(FontLoader.getLightTypeface());
        TextView textSizeHeader = currView.findViewById(R.id.setting_text_size_support);
        textSizeHeader.setTypeface(FontLoader.getLightTypeface());
        textSizeLable = currView.findViewById(R.id.setting_text_size);
        String sizeString = getResources().getString(R.string.Size);
        sizeString += "(" + mCurrSize + ")";
        textSizeLable.setTypeface(FontLoader.getLightTypeface());
        textSizeLable.setText(sizeString);
        TextView textColorHeader = currView.findViewById(R.id.text_color_support);
        textColorHeader.setTypeface(FontLoader.getLightTypeface());
        TextView textColorHeaderErab = currView.findViewById(R.id.text_erab_color_support);
        textColorHeaderErab.setTypeface(FontLoader.getLightTypeface());
        seekSize.setOnSeekBarChangeListener(this);
        changeTypeLayout.setOnClickListener(this);
        ConstraintLayout changeTextColor = currView.findViewById(R.id.setting_change_text_color);
        changeTextColor.setOnClickListener(this);
        View colorSeparate = currView.findViewById(R.id.text_color_separate);
        colorSeparate.setBackgroundColor(mCurrColor);
        ConstraintLayout changeErabColor = currView.findViewById(R.id.setting_change_text_erab_color);
        changeErabColor.setOnClickListener(this);
        View erabColorSeparate = currView.findViewById(R.id.text_erab_color_separate);
        erabColorSeparate.setBackgroundColor(mCurrErabColor);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        isActive = true;
    }

    @Override
    public void onClick(View view) {
        int ID = view.getId();
        // The colour type passed to prepare, 1 for the text colour and 2 for the ColorErab colour,
        // comes back in onClickChangeColor and selects which field is updated.
        if (ID == R.id.setting_change_text_color) {
            ColorPickerBottomSheet colorPickerBottomSheet = new ColorPickerBottomSheet();
            colorPickerBottomSheet.prepare(this, mCurrColor, 1);
            colorPickerBottomSheet.show(requireActivity().getSupportFragmentManager(), "");
        } else if (ID == R.id.setting_change_text_erab_color) {
            ColorPickerBottomSheet colorPickerBottomSheet = new ColorPickerBottomSheet();
            colorPickerBottomSheet.prepare(this, mCurrErabColor, 2);
            colorPickerBottomSheet.show(requireActivity().getSupportFragmentManager(), "");
        } else if (ID == R.id.setting_change_type_layout) {
            ListDialog listDialog = new ListDialog(getContext());
            // Both indexes start at the current selection, so the dialog opens on the active font;
            // it lists the Farsi display names, whose positions match the English array.
            listDialog.initialIndex = listDialog.selectedIndex = selection;
            listDialog.setOptions(this, typefacesFarsiString, 1);
            listDialog.title = getString(R.string.final_font);
            listDialog.onCreateDialog();
        }
    }

    @Override
    public void onClickChangeColor(int color, int colorType) {
        // Any type other than 1 is treated as the ColorErab colour. Only the text colour is
        // previewed on the sample; the other colour only repaints its swatch.
        if (colorType == 1) {
            sampleTextView.setTextColor(color);
            mCurrColor = color;
            View colorSeparate = currView.findViewById(R.id.text_color_separate);
            colorSeparate.setBackgroundColor(mCurrColor);
        } else {
            mCurrErabColor = color;
            View erabColorSeparate = currView.findViewById(R.id.text_erab_color_separate);
            erabColorSeparate.setBackgroundColor(mCurrErabColor);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        currView = inflater.inflate(R.layout.fragment_font_fa_setting, container, false);
        // Preferences and both arrays must be loaded before initFontScreen, setFontName and
        // setTypFace run, because all three read them.
        getPreference = AppPreferences.getInstance(getContext());
        typefacesEnglishString = getResources().getStringArray(R.array.names_english_font);
        typefacesFarsiString = getResources().getStringArray(R.array.names_farsi_font);
        initFontScreen();
        setFontName();
        setTypFace();
        return currView;
    }

    /**
     * Stores the font, both colours and the size, and copies the colours into the AppGlobals static
     * fields. The typeface is written with apply, which is asynchronous. The size uses commit,
     * which blocks until written. RegularFont is applied again after the size is committed.
     */
    public void writeChange() {
        SharedPreferences.Editor editor = getPreference.preferences.edit();
        editor.putString("Typeface", mCurrFontName);
        editor.apply();
        //Regular
        RegularFont.applyRegular(getContext(), true);
        //Bold
        BoldFont.applyBold(getContext(), true);
        com.google.gson.internal.AppGlobals.textColor = mCurrColor;
        androidx.work.impl.a_2.f(this.getPreference.preferences, "Color", mCurrColor);
        com.google.gson.internal.AppGlobals.erabColor = mCurrErabColor;
        androidx.work.impl.a_2.f(this.getPreference.preferences, "ColorErab", mCurrErabColor);
        SharedPreferences.Editor sizeEditor = getPreference.preferences.edit();
        sizeEditor.putInt("FontSize", mCurrSize);
        sizeEditor.commit();
        RegularFont.applyRegular(getContext(), true);
    }

    @Override
    public void onDestroyView() {
        // Posts the update_quran_display event every time the view is destroyed, whether or not
        // anything was changed or stored, and does so before the base class tears the view down.
        emitSettingChange();
        super.onDestroyView();
    }

    private void emitSettingChange() {
        EventBus.getInstance().register(new StringPair(
                "update_quran_display",
                "update"
        ));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isActive = false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int sizeInt, boolean fromUser) {
        // Runs for programmatic changes too, since fromUser is ignored. Progress 6 gives size 20,
        // which updates the preview and shows the Size string followed by (20); nothing is stored
        // here.
        mCurrSize = 14 + sizeInt;
        sampleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mCurrSize);
        String sizeString = getResources().getString(R.string.Size);
        sizeString += "(" + mCurrSize + ")";
        textSizeLable.setText(sizeString);
        seekBar.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void selectOptionConfirmPressed(int selectIndex) {
        // Stores the English file name for the chosen index; setFontName then maps it back to the
        // same index, unless a later entry also ends with that name.
        mCurrFontName = typefacesEnglishString[selectIndex];
        setFontName();
        setTypFace();
    }

    @Override
    public void selectOptionBackPressed() {
    }
}
