/*
 * Shows a searchable list of news ids in a RecyclerView and lets the user open, share,
 * multi-select and delete items. updateList is the central refresh: it rebuilds the shared id list
 * from an SQL search on the text field, recounts unread items into the header title and sets a
 * fresh adapter over that list. Refreshes are triggered by text edits, header buttons, an
 * event-bus message and NewsFetcher callbacks, the last two routed back to the UI thread. Back
 * presses first leave selection mode, then close the search bar, and only then fall through to the
 * default back handling.
 */
package com.prilavel.news.ui.list;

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

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.bus.EventBus;
import app.db.NewsTable;
import app.db.UserGroupTable;
import app.model3.StringPair;
import app.font.FontLoader;
import model.NewsItem;
import progress.ProgressDialog;
import news.sync.NewsFetcher;
import app.config4.GlobalFunction;
import app.config4.NetworkUtil;
import com.prilavel.hablolmatin.R;

import dialog.DialogCallback;
import io.reactivex.rxjava3.disposables.Disposable;
import com.prilavel.news.adapter.AdapterListNews;
import com.prilavel.news.adapter.NewsMenu;
import com.prilavel.news.ui.detail.ContentNewsActivity;
import com.prilavel.permission.notification.NotificationPermissionKtKt;
import com.prilavel.setting.pref.AppPreferences;

import dialog.DialogFactory;
import dialog.ErrorDialog;
import dialog.InfoDialog;
import dialog.WarningDialog;

import java.util.ArrayList;

