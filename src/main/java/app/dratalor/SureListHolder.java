/*
 * Drives a sura list screen: it binds to the list layout, loads either every sura or the stored
 * personal list through LanguageSettings, turns the result into SureListItem rows for
 * JalleDexAdapter, and answers row clicks, long presses and menu choices by opening reader,
 * translation, tafsir, dictionary, info, support or download screens, or by pinning a launcher
 * shortcut. Methods share state through fields: dratalorMode picks the list, personalSures caches
 * the rows of Personal_tbl, displayedSures holds the ordered and filtered result, and selectedSure
 * carries the sura from a long press into the menu handler. setupList must run first, because it
 * creates the adapter, loader and database helper that the load and redraw methods use. Every
 * change to the personal list is written to Personal_tbl, then personalSures is re-read and the
 * rows are rebuilt.
 */
package app.dratalor;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LauncherShortcutIcon;
import androidx.core.content.pm.ShortcutPinningMarker;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.google.android.material.snackbar.Snackbar;
import com.prilavel.MyApplication;
import com.prilavel.core.dialog.ListDialog;
import com.prilavel.core.dialog.MessageDialog;
import com.prilavel.dictionary.ui.activity.DicActivity;
import com.prilavel.download.ui.selectSure.activity.SelectSureActivity;
import com.prilavel.jalledex.ui.activity.JalleDexActivity;
import com.prilavel.jalledex.ui.adapter.JalleDexAdapter;
import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.JalledexContentBinding;
import com.prilavel.info.InfoActivity;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.quranShow.tafsir.ui.TafsirActivity;
import com.prilavel.quranShow.translate.ui.TranslateActivity;
import com.prilavel.setting.pref.AppPreferences;
import com.prilavel.support.ui.activity.SupportActivity;

import app.storage.ContentItem;
import app.storage.ContentStore;
import app.valrolix.PersonalItem;
import app.ixvedex.SureListItem;
import app.config4.FontConfig;
import app.config4.GlobalFunction;
import app.event.bus.EventBus;
import io.reactivex.rxjava3.disposables.Disposable;
import app.jalledex.dialog.ExistDownloadedQariDialog;
import device.DeviceUtils;
import app.snackbar.SnackbarHelper;
import itemtouch.ItemDragStartListener;
import sorting.DatabaseHelper;
import sorting.LanguageSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

/**
 * A single holder is the listener for clicks, long clicks, drag starts, menu choices and confirm
 * dialogs, so each callback has to work out its action from the view id, the view tag or the
 * option position.
 */
public final class SureListHolder implements View.OnClickListener, View.OnLongClickListener, ItemDragStartListener, ListDialog.SelectOptionListener, MessageDialog.BehaviorDialogListener {

    public final ContentStore sureDataManager;
    public final AppPreferences settings;
    public final JalledexContentBinding binding;
    public final JalleDexActivity activityContext;
    /**
     * All intents, dialogs, string lookups and animations in this class use this reference.
     */
    public final JalleDexActivity activity;
    /**
     * Created in setupList. The personal queries are static DatabaseHelper calls, so this field
     * mainly acts as a gate: while it is null, favourite toggling and the favourite set in
     * updateList are skipped.
     */
    public DatabaseHelper personalDbHelper;
    /**
     * Created in setupList; it orders and filters both lists, using orderType, orderSort and
     * filterText.
     */
    public LanguageSettings sureLoader;
    public JalleDexAdapter adapter;
    public ItemTouchHelper touchHelper;

    /**
     * Passed unchanged to the loader on every load. toggleListMode clears it, so a filter never
     * carries over from one list to the other.
     */
    public String filterText = "";
    /**
     * Both are overwritten from preferences by every loadSures call. The setters below change them
     * only for the next updateUI.
     */
    public int orderType = 1;
    public int orderSort = 1;
    // Extra info shown in each row: 1 page, 2 juz, otherwise hizb
    public int listTag = 1;
    // 0: all sures, 1: personal list
    public static int dratalorMode = 0;
    // Option ids behind the long-press menu entries; device type 8 has no tafsir entry
    public static final int[] menuOptions;

