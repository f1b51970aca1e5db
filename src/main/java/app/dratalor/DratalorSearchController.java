package app.dratalor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.config2.AppConfigRepository;
import app.config4.FontConfig;

import com.prilavel.jalledex.ui.activity.JalleDexActivity;
import com.prilavel.jalledex.ui.bottomSheet.SelectQariBottomSheet;

/**
 * Controller for the search field, the qari selection button and the search icon.
 */
public final class DratalorSearchController implements
        View.OnClickListener,
        SelectQariBottomSheet.QariSelectionListener {

    /**
     * Implemented by the host activity and used to receive the filtered text.
     */
    public interface SearchListener {
        void updateListWithSearchText(String text);

        void changeQari();
    }

    public final JalleDexActivity activity;
    public final View rootView;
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
            2131231605, 2131231599, 2131231589, 2131231596, 2131231608, 2131231588, 2131231588,
            2131231602, 2131231616, 2131231617, 2131231614, 2131231607, 2131231591, -1, 2131231597, 2131231615,
            2131231613, 2131231604, 2131231601, 2131231606, 2131231587, 2131231595, 2131231598, 2131231609, 2131231610,
            2131231600, 2131231612, 2131231603, 2131231599, 2131231590, 2131231593, 2131231618, 2131231592, 2131231611,
            2131231594
    };

    public static final int[] altSureIconIds = {
            2131231594, 2131231591, 2131231596, 2131231595, 2131231605, 2131231604, 2131231606,
            2131231597, 2131231613, 2131231618, 2131231607, 2131231609, 2131231608, 2131231615, 2131231610, 2131231614,
            2131231612, 2131231611, 2131231587, 2131231588, 2131231588, 2131231616, 2131231593, 2131231590, 2131231617,
            2131231592, 2131231600, 2131231603, 2131231601, 2131231602, 2131231599, 2131231599, 2131231598
    };

    public static final int[] sectionIconIds = {
            2131231253, 2131231254, 2131231255, 2131231256
    };

    public static final int[] extraIconIds = {
            2131231257
    };

    public static final int[] qariIconIds = {
            2131231695, 2131231692, 2131231712, 2131231699, 2131231694, 2131231486, 2131231696,
            2131231711, 2131231702, 2131231486, 2131231718, 2131231701, 2131231705, 2131231704, 2131231714, 2131231713,
            2131231716, 2131231698, 2131231486, 2131231700, 2131231703, 2131231709, 2131231708, 2131231486, 2131231706,
            2131231707, 2131231486, 2131231486, 2131231486, 2131231486, 2131231486, 2131231486, 2131231486, 2131231486
    };

    public static final int[] menuIconIds = {
            2131231712, 2131231717, 2131231714, 2131231697, 2131231715, 2131231693, 2131231706,
            2131231712, 2131231710
    };

    /**
     * Wires the header: typing in the search field filters the list (SearchListener), the clear
     * and qari buttons go to onClick, and the icon shows the current qari.
     */
    public void setupSearchHeader() {
        searchField = (EditText) rootView.findViewById(com.prilavel.hablolmatin.R.id.et_search);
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
        View clearButton = rootView.findViewById(2131364080);
        if (clearButton != null) clearButton.setOnClickListener(this);
        View qariButton = rootView.findViewById(2131362510);
        if (qariButton != null) qariButton.setOnClickListener(this);
        updateIcon();
    }

    /**
     * FontConfig.marginTop is a 1-based index into the 35-entry sureIconIds. A value of 1 picks
     * the first entry; 0 or anything above 35 throws.
     */
    public void updateIcon() {
        ImageView searchIcon = (ImageView) rootView.findViewById(2131362488);
        int iconValue = FontConfig.marginTop;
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
        if (position >= 0 && position < qaris.length) {
            FontConfig.marginTop = qaris[position].id;
            AppConfigRepository.Companion.getInstance().setFontId(qaris[position].id);
        }
        updateIcon();
        hostActivity.changeQari();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131364080:
                // setText fires any TextWatcher attached to the field, so the empty text is passed
                // on like a typed edit.
                searchField.setText("");
                break;
            case 2131362510:
                // A new sheet is built on every click, and this controller receives the chosen
                // qari.
                SelectQariBottomSheet bottomSheet = new SelectQariBottomSheet();
                bottomSheet.setListener(this);
                bottomSheet.setDialogText(activity.getResources().getString(2131820569));
                bottomSheet.show(activity.getSupportFragmentManager(), "");
                break;
        }
    }

}