public class ShowNewsActivity extends Hilt_ShowNewsActivity implements NewsFetcher.NewsCallback, AdapterListNews.NewsActionListener, View.OnClickListener {
   /**
    * Kept so handleDefaultBack can disable it briefly and let the default back handling run.
    */
   private OnBackPressedCallback backCallback;
   private NewsTable dbNews;
   private UserGroupTable dbUserNews;
   private EditText editText;
   /**
    * Every edit to the search text reruns the full database search and rebuilds the adapter.
    */
   private final TextWatcher editTextWatcher = new TextWatcher() {
      @Override
      public final void afterTextChanged(Editable editable) {
         ShowNewsActivity.refreshListCallback(ShowNewsActivity.this);
      }

      @Override
      public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
      }
   };
   ErrorDialog errorDialog;
   private Disposable disposable;
   View viewSearch;
   /**
    * News ids in display order; the adapter is given this same list, and positions from adapter
    * callbacks index into it. updateId clears and refills it in place.
    */
   private final ArrayList<Integer> id = new ArrayList<>();
   InfoDialog infoDialog;
   private AdapterListNews mAdapterListNews;
   private RecyclerView mRecyclerView;
   /**
    * Its type picks the delete path in deleteNews and the warning text in manageDeleteNews;
    * prepareHeader sets it to 1000, so the below-10000 branch is taken.
    */
   private NewsMenu manageMenuNewsList;
   public WarningDialog notificationPermissionDialog;
   private ProgressDialog progressMyDialog;
   /**
    * errorDialog, infoDialog and warningDialog are never assigned in this class, yet their
    * builders are read without null checks, so they must be set before the matching dialog is
    * shown.
    */
   WarningDialog warningDialog;

   /**
    * Online, it shows the progress dialog and asks NewsFetcher to refresh; the result returns
    * through onSuccessCheckNews or onErrorCheckNews, both of which dismiss it. Offline, it builds
    * a fresh error dialog whose positive button calls this method again, so the user can retry.
    */
   private void callCheckNews() {
      if (NetworkUtil.isConnected(this)) {
         this.showMyDialog();
         (new NewsFetcher(this, true, this)).refreshNewsIfDue();
      } else {
         GlobalFunction globalFunction = GlobalFunction.getInstance();
         DialogCallback callback = () -> checkNewsCallback(this);
         globalFunction.getClass();
         DialogFactory.DialogBuilder newBuilder = new DialogFactory.DialogBuilder();
         ErrorDialog checkDialog = new ErrorDialog(this, newBuilder);
         String title = this.getString(R.string.news);
         DialogFactory.DialogBuilder builder = checkDialog.builder;
         builder.title = title;
         builder.message = this.getString(R.string.app_link_handler_message);
         builder.positiveText = this.getString(R.string.app_link_handler_confirm_text_2);
         builder.callback = callback;
         builder.negativeText = null;
         builder.build().onCreateDialog();
      }

   }

   /**
    * Collects the ids at checked positions and removes them, relying on checkItem having one entry
    * per id position. Example: checkItem {true,false,true} with ids [7,4,9] counts 2 and gives
    * selectedIds [7,9].
    */
   private void deleteNews() {
      int selectedCount = 0;

      for(int i = 0; i < this.mAdapterListNews.checkItem.length; ++i) {
         if (this.mAdapterListNews.checkItem[i]) {
            ++selectedCount;
         }
      }

      if (selectedCount > 0) {
         int[] selectedIds = new int[selectedCount];
         int position = -1;

         for(int i = 0; i < this.mAdapterListNews.checkItem.length; ++i) {
            if (this.mAdapterListNews.checkItem[i]) {
               ++position;
               selectedIds[position] = this.id.get(i);
            }
         }

         // Below 10000 the items also get read status 5, which the search in updateId excludes,
         // before their user-group rows are deleted; otherwise only the user-group rows are
         // removed.
         if (this.manageMenuNewsList.type < 10000) {
            this.dbNews.getClass();
            String idList = "(";

            // Builds an SQL list such as "(7,9)": a comma follows every entry except the last.
            for(int i = 0; i < selectedCount; ++i) {
               idList = new StringBuilder().append(idList).append("").append(selectedIds[i]).toString();
               if (i < selectedCount - 1) {
                  idList = (idList + ",");
               }
            }

            NewsTable.updateReadStatus(5, idList + ")");
            this.dbUserNews.getClass();
            UserGroupTable.deleteByNewsIds(selectedIds);
         } else {
            this.dbUserNews.getClass();
            UserGroupTable.deleteByNewsIds(selectedIds);
         }

         // Afterwards the list is reloaded, so the deleted ids drop out of the display.
         this.manageLongPressed();
         this.updateList();
      } else {
         // With nothing checked only a toast appears and nothing is deleted.
         Toast.makeText(this, this.getString(R.string.show_news_make_text_2), 1).show();
      }

   }

   private void dismissMyDialog() {
      ProgressDialog dialog = this.progressMyDialog;
      if (dialog != null) {
         // Nulling the field afterwards makes repeated calls harmless, which showMyDialog relies
         // on.
         dialog.dismiss();
         this.progressMyDialog = null;
      }

   }

   private void disposeObserver() {
      Disposable currentDisposable = this.disposable;
      if (currentDisposable != null) {
         currentDisposable.dispose();
      }

   }

   private void handleDefaultBack() {
      // Disabling this callback around the dispatch makes the dispatcher skip it and run the next
      // handler instead of calling back here; it is re-enabled for the next press.
      this.backCallback.setEnabled(false);
      this.getOnBackPressedDispatcher().onBackPressed();
      this.backCallback.setEnabled(true);
   }

   private void handleNewsEvent(StringPair event) throws Exception {
      // Only the pair ("news", "getNews") triggers a reload; every other bus event is ignored.
      if ("news".equals(event.first) && "getNews".equals(event.second)) {
         this.updateListFromNews();
      }

   }

   private void initDB() {
      this.dbNews = NewsTable.getInstance();
      this.dbUserNews = UserGroupTable.getInstance();
   }

   private void initList() {
      // currView must already be set by setLayoutView, which onCreate calls before initVariable.
      RecyclerView recyclerView = (RecyclerView)this.currView.findViewById(R.id.recyclerView_3);
      this.mRecyclerView = recyclerView;
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      this.mRecyclerView.setHasFixedSize(true);
   }

   private void initVariable() {
      // Order matters: the tables must exist before updateList queries them, and prepareHeader
      // creates editText and viewSearch used by later refreshes.
      this.initDB();
      this.initList();
      this.prepareHeader();
   }

   // Static entry points used by the lambda and callback classes.
   public static void observeNewsEvent(ShowNewsActivity activity, StringPair event) {
      // The checked exception from handleNewsEvent is rethrown unchecked, since the bus lambda
      // cannot declare it.
      try {
         activity.handleNewsEvent(event);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static void infoDialogCallback(ShowNewsActivity activity, String message) {
      activity.showInfoDialogContent(message);
   }

   public static void deleteNewsCallback(ShowNewsActivity activity) {
      activity.deleteNews();
   }

   public static void warningDialogCallback(ShowNewsActivity activity, String message) {
      activity.showWarningDialogContent(message);
   }

   public static void errorDialogCallback(ShowNewsActivity activity, String message) {
      activity.showErrorDialogContent(message);
   }

   private void manageDeleteNews() {
      // Confirming either warning leads to deleteNews through the callback set in
      // showWarningDialogContent.
      if (this.manageMenuNewsList.type < 10000) {
         this.showWarningDialog(this.getString(R.string.show_news_show_warning_dialog));
      } else {
         this.showWarningDialog(this.getString(R.string.show_news_show_warning_dialog_2));
      }

   }

   private void manageHideSearch() {
      // Clearing the text already fires the watcher and a reload; the explicit updateList below
      // reloads again with the empty query.
      this.editText.setText("");
      this.viewSearch.setVisibility(View.GONE);
      Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), com.prilavel.hablolmatin.R.anim.fade_out);
      this.viewSearch.startAnimation(animation);
      this.updateList();
      InputMethodManager inputManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
      if (inputManager != null) {
         inputManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
      }

   }

   private void maybeShowNotificationPermissionDialog() {
      // Prompts only when the notification channel with the configured id is not enabled.
      if (!NotificationPermissionKtKt.hasNotificationChannelEnabled(this.getString(R.string.show_notification_channel_id))) {
         NotificationPermissionKtKt.showMessageDialog(this, this.notificationPermissionDialog, R.string.show_news_show_message_dialog);
      }

   }

   public static void updateListCallback(ShowNewsActivity activity) {
      activity.updateList();
   }

   public static void checkNewsCallback(ShowNewsActivity activity) {
      activity.callCheckNews();
   }

   private void observerGetNews() {
      // The subscription is kept so onDestroy can dispose it; updateListFromNews moves the
      // resulting reload onto the UI thread.
      this.disposable = EventBus.getInstance().subscribe(event -> observeNewsEvent(this, event));
   }

   public static void defaultBackCallback(ShowNewsActivity activity) {
      activity.handleDefaultBack();
   }

   private void prepareHeader() {
      // All six header buttons share onClick, which tells them apart by view id; the loop count
      // must match this array's length.
      int[] buttonIds = new int[]{R.id.show_news_button_ids_4, R.id.show_news_button_ids_6, R.id.show_news_button_ids, R.id.show_news_button_ids_5, R.id.show_news_button_ids_2, R.id.show_news_button_ids_3};

      for(int i = 0; i < 6; ++i) {
         ((TextView)this.currView.findViewById(buttonIds[i])).setOnClickListener(this);
      }

      NewsMenu menu = new NewsMenu();
      menu.type = 1000;
      this.manageMenuNewsList = menu;
      EditText searchText = (EditText)this.currView.findViewById(R.id.searchText);
      this.editText = searchText;
      searchText.setTypeface(FontLoader.getLightTypeface());
      this.editText.addTextChangedListener(this.editTextWatcher);
      this.viewSearch = this.currView.findViewById(R.id.searchLayout);
      // The search bar starts hidden; manageShowSearch reveals it and manageHideSearch hides it
      // again.
      this.viewSearch.setVisibility(View.GONE);
      this.manageLayoutHeader();
   }

   public static void hideSearchCallback(ShowNewsActivity activity) {
      activity.manageHideSearch();
   }

   public static void longPressedCallback(ShowNewsActivity activity) {
      activity.manageLongPressed();
   }

   private String removeHTmlForSMS(String text) {
      // Each "</br>" and CRLF becomes a "<br>" tag before the markup is stripped, so those breaks
      // survive as plain line breaks.
      return Html.fromHtml(text.replace("\r\n", "<br>").replaceAll("</br>", "<br>")).toString();
   }

   public static void refreshListCallback(ShowNewsActivity activity) {
      activity.updateList();
   }

   /**
    * Counts unread rows (read_st=0) among the listed ids and shows the count in the title: three
    * unread gives the title followed by "(3)", while zero leaves the bare title.
    */
   private void setCountUnRead() {
      NewsTable newsTable = this.dbNews;
      ArrayList<Integer> ids = this.id;
      newsTable.getClass();
      int unreadCount = 0;
      String idList = "(";

      for(int i = 0; i < ids.size(); ++i) {
         idList = new StringBuilder().append(idList).append("").append(ids.get(i)).toString();
         if (i < ids.size() - 1) {
            idList = (idList + ",");
         }
      }

      String query = "SELECT COUNT(idnew)  FROM TABALE_NEWS WHERE read_st=0 AND idnew IN " + (idList + ")") + ";";
      Cursor cursor = NewsTable.getDatabase().rawQuery(query, null);
      cursor.moveToFirst();
      if (cursor.getCount() > 0) {
         unreadCount = cursor.getInt(0);
      }

      cursor.close();
      String title = this.getString(R.string.show_news_title_2);
      if (unreadCount > 0) {
         title = title + "(" + unreadCount + ")";
      }

      GlobalFunction globalFunction = GlobalFunction.getInstance();
      View view = this.currView;
      globalFunction.getClass();
      ((TextView)view.findViewById(R.id.show_news_item_3)).setText(title);
   }

   private void setIdAds() {
   }

   /**
    * A new adapter is built on every refresh, so any per-item check state held by the previous
    * adapter is discarded.
    */
   private void setListAdapter() {
      AdapterListNews adapter = new AdapterListNews(this, this.id, this);
      this.mAdapterListNews = adapter;
      this.mRecyclerView.setAdapter(adapter);
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged; the
      // RuntimeException return type only lets callers write "throw rethrow(...)".
      throw (T) thrown;
   }

   private void showErrorDialog(String message) {
      (new Handler(Looper.getMainLooper())).post(() -> errorDialogCallback(this, message));
   }

   private void showErrorDialogContent(String message) {
      DialogFactory.DialogBuilder builder = this.errorDialog.builder;
      builder.title = this.getString(R.string.app_link_handler_title);
      builder.message = message;
      builder.positiveText = this.getString(R.string.app_link_handler_confirm_text);
      builder.negativeText = null;
      builder.build().onCreateDialog();
   }

   private void showInfoDialog(String message) {
      (new Handler(Looper.getMainLooper())).post(() -> infoDialogCallback(this, message));
   }

   private void showInfoDialogContent(String message) {
      DialogFactory.DialogBuilder builder = this.infoDialog.builder;
      builder.title = this.getString(R.string.show_news_title_3);
      builder.message = message;
      builder.positiveText = this.getString(R.string.show_news_positive_text_2);
      builder.build().onCreateDialog();
   }

   private void showMyDialog() {
      // Any earlier progress dialog is dismissed first, so at most one is open.
      this.dismissMyDialog();
      this.progressMyDialog = new ProgressDialog(this);
      this.progressMyDialog.show();
   }

   private void showWarningDialog(String message) {
      (new Handler(Looper.getMainLooper())).post(() -> showWarningDialogContent(message));
   }

   private void showWarningDialogContent(String message) {
      DialogFactory.DialogBuilder builder = this.warningDialog.builder;
      builder.title = this.getString(R.string.show_news_title);
      builder.message = message;
      builder.positiveText = this.getString(R.string.show_news_positive_text);
      // Confirming runs deleteNews on whatever items are checked at that moment.
      builder.callback = (DialogCallback) () -> deleteNewsCallback(this);
      builder.negativeText = this.getString(R.string.app_link_handler_cancel_text);
      builder.build().onCreateDialog();
   }

   private void updateId(String text) {
      // Normalizes the query with two string-resource substitutions before searching.
      String searchText = text.replace(this.getString(R.string.show_news_search_text_4), this.getString(R.string.show_news_search_text_3)).replace(this.getString(R.string.show_news_search_text_2), this.getString(R.string.show_news_search_text));
      NewsTable newsTable = this.dbNews;
      AppPreferences preferences = AppPreferences.getInstance(this);
      String language = preferences.getAppLanguage();
      newsTable.getClass();

      int[] newsIds;
      try {
         // Selects news in groupType 1 or 7 whose title contains the query, excluding read status
         // 5 and requiring at least one non-empty content or image column that passes its NOT LIKE
         // filter; the language parameter only constrains the imagelink3 branch.
         String selection = "(groupType=1 OR groupType=7) and title LIKE ? AND read_st<>5 and (( length(content) > 0 and content NOT LIKE '''%%''')OR ( length(content2) > 0 and content2 NOT LIKE '''%%''')  OR ( length(imagelink1) > 0 and imagelink1 NOT LIKE '''%%''') OR  ( length(imagelink2) > 0 and imagelink2 NOT LIKE '''%%''') OR  ( length(imagelink3) > 0 and language like ? and imagelink3 NOT LIKE '''%%''')) ";
         String query = "SELECT (idnew) FROM TABALE_NEWS WHERE " + selection + " ORDER BY id DESC;";
         // Both values are bound as parameters and wrapped in %, so they match anywhere in the
         // column: the query "rain" becomes "%rain%".
         Cursor cursor = NewsTable.getDatabase().rawQuery(query, new String[]{"%" + searchText + "%", "%" + language + "%"});
         int count = cursor.getCount();
         newsIds = new int[count];
         cursor.moveToFirst();

         for(int i = 0; i < count; ++i) {
            newsIds[i] = cursor.getInt(cursor.getColumnIndexOrThrow("idnew"));
            cursor.moveToNext();
         }

         cursor.close();
      } catch (Exception e) {
         // Any query failure leaves an empty list rather than ending the activity with an
         // exception.
         newsIds = new int[0];
      }

      // Cleared and refilled in place rather than replaced, because the adapter holds this same
      // list object.
      this.id.clear();
      int length = newsIds.length;

      for(int i = 0; i < length; ++i) {
         this.id.add(newsIds[i]);
      }

   }

   private void updateList() {
      EditText searchText = this.editText;
      // editText is null only before prepareHeader runs; then the search uses an empty query,
      // which matches every title.
      if (searchText != null) {
         this.updateId(searchText.getText().toString());
      } else {
         this.updateId("");
      }

      this.setIdAds();
      this.setCountUnRead();
      this.setListAdapter();
   }

   private void manageLayoutHeader() {
      // Chooses the header from the adapter's shared static selection flag: selection mode shows
      // show_news_item, normal mode shows show_news_item_2.
      if (AdapterListNews.isLongPressed) {
         this.currView.findViewById(R.id.show_news_item_2).setVisibility(View.GONE);
         this.currView.findViewById(R.id.show_news_item).setVisibility(View.VISIBLE);
      } else {
         this.currView.findViewById(R.id.show_news_item_2).setVisibility(View.VISIBLE);
         this.currView.findViewById(R.id.show_news_item).setVisibility(View.GONE);
      }

   }

   private void manageLongPressed() {
      this.mAdapterListNews.manageLongPressed();
   }

   private void manageShowSearch() {
      this.viewSearch = this.currView.findViewById(R.id.searchLayout);
      // Does nothing if the bar is already visible (0 is View.VISIBLE); otherwise it clears the
      // text, focuses it and opens the keyboard.
      if (this.viewSearch.getVisibility() != 0) {
         this.viewSearch.setVisibility(View.VISIBLE);
         this.editText.setText("");
         this.editText.requestFocus();
         InputMethodManager inputManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
         if (inputManager != null) {
            inputManager.showSoftInput(this.editText, 1);
         }

         Animation animation = AnimationUtils.loadAnimation(this, com.prilavel.hablolmatin.R.anim.fade_in);
         this.viewSearch.startAnimation(animation);
      }

   }

   @Override
   public void manageLayoutHeaderCalled() {
      this.manageLayoutHeader();
   }

   @Override
   public void onClick(View view) {
      int viewId = view.getId();
      if (viewId == R.id.show_news_button_ids_4) {
         this.manageShowSearch();
      } else if (viewId == R.id.show_news_button_ids_6) {
         this.callCheckNews();
      } else if (viewId == R.id.show_news_button_ids) {
         this.manageDeleteNews();
      } else if (viewId == R.id.show_news_button_ids_5) {
         this.mAdapterListNews.manageSelectAll();
      } else if (viewId == R.id.show_news_button_ids_2) {
         this.manageHideSearch();
      } else if (viewId == R.id.show_news_button_ids_3) {
         // The flag is cleared first, so the back callback does not treat this press as leaving
         // selection mode.
         AdapterListNews.isLongPressed = false;
         this.onBackPressed();
      }

   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Must run before initVariable, which looks up views in currView.
      this.setLayoutView(R.layout.activity_show_news, "View_NewsList");
      this.initVariable();
      // When the news table is unavailable no list is loaded here, and onResume finishes the
      // activity.
      if (this.dbNews != null) {
         this.updateList();
      }

      this.observerGetNews();
      this.maybeShowNotificationPermissionDialog();
      this.backCallback = new OnBackPressedCallback(true) {
         @Override
         public final void handleOnBackPressed() {
            if (AdapterListNews.isLongPressed) {
               ShowNewsActivity.longPressedCallback(ShowNewsActivity.this);
            } else if (ShowNewsActivity.this.viewSearch.getVisibility() == 0) {
               ShowNewsActivity.hideSearchCallback(ShowNewsActivity.this);
            } else {
               ShowNewsActivity.defaultBackCallback(ShowNewsActivity.this);
            }

         }
      };
      // Registered with this activity as lifecycle owner, so the dispatcher drops it when the
      // activity is destroyed.
      this.getOnBackPressedDispatcher().addCallback(this, this.backCallback);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Stops bus events after destruction, so no further reload is posted for this activity.
      this.disposeObserver();
   }

   @Override
   public void onErrorCheckNews(String message) {
      this.dismissMyDialog();
      this.showErrorDialog(message);
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      return keyCode != 82 ? super.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
   }

   @Override
   public void onResume() {
      this.dbUserNews = UserGroupTable.getInstance();
      // With no news table the activity closes; otherwise only the unread count and row views
      // refresh, without requerying ids.
      if (this.dbNews == null) {
         this.finish();
      } else {
         this.setCountUnRead();
         this.mAdapterListNews.notifyDataSetChanged();
      }

      super.onResume();
   }

   @Override
   public void onServerMessageReceived(String message) {
      this.dismissMyDialog();
      this.showInfoDialog(message);
   }

   @Override
   public void onShareClicked(int position) {
      NewsTable newsTable = this.dbNews;
      int newsId = this.id.get(position);
      newsTable.getClass();
      NewsItem news = NewsTable.getNews(newsId);
      String title;
      // Blank parts are dropped and the rest trimmed: title "A" and content "B" give "A \r\nB",
      // which removeHTmlForSMS turns into two lines.
      if (news.title != null && !news.title.trim().isEmpty()) {
         title = news.title.trim();
      } else {
         title = "";
      }

      String shareText;
      if (news.content != null && !news.content.trim().isEmpty()) {
         shareText = title.isEmpty() ? news.content.trim() : new StringBuilder().append(title).append(" \r\n").append(news.content.trim()).toString();
      } else {
         shareText = title;
      }

      shareText = this.removeHTmlForSMS(shareText);
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("text/plain");
      intent.putExtra("android.intent.extra.TEXT", shareText);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      // If no app can handle the share intent, the exception is only logged.
      try {
         this.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onSuccessCheckNews() {
      this.dismissMyDialog();
      this.updateListFromNews();
   }

   public void selectGroupShow() {
      this.updateList();
   }

   @Override
   public void showContentNews(int position) {
      Intent intent = new Intent(this, ContentNewsActivity.class);
      intent.putExtra("notify", false);
      Uri uri = Uri.parse("hablolmatin://info?id=" + this.id.get(position));
      intent.setData(uri);
      this.startActivity(intent);
   }

   public void updateListFromNews() {
      // Reloads only while the activity is active, and always on the UI thread, because bus events
      // and fetcher callbacks may come from other threads.
      if (this.isActive) {
         this.runOnUiThread(() -> updateListCallback(this));
      }

   }
}
