/*
 * Shows one stored news item and lets the user like it, vote in its poll, see poll results,
 * refresh its content from the server, open its images or linked apps, and share it. onCreate
 * reads the news id from the launching URI, runs UiRefreshTask on the UI thread, wires the header
 * and like controls, and marks the item in the database. Each network action builds a NewsRequest,
 * starts a NewsHttpTask with key/value parameters, and records the request kind in pendingRequest.
 * onNewsResponse then dispatches on that field, writes results back with SQL updates, and reports
 * through showMessage. requestStatus picks the message kind, while loaderActive and isActive
 * decide whether a reply may still touch the UI.
 */
package com.prilavel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.a.a.ak;
import com.a.a.bh;
import com.prilavel.database.DatabaseManager;
import com.prilavel.database.DatabaseManager2;
import com.prilavel.hablolmatin.R;
import progress.LoadingDialog;
import com.prilavel.news.NewsHttpTask;
import com.prilavel.news.NewsRequest;
import com.prilavel.news.NewsResponseListener;
import com.prilavel.payment.PaymentCallback;
import com.prilavel.utils.AppFonts;
import com.prilavel.utils.AppStoreOpener;
import com.prilavel.utils.AppUtils;

import java.io.File;

public class ShowContentNews extends BaseActivity implements View.OnClickListener, PaymentCallback, NewsResponseListener {

    /**
     * Set to this only at the end of a successful onCreate. The tag stage of onClick uses it as
     * the context for app checks and the store opener.
     */
    Activity hostActivity;
    /**
     * Taken from the text after the first '=' in the launching URI, so "...?id=42" gives 42. It
     * stays 0 when the intent carries no data. It keys cached file names, every request's "id"
     * parameter and every SQL WHERE clause.
     */
    int newsId;
    String pollTitle = "";
    /**
     * Read from the "notify" extra, and stays true when the extras lack that key.
     */
    private boolean notifyEnabled = true;
    AppUtils appUtils;
    private Bundle intentExtras;
    /**
     * Same object as this. showPoll inflates its option rows and buttons from it.
     */
    ShowContentNews selfRef;
    /**
     * Prefix for cached image files. Each file is named newsId + "_" + the last path segment of
     * its image link.
     */
    String cacheDir;
    /**
     * True only while a dialog from startNewsRequest is up. Replies to like, vote, poll-result and
     * update requests are processed only while it is true.
     */
    private boolean loaderActive = false;
    /**
     * Type of the message being shown:
     * (5) error
     * (6) news source
     * (7) poll sent
     * (8) poll message
     * (9) poll message followed by the chart
     */
    private int requestStatus;
    /**
     * The one progress dialog this screen holds. startNewsRequest replaces it and
     * cancelNewsRequest dismisses it and clears it to null.
     */
    private LoadingDialog newsLoader;
    /**
     * When getInstance returns null, onCreate finishes the activity instead of building the
     * screen.
     */
    private DatabaseManager2 database;
    /**
     * Set true at the end of onCreate and false first thing in onDestroy. Every response branch
     * and showMessage check it, so a reply arriving after destruction leaves the UI alone.
     */
    private boolean isActive;
    private TextView likeView;
    /**
     * likeState is likeAction (1) once liked and unlikeAction (-1) when not yet liked. Only -1
     * lets a tap on the like view send a request. Any other value, such as the default 0, leaves
     * the like drawable unset in onCreate.
     */
    int likeState, likeCount;
    int likeAction = 1, unlikeAction = -1;
    String imageLink1 = "", imageLink2 = "", imageLink3 = "";
    String shareText = "";
    /**
     * One character per status icon, read by showStatusIcons. "%%" means no icons.
     */
    String iconCodes = "";
    String fileName1 = "", fileName2 = "", fileName3 = "";
    /**
     * When a flag is true, tapping the matching image opens ShowImageActivity. Otherwise the tap
     * reloads that image.
     */
    boolean image1Full = false, image2Full = false, image3Full = false;
    /**
     * pendingRequest : request waiting for a server response
     * (1) send visit log
     * (2) request like
     * (3) send poll vote
     * (4) get poll results
     * (5) update news content
     */
    int pendingRequest;
    /**
     * updatePollChecks looks up ids 1001 to 1000 + pollCount, so this must not exceed the number
     * of options showPoll created. When it is 0, no send or show buttons are added.
     */
    int pollCount;
    /**
     * Stays -1 until the server accepts a vote. Any other value blocks sending another vote.
     */
    int savedPollItem = -1;
    /**
     * The 1-based option the user last tapped, or -1 when none is chosen.
     */
    int selectedPollItem = -1;
    /**
     * The third "##" piece of a poll-results reply. It is handed to ChartActivity together with
     * pollTitle.
     */
    private String chartValues = "";

