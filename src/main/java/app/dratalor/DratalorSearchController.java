/*
 * Drives the sure-list search header: the search field, its clear button and the qari picker with
 * its icon. setupSearchHeader must run first, because it finds searchField and wires the listeners
 * that onClick relies on. Typing sends the raw text to the host through updateListWithSearchText.
 * Picking a qari in SelectQariBottomSheet saves its id in FontConfig.marginTop and in
 * AppConfigRepository, shows the matching icon from sureIconIds, and asks the host to reload
 * through changeQari. The static arrays hold drawable resource ids for reciters, sections and
 * translators.
 */
package app.dratalor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.config2.AppConfigRepository;
import app.config4.FontConfig;
import com.prilavel.hablolmatin.R;

import com.prilavel.jalledex.ui.activity.JalleDexActivity;
import com.prilavel.jalledex.ui.bottomSheet.SelectQariBottomSheet;

/**
 * Controller for the search field, the qari selection button and the search icon.
 */
public final class DratalorSearchController implements
        View.OnClickListener,
        SelectQariBottomSheet.QariSelectionListener {

    public interface SearchListener {
        void updateListWithSearchText(String text);

        void changeQari();
    }

    public final JalleDexActivity activity;
    public final View rootView;
    /**
     * Receives the search text and qari-change callbacks. It is the same screen type as activity.
     */
    public final JalleDexActivity hostActivity;

    public EditText searchField;

    public AppConfigRepository qariAdapter;

    public DratalorSearchController(JalleDexActivity activity, View rootView,
                            JalleDexActivity listener) {
        this.activity = activity;
        this.rootView = rootView;
        this.hostActivity = listener;
    }

    // drawable resource ids
    public static final int[] sureIconIds = {
            R.drawable.qari_parhizgar, R.drawable.qari_menshavi, R.drawable.qari_afasi, R.drawable.qari_hussary, R.drawable.qari_saad_alghamedi, R.drawable.qari_abdul_basit, R.drawable.qari_abdul_basit,
            R.drawable.qari_mueaqly, R.drawable.qari_sudais, R.drawable.qari_tablawi, R.drawable.qari_shatri, R.drawable.qari_rifai, R.drawable.qari_akhdar, -1, R.drawable.qari_jibril, R.drawable.qari_shuraim,
            R.drawable.qari_shakernezhad, R.drawable.qari_panahi, R.drawable.qari_motaz_aghaei, R.drawable.qari_pour_zargari, R.drawable.qari_abbasi, R.drawable.qari_emam_jome, R.drawable.qari_mansouri, R.drawable.qari_sabz_ali, R.drawable.qari_saeidian,
            R.drawable.qari_mesbahi, R.drawable.qari_shahat, R.drawable.qari_mustafa_esmaeil, R.drawable.qari_menshavi, R.drawable.qari_ajami, R.drawable.qari_basfar, R.drawable.qari_tunaiji, R.drawable.qari_ali_albanna, R.drawable.qari_salah_bukhatir,
            R.drawable.qari_ebrahim_ahmed
    };

    /**
     * The same reciter drawables as sureIconIds in another order, with 33 entries, and not indexed
     * by reciter id here.
     */
    public static final int[] altSureIconIds = {
            R.drawable.qari_ebrahim_ahmed, R.drawable.qari_akhdar, R.drawable.qari_hussary, R.drawable.qari_emam_jome, R.drawable.qari_parhizgar, R.drawable.qari_panahi, R.drawable.qari_pour_zargari,
            R.drawable.qari_jibril, R.drawable.qari_shakernezhad, R.drawable.qari_tunaiji, R.drawable.qari_rifai, R.drawable.qari_sabz_ali, R.drawable.qari_saad_alghamedi, R.drawable.qari_shuraim, R.drawable.qari_saeidian, R.drawable.qari_shatri,
            R.drawable.qari_shahat, R.drawable.qari_salah_bukhatir, R.drawable.qari_abbasi, R.drawable.qari_abdul_basit, R.drawable.qari_abdul_basit, R.drawable.qari_sudais, R.drawable.qari_basfar, R.drawable.qari_ajami, R.drawable.qari_tablawi,
            R.drawable.qari_ali_albanna, R.drawable.qari_mesbahi, R.drawable.qari_mustafa_esmaeil, R.drawable.qari_motaz_aghaei, R.drawable.qari_mueaqly, R.drawable.qari_menshavi, R.drawable.qari_menshavi, R.drawable.qari_mansouri
    };

    /**
     * Four section drawables.
     */
    public static final int[] sectionIconIds = {
            R.drawable.guya_ansarian, R.drawable.guya_default, R.drawable.guya_fooladvand, R.drawable.guya_makarem
    };

    /**
     * A single extra drawable.
     */
    public static final int[] extraIconIds = {
            R.drawable.guya_qaraati
    };

    /**
     * Translator and commentary drawables, with ic_user filling entries that have no picture. It
     * holds 34 entries.
     */
    public static final int[] qariIconIds = {
            R.drawable.tarjome_tafsir_ayati, R.drawable.tarjome_tafsir_abolmaali, R.drawable.tarjome_tafsir_qaraati, R.drawable.tarjome_tafsir_elahi_ghomshei, R.drawable.tarjome_tafsir_ansarian, R.drawable.ic_user, R.drawable.tarjome_tafsir_bahrampur,
            R.drawable.tarjome_tafsir_payandeh, R.drawable.tarjome_tafsir_k_pourjavadi, R.drawable.ic_user, R.drawable.tarjome_tafsir_tashakori, R.drawable.tarjome_tafsir_halabi, R.drawable.tarjome_tafsir_khoramshahi, R.drawable.tarjome_tafsir_khajavi, R.drawable.tarjome_tafsir_rezaee, R.drawable.tarjome_tafsir_rahnama,
            R.drawable.tarjome_tafsir_seraj, R.drawable.tarjome_tafsir_drsadeghi_tehrani, R.drawable.ic_user, R.drawable.tarjome_tafsir_fouladvand, R.drawable.tarjome_tafsir_kavianpour, R.drawable.tarjome_tafsir_mojtabavi, R.drawable.tarjome_tafsir_markaz_tab_o_nashr, R.drawable.ic_user, R.drawable.tarjome_tafsir_makarem,
            R.drawable.tarjome_tafsir_maleki, R.drawable.ic_user, R.drawable.ic_user, R.drawable.ic_user, R.drawable.ic_user, R.drawable.ic_user, R.drawable.ic_user, R.drawable.ic_user, R.drawable.ic_user
    };

    /**
     * Nine commentary drawables. The same drawable appears at index 0 and index 7.
     */
    public static final int[] menuIconIds = {
            R.drawable.tarjome_tafsir_qaraati, R.drawable.tarjome_tafsir_tabatabaee, R.drawable.tarjome_tafsir_rezaee, R.drawable.tarjome_tafsir_borojerdi, R.drawable.tarjome_tafsir_saqafi_tehrani, R.drawable.tarjome_tafsir_allameh_tabarsi, R.drawable.tarjome_tafsir_makarem,
            R.drawable.tarjome_tafsir_qaraati, R.drawable.tarjome_tafsir_muhammadtaghi_modarresi
    };

    /**
     * Wires the header: typing in the search field filters the list (SearchListener), the clear
     * and qari buttons go to onClick, and the icon shows the current qari.
     */
    public void setupSearchHeader() {
        searchField = (EditText) rootView.findViewById(com.prilavel.hablolmatin.R.id.et_search);
        // Forwards the raw text after every edit, including the empty string after the clear
        // button.
        searchField.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                hostActivity.updateListWithSearchText(s.toString());
            }
        });
        View clearButton = rootView.findViewById(R.id.clearButton);
        if (clearButton != null) clearButton.setOnClickListener(this);
        View qariButton = rootView.findViewById(R.id.qariButton);
        if (qariButton != null) qariButton.setOnClickListener(this);
        // Shows the current qari's icon as soon as the header is set up.
        updateIcon();
    }

    public void updateIcon() {
        ImageView searchIcon = (ImageView) rootView.findViewById(R.id.searchIcon);
        int iconValue = FontConfig.marginTop;
        // Reciter ids are 1-based: marginTop 3 reads index 2, qari_afasi. sureIconIds has 35
        // entries, so ids outside 1 to 35 throw ArrayIndexOutOfBoundsException.
        searchIcon.setImageResource(sureIconIds[iconValue - 1]);
    }

    /**
     * Stores the qari chosen in the sheet as the current reciter, then shows its icon and lets the
     * host reload its list.
     */
    @Override
    public void onConfirmClick(int position) {
        // The sheet lists the reciters (type 1 catalogue entries) in catalogue order.
        app.storage.ContentItem[] qaris = app.storage.ContentStore.getInstance(activity).entries[1];
        // An out-of-range position leaves the reciter unchanged. The icon and the host are still
        // refreshed.
        if (position >= 0 && position < qaris.length) {
            // Stored both in the in-memory FontConfig field that updateIcon reads and in the
            // repository.
            FontConfig.marginTop = qaris[position].id;
            AppConfigRepository.Companion.getInstance().setFontId(qaris[position].id);
        }
        updateIcon();
        hostActivity.changeQari();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clearButton:
                // Clearing the text fires the text watcher, so the list is refreshed with an empty
                // filter.
                searchField.setText("");
                break;
            case R.id.qariButton:
                SelectQariBottomSheet bottomSheet = new SelectQariBottomSheet();
                // Registering this controller routes the sheet's confirmation to onConfirmClick.
                bottomSheet.setListener(this);
                bottomSheet.setDialogText(activity.getResources().getString(R.string.dratalor_search_set_dialog_text));
                bottomSheet.show(activity.getSupportFragmentManager(), "");
                break;
        }
    }

}