    static {
        // Positions in these arrays match the option labels built in onLongClick one for one, so
        // the dialog position can be looked up here. For example, on device type 8, position 2
        // (the dictionary label) maps to option 3.
        int[] options = DeviceUtils.getDeviceType() == 8 ?
                new int[]{0, 1, 3, 4, 5} : new int[]{0, 1, 2, 3, 4, 5};
        menuOptions = options;
        dratalorMode = 0;
    }

    /**
     * Rows read from Personal_tbl through DatabaseHelper.getPersonalItems. The field is null until
     * the first read, which happens on toggling to the personal list or on any change to it.
     */
    public PersonalItem[] personalSures;
    /**
     * Output of the last load; updateList reads only this field when it builds rows.
     */
    public PersonalItem[] displayedSures = null;
    /**
     * Set by a long press or by a removal in personal mode. deletePersonalSure and the menu
     * handler act on it.
     */
    public int selectedSure;
    /**
     * Row last toggled by a favourite button; the undo event inserts it back.
     */
    public PersonalItem selectedItem;
    /**
     * Undo subscription opened by a favourite click; at most one is kept live at a time.
     */
    public Disposable pendingRequest;

    /**
     * The binding root depends on the view passed in: a LinearLayout that contains toolbarSureRel
     * is bound directly; otherwise the parent of numberOrderSure is bound when that view exists;
     * otherwise the given view itself is bound.
     */
    public SureListHolder(JalleDexActivity contextActivity, View view, JalleDexActivity outerActivity) {
        this.activityContext = outerActivity;
        this.activity = contextActivity;

        if (view instanceof LinearLayout && view.findViewById(R.id.toolbarSureRel) != null) {
            binding = JalledexContentBinding.bind(view);
        } else {
            View numberOrder = view.findViewById(R.id.numberOrderSure);
            if (numberOrder != null && numberOrder.getParent() instanceof View) {
                binding = JalledexContentBinding.bind((View) numberOrder.getParent());
            } else {
                binding = JalledexContentBinding.bind(view);
            }
        }

        sureDataManager = ContentStore.getInstance(contextActivity);
        settings = AppPreferences.getInstance(contextActivity);
        // dratalorMode is static, so a new holder resets every instance to the full list.
        dratalorMode = 0;
    }

    /**
     * Switching to the personal list re-reads its rows, but only after setupList has created the
     * helper. The filter is cleared in both directions before refreshView reloads, and the slide
     * animation runs left for the full list and right for the personal one.
     */
    public void toggleListMode() {
        if (dratalorMode == 0) {
            dratalorMode = 1;
            orderType = settings.preferences.getInt("orderTypePersonal", 7);
            orderSort = settings.preferences.getInt("orderSortPersonal", 1);
            if (personalDbHelper != null) {
                personalSures = DatabaseHelper.getPersonalItems();
            }
        } else {
            dratalorMode = 0;
        }
        filterText = "";
        refreshView();
        int animRes = dratalorMode == 0 ? R.anim.slide_in_left : R.anim.slide_in_right;
        binding.jalleDexList.startAnimation(AnimationUtils.loadAnimation(activity, animRes));
    }