    /**
     * One listener per image slot. loadImageFromUrl picks among them by the id of the slot's
     * progress bar.
     */
    private bh imageListener1 = new ImageRequestListenerOne(this);
    private bh imageListener2 = new ImageRequestListenerTwo(this);
    private bh imageListener3 = new ImageRequestListenerThree(this);

    /**
     * pollItems[0] is the question and the remaining entries are the options. Rows are rebuilt
     * from scratch, so a second call replaces the options instead of duplicating them.
     */
    void showPoll(LinearLayout pollLayout, String[] pollItems) {
        TextView pollTitleView = (TextView) pollLayout.findViewById(R.id.pollTitle_tv);
        pollTitleView.setText(pollItems[0]);
        pollTitleView.setTypeface(AppFonts.mainTypeface);

        LinearLayout itemsLayout = (LinearLayout) pollLayout.findViewById(R.id.linear);
        if (itemsLayout.getChildCount() > 0) {
            itemsLayout.removeAllViewsInLayout();
        }

        // For ["Q","Yes","No"], two rows are built, with tags "po_1" and "po_2" and ids 1001 and
        // 1002. onClick recovers the index from the tag, and updatePollChecks finds the button by
        // its id.
        for (int i = 1; i < pollItems.length; i++) {
            View itemView = LayoutInflater.from(selfRef).inflate(R.layout.radiobtn_layer, null);
            RadioButton radioButton = (RadioButton) itemView.findViewById(R.id.sc_rb);
            radioButton.setTag("po_" + i);
            radioButton.setId(i + 1000);
            radioButton.setOnClickListener(this);
            // A selection made before a rebuild stays checked after it.
            if (selectedPollItem == i)
                radioButton.setChecked(true);
            else
                radioButton.setChecked(false);

            TextView label = (TextView) itemView.findViewById(R.id.label);
            label.setTypeface(AppFonts.mainTypeface);
            label.setText(pollItems[i]);
            label.setTextColor(getResources().getColor(R.color.pollItemColor));
            itemsLayout.addView(itemView);
            itemView.setOnClickListener(this);
        }

        // The send and show buttons sit below the last option.
        if (pollCount > 0) {
            View buttonsView = LayoutInflater.from(selfRef).inflate(R.layout.poll_botton, null);
            Button sendButton = (Button) buttonsView.findViewById(R.id.btn_send);
            sendButton.setTypeface(AppFonts.mainTypeface);
            sendButton.setOnClickListener(this);
            Button showButton = (Button) buttonsView.findViewById(R.id.btn_show);
            showButton.setTypeface(AppFonts.mainTypeface);
            showButton.setOnClickListener(this);
            itemsLayout.addView(buttonsView);
        }
    }

    /**
     * Does nothing when offline. It shows no dialog, so its reply (pendingRequest 1) is handled
     * without checking loaderActive.
     */
    void sendVisitLog() {
        if (AppUtils.isNetworkAvailable(this)) {
            NewsRequest n = new NewsRequest(this);
            String androidId = appUtils.getDeviceId(this);
            String versionCode = "" + AppUtils.getVersionCode(this);
            // Keys and values alternate in the array. "vt" is always "2", and the update, like and
            // vote requests reuse the same keys.
            String[] logParams = {
                    "id", String.valueOf(newsId),
                    "i", androidId,
                    "vc", versionCode,
                    "vt", "2"
            };
            NewsHttpTask t = new NewsHttpTask(n, logParams, "http://www.newsserver.example/HAdmin/19/hit.php?");
            t.start();
            // onNewsResponse dispatches on the value this field holds when a reply arrives.
            // Starting a new request therefore changes how any earlier outstanding reply is read.
            n.listener = this;
            pendingRequest = 1;
        }
    }

    /**
     * Each slot loads only when its link is non-null, non-empty and not "%%". Otherwise its frame
     * is hidden so no empty space remains.
     */
    void loadImages() {
        if (imageLink1 != null && imageLink1.length() > 0 && !imageLink1.equalsIgnoreCase("%%"))
            loadImage1();
        else
            rootView.findViewById(R.id.imageView1_fl).setVisibility(View.GONE);

        if (imageLink2 != null && imageLink2.length() > 0 && !imageLink2.equalsIgnoreCase("%%"))
            loadImage2();
        else
            rootView.findViewById(R.id.imageView2_fl).setVisibility(View.GONE);

        if (imageLink3 != null && imageLink3.length() > 0 && !imageLink3.equalsIgnoreCase("%%"))
            loadImage3();
        else
            rootView.findViewById(R.id.imageView3_fl).setVisibility(View.GONE);
    }

