/*
 * Toolbar that shows the current ayah, page, joz and hezb and opens a GotoDialog when one of its
 * four buttons is tapped. updatePosition stores the current (pageNumber, ayahNumber) pair and
 * derives the shown joz, hezb and page through JozoHezbManager. showGotoDialog later reads those
 * shown numbers back as the dialog's starting value. Taps are refused with a toast while the
 * hosting QuranActivity or TranslateActivity plays sound. A confirmed dialog is forwarded to the
 * PositionListener if one is set, and a cancel does nothing.
 */
package app.quran.jump;

import com.prilavel.hablolmatin.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.animation.JozoHezbManager;
import helper.AppHelper;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.quranShow.translate.ui.TranslateActivity;

public final class QuranToolbar implements View.OnClickListener, GotoDialog.GotoListener {

    public final int mode;
    public final View view;

    public final TextView ayahText;
    public final TextView pageText;
    public final TextView jozText;
    public final TextView hezbText;

    public final FragmentActivity activity;
    public final Context context;
    public PositionListener listener;
    public int pageNumber;
    public int ayahNumber;

    public QuranToolbar(Context context, View view, int mode, FragmentActivity activity) {
        // Each of these ids must exist in view, since every lookup is used at once to attach this
        // shared click handler.
        int[] id = new int[]{R.id.action_info_select_ayeh, R.id.action_info_select_page, R.id.action_info_select_hezb, R.id.action_info_select_joz};

        this.context = context;
        this.mode = mode;
        this.view = view;
        this.activity = activity;

        View[] btnLocations = new View[id.length];
        for (int i = 0; i < btnLocations.length; i++) {
            btnLocations[i] = this.view.findViewById(id[i]);
            btnLocations[i].setOnClickListener(this);
        }

        ayahText = this.view.findViewById(R.id.info_select_ayeh_text);
        pageText = this.view.findViewById(R.id.info_select_page_text);
        jozText = this.view.findViewById(R.id.info_select_joz_text);
        hezbText = this.view.findViewById(R.id.info_select_hezb_text);

        // -1 means no position yet: a first updatePosition with other values passes its unchanged
        // check, and while ayahNumber is -1 the ayah dialog stays closed.
        ayahNumber = -1;
        pageNumber = -1;
    }

    /**
     * Does nothing in mode 3. Otherwise page, hezb and joz modes parse the number shown in the
     * matching text view, and ayah mode uses the stored ayahNumber with pageNumber as baseIndex.
     */
    public final void showGotoDialog(int gotoType) {
        GotoDialog gotoDialog;
        int baseIndex = -1;
        if (this.mode != 3) {
            int number = -1;
            try {
                if (gotoType == 1) {
                    number = Integer.parseInt(pageText.getText().toString());
                } else if (gotoType == 3) {
                    number = Integer.parseInt(hezbText.getText().toString());
                } else if (gotoType == 2) {
                    number = Integer.parseInt(jozText.getText().toString());
                } else if (gotoType == 4) {
                    baseIndex = this.pageNumber;
                    number = this.ayahNumber;
                }
            } catch (Exception e) {
                e.printStackTrace();
                number = -1;
            }

            if (number != -1) {
                gotoDialog = new GotoDialog(this.activity);
                gotoDialog.listener = this;
                gotoDialog.gotoType = gotoType;
                gotoDialog.number = number;
                gotoDialog.baseIndex = baseIndex;
                // Called only after every field is set, because onCreateDialog reads gotoType and
                // baseIndex to size the range.
                gotoDialog.onCreateDialog();
            }
        }
    }

    public final void updatePosition(int pageNumber, int ayahNumber) {

        // Ayah 0 is treated as ayah 1 before comparing and showing, so (p, 0) and (p, 1) count as
        // the same position.
        if (ayahNumber == 0) {
            ayahNumber++;
        }

        // An unchanged position skips the three lookups and the text updates.
        if (this.pageNumber == pageNumber && this.ayahNumber == ayahNumber) {
            return;
        }

        this.pageNumber = pageNumber;
        this.ayahNumber = ayahNumber;

        String hezb, joz, page, ayah;

        // All three values come from the stored pair; the page text shows getPageNumber's result,
        // not the pageNumber field.
        hezb = String.valueOf(JozoHezbManager.getHezbNumber(this.pageNumber, this.ayahNumber));
        joz = String.valueOf(JozoHezbManager.getInstance().getJozoNumber(this.pageNumber, this.ayahNumber));
        page = String.valueOf(JozoHezbManager.getInstance().getPageNumber(this.pageNumber, this.ayahNumber));
        ayah = String.valueOf(this.ayahNumber);

        pageText.setText(page);
        hezbText.setText(hezb);
        jozText.setText(joz);
        ayahText.setText(ayah);
    }

    @Override
    public final void okPressGoto(int baseIndex, int pageNumber, int actualNumber, int gotoType) {
        if (this.listener != null) {
            this.listener.changeQuranInfoBarPosition(baseIndex, pageNumber, actualNumber, gotoType);
        }
    }

    @Override
    public final void cancelPressGoto() {
    }

    @Override
    public final void onClick(View sender) {
        // While either host activity plays sound, every button only shows a toast and opens no
        // dialog; other host types never block.
        boolean showChangePageToast = false;

        if (this.activity instanceof QuranActivity) {
            if (((QuranActivity) this.activity).isPlayingSound()) {
                showChangePageToast = true;
            }
        } else if ((this.activity instanceof TranslateActivity)) {
            if (((TranslateActivity) this.activity).isPlayingSound()) {
                showChangePageToast = true;
            }
        }

        if (showChangePageToast) {
            Toast.makeText(this.context, this.context.getResources().getString(R.string.quran_toolbar_make_text_2), Toast.LENGTH_LONG).show();
            return;
        }

        // Each button logs a click event, then opens the dialog in its mode: ayah 4, page 1, hezb
        // 3, joz 2.
        int id = sender.getId();
        if (id == R.id.action_info_select_ayeh) {
            AppHelper.logClickEvent("QuranToolBar", "goto_ayeh");
            this.showGotoDialog(4);
        } else if (id == R.id.action_info_select_page) {
            AppHelper.logClickEvent("QuranToolBar", "goto_page_osmantaha");
            this.showGotoDialog(1);
        } else if (id == R.id.action_info_select_hezb) {
            AppHelper.logClickEvent("QuranToolBar", "goto_page_hezb");
            this.showGotoDialog(3);
        } else if (id == R.id.action_info_select_joz) {
            AppHelper.logClickEvent("QuranToolBar", "goto_page_joz");
            this.showGotoDialog(2);
        }
    }

    /**
     * Receives the dialog's result in the order submit produces it.
     */
    public interface PositionListener {
        void changeQuranInfoBarPosition(int baseIndex, int pageNumber, int actualNumber, int gotoType);
    }
}