    /**
     * Only a live subscription is disposed, and the field is cleared in that case only. Calling
     * this before each new subscribe keeps a single undo listener.
     */
    public void cancelPendingRequest() {
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
            pendingRequest = null;
        }
    }

    /**
     * Each mode reads its own preference keys. The full list defaults to orderType 1 and the
     * personal list to 7. For any other dratalorMode value, displayedSures is left unchanged but is
     * still redrawn.
     */
    public void loadSures() {
        if (dratalorMode == 0) {
            orderType = settings.preferences.getInt("orderType", 1);
            orderSort = settings.preferences.getInt("orderSort", 1);
            listTag = settings.preferences.getInt("sureListTag", 1);
            displayedSures = sureLoader.getAllSurahs(new PersonalItem[0], orderType, orderSort, filterText);
        } else if (dratalorMode == 1) {
            orderType = settings.preferences.getInt("orderTypePersonal", 7);
            orderSort = settings.preferences.getInt("orderSortPersonal", 1);
            listTag = settings.preferences.getInt("personalSureListTag", 1);
            displayedSures = sureLoader.getSpecialSurahs(personalSures, orderType, orderSort, filterText);
        }
        updateList();
    }

    /**
     * The first argument goes out as "id" and the second as a one-element "sureDownload" list,
     * with typeDownload 1. The audio click passes the current audio entry id and the sura number.
     */
    public void openDownload(int selectedQari, int defaultQari) {
        Context context = activity;
        Intent intent = new Intent(context, SelectSureActivity.class);
        intent.putExtra("id", selectedQari);
        intent.putExtra("typeDownload", 1);
        ArrayList<Integer> sureList = new ArrayList<>();
        sureList.add(defaultQari);
        intent.putIntegerArrayListExtra("sureDownload", sureList);
        context.startActivity(intent);
    }

    /**
     * Removes the Personal_tbl row for selectedSure, re-reads personalSures, rebuilds and
     * refreshes the list, and then shows a custom snackbar that names the sura.
     */
    public void deletePersonalSure() {
        int sureNumber = selectedSure;
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        String whereClause = "sure=" + sureNumber;
        db.delete("Personal_tbl", whereClause, null);

        personalSures = DatabaseHelper.getPersonalItems();

        updateList();
        refreshView();
        JalleDexActivity context = activity;
        StringBuilder msgBuilder = new StringBuilder()
                .append(context.getString(R.string.surat_s))
                .append(" ");

        int surahIndex = selectedSure;
        // Sura names are indexed from 1, so sura n reads element n-1. A number outside 1..length
        // leaves the name empty.
        String[] surahNames = context.getResources().getStringArray(R.array.sure_name);
        String fullName = "";
        if (surahIndex >= 1 && surahIndex <= surahNames.length) {
            fullName = surahNames[surahIndex - 1];
        }

        // Keeps the text after the first space. For example, "A B C" gives "B C", and a name with
        // no space is kept whole.
        String[] parts = fullName.split(" ", 2);
        String shortName = parts.length > 1 ? parts[1] : fullName;

        String finalMessage = msgBuilder
                .append(shortName)
                .append(" ")
                .append(context.getString(R.string.surat_s))
                .toString();

        SnackbarHelper helper = new SnackbarHelper();
        helper.context = context;
        helper.message = finalMessage;
        helper.rootView = binding.getRoot();

        try {
            if (helper.snackbar != null && helper.snackbar.isShown() && helper.snackbar != null) {
                helper.snackbar.dismiss();
            }

            // The snackbar is made with empty text and a 3000 ms duration, and the custom layout
            // supplies the message. The helper receives clicks on both share views.
            helper.snackbar = Snackbar.make(helper.rootView, "", 3000);
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) helper.snackbar.getView();
            View customView = LayoutInflater.from(helper.context).inflate(R.layout.custom_snackbar, null);
            customView.findViewById(R.id.layoutShare).setOnClickListener(helper);
            TextView messageText = customView.findViewById(R.id.message);
            customView.findViewById(R.id.shareButtonTv).setOnClickListener(helper);
            messageText.setText(helper.message);
            snackbarLayout.setBackgroundColor(helper.context.getResources().getColor(R.color.dratalor_menu_menu_layout_background_color));
            snackbarLayout.addView(customView);
            helper.snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reader always starts at aye 1. In personal mode it gets mode 3 and the sura ids in
     * personal order, which requires personalSures to be loaded; otherwise it gets mode 1.
     */
    public void openQuran(int surahNumber, boolean openPlayActivity) {
        Context context = activity;
        Intent intent = new Intent(context, QuranActivity.class);
        intent.putExtra("current", surahNumber);
        intent.putExtra("aye", 1);
        intent.putExtra("isPlay", openPlayActivity);
        if (dratalorMode == 1) {
            int len = personalSures.length;
            int[] ids = new int[len];
            for (int i = 0; i < len; i++) {
                ids[i] = personalSures[i].sureId;
            }
            intent.putExtra("mode", 3);
            intent.putExtra("arrayList", ids);
        } else {
            intent.putExtra("mode", 1);
        }
        context.startActivity(intent);
    }

    /**
     * Runs after a drag has reordered the adapter. It writes each row's position as orderValue,
     * from 1 to n, in the adapter's order. For example, rows for suras 36, 2 and 1 get 1, 2 and 3.
     */
    public void savePersonalOrder() {
        if (personalDbHelper == null || adapter == null) {
            return;
        }

        ArrayList<PersonalItem> items = new ArrayList<>();

        for (SureListItem item : adapter.getList()) {
            if (item != null) {
                items.add(item.personalItem);
            }
        }

        if (!items.isEmpty()) {
            SQLiteDatabase db = DatabaseHelper.getDatabase();
            if (db != null) {
                // All updates share one transaction. If any update throws, endTransaction runs
                // without setTransactionSuccessful, so none of the new values are kept.
                db.beginTransaction();
                try {
                    for (int i = 0; i < items.size(); i++) {
                        PersonalItem item = items.get(i);
                        if (item != null) {
                            item.orderValue = i + 1;
                            ContentValues values = new ContentValues();
                            values.put("orderValue", item.orderValue);
                            db.update("Personal_tbl", values, "sure = ?", new String[]{String.valueOf(item.sureId)});
                        }
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
            }
        }

        personalSures = DatabaseHelper.getPersonalItems();

        // After the write, orderType becomes 7, the personal default. displayedSures is
        // recomputed, but updateList is not called, so the adapter keeps the order the user
        // dragged.
        orderType = 7;
        AppPreferences pref = AppPreferences.getInstance(activity);
        androidx.work.impl.a_2.f(pref.preferences, "orderTypePersonal", 7);

        displayedSures = sureLoader.getSpecialSurahs(personalSures, orderType, orderSort, filterText);
    }

    /**
     * The adapter learns the mode before loadSures, so the rows it receives are drawn for that
     * mode. With an empty result, for example a filter that matches nothing, tvEmptyList shows and
     * rlHolder hides.
     */
    public void refreshView() {
        adapter.setDratalorTypeShow(dratalorMode);
        loadSures();
        int emptyFlag = adapter.getItemCount() <= 0 ? 1 : 0;
        binding.rlHolder.setVisibility(emptyFlag != 0 ? View.GONE : View.VISIBLE);
        binding.tvEmptyList.setVisibility(emptyFlag != 0 ? View.VISIBLE : View.GONE);
    }

    /** 1 while the personal list is shown, 0 for the full list. */
    public static int getPersonalMode() {
        return dratalorMode;
    }

    /**
     * Builds the list: the adapter (this holder receives drags and row clicks), the layout manager
     * and the drag helper, then loads the rows.
     */
    public void setupList() {
        personalDbHelper = new DatabaseHelper(activity);
        sureLoader = new LanguageSettings();
        // The holder is passed three times as the adapter's listeners, and the adapter must exist
        // before refreshView below fills it.
        adapter = new JalleDexAdapter(activity, this, this, this);
        binding.jalleDexList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        binding.jalleDexList.setAdapter(adapter);
        // Only up and down drags are enabled and no swipe directions, so the helper offers
        // reordering only.
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(androidx.recyclerview.widget.RecyclerView recyclerView,
                                  androidx.recyclerview.widget.RecyclerView.ViewHolder from,
                                  androidx.recyclerview.widget.RecyclerView.ViewHolder to) {
                // Positions are read from the holders at the moment of the move. The adapter's
                // return value tells ItemTouchHelper whether the move happened.
                return adapter.onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
            }

            @Override
            public void onSwiped(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int direction) {
                adapter.onItemDismiss(viewHolder.getAdapterPosition());
            }
        });
        touchHelper.attachToRecyclerView(binding.jalleDexList);
        refreshView();
    }

    /**
     * The setters only store a value. Nothing redraws until updateUI runs, and loadSures would
     * replace order and sort with the stored values.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrderSort(int orderSort) {
        this.orderSort = orderSort;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    /**
     * Redraws the list with the current order, sort and filter (without re-reading the stored
     * order, as loadSures does).
     */
    public void updateUI() {
        if (dratalorMode == 1) {
            displayedSures = sureLoader.getSpecialSurahs(personalSures, orderType, orderSort, filterText);
        } else {
            displayedSures = sureLoader.getAllSurahs(new PersonalItem[0], orderType, orderSort, filterText);
        }
        updateList();
    }

    /** Stores the current order and sort under the keys of the list shown (see loadSures). */
    public void saveSortMode() {
        // With dratalorMode 1 the keys are "orderTypePersonal" and "orderSortPersonal"; otherwise
        // they are "orderType" and "orderSort".
        String suffix = dratalorMode == 1 ? "Personal" : "";
        androidx.work.impl.a_2.f(settings.preferences, "orderType" + suffix, orderType);
        androidx.work.impl.a_2.f(settings.preferences, "orderSort" + suffix, orderSort);
    }

    /** Opens the reader on the personal list, from its first sura, playing. */
    public void playPersonalItems() {
        if (personalSures != null && personalSures.length > 0) {
            openQuran(personalSures[0].sureId, true);
        }
    }

    /**
     * Copies the fields into locals and builds one row per sura. A null or empty result still sets
     * an empty list on the adapter, so the previous rows are cleared.
     */
    public void updateList() {
        PersonalItem[] sures = displayedSures;
        int tag = listTag;
        int mode = dratalorMode;
        ArrayList<SureListItem> sureItems = new ArrayList<>();
        if (sures == null || sures.length == 0) {
            adapter.setList(sureItems);
            adapter.notifyDataSetChanged();
        } else {
            // The favourite set is read only after setupList has created the helper; otherwise no
            // row shows as selected.
            Set personalSet = personalDbHelper != null ? DatabaseHelper.getSureSet() : Collections.EMPTY_SET;

            int marginTop = FontConfig.marginTop;
            ContentStore store = sureDataManager;
            // The entry whose id is FontConfig.marginTop, in group 1, supplies a per-sura
            // availability array that marks each row as downloaded.
            ContentItem data = store.findEntryById(marginTop, 1);
            boolean[] downloadStatus = store.getAvailability(data.id, 1);

            String[] types = MyApplication.getAppContext().getResources().getStringArray(R.array.HeaderTypeSureList);
            String strcount = MyApplication.getAppContext().getString(R.string.aye);
            String page = MyApplication.getAppContext().getString(R.string.page);
            String jozz = MyApplication.getAppContext().getString(R.string.jozz);
            String hezb = MyApplication.getAppContext().getString(R.string.hezb);

            for (int i = 0; i < sures.length; i++) {
                PersonalItem item = sures[i];
                String surahNumber = String.valueOf(item.sureId).trim();
                String surahName = GlobalFunction.getInstance().convertText(item.name).trim();

                // A free item takes the first header type and any other item the second, followed
                // by the ayah count. For example: type, then " - 7 ", then the aye label.
                String type = item.isFree ? types[0] : types[1];
                String buildDataOne = type + " - " + item.ayahCount + " " + strcount;
                String tagsInfo = GlobalFunction.getInstance().convertText(buildDataOne);

                String tafsirInfo;
                // listTag 1 shows the start page, 2 the start juz, and any other value the start
                // hizb, each with a localized number.
                if (tag == 1) {
                    StringBuilder pageBuilder = new StringBuilder().append(page).append(" ")
                            .append(GlobalFunction.getInstance().toLocalNumber(item.pageStart));
                    tafsirInfo = pageBuilder.toString();
                } else if (tag == 2) {
                    StringBuilder jozzBuilder = new StringBuilder().append(jozz).append(" ")
                            .append(GlobalFunction.getInstance().toLocalNumber(item.juzStart));
                    tafsirInfo = jozzBuilder.toString();
                } else {
                    StringBuilder hezbBuilder = new StringBuilder().append(hezb).append(" ")
                            .append(GlobalFunction.getInstance().toLocalNumber(item.hizbStart));
                    tafsirInfo = hezbBuilder.toString();
                }

                boolean isSelected = personalSet.contains(item.sureId);
                boolean isDownloaded = false;
                // The availability array is indexed from 1 by sura id. An id outside 1..length
                // stays not downloaded.
                if (item.sureId > 0 && item.sureId <= downloadStatus.length) {
                    isDownloaded = downloadStatus[item.sureId - 1];
                }

                // In the full list every row except the last gets a divider, so three rows give
                // true, true, false. In the personal list every row gets one.
                boolean showDivider = i != sures.length - 1 || mode == 1;

                SureListItem sureItem = new SureListItem(item, surahNumber, surahName, tagsInfo, tafsirInfo, isSelected, isDownloaded, showDivider);
                sureItems.add(sureItem);
            }
            adapter.setList(sureItems);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Produces the sura label, " : ", and the name. A number outside the names array gives the
     * label with an empty name.
     */
    public String buildSureTitle(int sureNumber) {
        JalleDexActivity ctx = activity;
        StringBuilder builder = new StringBuilder()
                .append(ctx.getString(R.string.surat_s))
                .append(" : ");
        String[] names = ctx.getResources().getStringArray(R.array.sure_name);
        String name = "";
        if (sureNumber >= 1 && sureNumber <= names.length) {
            name = names[sureNumber - 1];
        }
        builder.append(name);
        return builder.toString();
    }

    /**
     * Routes by view id, and the order of the checks decides the action. Rows carry their
     * PersonalItem in the view tag, and a null tag makes a click do nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        JalleDexActivity context = activity;
        // Opens the info screen for the tapped sura, passing its number, a fixed pages_count and
        // the select_renew title.
        if (id == R.id.tvApp) {
            PersonalItem item = (PersonalItem) view.getTag();
            if (item != null) {
                int surahNumber = item.sureId;
                Intent intent = new Intent(context, InfoActivity.class);
                String surahName = context.getString(R.string.select_renew);
                intent.putExtra("current_sure", surahNumber);
                intent.putExtra("pages_count", 114);
                intent.putExtra("title", surahName);
                context.startActivity(intent);
                return;
            }
            return;
        }
        // Cycles 1, 2, 3 and back to 1; any other value also returns to 1. The value is stored
        // under the key of the current list, and updateList redraws without reloading.
        if (id == R.id.headerButtonRel) {
            if (listTag == 1) {
                listTag = 2;
            } else if (listTag == 2) {
                listTag = 3;
            } else {
                listTag = 1;
            }

            int mode = dratalorMode;
            if (mode == 0) {
                int tag = listTag;
                androidx.work.impl.a_2.f(settings.preferences, "sureListTag", tag);
            } else {
                int tag = listTag;
                androidx.work.impl.a_2.f(settings.preferences, "personalSureListTag", tag);
            }

            updateList();
            return;
        }

        if (id == R.id.addPersonalSur || id == R.id.dratalor_item_favorite_icon) {
            cancelPendingRequest();
            // The subscription is opened before the toggle. On the favourite_sure / undo_action
            // pair, the saved item is inserted back into the first group and the list reloads. Any
            // event ends the subscription, so it fires at most once.
            pendingRequest = EventBus.getInstance().subscribe(stringPair -> {
                if (stringPair.first.equalsIgnoreCase("favorite_sure") && stringPair.second.equalsIgnoreCase("undo_action")) {
                    DatabaseHelper.insertPersonal(DatabaseHelper.getGroups()[0].id, selectedItem);
                    personalSures = DatabaseHelper.getPersonalItems();
                    loadSures();
                    adapter.notifyDataSetChanged();
                }
                cancelPendingRequest();
            });
            if (personalDbHelper != null) {
                PersonalItem item = (PersonalItem) view.getTag();
                if (item != null) {
                    selectedItem = item;
                    // findViewById also matches the view itself, so a click on addPersonalSur
                    // finds its own label. From the icon the lookup may give null, which the
                    // checks below allow.
                    TextView addPersonalText = (TextView) view.findViewById(R.id.addPersonalSur);
                    int sureNumber = selectedItem.sureId;
                    PersonalItem[] currentPersonals = personalSures;
                    // Scans the cached personal rows for the sura. A null cache counts as "not in
                    // the list", so the branch adds it.
                    boolean exists = false;
                    if (currentPersonals != null) {
                        for (PersonalItem personal : currentPersonals) {
                            if (personal != null && personal.sureId == sureNumber) {
                                exists = true;
                                break;
                            }
                        }
                    }

                    if (exists) {
                        // In the personal list, removal goes through deletePersonalSure, which
                        // refreshes and shows the snackbar. In the full list the row is deleted
                        // directly and the button reads "add".
                        if (dratalorMode == 1) {
                            selectedSure = selectedItem.sureId;
                            deletePersonalSure();
                        } else {
                            int removeSure = selectedItem.sureId;

                            SQLiteDatabase db = DatabaseHelper.getDatabase();
                            String whereClause = "sure=" + removeSure;
                            db.delete("Personal_tbl", whereClause, null);

                            personalSures = DatabaseHelper.getPersonalItems();
                            updateList();
                            if (addPersonalText != null) {
                                addPersonalText.setText(context.getString(R.string.add));
                            }
                        }
                    } else {
                        // New favourites always join the first group, and the button then reads
                        // "remove".
                        int groupId = DatabaseHelper.getGroups()[0].id;
                        DatabaseHelper.insertPersonalItem(groupId, item.sureId);
                        personalSures = DatabaseHelper.getPersonalItems();
                        updateList();

                        if (addPersonalText != null) {
                            addPersonalText.setText(context.getString(R.string.remove));
                        }
                    }
                }
            }
            return;
        }

        if (id == R.id.btnAudio || id == R.id.dratalor_item_play_icon) {
            PersonalItem item = (PersonalItem) view.getTag();
            if (item != null) {
                int marginTop = FontConfig.marginTop;
                ContentStore store = sureDataManager;
                ContentItem data = store.findEntryById(marginTop, 1);
                // When the current audio entry already has this sura, the reader opens and plays.
                // Otherwise every group 1 entry that has the sura is collected together with its
                // array index.
                if (store.isDownloaded(data.id, 1, item.sureId)) {
                    openQuran(item.sureId, true);
                } else {
                    int sureNumber = item.sureId;

                    ArrayList<Object> downloadedAudios = new ArrayList<>();
                    ArrayList<Object> indices = new ArrayList<>();
                    ContentItem[] entries = store.entries[1];

                    for (int index = 0; index < entries.length; index++) {
                        int entryId = entries[index].id;
                        if (store.isDownloaded(entryId, 1, sureNumber)) {
                            downloadedAudios.add(entries[index]);
                            indices.add(index);
                        }
                    }

                    // If any other entry has the sura, a dialog lets the user pick one; with none,
                    // the download screen opens for the current entry.
                    if (!downloadedAudios.isEmpty()) {
                        new ExistDownloadedQariDialog(context, downloadedAudios, indices, data, sureNumber, this).onCreateDialog();
                    } else {
                        openDownload(data.id, item.sureId);
                    }
                }
            }
            return;
        }

        // The more buttons open the same menu as a long press, using the same tag.
        if (id == R.id.btnMoreSure || id == R.id.download_item_more_fi) {
            onLongClick(view);
            return;
        }

        // Row-body ids open the reader without playing; any id not handled above is ignored.
        if (id != R.id.btnPlaySure && id != R.id.rlRowSure && id != R.id.rlSureText && id != R.id.clParent
                && id != R.id.dratalor_item_name_text && id != R.id.dratalor_item_name_details_text) {
            return;
        }

        PersonalItem item = (PersonalItem) view.getTag();
        if (item != null) {
            openQuran(item.sureId, false);
        }
    }

    /**
     * With no tag the long press is not consumed. Otherwise the sura is remembered for the menu
     * handler, and the label list matches menuOptions position for position.
     */
    @Override
    public boolean onLongClick(View view) {
        PersonalItem item = (PersonalItem) view.getTag();
        if (item == null) {
            return false;
        }
        selectedSure = item.sureId;
        String title = buildSureTitle(selectedSure);
        ListDialog listDialog = new ListDialog(activity);
        String[] options;
        if (DeviceUtils.getDeviceType() == 8) {
            options = new String[]{activity.getString(R.string.sure_list_menu_default_translate), activity.getString(R.string.tarjomeh_text), activity.getString(R.string.lughat), activity.getString(R.string.iconshortcut), activity.getString(R.string.ettelaat)};
        } else {
            options = new String[]{activity.getString(R.string.sure_list_menu_default_translate), activity.getString(R.string.tarjomeh_text), activity.getString(R.string.tarafsir), activity.getString(R.string.lughat), activity.getString(R.string.iconshortcut), activity.getString(R.string.ettelaat)};
        }
        listDialog.setOptions(this, options, 0);
        listDialog.title = title;
        listDialog.onCreateDialog();
        return true;
    }

    @Override
    public void behaviorDialogCancelPressed(boolean isCloseDialog) {
    }

    /**
     * Deletes selectedSure whatever id the dialog reports.
     */
    @Override
    public void behaviorDialogConfirmPressed(int id) {
        deletePersonalSure();
    }

    @Override
    public void selectOptionBackPressed() {
    }

    /**
     * Translates the dialog position into an option id through menuOptions, so the same handler
     * works for both label lists.
     */
    @Override
    public void selectOptionConfirmPressed(int position) {
        int sureNumber = selectedSure;
        int selectedOption = menuOptions[position];
        if (selectedOption == 0) {
            openQuran(sureNumber, false);
            return;
        }

        JalleDexActivity context = activity;
        Intent intent;

        if (selectedOption == 1) {
            intent = new Intent(context, TranslateActivity.class);
            intent.putExtra("current", sureNumber);
            intent.putExtra("aye", 1);
            context.startActivity(intent);
            return;
        }

        // Tafsir opens on the whole sura: min 1 and max equal to the ayah count from
        // GlobalFunction.
        if (selectedOption == 2) {
            intent = new Intent(context, TafsirActivity.class);
            intent.putExtra("current_page", 1);
            intent.putExtra("min", 1);
            intent.putExtra("max", GlobalFunction.getInstance().getAyahCount(sureNumber));
            intent.putExtra("aye", 1);
            intent.putExtra("sure", sureNumber);
            context.startActivity(intent);
            return;
        }

        if (selectedOption == 3) {
            intent = new Intent(context, DicActivity.class);
            intent.putExtra("Sureh", sureNumber);
            intent.putExtra("Ayeh", -1);
            context.startActivity(intent);
            return;
        }

        if (selectedOption == 4) {
            // The shortcut holds a deep-link URI for the sura with aye 0. Its id and the
            // PendingIntent request code are both the sura number, so each sura gets its own
            // shortcut and callback.
            Uri uri = Uri.parse("hablolmatin://quran?sure=" + sureNumber + "&aye=0");
            Intent i = new Intent("android.intent.action.VIEW", uri);
            String title = buildSureTitle(sureNumber);

            // From API 26 the launcher is asked to pin through ShortcutManager, and a toast
            // appears when pinning is unsupported or the request is refused. Older versions send
            // the legacy INSTALL_SHORTCUT broadcast with duplicate set to false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ShortcutManager manager = context.getSystemService(ShortcutManager.class);
                if (manager != null && manager.isRequestPinShortcutSupported()) {
                    ShortcutPinningMarker.markPinShortcutPath();
                    String id = String.valueOf(sureNumber);
                    ShortcutManager localManager = manager;
                    ShortcutInfo info = androidx.core.content.pm.PinnedShortcutBuilder.create(context, id)
                            .setShortLabel(title)
                            .setLongLabel(title)
                            .setIcon(LauncherShortcutIcon.create(context))
                            .setIntent(i)
                            .build();

                    Intent callbackIntent = localManager.createShortcutResultIntent(info);
                    // The callback comes from createShortcutResultIntent and is wrapped as an
                    // immutable broadcast, whose IntentSender goes to requestPinShortcut.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, sureNumber, callbackIntent, PendingIntent.FLAG_IMMUTABLE);

                    if (!localManager.requestPinShortcut(info, pendingIntent.getIntentSender())) {
                        Toast.makeText(context, "ShortCut Not Supported", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "launcher Not Supported Of ShortCut", Toast.LENGTH_SHORT).show();
                }
            } else {
                intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                intent.putExtra("android.intent.extra.shortcut.INTENT", i);
                intent.putExtra("android.intent.extra.shortcut.NAME", title);
                Intent.ShortcutIconResource resource = Intent.ShortcutIconResource.fromContext(context, R.drawable.icon);
                intent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", resource);
                intent.putExtra("duplicate", false);
                context.sendBroadcast(intent);
            }
        } else if (selectedOption == 5) {
            Intent intent3 = new Intent(context, SupportActivity.class);
            context.startActivity(intent3);
        }
    }
}