    /**
     * All eight icons are hidden first, and then the n-th code character fills the n-th icon. With
     * "hbx", ic_1 gets the "h" drawable and ic_2 gets the "b" drawable. ic_3 stays hidden because
     * 'x' matches no code. Matching ignores case, but the stored tag is always lowercase.
     */
    void showStatusIcons() {
        int[] iconIds = {R.id.ic_1, R.id.ic_2, R.id.ic_3, R.id.ic_4, R.id.ic_5, R.id.ic_6, R.id.ic_7, R.id.ic_8};
        for (int iconId : iconIds) {
            rootView.findViewById(iconId).setVisibility(View.GONE);
        }

        if (iconCodes != null && iconCodes.length() > 0 && !iconCodes.equalsIgnoreCase("%%")) {
            for (int i = 0; i < iconCodes.length(); i++) {
                String code = iconCodes.substring(i, i + 1);
                // codes beyond the eighth reuse the first icon
                ImageView icon = (ImageView) rootView.findViewById(i < iconIds.length ? iconIds[i] : R.id.ic_1);

                String iconTag;
                int iconRes;
                if (code.equalsIgnoreCase("h")) {
                    iconTag = "h";
                    iconRes = R.drawable.n_ic_habl;
                } else if (code.equalsIgnoreCase("b")) {
                    iconTag = "b";
                    iconRes = R.drawable.n_ic_bab;
                } else if (code.equalsIgnoreCase("k")) {
                    iconTag = "k";
                    iconRes = R.drawable.n_ic_kimian;
                } else if (code.equalsIgnoreCase("r")) {
                    iconTag = "r";
                    iconRes = R.drawable.n_ic_rate;
                } else if (code.equalsIgnoreCase("d")) {
                    iconTag = "d";
                    iconRes = R.drawable.n_ic_donate;
                } else if (code.equalsIgnoreCase("w")) {
                    iconTag = "w";
                    iconRes = R.drawable.n_ic_site;
                } else if (code.equalsIgnoreCase("s")) {
                    iconTag = "s";
                    iconRes = R.drawable.n_ic_source;
                } else if (code.equalsIgnoreCase("n")) {
                    iconTag = "n";
                    iconRes = R.drawable.n_ic_nomre;
                } else if (code.equalsIgnoreCase("c")) {
                    iconTag = "c";
                    iconRes = R.drawable.n_ic_bad;
                } else {
                    iconTag = "";
                    iconRes = R.drawable.n_ic_habl;
                }

                // An unrecognised code leaves iconTag empty, so its slot stays hidden, untagged
                // and without a click listener.
                if (iconTag.length() > 0) {
                    icon.setImageDrawable(getResources().getDrawable(iconRes));
                    icon.setVisibility(View.VISIBLE);
                    // The tag is what onClick's tag stage compares to decide the icon's action.
                    icon.setTag(iconTag);
                    icon.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bdl) {
        super.onCreate(bdl);

        // selfRef must be set before refreshUi, since showPoll inflates from it.
        selfRef = this;
        Intent intent = getIntent();
        intentExtras = intent.getExtras();
        Uri data = intent.getData();
        // Only the second piece of the split is used. A URI with no '=' throws
        // ArrayIndexOutOfBoundsException, and a non-numeric id throws NumberFormatException.
        if (data != null) {
            newsId = Integer.parseInt(data.toString().split("=")[1]);
        }

        if (intentExtras != null) {
            notifyEnabled = intentExtras.getBoolean("notify", true);
        }

        appUtils = AppUtils.getInstance();
        cacheDir = AppUtils.getInstance().getCacheDirPath();

        // The layout must be set before any rootView lookup below.
        setContentLayout(R.layout.showtext_announcement);
        database = DatabaseManager2.getInstance();
        if (database != null) {
            // onCreate runs on the UI thread, so runOnUiThread executes the task at once. Anything
            // it assigns is in place before the lines below read likeState and likeCount.
            refreshUi();

            // The share, update and back icons are shown only on this path, and all route to
            // onClick.
            int[] showItemId = {R.id.ivShare, R.id.ivNewsUpdate, R.id.header_action_navigation_back};
            ImageView ivTemp;
            for (int tempId : showItemId) {
                ivTemp = (ImageView) rootView.findViewById(tempId);
                ivTemp.setVisibility(View.VISIBLE);
                ivTemp.setOnClickListener(this);
            }

            likeView = (TextView) rootView.findViewById(R.id.tvLike);
            likeView.setVisibility(View.VISIBLE);

            if (likeState == unlikeAction) {
                likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ab_add_like, 0, 0, 0);
            } else if (likeState == likeAction) {
                likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ab_like, 0, 0, 0);
            }

            likeView.setTypeface(AppFonts.mainTypeface);
            likeView.setText("" + likeCount);
            likeView.setOnClickListener(this);

            // Passes the id wrapped as "(42)" with state 1, then commits the change.
            DatabaseManager2.updateNewsState("(" + newsId + ")", 1);
            DatabaseManager2.commitChanges();
            // hostActivity and isActive are set only when the database was available. Otherwise
            // the activity finishes with both unset.
            hostActivity = this;
            isActive = true;

        } else {
            finish();
        }
    }

    /**
     * Used by onCreate and again after a successful content update in onNewsResponse. Whatever
     * thread calls it, UiRefreshTask runs on the UI thread.
     */
    private void refreshUi() {

        runOnUiThread(new UiRefreshTask(this));

    }

    /**
     * Checks only the button whose index equals selectedPollItem and unchecks the rest. The ids
     * 1000 + i come from showPoll, so a poll with fewer options than pollCount yields a null
     * button here.
     */
    private void updatePollChecks() {
        RadioButton radio_button;
        for (int i = 1; i <= pollCount; i++) {
            radio_button = (RadioButton) rootView.findViewById(i + 1000);
            if (selectedPollItem == i)
                radio_button.setChecked(true);
            else
                radio_button.setChecked(false);
        }

    }

    /**
     * Called from loadImages and again when the image is tapped before it is marked full.
     */
    final void loadImage1() {

        ImageView ivTemp = (ImageView) rootView.findViewById(R.id.imageView1);
        ivTemp.setOnClickListener(this);

        fileName1 = imageLink1.substring(imageLink1.lastIndexOf("/") + 1, imageLink1.length());
        File file = new File(cacheDir + newsId + "_" + fileName1);

        ProgressBar progresLoading = (ProgressBar) findViewById(R.id.loading1);
        progresLoading.setVisibility(View.VISIBLE);
        // When the file exists, the cached copy is used instead of the network. The callback
        // receives the progress bar shown just above.
        if (!file.exists()) {
            loadImageFromUrl(ivTemp, progresLoading, "http://" + imageLink1);
        } else {
            ak.a(this).a(file).a(ivTemp,
                    new Image1LoadCallback(this, progresLoading));
        }

    }

    /**
     * Same steps as loadImage1 for the second slot. Its cached-file branch also sets the error
     * drawable.
     */
    final void loadImage2() {
        ImageView ivTemp = (ImageView) rootView.findViewById(R.id.imageView2);
        ivTemp.setOnClickListener(this);

        ProgressBar loading2 = (ProgressBar) findViewById(R.id.loading2);
        loading2.setVisibility(View.VISIBLE);

        fileName2 = imageLink2.substring(imageLink2.lastIndexOf("/") + 1, imageLink2.length());
        File file = new File(cacheDir + newsId + "_" + fileName2);

        if (!file.exists()) {
            loadImageFromUrl(ivTemp, loading2, "http://" + imageLink2);
        } else {
            ak.a(this).a(file).a(R.drawable.ic_notification_error).a(ivTemp, new Image2LoadCallback(this, loading2));
        }

    }

    /**
     * Same steps as loadImage2 for the third slot, using imageLink3, fileName3 and loading3.
     */
    final void loadImage3() {

        ImageView ivTemp = (ImageView) rootView.findViewById(R.id.imageView3);
        ivTemp.setOnClickListener(this);

        ProgressBar loading3 = (ProgressBar) findViewById(R.id.loading3);
        loading3.setVisibility(View.VISIBLE);

        fileName3 = imageLink3.substring(imageLink3.lastIndexOf("/") + 1, imageLink3.length());
        File file = new File(cacheDir + newsId + "_" + fileName3);
        if (!file.exists()) {
            loadImageFromUrl(ivTemp, loading3, "http://" + imageLink3);

        } else {
            ak.a(this).a(file).a(R.drawable.ic_notification_error).a(ivTemp, new Image3LoadCallback(this, loading3));
        }

    }

    /**
     * Starts two ak chains on the same URL. One targets the ImageView, with the error drawable and
     * a callback holding the progress bar. The other goes to the bh listener of the slot.
     */
    private void loadImageFromUrl(ImageView ivTemp, ProgressBar loading, String url) {
        ak.a(this).a(url).a(R.drawable.ic_notification_error).a(ivTemp, new ImageUrlLoadCallback(this, loading));

        // The slot is identified only by the progress bar id, so a bar other than loading1–3
        // starts no listener request.
        if (loading.getId() == R.id.loading1) {
            ak.a(this).a(url).a(imageListener1);

        }

        if (loading.getId() == R.id.loading2) {
            ak.a(this).a(url).a(imageListener2);
        }

        if (loading.getId() == R.id.loading3) {
            ak.a(this).a(url).a(imageListener3);
        }
    }

    /**
     * Any earlier dialog is dismissed first, so at most one dialog is held and loaderActive
     * describes it.
     */
    private void startNewsRequest(Context context) {
        if (newsLoader != null)
            cancelNewsRequest();
        newsLoader = new LoadingDialog(context);
        newsLoader.show();
        loaderActive = true;
    }

    /**
     * Does nothing when no dialog is held. The repeated calls in the response paths therefore have
     * no further effect once the first one has run.
     */
    private void cancelNewsRequest() {
        if (newsLoader != null) {
            newsLoader.dismiss();
            newsLoader = null;
            loaderActive = false;
        }
    }

    /**
     * Sets requestStatus to 5 before showing the generic error, so showMessage marks it as message
     * type 1.
     */
    private void showRequestError() {
        cancelNewsRequest();
        requestStatus = 5;
        showMessage(getString(R.string.ERROR));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // isActive is cleared before the dialog is dismissed, so replies arriving from now on skip
        // their UI work.
        isActive = false;
        cancelNewsRequest();
        super.onDestroy();
    }

    /**
     * Handles clicks in two stages. The switch acts on fixed view ids, and afterwards the view's
     * tag is checked for icon and poll-option actions. A view can pass through both stages.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imageView1:
                // For the first image the full view opens without a network check. The second and
                // third images require the network even when full.
                if (image1Full) {
                    Intent intent = new Intent(this, ShowImageActivity.class);
                    intent.putExtra("imageLink", imageLink1);
                    intent.putExtra("id", newsId);
                    intent.putExtra("save", true);
                    startActivity(intent);
                } else {
                    if (AppUtils.isNetworkAvailable(this))
                        loadImage1();
                    else
                        AppUtils.showNoNetworkMessage(this);
                }
                break;
            // Asks the server for fresh content. The reply is handled as pendingRequest 5, which
            // rewrites the database row and refreshes the screen.
            case R.id.ivNewsUpdate:
                if (AppUtils.isNetworkAvailable(this)) {
                    startNewsRequest(this);
                    NewsRequest n = new NewsRequest(this);
                    String androidId = appUtils.getDeviceId(this);
                    String versionCode = "" + AppUtils.getVersionCode(this);
                    String[] newsParams = {
                            "id", Integer.toString(newsId),
                            "i", androidId,
                            "vc", versionCode,
                            "vt", "2"
                    };
                    NewsHttpTask t = new NewsHttpTask(n, newsParams, "http://www.newsserver.example/HAdmin/19/getupdateNews.php?");
                    t.start();
                    n.listener = this;
                    pendingRequest = 5;
                } else {
                    AppUtils.showNoNetworkMessage(this);
                }
                break;
            case R.id.ivShare:
                TextView title = (TextView) rootView.findViewById(R.id.textView1);
                TextView textNews = (TextView) rootView.findViewById(R.id.textView2);

                // Shares the title and body as they are currently displayed, joined by " \r\n".
                AppUtils.share(this, title.getText().toString() + " \r\n" + textNews.getText().toString());
                break;

            case R.id.imageView2:
                if (image2Full) {
                    if (AppUtils.isNetworkAvailable(this)) {
                        Intent intent = new Intent(this, ShowImageActivity.class);
                        intent.putExtra("imageLink", imageLink2);
                        intent.putExtra("id", newsId);
                        intent.putExtra("save", true);
                        startActivity(intent);
                    }
                } else {
                    if (AppUtils.isNetworkAvailable(this))
                        loadImage2();
                    else
                        AppUtils.showNoNetworkMessage(this);
                }
                break;
            case R.id.imageView3:
                if (image3Full) {
                    if (AppUtils.isNetworkAvailable(this)) {
                        Intent intent = new Intent(this, ShowImageActivity.class);
                        intent.putExtra("imageLink", imageLink3);
                        intent.putExtra("id", newsId);
                        intent.putExtra("save", true);
                        startActivity(intent);
                    }
                } else {
                    if (AppUtils.isNetworkAvailable(this))
                        loadImage3();
                    else
                        AppUtils.showNoNetworkMessage(this);
                }
                break;

            // Acts only when the item is not yet liked, and sends li=1 (likeAction). A tap on an
            // already liked item does nothing.
            case R.id.tvLike:
                if (likeState == unlikeAction) {
                    if (AppUtils.isNetworkAvailable(this)) {
                        startNewsRequest(this);
                        NewsRequest n = new NewsRequest(this);
                        String androidId = appUtils.getDeviceId(this);
                        String versionCode = "" + AppUtils.getVersionCode(this);
                        String paramPage = String.valueOf(newsId);
                        String paramLike = String.valueOf(likeAction);
                        String[] likeParams = {
                                "id", paramPage,
                                "i", androidId,
                                "li", paramLike,
                                "vc", versionCode,
                                "vt", "2"
                        };
                        NewsHttpTask t = new NewsHttpTask(n, likeParams, "http://www.newsserver.example/HAdmin/19/hit.php?");
                        t.start();
                        n.listener = this;
                        pendingRequest = 2;
                    } else {
                        AppUtils.showNoNetworkMessage(this);
                    }

                }
                break;

            case R.id.header_action_navigation_back:
                onBackPressed();
                break;
            // Result requests send only the news id. The reply is handled as pendingRequest 4.
            case R.id.btn_show:
                if (AppUtils.isNetworkAvailable(this)) {
                    startNewsRequest(this);
                    NewsRequest n = new NewsRequest(this);
                    String paramPage = String.valueOf(newsId);
                    String[] pollParams = {
                            "id", paramPage,
                    };
                    NewsHttpTask t = new NewsHttpTask(n, pollParams, "http://www.newsserver.example/HAdmin/19/showPoll.php?");
                    t.start();
                    n.listener = this;
                    pendingRequest = 4;
                } else
                    AppUtils.showNoNetworkMessage(this);

                break;
            case R.id.btn_send:
                // A vote is sent only when none was accepted before and an option is selected. The
                // chosen index goes in "op".
                if (savedPollItem == -1 && selectedPollItem != -1) {
                    if (AppUtils.isNetworkAvailable(this)) {
                        startNewsRequest(this);
                        NewsRequest n = new NewsRequest(this);
                        String androidId = appUtils.getDeviceId(this);
                        String versionCode = "" + AppUtils.getVersionCode(this);
                        String paramPage = String.valueOf(newsId);
                        String paramItem = "" + selectedPollItem;
                        String[] pollParams = {
                                "id", paramPage,
                                "i", androidId,
                                "vc", versionCode,
                                "vt", "2",
                                "op", paramItem
                        };
                        NewsHttpTask t = new NewsHttpTask(n, pollParams, "http://www.newsserver.example/HAdmin/19/sendPoll.php?");
                        t.start();
                        n.listener = this;
                        pendingRequest = 3;
                    } else {
                        AppUtils.showNoNetworkMessage(this);
                    }

                } else {
                    // Both refusals use message status 5. A missing selection is reported before
                    // an earlier vote is.
                    requestStatus = 5;
                    if (selectedPollItem == -1) {
                        showMessage(getString(R.string.selectItem_error));
                    } else if (savedPollItem != -1) {
                        showMessage(getString(R.string.sendpoll_error));
                    }
                }
                break;
        }

        // Every tag set in this activity is a String, which the cast relies on.
        Object tag = v.getTag();
        if (tag != null) {
            String tagString = (String) tag;
            if (tagString.equalsIgnoreCase("c")) {
                // Each linked-app code launches its package when installed and otherwise opens
                // that package's store page.
                if (AppUtils.isAppInstalled(hostActivity, "com.prilavel.badesaba"))
                    AppUtils.launchApp(ShowContentNews.this, "com.prilavel.badesaba");
                else
                    new AppStoreOpener(hostActivity).openAppPage("com.prilavel.badesaba");
            } else if (tagString.equalsIgnoreCase("b")) {
                if (AppUtils.isAppInstalled(hostActivity, "com.prilavel.babonnaeim"))
                    AppUtils.launchApp(ShowContentNews.this, "com.prilavel.babonnaeim");
                else
                    new AppStoreOpener(hostActivity).openAppPage("com.prilavel.babonnaeim");
            } else if (tagString.equalsIgnoreCase("k")) {
                if (AppUtils.isAppInstalled(hostActivity, "com.prilavel.kimia"))
                    AppUtils.launchApp(ShowContentNews.this, "com.prilavel.kimia");
                else
                    new AppStoreOpener(hostActivity).openAppPage("com.prilavel.kimia");
            } else if (tagString.equalsIgnoreCase("n")) {
                if (AppUtils.isAppInstalled(hostActivity, "com.prilavel.nomrehbehtar"))
                    AppUtils.launchApp(ShowContentNews.this, "com.prilavel.nomrehbehtar");
                else
                    new AppStoreOpener(hostActivity).openAppPage("com.prilavel.nomrehbehtar");
            } else if (tagString.equalsIgnoreCase("r")) {
                AppUtils.openRatePage(this);
            } else if (tagString.equalsIgnoreCase("d")) {
                AppUtils.openDonatePage(this);
            } else if (tagString.equalsIgnoreCase("w")) {
                AppUtils.openWebsite(this);
            } else if (tagString.equalsIgnoreCase("s")) {
                // "s" shows shareText as a source message with status 6.
                cancelNewsRequest();
                requestStatus = 6;
                showMessage(shareText);
            } else if (tagString.contains("po")) {
                String[] ids = tagString.split("_");
                selectedPollItem = Integer.parseInt(ids[1]);
                updatePollChecks();
            }

        }
    }

    /**
     * Passes the poll title and the raw chartValues string on to ChartActivity unchanged.
     */
    private void openChart() {
        Intent intent = new Intent(this, ChartActivity.class);
        intent.putExtra("poll", pollTitle);
        intent.putExtra("values", chartValues);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The dialog is dismissed, and the missing break falls through to default, so the
                // back key is still passed to the superclass.
                if (newsLoader != null && newsLoader.isShowing()) {
                    cancelNewsRequest();
                }

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Doubles each single quote so the text fits inside a quoted SQL literal, so "it's" becomes
     * "it''s".
     */
    private static String escapeSqlText(String value) {
        return value.replace("'", "''");
    }

    /**
     * The case chosen follows pendingRequest, not the url argument. Cases 2 to 5 also require
     * loaderActive, a 200 status, non-empty data and isActive before the reply is parsed.
     */
    @Override
    public final void onNewsResponse(int status, byte[] data, String url) {
        switch (pendingRequest) {
            case 1:
                try {
                    if (data != null) {
                        if (data.length > 0 && status == 200 && isActive) {
                            String response = new String(data);
                            // Together these conditions accept only a reply that is exactly "##".
                            // The row's send_st is then set to 1.
                            if (response.startsWith("##") && response.compareTo("##") == 0) {

                                try {
                                    DatabaseManager.getInstance().getDatabase().execSQL("UPDATE TABALE_NEWS SET  send_st=1  WHERE  idnew=" + newsId + " ;");

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            } else {
                                url.trim();
                                // Any other body is passed to handleInvalidResponse, and nothing
                                // is written.
                                appUtils.handleInvalidResponse(this);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 2:
                try {
                    if (loaderActive && data != null && data.length > 0 && status == 200 && isActive) {
                        String response = new String(data).trim();
                        if (response.startsWith("##")) {
                            // For "##15", split("##") gives ["", "15"], so likeCount becomes 15
                            // and likeState becomes likeAction.
                            likeCount = Integer.parseInt(response.split("##")[1]);
                            likeState = likeAction;

                            try {
                                DatabaseManager.getInstance().getDatabase().execSQL("UPDATE TABALE_NEWS SET " +
                                        " likeST=" + likeState + " ," +
                                        " likeCount=" + likeCount + " " +
                                        " WHERE  idnew=" + newsId + " ;");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            // The dialog is closed before LikeResponseTask is queued on the UI
                            // thread.
                            cancelNewsRequest();
                            runOnUiThread(new LikeResponseTask(this));

                        } else {
                            url.trim();
                            appUtils.handleInvalidResponse(this);
                            cancelNewsRequest();
                            showRequestError();
                        }
                    } else {
                        // When the status is not 200, 503 gets the unavailable message and any
                        // other code gets the connection message. A 200 reply that failed the
                        // other checks gets the generic error.
                        if (status != 200) {
                            cancelNewsRequest();
                            requestStatus = 5;
                            if (status == 503) {
                                showMessage(getString(R.string.error_Unavilable_http));
                            } else {
                                showMessage(getString(R.string.error_connet_gprs));
                            }
                        } else {
                            showRequestError();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 3:
                try {
                    if (loaderActive && data != null && data.length > 0 && status == 200 && isActive) {
                        String response = new String(data).trim();
                        if (response.startsWith("##")) {
                            cancelNewsRequest();
                            // "##Thanks" shows "Thanks" as status 7. A bare "##" shows nothing,
                            // but the vote is still recorded.
                            if (response.length() > 2) {
                                String msg = response.split("##")[1];
                                requestStatus = 7;
                                showMessage(msg);
                            }
                            // Recording the vote here is what makes btn_send refuse a second vote,
                            // both now and through the stored item column.
                            savedPollItem = selectedPollItem;
                            DatabaseManager.getInstance().getDatabase().execSQL("UPDATE TABALE_NEWS SET  item=" + savedPollItem + "  WHERE  idnew=" + newsId + " ;");

                        } else {
                            url.trim();
                            appUtils.handleInvalidResponse(this);
                            cancelNewsRequest();
                            showRequestError();
                        }
                    } else {
                        if (status != 200) {
                            cancelNewsRequest();
                            requestStatus = 5;
                            if (status == 503) {
                                showMessage(getString(R.string.error_Unavilable_http));
                            } else {
                                showMessage(getString(R.string.error_connet_gprs));
                            }
                        } else {
                            showRequestError();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 4:
                try {
                    if (loaderActive && data != null && data.length > 0 && status == 200 && isActive) {
                        cancelNewsRequest();
                        String response = new String(data).trim();
                        if (response.startsWith("##")) {
                            // "##text##3,5" gives parts ["", "text", "3,5"], so the text is shown
                            // as status 9 and onPollAction can later open the chart. "##text"
                            // alone is shown as status 8.
                            String[] parts = response.split("##");
                            String resultMsg = parts[1];
                            if (!resultMsg.equalsIgnoreCase("%%")) {
                                if (parts.length > 2) {
                                    requestStatus = 9;
                                    chartValues = parts[2];
                                } else
                                    requestStatus = 8;
                                showMessage(resultMsg);
                            } else {
                                if (parts.length > 2) {
                                    chartValues = parts[2];
                                    openChart();
                                }
                            }
                        } else {
                            url.trim();
                            appUtils.handleInvalidResponse(this);
                            showRequestError();
                        }
                    } else {
                        // The dialog is closed before the status checks, so every error path below
                        // starts with it gone.
                        cancelNewsRequest();
                        if (status != 200) {
                            requestStatus = 5;
                            if (status == 503) {
                                showMessage(getString(R.string.error_Unavilable_http));
                            } else {
                                showMessage(getString(R.string.error_connet_gprs));
                            }
                        } else {
                            showRequestError();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 5:
                if (loaderActive && status == 200 && data != null && data.length > 0 && isActive) {
                    String response = new String(data);
                    if (response.startsWith("##")) {
                        try {
                            // The payload after "##" holds "~~"-separated fields. Field 0 is a
                            // result code, and only 1 triggers the update.
                            response = response.split("##")[1];
                            String[] parts = response.split("~~");
                            int resultCode = Integer.parseInt(parts[0].trim());
                            if (resultCode == 1) {
                                // This local hides the field, so the row updated is the one whose
                                // id the server sent back.
                                int newsId = Integer.parseInt(parts[1].trim());

                                String updateQuery = "UPDATE TABALE_NEWS SET ";
                                // Fields 2 to 21 map in order onto the columns below. Text columns
                                // are quoted and escaped, and numeric ones go through
                                // Integer.parseInt. A reply with fewer than 22 fields or a
                                // non-numeric number throws, the exception is caught below, and
                                // nothing is written.
                                updateQuery += " titleNotify='" + escapeSqlText(parts[2]) + "',";
                                updateQuery += "title='" + escapeSqlText(parts[3]) + "',";
                                updateQuery += "comment='" + escapeSqlText(parts[4]) + "',";
                                updateQuery += " date='" + escapeSqlText(parts[5]) + "',";
                                updateQuery += " isNotify=" + Integer.parseInt(parts[6].trim()) + ",";
                                updateQuery += " likeCount=" + Integer.parseInt(parts[7].trim()) + ",";
                                updateQuery += " countVisitor=" + Integer.parseInt(parts[8].trim()) + ",";
                                updateQuery += " imagelink1='" + escapeSqlText(parts[9].trim()) + "',";
                                updateQuery += "content='" + escapeSqlText(parts[10]) + "',";
                                updateQuery += "imagelink2='" + escapeSqlText(parts[11].trim()) + "',";
                                updateQuery += "content2='" + escapeSqlText(parts[12]) + "',";
                                updateQuery += "imagelink3='" + escapeSqlText(parts[13].trim()) + "',";
                                updateQuery += "source='" + escapeSqlText(parts[14].trim()) + "',";
                                updateQuery += "statusIc='" + escapeSqlText(parts[15].trim()) + "',";
                                updateQuery += "repeated=" + Integer.parseInt(parts[16].trim()) + ",";
                                updateQuery += "timerepeated=" + Integer.parseInt(parts[17].trim()) + " ,";
                                updateQuery += " backColor='" + escapeSqlText(parts[18].trim()) + "',";
                                updateQuery += "fontColor='" + escapeSqlText(parts[19].trim()) + "',";
                                // An empty groupType field falls back to 1, and an empty poll
                                // field becomes an empty string.
                                String groupTypeString = parts[20] == null || parts[20].length() == 0 ? String.valueOf(1) : parts[20].trim();
                                updateQuery += "groupType=" + Integer.parseInt(groupTypeString) + ",";
                                String pollString = parts[21] == null || parts[21].length() == 0 ? "" : parts[21].trim();
                                updateQuery += "poll='" + escapeSqlText(pollString) + "'";
                                updateQuery += "  WHERE idnew=" + newsId + " ;";

                                DatabaseManager.getInstance().getDatabase().execSQL(updateQuery);

                                // The screen is rebuilt from the updated row through the same path
                                // onCreate used.
                                refreshUi();
                            }
                            cancelNewsRequest();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        cancelNewsRequest();
                        url.trim();
                        appUtils.handleInvalidResponse(this);
                        showRequestError();
                    }
                } else {
                    if (status != 200) {
                        cancelNewsRequest();
                        requestStatus = 5;
                        if (status == 503) {
                            showMessage(getString(R.string.error_Unavilable_http));
                        } else {
                            showMessage(getString(R.string.error_connet_gprs));
                        }
                    } else {
                        showRequestError();
                    }
                }
                break;

            default:
                break;
        }

    }

    /**
     * Only status 9, a poll message that has chart values, opens the chart. Every other status is
     * ignored.
     */
    @Override
    public final void onPollAction() {

        switch (requestStatus) {
            case 9:
                openChart();
                break;
        }

    }

    @Override
    public final void onPollFlagChanged(boolean isPollActive) {
    }

    /**
     * The dialog is always dismissed, but the message is posted only while the activity is active.
     */
    private void showMessage(String message) {
        cancelNewsRequest();

        if (isActive) {
            byte messageType;
            // Statuses 5 to 8 map to type 1. Status 9 and any other value map to type 0.
            switch (requestStatus) {
                case 5:
                case 6:
                case 7:
                case 8:
                    messageType = 1;
                    break;

                default:
                    messageType = 0;
                    break;
            }

            // Posting to the main looper lets this run from any thread. MessageTask receives the
            // type and the text.
            new Handler(Looper.getMainLooper()).post(new MessageTask(this, messageType, message));
        }
    }

}
