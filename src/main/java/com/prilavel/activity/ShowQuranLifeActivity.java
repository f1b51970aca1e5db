/*
 * Lists entries from quran_Life_tbl in a searchable ListView and adds new entries from a
 * downloaded text response. onCreate and onResume call search with the current search text, which
 * fills resultIds and items, and then build a ResultAdapter from those two arrays. The update icon
 * reads the highest stored idnew and posts an UpdateTask with it. onDownloadResult parses the
 * response and inserts records whose ids are not stored yet; on failure it sets state to 5 or 7
 * and reports through showMessage. onDeleteResult removes the row for selectedId when state is 22,
 * then runs search again and rebuilds the list.
 */
package com.prilavel.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavel.b.DatabaseHelper;
import com.prilavel.d.AppFonts;
import com.prilavel.d.AppSettings;
import com.prilavel.d.Utils;
import com.prilavel.hablolmatin.R;
import com.prilavel.j.Downloader;
import com.prilavel.j.DownloadListener;
import com.prilavel.j.NewsItem;
import com.prilavel.j.TaskRunner;

import java.io.UnsupportedEncodingException;

public class ShowQuranLifeActivity extends BaseActivity implements View.OnClickListener, DownloadListener {
    /**
     * Set true in onCreate and onResume and false in onStop and onDestroy; it is static, so code
     * without a reference to the activity can read it.
     */
    public static boolean isActive;
    /**
     * The three mode values are the same numbers that showMessage, onDownloadResult and
     * onDeleteResult compare state against: 22 for delete, 5 for error and 7 for empty.
     */
    private final byte modeDelete = 22;
    private final byte modeError = 5;
    private final byte modeEmpty = 7;
    /**
     * The record and field separators are the literals that onDownloadResult splits the response
     * on.
     */
    private final String recordSeparator = "##";
    private final String fieldSeparator = "~~";
    private final String valueSeparator = "%%";
    ResultAdapter adapter;
    Context context;
    Downloader downloader;
    NewsItem[] items;
    TaskRunner task;
    private View v;
    private LayoutInflater inflater;
    private FrameLayout searchLayout;
    private EditText searchBox;
    private DatabaseHelper database;
    ListView listView;
    /**
     * resultIds and items are always replaced together by search, and items is set to null
     * whenever no ids are found.
     */
    int[] resultIds;
    /**
     * The idnew of the row that onDeleteResult removes from quran_Life_tbl.
     */
    private int selectedId;
    /**
     * Holds 5, 7 or 22. showMessage uses it to pick the message type, and onDeleteResult acts only
     * when it is 22.
     */
    private byte state;
    /**
     * These hold the values of the record most recently parsed in onDownloadResult.
     */
    private int currentId;
    private String title, content, content2, imageLink;
    private TextWatcher searchWatcher = new SearchTextWatcher(this);

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The string equals Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) getSystemService("layout_inflater");
        this.v = inflater.inflate(R.layout.list_news, null);
        setContentView(this.v);

        this.searchLayout = (FrameLayout) this.v.findViewById(R.id.Search_layout);

        // The database must be open before the search call below, because search queries it.
        this.database = new DatabaseHelper();
        this.database.open();

        this.context = this;

        // search only fills fields here, so it can run before listView is looked up; the adapter
        // is attached only if at least one id was found.
        this.search("");
        this.updateSubjectTitle();

        this.listView = (ListView) this.v.findViewById(R.id.items_list);

        if (this.resultIds != null && this.resultIds.length > 0) {
            this.adapter = new ResultAdapter(this, this.context, this.items, this.resultIds);
            this.listView.setAdapter(this.adapter);

            this.listView.requestFocus();
        }

        this.searchBox = (EditText) this.v.findViewById(R.id.edit_in).findViewById(R.id.edtSearch);
        ((ImageView) this.v.findViewById(R.id.edit_in).findViewById(R.id.deleteSearch)).setOnClickListener(this);
        this.searchBox.addTextChangedListener(this.searchWatcher);
        this.searchBox.setTypeface(AppFonts.textTypeface);

        // ivStory is hidden and gets no listener, so onClick receives only ivSearch, ivUpdateNews
        // and deleteSearch.
        int[] iconIds = new int[]{R.id.ivSearch, R.id.ivUpdateNews, R.id.ivStory};
        for (int i = 0; i < iconIds.length; i++) {
            ImageView iconView = (ImageView) this.v.findViewById(iconIds[i]);
            if (iconIds[i] == R.id.ivStory) {
                iconView.setVisibility(View.INVISIBLE);
            } else {
                iconView.setOnClickListener(this);
            }
        }

        this.searchBox.setOnEditorActionListener(new SearchEditorActionListener(this));

        manageUpSapce(v);
        manageUpSapceSearchBox(v);
        isActive = true;

    }

    /**
     * Shows the llSapce spacer only on API 19 or higher, and only when the layout contains it; the
     * method is static so other screens can pass their own view.
     */
    public static void manageUpSapce(View view) {
        View llSapce = view.findViewById(R.id.llSapce);
        if (Build.VERSION.SDK_INT >= 19 && llSapce != null) {
            llSapce.setVisibility(View.VISIBLE);
        }
    }

    public static void manageUpSapceSearchBox(View view) {
        View upspaceHeader = view.findViewById(R.id.upspace_header);
        if (Build.VERSION.SDK_INT >= 19 && upspaceHeader != null) {
            upspaceHeader.setVisibility(View.VISIBLE);
        }
    }

    protected void onDestroy() {
        isActive = false;
        super.onDestroy();
    }

    protected void onStop() {
        isActive = false;
        super.onStop();
    }

    protected void onResume() {
        isActive = true;
        AppSettings useNewWindowSetting = AppFonts.settings;
        Utils.setupWindow(getWindow());

        // search runs again with the box's current text so the list reflects rows added or deleted
        // since the activity was last shown. A non-null but empty resultIds still gets a new,
        // empty adapter here.
        search(this.searchBox.getText().toString());
        if (this.resultIds != null) {
            this.adapter = new ResultAdapter(this, this, items, resultIds);
            this.listView.setAdapter(this.adapter);
            this.listView.requestFocus();
        }
        this.listView.invalidate();
        updateSubjectTitle();
        super.onResume();
    }

    // Loads the ids and items of entries whose title contains the search term and that have some content or image.
    private void search(String searchTerm) {
        // An empty term returns every row through getAllIds and getAllItems; any other term goes
        // through the LIKE query below.
        if (searchTerm.length() > 0) {
            DatabaseHelper db = this.database;
            // A title must contain the term, and at least one of the five content or image columns
            // must be non-empty and not wrapped in single quotes ('''%%''' is the SQL literal
            // '%%', which matches text that begins and ends with a quote).
            String criteria = "title LIKE ? AND  (( length(content) > 0 and content NOT LIKE '''%%''')OR ( length(content2) > 0 and content2 NOT LIKE '''%%''')  OR ( length(imagelink1) > 0 and imagelink1 NOT LIKE '''%%''') OR  ( length(imagelink2) > 0 and imagelink2 NOT LIKE '''%%''') OR  ( length(imagelink3) > 0 and imagelink3 NOT LIKE '''%%''')) ";
            String query = "SELECT (idnew) FROM quran_Life_tbl WHERE " + criteria + " ORDER BY id DESC;";
            // The term is bound as a parameter and wrapped in %, so it matches anywhere in the
            // title; a % or _ typed by the user also acts as a wildcard.
            Cursor cursor = db.sqliteDatabase.rawQuery(query, new String[]{"%" + searchTerm + "%"});
            // The array is sized from the cursor count and filled by stepping the cursor once per
            // slot, so ids keep the query's descending id order.
            int[] ids2 = new int[cursor.getCount()];
            cursor.moveToFirst();
            for (int i = 0; i < ids2.length; i++) {
                ids2[i] = cursor.getInt(cursor.getColumnIndex("idnew"));
                cursor.moveToNext();
            }
            cursor.close();
            resultIds = ids2;
            if (resultIds == null || resultIds.length == 0) {
                items = null;
                return;
            } else {
                items = this.database.getItemsByTitle(searchTerm);
                return;
            }
        } else {
            resultIds = this.database.getAllIds();
            if (resultIds == null || resultIds.length == 0) {
                items = null;
                return;
            } else {
                items = this.database.getAllItems();
                return;
            }
        }
    }

    /**
     * The title is read from resources on each call, so it follows the current locale.
     */
    private void updateSubjectTitle() {
        String title = getString(R.string.quran_life_st);
        ((TextView) this.v.findViewById(R.id.tvSubjectPage)).setText(title);
        ((TextView) this.v.findViewById(R.id.tvSubjectPage)).setTypeface(AppFonts.titleTypeface);
    }

    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        }
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Type defaults to 3 and becomes 1 for the error (5) and empty (7) states; for example, after
     * no records arrive, state is 7 and type is 1. Posting to the main looper lets this be called
     * from a non-UI thread.
     */
    private void showMessage(String message) {
        int type = 3;
        if (this.task != null) {
            this.task = null;
        }
        switch (this.state) {
            case 5:
            case 7:
                type = 1;
                break;
        }
        new Handler(Looper.getMainLooper()).post(new ErrorMessageTask(this, this, message, (byte) type));
    }

    @Override
    public final void onDeleteResult(int jobSuccessful) {
        // Only a result of 1 combined with state 22 does anything; every other combination is
        // ignored.
        switch (jobSuccessful) {
            case 1:
                switch (this.state) {
                    case 22:
                        DatabaseHelper db = this.database;
                        int i = this.selectedId;
                        // selectedId is an int, so the where clause is always a plain numeric
                        // comparison.
                        String str = "idnew=" + i;
                        db.sqliteDatabase.delete("quran_Life_tbl", str, null);
                        this.search(this.searchBox.getText().toString());
                        // If rows remain, a fresh adapter replaces the old one. Otherwise the
                        // existing adapter is kept and its itemCount is set to 0 so the list shows
                        // nothing.
                        if (this.resultIds != null && this.resultIds.length > 0) {
                            this.adapter = new ResultAdapter(this, this, items, resultIds);
                            this.listView.setAdapter(this.adapter);
                            this.listView.requestFocus();
                        } else {
                            this.adapter.itemCount = 0;
                        }
                        this.updateSubjectTitle();
                        this.adapter.notifyDataSetChanged();
                }
        }
    }

    @Override
    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.ivUpdateNews:
                String query;
                Cursor cursor;
                // Stays 0 unless the MAX query returns a column; the value tells UpdateTask the
                // newest id already stored.
                int lastUpdateId = 0;
                AppSettings useNewWindowSetting = AppFonts.settings;
                int rlmode = Utils.getRlMode(this);
                query = "SELECT MAX(idnew) AS max_id FROM quran_Life_tbl ;";
                cursor = this.database.sqliteDatabase.rawQuery(query, null);
                cursor.moveToFirst();
                if (cursor.getColumnCount() != 0) {
                    lastUpdateId = cursor.getInt(0);
                }
                cursor.close();

                // rollBack is "0" when AppFonts.updateFlag is set and "1" otherwise, and is passed
                // to UpdateTask with the last id and the rl mode.
                String rollBack = "1";
                if (AppFonts.updateFlag) rollBack = "0";
                // A zero delay still defers UpdateTask to a later pass of this thread's looper,
                // after onClick returns.
                new Handler().postDelayed(new UpdateTask(this, this, lastUpdateId, rlmode, rollBack), 0);
                break;

            case R.id.ivSearch:
                // The slide-in runs only when the search bar is not already visible, so repeated
                // taps do not replay it.
                if (this.searchLayout.getVisibility() != View.VISIBLE) {
                    Animation inputSearch = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.right_in);
                    this.searchLayout.setVisibility(View.VISIBLE);
                    this.searchLayout.startAnimation(inputSearch);
                }
                break;
            case R.id.deleteSearch:
                // The bar is hidden as soon as the animation starts; the text in the search box is
                // left as it was.
                Animation outputSearch = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.left_out);
                this.searchLayout.startAnimation(outputSearch);
                this.searchLayout.setVisibility(View.GONE);
                break;
        }
    }

    // The response holds records starting with "##", each with fields separated by "~~".
    public final void onDownloadResult(int code, byte[] bytes) {
        // The downloader reference is dropped first, whatever the outcome, so a later
        // startDownload begins clean.
        this.cancelDownload();
        if (bytes != null && bytes.length > 0 && code == 200) {
            String result;
            try {
                // The body is decoded as UTF-8 and trimmed, so leading whitespace does not hide
                // the "##" prefix.
                result = new String(bytes, "UTF-8");
                result = result.trim();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return;
            }
            String begin = result.length() >= 2 ? result.substring(0, 2) : result;
            if (result.length() >= 2 && begin.equalsIgnoreCase("##")) {
                // A leading "##" makes the first split element empty, so records start at index 1
                // and size is length minus 1; for example "##a~~…##b~~…" splits into ["", "a~~…",
                // "b~~…"], giving size 2 and j running from 1 to 2.
                String[] records = result.split("##");
                int howManyToAdd = records.length;
                int j;
                int size = howManyToAdd > 0 ? howManyToAdd - 1 : howManyToAdd;
                boolean actualUpdate = false;
                if (size > 0) {
                    j = 1;
                    while (j <= size) {
                        // Fields are id, an unused field, title, content, content2 and image link.
                        // A record needs six fields, the last may be empty, and a numeric first field.
                        String[] values = records[j].split("~~", -1);
                        currentId = Integer.parseInt(values[0].trim());
                        // Ids already present are skipped, so receiving the same record again adds
                        // no duplicate row.
                        int newsExist = this.database.countById(currentId);
                        if (newsExist == 0) {
                            title = values[2];
                            content = values[3];
                            content2 = values[4];
                            imageLink = values[5];
                            // Arguments are passed as id, title, content2, imageLink, content,
                            // which is not the order the fields arrive in.
                            long newItemId = this.database.insertItem(currentId, title, content2, imageLink, content);
                            // insertItem returns -1 on failure; actualUpdate becomes true once any
                            // insert succeeds.
                            if (newItemId != -1L) {
                                actualUpdate = true;
                            }
                        }
                        j++;
                    }
                } else if (size == 0) {
                    this.state = (byte) 7;
                    this.showMessage(this.getString(R.string.NoStory_str));
                }
            } else {
                this.state = (byte) 5;
                this.showMessage(this.getString(R.string.ERROR));
            }
        } else {
            // An empty body or any non-200 code sets the error state. A non-200 code shows the
            // connection message, and an empty 200 body shows the generic error.
            this.state = (byte) 5;
            if (code != 200) {
                this.showMessage(this.getString(R.string.error_connet_gprs));
            } else {
                this.showMessage(this.getString(R.string.ERROR));
            }
        }
    }

    // Starts a new downloader, cancelling any previous one.
    final void startDownload() {
        // Cancelling first means this field holds at most one running downloader.
        if (this.downloader != null) {
            this.cancelDownload();
        }
        this.downloader = new Downloader(this);
        this.downloader.start();
    }

    /**
     * Setting the field to null makes repeated calls do nothing.
     */
    final void cancelDownload() {
        if (this.downloader != null) {
            this.downloader.cancel();
            this.downloader = null;
        }
    }

}
