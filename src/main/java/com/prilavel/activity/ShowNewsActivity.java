/*
 * Shows the saved news list, filtered by a search box, and lets the user open, share, refresh or
 * delete items. Every reload goes through updateList: it queries the news table for matching ids
 * into the shared id list, recounts unread items for the header and rebuilds the adapter from that
 * list. Adapter positions are therefore indexes into id. Reloads are triggered by search text
 * changes, closing the search bar, a successful NewsChecker run, a news event from the EventBus,
 * and deletion. The status field records which alert is showing, so the dialog's confirm callback
 * knows whether to delete.
 */
package com.prilavel.activity;

import com.prilavel.hablolmatin.R;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.core.dialog.MessageDialog;
import com.prilavel.base.BaseActivity;
import com.prilavel.news.adapter.AdapterListNews;

import aa.MyProgressDialog;
import ga.EventBus;
import ha.AnalyticsEvent;
import q7.AppConfig;
import qb.NotificationPermission;
import rg.ObserverDisposable;
import s5.NetworkUtils;
import v9.NewsChecker;
import w9.NewsMenuManager;
import x9.DataBaseManager;
import x9.UserNewsDatabase;
import y9.NewsItem;
import z7.FontManager;

import java.util.ArrayList;

public class ShowNewsActivity extends BaseActivity implements View.OnClickListener, MessageDialog.DialogActionListener,
        NewsChecker.NewsCheckListener,
        AdapterListNews.NewsListListener
{

    /**
     * Values for status; the message dialog's confirm button acts only when status holds
     * DELETE_NEWS_MESSAGE.
     */
    private static final int ERROR_CHECK_NESW_MESSAGE = 1;
    private static final int DELETE_NEWS_MESSAGE      = 2;

    /**
     * News ids from the latest query, ordered by table id descending. Position i in the adapter,
     * in checkItem and in showContentNews all refer to id.get(i).
     */
    private final ArrayList<Integer> id = new ArrayList<>();

    private NewsMenuManager manageMenuNewsList;
    private AdapterListNews mAdapterListNews;
    private RecyclerView    mRecyclerView;
    private DataBaseManager dbNews;
    private MyProgressDialog progressMyDialog;
    private EditText editText;
    private UserNewsDatabase dbUserNews;
    private ObserverDisposable disposable;
    /**
     * Reason for the last alert, 0 until the first one; it is not reset when the dialog closes.
     */
    private int status;

    /**
     * Search bar container; onBackPressed reads its visibility, so prepareHeader must have set it
     * first.
     */
    public View viewSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayoutView(R.layout.activity_show_news, "View_NewsList");
        initVariable();
        // Without the database singleton the list is not loaded, and onResume then finishes the
        // activity.
        if (dbNews != null)
            updateList();

        // Subscribed here and released in onDestroy, so bus events reload the list only while the
        // activity exists.
        observerGetNews();
        maybeShowNotificationPermissionDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeObserver();
    }

    @Override
    public void showContentNews(int position) {
        Intent uriIntent = new Intent(this, ContentNewsActivity.class);
        uriIntent.putExtra("notify", false);
        String    url = "hablolmatin://info?id=";
        StringBuilder builder = new StringBuilder();
        builder.append(url).append(id.get(position));
        uriIntent.setData(Uri.parse(builder.toString()));
        startActivity(uriIntent);
    }

    private void manageLongPressed() {
        mAdapterListNews.manageLongPressed();
    }

    @Override
    public void onShareClicked(int position) {
        // Joins the trimmed title and content with a CRLF and skips any part that is null or
        // blank, so a title-only item shares just its title. The CRLF later becomes a line break
        // in removeHTmlForSMS.
        NewsItem newsItem = dbNews.getNews(id.get(position));

        String shareBody = "";
        if (newsItem.title != null && newsItem.title.trim().length() > 0) {
            shareBody = newsItem.title.trim();
        }

        if (newsItem.content != null && newsItem.content.trim().length() > 0) {
            shareBody = shareBody.length() > 0 ? shareBody + " \r\n" + newsItem.content.trim() : newsItem.content.trim();
        }

        shareBody = removeHTmlForSMS(shareBody);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app handles ACTION_SEND, the exception is only logged.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void behaviorDialogCancelPressed(boolean delete) {
    }

    @Override
    public void behaviorDialogConfirmPressed(int id) {
        // Error alerts use the same dialog, so confirming one does nothing.
        if (status == DELETE_NEWS_MESSAGE)
            deleteNews();
    }

    @Override
    public void onSuccessCheckNews() {
        // The progress dialog opened by the refresh button is closed before the list reloads or
        // the error alert appears.
        dismissMyDialog();
        updateListFromNews();
    }

    @Override
    public void onErrorCheckNews(String message) {
        dismissMyDialog();
        // status must be set before manageAlert, which picks the title and dialog type from it.
        status = ERROR_CHECK_NESW_MESSAGE;
        manageAlert(message);
    }

    public void selectGroupShow() {
        updateList();
    }

    @Override
    public void manageLayoutHeaderCalled() {
        manageLayoutHeader();
    }

    @Override
    public void onResume() {
        // Re-fetches the user-news singleton on every resume; if the main database is missing, the
        // activity closes instead of querying it.
        dbUserNews = UserNewsDatabase.getInstance();
        if (dbNews == null) {
            finish();
            super.onResume();
            return;
        }
        // Recounts unread items, which may have changed while an item was open.
        setCountUnRead();
        mAdapterListNews.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                return super.onKeyDown(keyCode, event);

            case KeyEvent.KEYCODE_BACK:
                // While the list is in long-press selection mode, Back leaves that mode instead of
                // closing the screen.
                if (AdapterListNews.isLongPressed) {
                    manageLongPressed();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.edit_mode_item_1) {
            manageShowSearch();
        } else if (id == R.id.edit_mode_item_2) {
            // Shows a progress dialog and runs a NewsChecker whose success or error callback
            // closes it; when offline, the no-internet dialog is shown instead.
            if (NetworkUtils.isNetworkAvailable(this)) {
                showMyDialog();
                new NewsChecker(this, true, this).checkNews();
            } else {
                AppConfig.getInstance().showNoInternetDialog(this);
            }
        } else if (id == R.id.edit_mode_item_3) {
            manageDeleteNews();
        } else if (id == R.id.edit_mode_item_4) {
            mAdapterListNews.manageSelectAll();
        } else if (id == R.id.close_search) {
            manageHideSearch();
        } else if (id == R.id.finish_long) {
            AdapterListNews.isLongPressed = false;
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // An open search bar is closed first, which also reloads the unfiltered list.
        if (viewSearch.getVisibility() == View.VISIBLE) {
            manageHideSearch();
        } else {
            super.onBackPressed();
        }
    }

    private void initVariable() {
        // initList must create the RecyclerView before updateList sets an adapter, and
        // prepareHeader sets up editText and viewSearch, which the search filter uses.
        initDB();
        initList();
        prepareHeader();
    }

    private void initDB() {
        dbNews = DataBaseManager.getInstance();
        dbUserNews = UserNewsDatabase.getInstance();
    }

    private void initList() {
        mRecyclerView = currView.findViewById(R.id.LNhamrahActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
    }

    private void prepareHeader() {
        int[] idRelatedHeader = new int[]{
                R.id.edit_mode_item_1,
                R.id.edit_mode_item_2,
                R.id.edit_mode_item_3,
                R.id.edit_mode_item_4,
                R.id.close_search,
                R.id.finish_long
        };

        // Each header button is cast to TextView and routed to onClick.
        for (int i : idRelatedHeader) {
            ((TextView) currView.findViewById(i)).setOnClickListener(this);
        }

        manageMenuNewsList = new NewsMenuManager(this);

        editText = currView.findViewById(R.id.edittextSearch);
        editText.setTypeface(FontManager.getTypeface());
        editText.addTextChangedListener(editTextWatcher);

        viewSearch = currView.findViewById(R.id.searchLayout);
        viewSearch.setVisibility(View.GONE);

        // Shows the normal or the long-press header according to the adapter's static flag.
        manageLayoutHeader();
    }

    public void updateListFromNews() {
        // The reload touches views, so it is posted to the UI thread; it is skipped unless
        // isActive is set.
        if (isActive) {
            runOnUiThread(() -> updateList());
        }
    }

    private void showMyDialog() {
        // Closes any earlier progress dialog, so at most one is referenced at a time.
        dismissMyDialog();
        progressMyDialog = new MyProgressDialog(this);
        progressMyDialog.show();
    }

    private void dismissMyDialog() {
        if (progressMyDialog != null) {
            progressMyDialog.dismiss();
            progressMyDialog = null;
        }
    }

    private void manageDeleteNews() {
        status = DELETE_NEWS_MESSAGE;
        // A groupId below 10000 picks the news message, otherwise the collection message;
        // deleteNews uses the same test.
        if (manageMenuNewsList.groupId < 10000)
            manageAlert(getString(R.string.delete_group_news));
        else
            manageAlert(getString(R.string.delete_group_collection));
    }

    private void manageAlert(String message) {
        String title;
        int queType;
        // Error alerts get dialog type 1 and the generic alert title, and delete confirmations get
        // type 0. Any other status falls back to the delete title with type 1.
        if (status == ERROR_CHECK_NESW_MESSAGE) {
            title = getString(R.string.alert);
            queType = 1;
        } else if (status == DELETE_NEWS_MESSAGE) {
            title = getString(R.string.titleAlertDeleteNews);
            queType = 0;
        } else {
            title = getString(R.string.titleAlertDeleteNews);
            queType = 1;
        }

        String finalTitle = title;
        int finalQueType = queType;
        // Posting to the main looper keeps dialog creation on the UI thread, whichever thread
        // calls manageAlert.
        new Handler(Looper.getMainLooper()).post(() -> {
            MessageDialog messageDialog = new MessageDialog(ShowNewsActivity.this);
            messageDialog.listener = ShowNewsActivity.this;
            messageDialog.dialogType = finalQueType;
            messageDialog.setTitleAndMessage(finalTitle, message);
            messageDialog.show();
        });
    }

    private void deleteNews() {
        int countOfSelected = 0;
        // A first pass counts checked rows so that itemId can be sized exactly; checkItem indexes
        // are read as positions in id.
        for (int i = 0; i < mAdapterListNews.checkItem.length; i++) {
            if (mAdapterListNews.checkItem[i]) countOfSelected++;
        }

        if (countOfSelected <= 0) {
            Toast.makeText(this, getString(R.string.noSelectItem), Toast.LENGTH_LONG).show();
            return;
        }

        int[] itemId = new int[countOfSelected];
        // index starts at -1 and is advanced before each write. For example, checked rows 1 and 4
        // of ids [9, 8, 7, 6, 5] fill itemId as [8, 5].
        int index = -1;
        for (int i = 0; i < mAdapterListNews.checkItem.length; i++) {
            if (mAdapterListNews.checkItem[i]) {
                index++;
                itemId[index] = id.get(i);
            }
        }

        // read status 5 marks the news items as deleted
        if (manageMenuNewsList.groupId < 10000)
            dbNews.updateReadStatus(createStrArray(itemId), 5);

        // Rows are removed from the user database for either group type. Selection mode is then
        // left and the list reloaded, so the deleted ids drop out of the adapter.
        dbUserNews.deleteNews(itemId);
        manageLongPressed();
        updateList();
    }

    /**
     * Builds an SQL IN list, for example [8, 5] gives (8,5).
     */
    private String createStrArray(int[] itemId) {
        String strArray = "(";
        int    i        = 0;
        while (i < itemId.length) {
            StringBuilder builder = new StringBuilder();
            builder.append(strArray).append(itemId[i]);
            strArray = builder.toString();
            if (i < itemId.length - 1) {
                strArray = strArray + ",";
            }
            i++;
        }
        return strArray + ")";
    }

    private void manageShowSearch() {
        // The search bar is looked up again and opened only when it is hidden. Its text is
        // cleared, and focus and the soft keyboard are requested before the slide-in animation.
        viewSearch = currView.findViewById(R.id.searchLayout);
        if (viewSearch.getVisibility() != View.VISIBLE) {
            viewSearch.setVisibility(View.VISIBLE);
            // Clearing the text fires the watcher, which reloads the unfiltered list.
            editText.setText("");
            editText.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null)
                inputMethodManager.showSoftInput(editText, 1);
            Animation effect = AnimationUtils.loadAnimation(this, R.anim.slide_right);
            viewSearch.startAnimation(effect);
        }
    }

    private void manageHideSearch() {
        // Clearing the text already reloads through the watcher; updateList below runs the query
        // once more.
        editText.setText("");
        viewSearch.setVisibility(View.GONE);
        Animation effect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left);
        viewSearch.startAnimation(effect);
        updateList();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private void manageLayoutHeader() {
        if (AdapterListNews.isLongPressed) {
            currView.findViewById(R.id.normal).setVisibility(View.GONE);
            currView.findViewById(R.id.long_mode).setVisibility(View.VISIBLE);
        } else {
            currView.findViewById(R.id.normal).setVisibility(View.VISIBLE);
            currView.findViewById(R.id.long_mode).setVisibility(View.GONE);
        }
    }

    /**
     * Every edit reloads the list with the current text as the title filter, one query per change.
     */
    private final TextWatcher editTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void afterTextChanged(Editable editable) {
            updateList();
        }
    };

    /**
     * A missing search field means an empty filter, which matches every title.
     */
    private void updateList() {
        if (editText != null)
            updateId(editText.getText().toString());
        else
            updateId("");

        // The unread count reads the freshly filled id list, and a new adapter is then built from
        // it on every reload.
        setIdAds();
        setCountUnRead();
        setListAdapter();
    }

    private void updateId(String patern){
        // In the search text, each big_indian string is replaced by big_kaf and each big_yayy
        // string by small_yay before matching.
        patern = patern.replace(getString(R.string.big_indian),
                getString(R.string.big_kaf)).replace(getString(R.string.big_yayy),
                getString(R.string.small_yay));

        int[] f_id;
        try {
            // Keeps rows with groupType 1 or 7 whose title contains the search text and whose
            // read_st is not 5. At least one of content, content2 or the three image links must be
            // non-empty and not a value that starts and ends with a single quote.
            String selection = "(groupType=1 OR groupType=7)"
                    + " and title LIKE ? AND read_st<>5 and (( length(content) > 0 and content NOT LIKE '''%%''')OR ( length(content2) > 0 and content2 NOT LIKE '''%%''')  OR ( length(imagelink1) > 0 and imagelink1 NOT LIKE '''%%''') OR  ( length(imagelink2) > 0 and imagelink2 NOT LIKE '''%%''') OR  ( length(imagelink3) > 0 and imagelink3 NOT LIKE '''%%''')) ";
            String query = "SELECT (idnew) FROM TABALE_NEWS WHERE " + selection + " ORDER BY id DESC;";
            // The filter is bound as a parameter wrapped in %, so it matches anywhere in the
            // title.
            Cursor cursor = dbNews.getDatabase().rawQuery(query, new String[]{"%" + patern + "%"});
            int count = cursor.getCount();
            f_id = new int[count];
            cursor.moveToFirst();
            for (int i = 0; i < count; i++) {
                f_id[i] = cursor.getInt(cursor.getColumnIndex("idnew"));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
            f_id = new int[0];
        }

        // The same ArrayList is cleared and refilled rather than replaced, so each new adapter
        // receives this one object.
        this.id.clear();
        for (int val:f_id)
            this.id.add(val);
    }

    private void setListAdapter() {
        mAdapterListNews = new AdapterListNews(ShowNewsActivity.this, id, this);
        mRecyclerView.setAdapter(mAdapterListNews);
    }

    private void setCountUnRead() {
        // Builds the same IN list as createStrArray from the current ids, then counts those with
        // read_st 0.
        String strIds = "(";
        for (int i = 0; i < id.size(); i++) {
            strIds = strIds + id.get(i);
            if (i < id.size() - 1) {
                strIds = strIds + ",";
            }
        }
        String query = "SELECT COUNT(idnew)  FROM TABALE_NEWS WHERE read_st=0 AND idnew IN " + strIds + ")" + ";";
        Cursor cursor = dbNews.getDatabase().rawQuery(query, null);
        cursor.moveToFirst();
        int countunread = 0;
        if (cursor.getCount() > 0) {
            countunread = cursor.getInt(0);
        }
        cursor.close();

        String title = getString(R.string.plusTitleNews);
        // The header shows the plain title, or for example title(3) when three of the listed items
        // are unread.
        if(countunread > 0) {
            title = title + "(" + countunread + ")";
        }
        AppConfig.getInstance();
        ((TextView) currView.findViewById(R.id.index_news)).setText(title);
    }

    private void setIdAds() {
    }

    /**
     * CRLF and "</br>" become "<br>" tags before the text is converted from HTML to plain text.
     */
    private String removeHTmlForSMS(String html) {
        return Html.fromHtml(html.replace("\r\n", "<br>").replaceAll("</br>", "<br>")).toString();
    }

    private void maybeShowNotificationPermissionDialog() {
        String title = getString(R.string.news);
        // The permission check is keyed by the localised news title string.
        if (!NotificationPermission.isPermissionGranted(title)) {
            NotificationPermission.showPermissionDialog(this, R.string.news_permission_desc);
        }
    }

    private void disposeObserver() {
        if (disposable != null)
            disposable.dispose();
    }

    private void observerGetNews() {
        disposable = EventBus.getInstance().subscribe(this::handleNews);
    }

    private void handleNews(AnalyticsEvent event) {
        // Only news/getNews events reload the list; every other bus event is ignored.
        if ("news".equals(event.module) && "getNews".equals(event.action))
            updateListFromNews();
    }
}
