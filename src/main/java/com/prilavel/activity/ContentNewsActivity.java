/*
 * Displays one stored news item, chosen by an id in the launching intent's data URI, and lets the
 * user like it, refresh it, vote in or view its poll, share its text, open its images and follow
 * its status icons. setPageContent copies the database record into fields and fills the views.
 * Hit, like, update and poll requests reply through PollRequestHandler, and onResponse uses the
 * shared level field to pass each reply to a manageResponse method, which parses it, saves it and
 * redraws. showMyDialog and dismissMyDialog bracket user-started requests and toggle isRunThread.
 * manageAlert shows messages, and the status field decides what its confirm button does.
 */
package com.prilavel.activity;

import com.prilavel.hablolmatin.R;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.i_2;
import com.prilavel.base.BaseActivity;
import com.prilavel.general.network.retrofit.APIInterface;

import java.io.File;

import o0.r_2;

import com.prilavel.core.dialog.MessageDialog;
import data.DataBaseManager;
import data.RetrofitClientFactory;
import dialog.ErrorDialogBuilder;
import dialog.MyProgressDialog;
import download.ImageDownloader;
import font.FontManager;
import model.NewsItem;
import network.NetworkUtils;
import observer.WebserviceObserver;
import util.AppConfig;
import util.MarketLauncher;
import webservice.PollRequestHandler;

/**
 * Shows a single news item with its images, like count, poll and status icons.
 */
public class ContentNewsActivity extends BaseActivity implements View.OnClickListener, PollRequestHandler.PollResponseListener, MessageDialog.DialogActionListener
{

    /**
     * Always this activity. It serves as the click listener for the like counter, the context for
     * inflating poll rows and the caller passed to link handling.
     */
    private ContentNewsActivity showContentNews;
    /**
     * Parsed in onCreate and 0 when the intent carries no usable id. It keys every database call
     * and server request, and it prefixes the file names of locally cached images.
     */
    private int idNews;
    private DataBaseManager manageNews;
    /**
     * True from a successful onCreate until onDestroy. Response handlers skip parsing and
     * manageAlert shows nothing once it is false, so a reply that arrives after the screen closes
     * has no visible effect.
     */
    private boolean isActive;
    /**
     * Assigned only after the database manager is found. Package checks and MarketLauncher use it
     * as their context.
     */
    private AppCompatActivity myActivity;
    private AppConfig globalFunction;
    /**
     * like_St is -1 when not yet liked and 1 after a like. level records the kind of the most
     * recent request, for onResponse. status records which kind of message manageAlert is showing
     * and is read again when that dialog is confirmed.
     */
    private int like_St, countLike, level, status;
    /**
     * Sent by setLike as the like argument of the request.
     */
    private final static int like = 1;
    public final static String notify_key = "notify";
    /**
     * The like state in which setLike is allowed to send a like. Any other value makes a tap on
     * the like button do nothing.
     */
    private final static int defaultlike = -1;
    private final static int SMessInShowPoll = 8;//سرور . ممسج . نمایش نظر سنجی (نتیجه)
    private final static int SMessInShowPoll_Getlink = 9;//سرور . ممسج. نمایش نظر سنجی (دادن لینک نتیجه)
    private final static int ServerMesInSendPoll = 7;//سرور . ممسج . ثبت نظر سنجی
    private final static int ErrorMess = 5;//نمایش خطا
    /**
     * Status used when the news source text is shown in a one-button dialog.
     */
    private final static int ShowSource = 6;
    /**
     * Number of poll options, which is the poll's '@' parts minus the leading title. For "Q@A@B"
     * it is 2. notifyDrawOption walks radio ids 1001 to 1000 + CountItem.
     */
    private int CountItem;
    /**
     * Values for level. onResponse relies on them to tell which reply it has received, so only the
     * latest request's kind is remembered.
     */
    private final static int LEVEL_HIT = 1;
    private final static int LEVEL_LIKE = 2;
    private final static int LEVEL_SendPoll = 3;
    private final static int LEVEL_ShowPoll = 4;
    private final static int LEVEL_NEWS_UPDATE = 5;
    /**
     * Marks an empty field in stored and server data. Body, summary, image links, poll and icon
     * string are shown only when non-empty and not equal to it. In a show-poll reply it means
     * there is no message.
     */
    private static final String defaultLink = "%%";
    /*properties for current news*/
    private String poll = "", imgae_link1 = "", imgae_link2 = "", imgae_link3 = "", source = "", satusIcon = "";
    /**
     * "@" separates the poll title from its options, "~~" separates the fields of an update
     * record, and "##" begins every server reply the handlers accept and separates its parts.
     */
    private final static String pollSplit = "@", feildSplit = "~~", recordSplit = "##";

    /**
     * Non-null only between showMyDialog and dismissMyDialog. Its presence is what dismissMyDialog
     * checks before clearing isRunThread.
     */
    private MyProgressDialog progressMyDialog;

    /**
     * One-character codes that may appear in the status icon string. setTag maps each code to an
     * icon, and OnClickTag maps it to an action when that icon is tapped.
     */
    private static final String Habl_tag = "h";
    private static final String Bab_tag = "b";
    private static final String Kimia_tag = "k";
    private static final String Nomreh_tag = "n";
    private static final String Rate_tag = "r";
    private static final String Donate_tag = "d";
    private static final String Site_tag = "w";
    private static final String Source_tag = "s";
    private static final String BadeSaba_tag = "c";
    /**
     * Prefix of poll radio-button tags, which take the form "po_<n>". OnClickTag recognises a poll
     * option by a tag that contains it.
     */
    private static final String poll_tag = "po";
    /**
     * The three image slots, indexed by IMAGE_FIRST_INDEX through IMAGE_THIRD_INDEX.
     * progressBarOfID uses the same indexes for the matching spinners.
     */
    private final static int[] imageViewOfID = {R.id.imageView_1, R.id.imageView_2, R.id.imageView_3};
    private final static int[] progressBarOfID = {R.id.imagprogressbar_1, R.id.imagprogressbar_2, R.id.imagprogressbar_3};
    /**
     * True while a user-started request's progress dialog is open. The like, update and poll
     * handlers accept a reply only while it is set, so dismissing the dialog with the back key
     * turns even a 200 reply into the error branch.
     */
    private boolean isRunThread = false;
    private static final String prefix_web = "http://";
    private static final int IMAGE_FIRST_INDEX = 0;
    private static final int IMAGE_SECOND_INDEX = 1;
    private static final int IMAGE_THIRD_INDEX = 2;
    /**
     * Per-slot file name, taken as the text after the last "/" of the link. It names both the
     * local cache file and the download target.
     */
    private final String[] fileNameOfImage = {"", "", ""};
    /**
     * Whether each slot's last load succeeded. onImageClicked retries the load when it is false
     * and opens the full-size view when it is true.
     */
    private final boolean[] imageLoadStatus = {false, false, false};
    /**
     * SelectedItemInNews is the option already saved for this news, or -1 when no vote has been
     * sent. SelectedItem is the option currently checked on screen. Both are 1-based, matching
     * poll option indexes.
     */
    private int SelectedItemInNews = -1,
            SelectedItem = -1;
    /**
     * Chart values taken from the third part of a show-poll reply and passed to ChartActivity.
     */
    private String resultImage = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The id is parsed before the layout and database work below, because setPageContent reads
        // the record by idNews.
        super.onCreate(savedInstanceState);

        showContentNews = this;
        Intent intent = getIntent();
        Uri adat = intent.getData();
        if (adat != null)
        {
            String strData = adat.toString();
            String[] parts = strData.split("=");
            // The data URI's text after the first "=" must be an integer news id; for example,
            // "...?id=42" gives 42. Without a data URI, or without a valid id, idNews stays 0.
            if (parts.length > 1)
            {
                try
                {
                    // Only the text up to the first "&" is kept, so "id=42&x=1" still yields 42. A
                    // non-numeric value is printed and leaves the id at 0.
                    idNews = Integer.parseInt(parts[1].split("&")[0].trim());
                } catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }
            }
        }
        globalFunction = AppConfig.getInstance();

        // Installs the layout before the lookups that follow, all of which search currView.
        setLayoutView(R.layout.view_contentnews, "View_ContentNews");


        manageNews = DataBaseManager.getInstance();
        // Without a database manager there is nothing to show, so the activity closes instead of
        // rendering.
        if (manageNews != null)
        {
            // onCreate runs on the UI thread, so runOnUiThread inside setPageContent executes at
            // once. That means like_St and countLike are already loaded when prepareHeader reads
            // them.
            setPageContent();
            prepareHeader();

            manageNews.insertLog("(" + idNews + ")", 1);
            myActivity = this;

            isActive = true;

        }
        else
            finish();


    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        isActive = false;
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // Closing the progress dialog here also clears isRunThread. A reply that arrives
                // later is therefore routed to the error branch of its handler, and normal back
                // handling still proceeds.
                if (progressMyDialog != null && progressMyDialog.isShowing())
                    dismissMyDialog();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * set content for activity
     */
    private void setPageContent()
    {
        // Reads the current record for idNews and fills every view from it. It is called on
        // creation and again after an update reply has been saved, so it must tolerate views that
        // were already filled.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                String title, body, summary, date;
                int CounrHit;
                String hitFlag;
                NewsItem record = manageNews.getNews(idNews);
                // Cleared before reading so no old poll text survives if the record has none.
                poll = "";

                title = record.title;
                body = record.body;
                summary = record.summary;
                date = record.date;
                like_St = record.likeState;
                countLike = record.likeCount;
                CounrHit = record.hitCount;
                imgae_link1 = record.imageLink1;
                imgae_link2 = record.imageLink2;
                imgae_link3 = record.imageLink3;
                poll = record.poll;
                SelectedItemInNews = record.selectedItem;
                SelectedItem = SelectedItemInNews;
                source = record.source;
                satusIcon = record.statusIcon;
                hitFlag = record.hitFlag;


                TextView textView = currView.findViewById(R.id.numberofVisit);
                textView.setText(getString(R.string.states) + CounrHit);
                textView.setTypeface(FontManager.getAppFont());
                textView = currView.findViewById(R.id.txt_date);
                textView.setTypeface(FontManager.getAppFont());
                textView.setText(date);


                textView = currView.findViewById(R.id.title_itemNews);
                textView.setText(title);


                textView = currView.findViewById(R.id.content_textView);
                // Body and summary are rendered as HTML, with their links handled by
                // ClickableLinkMovement. Either view is hidden when its text is null, empty or
                // "%%".
                if (body != null && body.length() > 0 && !body.equalsIgnoreCase(defaultLink))
                {
                    textView.setVisibility(View.VISIBLE);

                    textView.setText(Html.fromHtml(body.trim()));
                    globalFunction.makeLinksClickable(textView, showContentNews);
                    textView.setLinksClickable(true);

                    textView.setMovementMethod(new ClickableLinkMovement());
                    textView.setGravity(Gravity.RIGHT);
                }
                else
                    textView.setVisibility(View.GONE);

                textView = currView.findViewById(R.id.summary_textView);
                if (summary != null && summary.length() > 0 && !summary.equalsIgnoreCase(defaultLink))
                {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(Html.fromHtml(summary.trim()));
                    globalFunction.makeLinksClickable(textView, showContentNews);
                    textView.setLinksClickable(true);
                    textView.setMovementMethod(new ClickableLinkMovement());

                    textView.setGravity(Gravity.RIGHT);
                }
                else
                    textView.setVisibility(View.GONE);

                // A hit is reported only while the record's hit flag is "0". manageResponseHit
                // calls markHit when the server confirms the hit.
                if (hitFlag != null && hitFlag.compareTo("0") == 0)
                    manageHit();

                setInmageLink();



                textView = currView.findViewById(R.id.textView_count_like);
                textView.setVisibility(View.VISIBLE);

                TextView likeTextView = currView.findViewById(R.id.textView_like);
                textView.setVisibility(View.VISIBLE);


                // -1 shows one like label and 1 shows the other. Any other state leaves the label
                // text unchanged.
                if (like_St == -1)
                    likeTextView.setText(getString(R.string.good_full));
                else if (like_St == 1)
                    likeTextView.setText(getString(R.string.good_disfull));

                textView = currView.findViewById(R.id.textView_count_like);
                textView.setTypeface(FontManager.getAppFont());
                textView.setText(countLike + "");
                textView.setOnClickListener(showContentNews);


                LinearLayout linearPoll = currView.findViewById(R.id.content_poll);
                // For "Q@A@B" the split gives ["Q","A","B"]. The title is "Q" and there are two
                // options, so CountItem becomes 2.
                if (poll != null && poll.length() > 0 && !poll.equalsIgnoreCase(defaultLink))
                {

                    linearPoll.setVisibility(View.VISIBLE);
                    String[] option = poll.split(pollSplit);
                    CountItem = option.length - 1;
                    drawPoll(poll, linearPoll, option);
                } else
                    linearPoll.setVisibility(View.GONE);

                // Runs last so that icons reflect the freshly read status icon string.
                setIconStatus();
            }
        });
    }

    /**
     * Shows the share, update and back header buttons, shows the like block and sets the like
     * label and count. It routes all of their clicks to onClick, and the like block's click
     * reaches setLike.
     */
    private void prepareHeader()
    {

        TextView txtView;
        // The three header controls are shown and wired in one loop. onClick tells them apart by
        // id.
        int[] imageId = {R.id.header_share, R.id.header_update, R.id.header_back};
        for (int anImageId : imageId)
        {
            txtView = currView.findViewById(anImageId);
            txtView.setVisibility(View.VISIBLE);
            txtView.setOnClickListener(this);
        }

        txtView = currView.findViewById(R.id.textView_count_like);
        LinearLayout linearLayout = currView.findViewById(R.id.like_linear);
        linearLayout.setVisibility(View.VISIBLE);

        txtView = currView.findViewById(R.id.textView_like);
        txtView.setVisibility(View.VISIBLE);

        if (like_St == -1)
            txtView.setText(getString(R.string.good_full));
        else if (like_St == 1)
            txtView.setText(getString(R.string.good_disfull));


        txtView = currView.findViewById(R.id.textView_count_like);
        txtView.setTypeface(FontManager.getAppFont());
        txtView.setText(countLike + "");
        linearLayout.setOnClickListener(this);
    }

    /**
     * Acts on a clicked view's String tag. App codes launch an installed app or open its market
     * page, rate, donate and site open external pages, source shows the news source text, and a
     * poll tag selects an option. Habl_tag has no branch here, so tapping that icon does nothing
     * more.
     */
    private void OnClickTag(String tag, View view)
    {
        if (tag.equalsIgnoreCase(BadeSaba_tag))
            manageShowBadeSaba();
        else if (tag.equalsIgnoreCase(Bab_tag))
            manageShowBab();
        else if (tag.equalsIgnoreCase(Kimia_tag))
            manageShowNahj();
        else if (tag.equalsIgnoreCase(Nomreh_tag))
            manageShowNomreh();
        else if (tag.equalsIgnoreCase(Rate_tag))
        {
            globalFunction.rateApp(this);
        }

        else if (tag.equalsIgnoreCase(Donate_tag))
        {
            Intent viewIntent;
            viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.donate.example/"));
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try
            {
                startActivity(viewIntent);
            } catch (ActivityNotFoundException e)
            {
                e.printStackTrace();
            }

        }

        else if (tag.equalsIgnoreCase(Site_tag))
        {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example"));
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try
            {
                startActivity(viewIntent);
            } catch (ActivityNotFoundException e)
            {
                e.printStackTrace();
            }
        }

        else if (tag.equalsIgnoreCase(Source_tag))
        {
            // Any progress dialog is closed first, and status is set before manageAlert so the
            // source dialog gets the one-button mode.
            dismissMyDialog();
            status = ShowSource;
            manageAlert(source);
        } else if (tag.contains(poll_tag))
        {
            // A tag of "po_3" splits into ["po","3"], so SelectedItem becomes 3 and the radio
            // buttons are re-checked to match.
            String[] parts = tag.split("_");
            SelectedItem = Integer.parseInt(parts[1]);

            notifyDrawOption();


        }

    }

    /**
     * Keeps exactly one radio button checked. It finds each option's button by its id of index +
     * 1000, as assigned in drawPoll, and checks only the one equal to SelectedItem.
     */
    private void notifyDrawOption()
    {
        RadioButton rb;
        for (int index = 1; index <= CountItem; index++)
        {
            rb = currView.findViewById(index + 1000);

            if (SelectedItem == index)
                rb.setChecked(true);
            else
                rb.setChecked(false);
        }
    }

    /**
     * Reports a view of this news when online, without a progress dialog. Nothing happens when
     * offline.
     */
    private void manageHit()
    {


        if (NetworkUtils.isConnected(this))
        {
            PollRequestHandler resp = new PollRequestHandler();
            APIInterface apiInterface = RetrofitClientFactory.getClient("old_retrofit_client").a(APIInterface.class);
            apiInterface.callGetHit(String.valueOf(idNews))
                    .i(lh.a_2.b)
                    .f(qg.a_2.a())
                    .d(new WebserviceObserver(resp, null, "getHitWebservice"));
            // This request has its own listener that goes straight to manageResponseHit, so its
            // reply does not depend on level.
            resp.listener = new PollRequestHandler.PollResponseListener()
            {
                @Override
                public void onResponse(int responseCode, byte[] byteArray, String source)
                {
                    manageResponseHit(responseCode, byteArray, source);
                }
            };
            // level is set anyway. A later onResponse call through this activity would then be
            // routed as a hit.
            level = LEVEL_HIT;
        }
    }

    /**
     * Sends a like only when the item is still unliked. It shows the progress dialog, then waits
     * for manageResponseLike, or shows a no-connection message when offline.
     */
    private void setLike()
    {
        if (like_St == defaultlike)
        {
            if (NetworkUtils.isConnected(this))
            {
                showMyDialog(this);
                PollRequestHandler resp = new PollRequestHandler();
                APIInterface apiInterface = RetrofitClientFactory.getClient("old_retrofit_client").a(APIInterface.class);
                apiInterface.callSetLike(String.valueOf(idNews), String.valueOf(like))
                        .i(lh.a_2.b)
                        .f(qg.a_2.a())
                        .d(new WebserviceObserver(resp, null, "setLikeWebservice"));
                resp.listener = this;
                level = LEVEL_LIKE;
            } else
                globalFunction.showNoConnectionMessage(this);
        }
    }

    /**
     * Asks the server for the latest version of this news behind a progress dialog. The reply is
     * handled by manageResponseUpdate, which saves it and redraws the page.
     */
    private void updateNews()
    {
        if (NetworkUtils.isConnected(this))
        {
            showMyDialog(this);
            PollRequestHandler resp = new PollRequestHandler();
            APIInterface apiInterface = RetrofitClientFactory.getClient("old_retrofit_client").a(APIInterface.class);
            apiInterface.callGetUpdateNews(String.valueOf(idNews))
                    .i(lh.a_2.b)
                    .f(qg.a_2.a())
                    .d(new WebserviceObserver(resp, null, "getUpdateNewsWebservice"));
            resp.listener = this;
            level = LEVEL_NEWS_UPDATE;
        } else
            globalFunction.showNoConnectionMessage(this);
    }

    /**
     * Requests the poll result behind a progress dialog. manageResponseShowPoll either shows the
     * server's message or opens the result chart.
     */
    private void showPoll()
    {
        if (NetworkUtils.isConnected(this))
        {
            showMyDialog(this);
            PollRequestHandler resp = new PollRequestHandler();
            APIInterface apiInterface = RetrofitClientFactory.getClient("old_retrofit_client").a(APIInterface.class);
            apiInterface.callShowPoll(String.valueOf(idNews))
                    .i(lh.a_2.b)
                    .f(qg.a_2.a())
                    .d(new WebserviceObserver(resp, null, "showPollWebservice"));
            resp.listener = this;
            level = LEVEL_ShowPoll;
        } else
            globalFunction.showNoConnectionMessage(this);
    }

    /**
     * Sends the checked option only if no vote is saved yet and an option is chosen. Otherwise it
     * explains why nothing was sent.
     */
    private void sendPoll()
    {
        // SelectedItemInNews becomes non-(-1) only after a successful send or when it is loaded
        // from the record, which blocks a second vote.
        if (SelectedItemInNews == -1 && SelectedItem != -1)
        {
            if (NetworkUtils.isConnected(this))
            {
                showMyDialog(this);
                PollRequestHandler resp = new PollRequestHandler();
                APIInterface apiInterface = RetrofitClientFactory.getClient("old_retrofit_client").a(APIInterface.class);
                String pollIndex = SelectedItem + "";
                apiInterface.callSendPoll(String.valueOf(idNews), pollIndex)
                        .i(lh.a_2.b)
                        .f(qg.a_2.a())
                        .d(new WebserviceObserver(resp, null, "sendPollWebservice"));
                resp.listener = this;

                level = LEVEL_SendPoll;
            } else
                globalFunction.showNoConnectionMessage(this);
        } else
        {
            // The ErrorMess status gives the alert the one-button mode. The message asks the user
            // to pick an option when none is checked, and otherwise says the vote was already
            // sent.
            status = ErrorMess;
            if (SelectedItem == -1)
                manageAlert(getString(R.string.SelectItem));
            else
                manageAlert(getString(R.string.AlertIsSend));
        }
    }

    /**
     * Launches the named app when it is installed and otherwise opens its market page. Launch
     * failures are printed and otherwise ignored. The three methods that follow work the same way
     * for other package names.
     */
    public void manageShowBab()
    {
        if (globalFunction.isPackageInstalled(myActivity, "com.prilavel.babonnaeim"))
        {
            PackageManager manager = getPackageManager();
            try
            {
                Intent i = manager.getLaunchIntentForPackage("com.prilavel.babonnaeim");
                startActivity(i);
            } catch (Exception r)
            {
                r.printStackTrace();
            }
        } else
            new MarketLauncher(myActivity).openMarket("com.prilavel.babonnaeim");

    }

    /**
     * Same launch-or-market pattern as manageShowBab, for a different package.
     */
    public void manageShowBadeSaba()
    {
        if (globalFunction.isPackageInstalled(myActivity, "com.prilavel.badesaba"))
        {
            PackageManager manager = getPackageManager();
            try
            {
                Intent i = manager.getLaunchIntentForPackage("com.prilavel.badesaba");
                startActivity(i);
            } catch (Exception r)
            {
                r.printStackTrace();
            }
        } else
            new MarketLauncher(myActivity).openMarket("com.prilavel.badesaba");

    }

    /**
     * Same launch-or-market pattern, opened from the Kimia_tag icon.
     */
    public void manageShowNahj()
    {
        if (globalFunction.isPackageInstalled(myActivity, "com.prilavel.kimia"))
        {
            PackageManager manager = getPackageManager();
            try
            {
                Intent i = manager.getLaunchIntentForPackage("com.prilavel.kimia");
                startActivity(i);
            } catch (Exception r)
            {
                r.printStackTrace();
            }
        } else
            new MarketLauncher(myActivity).openMarket("com.prilavel.kimia");
    }

    /**
     * Same launch-or-market pattern, opened from the Nomreh_tag icon.
     */
    public void manageShowNomreh()
    {
        if (globalFunction.isPackageInstalled(myActivity, "com.prilavel.nomrehbehtar"))
        {
            PackageManager manager = getPackageManager();
            try
            {
                Intent i = manager.getLaunchIntentForPackage("com.prilavel.nomrehbehtar");
                startActivity(i);
            } catch (Exception r)
            {
                r.printStackTrace();
            }

        } else
            new MarketLauncher(myActivity).openMarket("com.prilavel.nomrehbehtar");

    }

    /**
     * Shows the generic error message. Setting ErrorMess first gives the dialog its one-button
     * mode.
     */
    private void ShowError()
    {
        dismissMyDialog();
        status = ErrorMess;
        manageAlert(getString(R.string.SmessageError));
    }

    /**
     * Opens ChartActivity with the raw poll string and the result values from the last show-poll
     * reply.
     */
    private void ShowResultImage()
    {
        Intent intent;
        intent = new Intent(this, ChartActivity.class);
        intent.putExtra("poll", poll);
        intent.putExtra("values", resultImage);
        startActivity(intent);
    }

    /**
     * Resets all eight icon slots and then shows one per character of the status icon string. For
     * "bsr" slots 1 to 3 get the bab, source and rate icons.
     */
    private void setIconStatus()
    {

        // All slots are hidden first, so icons left from a previous render disappear when the
        // string becomes shorter.
        currView.findViewById(R.id.icondContentNews1).setVisibility(View.GONE);
        currView.findViewById(R.id.icondContentNews2).setVisibility(View.GONE);
        currView.findViewById(R.id.icondContentNews3).setVisibility(View.GONE);
        currView.findViewById(R.id.icondContentNews4).setVisibility(View.GONE);
        currView.findViewById(R.id.icondContentNews5).setVisibility(View.GONE);
        currView.findViewById(R.id.icondContentNews6).setVisibility(View.GONE);
        currView.findViewById(R.id.icondContentNews7).setVisibility(View.GONE);
        currView.findViewById(R.id.icondContentNews8).setVisibility(View.GONE);


        if (satusIcon != null && satusIcon.length() > 0 && !satusIcon.equalsIgnoreCase(defaultLink))
        {
            String tagTMP = "";

            // Each character is one code. A character beyond the eighth keeps img at its initial
            // value, so it is drawn into the first slot.
            for (int i = 0, len = satusIcon.length(); i < len; i++)
            {
                tagTMP = satusIcon.substring(i, i + 1);
                ImageView img = currView.findViewById(R.id.icondContentNews1);
                if (i == 0)
                    img = currView.findViewById(R.id.icondContentNews1);
                else if (i == 1)
                    img = currView.findViewById(R.id.icondContentNews2);
                else if (i == 2)
                    img = currView.findViewById(R.id.icondContentNews3);
                else if (i == 3)
                    img = currView.findViewById(R.id.icondContentNews4);
                else if (i == 4)
                    img = currView.findViewById(R.id.icondContentNews5);
                else if (i == 5)
                    img = currView.findViewById(R.id.icondContentNews6);
                else if (i == 6)
                    img = currView.findViewById(R.id.icondContentNews7);
                else if (i == 7)
                    img = currView.findViewById(R.id.icondContentNews8);

                setTag(tagTMP, img);
            }
        }
    }

    /**
     * Maps one code character to its icon and tag. An unknown character leaves tag empty, so its
     * slot stays hidden and unclickable.
     */
    private void setTag(String tagTMP, ImageView img)
    {
        String tag = "";
        int idIcon = R.drawable.ic_habl;
        if (tagTMP.equalsIgnoreCase(Habl_tag))
        {
            tag = Habl_tag;
            idIcon = R.drawable.ic_habl;
        } else if (tagTMP.equalsIgnoreCase(Bab_tag))
        {
            tag = Bab_tag;
            idIcon = R.drawable.ic_bab;
        } else if (tagTMP.equalsIgnoreCase(Kimia_tag))
        {
            tag = Kimia_tag;
            idIcon = R.drawable.ic_kimia;
        } else if (tagTMP.equalsIgnoreCase(Rate_tag))
        {
            tag = Rate_tag;
            idIcon = R.drawable.icon_rate;
        } else if (tagTMP.equalsIgnoreCase(Donate_tag))
        {
            tag = Donate_tag;
            idIcon = R.drawable.icon_donate;
        } else if (tagTMP.equalsIgnoreCase(Site_tag))
        {
            tag = Site_tag;
            idIcon = R.drawable.icon_site;
        } else if (tagTMP.equalsIgnoreCase(Source_tag))
        {
            tag = Source_tag;
            idIcon = R.drawable.icon_source;
        } else if (tagTMP.equalsIgnoreCase(Nomreh_tag))
        {
            tag = Nomreh_tag;
            idIcon = R.drawable.ic_nomreh;
        } else if (tagTMP.equalsIgnoreCase(BadeSaba_tag))
        {
            tag = BadeSaba_tag;
            idIcon = R.drawable.ic_badesaba;
        }

        // The String tag set here is what onClick later passes to OnClickTag when the icon is
        // tapped.
        if (tag.length() > 0)
        {
            img.setImageDrawable(getResources().getDrawable(idIcon));
            img.setVisibility(View.VISIBLE);
            img.setTag(tag);
            img.setOnClickListener(this);
        }

    }

    /**
     * Loads each of the three images whose link is present and not "%%". A missing link hides that
     * slot's whole row.
     */
    private void setInmageLink()
    {
        if (imgae_link1 != null && imgae_link1.length() > 0 && !imgae_link1.equalsIgnoreCase(defaultLink))
            setImage(IMAGE_FIRST_INDEX);
        else
            currView.findViewById(R.id.imageView1Linear).setVisibility(View.GONE);

        if (imgae_link2 != null && imgae_link2.length() > 0 && !imgae_link2.equalsIgnoreCase(defaultLink))
            setImage(IMAGE_SECOND_INDEX);
        else
            currView.findViewById(R.id.imageView2Linear).setVisibility(View.GONE);

        if (imgae_link3 != null && imgae_link3.length() > 0 && !imgae_link3.equalsIgnoreCase(defaultLink))
            setImage(IMAGE_THIRD_INDEX);
        else
            currView.findViewById(R.id.imageView3Linear).setVisibility(View.GONE);


    }

    /**
     * Shows the slot's spinner, wires the image click, derives the cache file name and starts the
     * load. onImageClicked also calls it to retry a failed load.
     */
    private void setImage(final int index)
    {
        String[] imageLink = getImageLink();
        ImageView imageView = currView.findViewById(imageViewOfID[index]);
        imageView.setOnClickListener(this);
        final ProgressBar imgProgressBar;
        imgProgressBar = currView.findViewById(progressBarOfID[index]);
        imgProgressBar.setVisibility(View.VISIBLE);

        // For "host/img/a.jpg" the file name is "a.jpg". A link without "/" is used whole.
        fileNameOfImage[index] = imageLink[index].substring(imageLink[index].lastIndexOf("/") + 1);

        setImageContent(imgProgressBar, fileNameOfImage[index], imageLink[index], imageView, index);


    }

    /**
     * Gathers the three links into one array in slot order, so a slot index can select its link.
     */
    private String[] getImageLink()
    {
        String[] imageLink = new String[3];

        imageLink[0] = imgae_link1;
        imageLink[1] = imgae_link2;
        imageLink[2] = imgae_link3;

        return imageLink;
    }

    /**
     * Prefers a locally cached copy and falls back to the web. Either way the callback records
     * success or failure in imageLoadStatus and hides the spinner.
     */
    private void setImageContent(final ProgressBar imgProgressBar, final String fileName, String imageLink, ImageView imageView, final int index)
    {

        ImageDownloader imageDownloader = new ImageDownloader(ContentNewsActivity.this);
        String filePath = imageDownloader.getDirectory();

        // The cache file is named "<idNews>_<fileName>" inside the downloader's directory, for
        // example "42_a.jpg". The same name on different news items therefore does not collide.
        File localFile = new File(filePath + idNews + "_" + fileName);
        if (!localFile.exists())
        {
            LoadFromWeb(imageView, imgProgressBar, prefix_web + imageLink, index);
        } else
        {
            ((i_2) com.bumptech.glide.b_2.c(this).i(this).m(localFile).f(R.drawable.old_error))
                    .B(new e1.e_2<Drawable>()
                    {
                        @Override
                        public void a(Object object)
                        {
                            imageLoadStatus[index] = true;
                            imgProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void b(@Nullable r_2 e)
                        {
                            imageLoadStatus[index] = false;
                            imgProgressBar.setVisibility(View.GONE);
                        }
                    })
                    .A(imageView);
        }
    }

    /**
     * Displays the image from its web address and also asks ImageDownloader to fetch it under
     * idNews and the slot's file name. A later visit can then find the cache file that
     * setImageContent checks for.
     */
    private void LoadFromWeb(ImageView imageView, final ProgressBar imgProgressBar, String imgutl, final int index)
    {


        ((i_2) com.bumptech.glide.b_2.c(this).i(this).n(imgutl).f(R.drawable.old_error))
                .B(new e1.e_2<Drawable>()
                {
                    @Override
                    public void a(Object object)
                    {
                        imageLoadStatus[index] = true;
                        imgProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void b(@Nullable r_2 e)
                    {
                        imageLoadStatus[index] = false;
                        imgProgressBar.setVisibility(View.GONE);
                    }
                })
                .A(imageView);

        // The download is started even while the display load is still running. The two are
        // independent of each other.
        ImageDownloader imageDownloader = new ImageDownloader(ContentNewsActivity.this);
        imageDownloader.download(imgutl, idNews, fileNameOfImage[index]);

    }

    /**
     * Shows an error dialog for the given code. onImageClicked passes 2 when a failed image cannot
     * be retried offline.
     */
    public void showAlertErrorCon(Context context, int erroCode)
    {
        ErrorDialogBuilder erroDL = new ErrorDialogBuilder(context);
        erroDL.errorCode = erroCode;
        erroDL.show();
    }

    /**
     * Handles clicks by view id first, then by String tag. A poll radio button or a status icon
     * falls through the switch and is handled by the tag check below it.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.imageView_1:
            case R.id.imageView_2:
            case R.id.imageView_3:
                onImageClicked(getClickedImageIndex(v.getId()));
                break;
            // Shares the visible body and summary text, not the raw HTML. A view that is hidden
            // shares whatever text it last held.
            case R.id.header_share:
                TextView textView;
                String body, summery;


                textView = currView.findViewById(R.id.content_textView);
                body = textView.getText().toString();

                textView = currView.findViewById(R.id.summary_textView);
                summery = textView.getText().toString();
                String content = body + " \r\n" + summery;

                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");

                intent.putExtra(Intent.EXTRA_TEXT, content);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try
                {
                    startActivity(intent);
                } catch (ActivityNotFoundException e)
                {
                    e.printStackTrace();
                }
                break;
            case R.id.header_update:
                updateNews();
                break;
            case R.id.like_linear:
                setLike();
                break;
            case R.id.header_back:
                onBackPressed();
                break;

            case R.id.button_send_poll:
                sendPoll();
                break;
            case R.id.button_show_poll:
                showPoll();
                break;
            default:
                break;

        }

        // Runs for every click, including clicks already handled above. Header buttons have no
        // String tag, so only poll options and status icons act here.
        Object tagObject = v.getTag();
        if (tagObject instanceof String)
        {
            String tag = (String) tagObject;
            OnClickTag(tag, v);
        }
    }

    /**
     * Converts an image view id into its slot index. An unknown id yields 0.
     */
    private int getClickedImageIndex(int viewId)
    {
        int index = 0;
        switch (viewId)
        {
            case R.id.imageView_1:
                index = 0;
                break;
            case R.id.imageView_2:
                index = 1;
                break;
            case R.id.imageView_3:
                index = 2;
                break;
        }

        return index;
    }

    /**
     * An image that has not loaded is reloaded when online and reported with error code 2 when
     * offline. An image that has loaded opens full size.
     */
    private void onImageClicked(int index)
    {

        if (!imageLoadStatus[index])
        {
            if (NetworkUtils.isConnected(this))
                setImage(index);
            else
                showAlertErrorCon(this, 2);
        } else
            showBigImage(index);
    }

    private void showBigImage(int index)
    {
        Intent intent = new Intent(this, ShowImageActivity.class);
        intent.putExtra("imageLink", getImageLink()[index]);
        intent.putExtra("id", idNews);
        intent.putExtra("save", true);
        startActivity(intent);
    }

    /**
     * Marks the hit as recorded in the database only when the reply body is exactly "##". Any
     * other reply, or any exception, is silently ignored.
     */
    private void manageResponseHit(int responseCode, byte[] byteArray, String source)
    {
        try
        {

            if (byteArray != null && byteArray.length > 0 && responseCode == 200 && isActive)
            {
                String Response = new String(byteArray);
                if (Response.startsWith(recordSplit))
                {
                    if (Response.compareTo(recordSplit) == 0)
                        manageNews.markHit(idNews);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Parses an update reply of the form "##state~~id~~title~~...". When state is 1 it saves all
     * 22 fields and redraws the page, and any parse error shows the generic error.
     */
    private void manageResponseUpdate(int responseCode, byte[] byteArray, String source)
    {
        if (isRunThread && responseCode == 200 && byteArray != null && byteArray.length > 0 && isActive)
        {
            String Response = new String(byteArray);
            if (Response.startsWith(recordSplit))
            {
                try
                {
                    // The reply begins with "##", so part 0 is empty and part 1 holds the record.
                    String[] responsePars = Response.split(recordSplit);
                    // A limit of -1 keeps empty trailing fields, so indexes 20 and 21 exist even
                    // when blank. The checks below then fall back to 1 and "".
                    String[] array = responsePars[1].split(feildSplit, -1);
                    int state = Integer.parseInt(array[0].trim());

                    // Any state other than 1 saves nothing and just closes the dialog. The local
                    // names shadow the fields, and the fields are refreshed only when
                    // setPageContent reads the saved row back.
                    if (state == 1)
                    {
                        int idNews = Integer.parseInt(array[1].trim());
                        String title = array[2];
                        String date = array[3];
                        String body = array[4];
                        String summary = array[5];
                        int like_St = Integer.parseInt(array[6].trim());
                        int likeCount = Integer.parseInt(array[7].trim());
                        int hitCount = Integer.parseInt(array[8].trim());
                        String newsSource = array[9].trim();
                        String imageLink1 = array[10];
                        String statusIcon = array[11].trim();
                        String imageLink2 = array[12];
                        String imageLink3 = array[13].trim();
                        String poll = array[14].trim();
                        String selectedItem = array[15].trim();
                        int versionID = Integer.parseInt(array[16].trim());
                        int orderNews = Integer.parseInt(array[17].trim());
                        String groupID = array[18].trim();
                        String groupTitle = array[19].trim();
                        int itemState = 1;
                        if (array[20] != null && array[20].length() != 0)
                            itemState = Integer.parseInt(array[20].trim());

                        String designState = "";
                        if (array[21] != null && array[21].length() != 0)
                            designState = array[21].trim();

                        manageNews.saveNewsContent(idNews, title, date, body, summary,
                                like_St, likeCount, hitCount, newsSource, imageLink1, statusIcon, imageLink2,
                                imageLink3, poll, selectedItem, versionID, orderNews, groupID, groupTitle,
                                itemState, designState);
                        // Redraws from the database instead of from these locals, so the screen
                        // shows exactly what was stored.
                        setPageContent();
                    }
                    dismissMyDialog();

                } catch (Exception e)
                {
                    e.printStackTrace();
                    ShowError();
                }

            } else
            {
                dismissMyDialog();
                ShowError();
            }

        } else
        {
            // 503 gets a try-again message, and any other non-200 code gets the no-server message.
            // A 200 reply that failed the checks above, for example because the dialog was already
            // closed, gets the generic error.
            if (responseCode != 200)
            {
                dismissMyDialog();
                status = ErrorMess;
                if (responseCode == 503)
                    manageAlert(getString(R.string.MessTryAgein));
                else
                    manageAlert(getString(R.string.SmessageNoServer));
            } else
                ShowError();
        }

    }

    /**
     * Accepts "##<count>" as a successful like. It stores the new count, marks the item liked and
     * refreshes the like views. The error branches follow the same code rules as
     * manageResponseUpdate.
     */
    private void manageResponseLike(int responseCode, byte[] byteArray, String source)
    {
        try
        {
            if (isRunThread && byteArray != null && byteArray.length > 0 && responseCode == 200 && isActive)
            {
                String Response = new String(byteArray).trim();
                if (Response.startsWith(recordSplit))
                {
                    String[] array = Response.split(recordSplit);
                    // "##17" splits into ["", "17"], so countLike becomes 17. A non-numeric count
                    // is caught below and only printed.
                    int likCount = (countLike = Integer.parseInt(array[1]));
                    like_St = 1;
                    manageNews.updateLikeCount(idNews, likCount);
                    dismissMyDialog();
                    setCountLike();
                } else
                {
                    dismissMyDialog();
                    ShowError();
                }

            } else
            {
                if (responseCode != 200)
                {
                    dismissMyDialog();
                    status = ErrorMess;
                    if (responseCode == 503)
                        manageAlert(getString(R.string.MessTryAgein));
                    else
                        manageAlert(getString(R.string.SmessageNoServer));
                } else
                    ShowError();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Handles "##message" and "##message##values". A real message is shown, with a chart link when
     * values follow, while "%%" as the message opens the chart directly.
     */
    private void manageResponseShowPoll(int responseCode, byte[] byteArray, String source)
    {


        try
        {
            if (isRunThread && byteArray != null && byteArray.length > 0 && responseCode == 200 && isActive)
            {

                dismissMyDialog();
                String Response = new String(byteArray).trim();
                if (Response.startsWith(recordSplit))
                {
                    String[] array = Response.split(recordSplit);
                    String message = array[1];
                    // Choosing SMessInShowPoll_Getlink gives a two-button dialog, and confirming
                    // it opens the chart through behaviorDialogConfirmPressed.
                    if (!message.equalsIgnoreCase(defaultLink))
                    {
                        if (array.length > 2)
                            status = SMessInShowPoll_Getlink;

                        else
                            status = SMessInShowPoll;
                        manageAlert(message);
                    } else if (array.length > 2)
                    {
                        // The values are kept in resultImage because ShowResultImage reads them
                        // from that field.
                        resultImage = array[2];
                        ShowResultImage();
                    }
                } else
                {
                    ShowError();
                }

            } else
            {
                dismissMyDialog();
                if (responseCode != 200)
                {

                    status = ErrorMess;
                    if (responseCode == 503)
                        manageAlert(getString(R.string.MessTryAgein));
                    else
                        manageAlert(getString(R.string.SmessageNoServer));
                } else
                    ShowError();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * On a "##" reply it shows the server's message, then records the vote both in memory and in
     * the database. That blocks a repeat send.
     */
    private void manageResponseSendPoll(int responseCode, byte[] byteArray, String source)
    {

        try
        {

            if (isRunThread && byteArray != null && byteArray.length > 0 && responseCode == 200 && isActive)
            {
                String Response = new String(byteArray).trim();
                if (Response.startsWith(recordSplit))
                {
                    String[] array = Response.split(recordSplit);
                    dismissMyDialog();
                    if (Response.length() > 2)
                    {
                        String message = array[1];
                        status = ServerMesInSendPoll;
                        manageAlert(message);
                    }
                    // The vote is saved even when no message is shown, so any reply starting with
                    // "##" counts as accepted.
                    SelectedItemInNews = SelectedItem;
                    manageNews.savePollSelection(idNews, SelectedItemInNews);
                } else
                {
                    dismissMyDialog();
                    ShowError();
                }

            } else
            {
                if (responseCode != 200)
                {
                    dismissMyDialog();
                    status = ErrorMess;

                    if (responseCode == 503)
                        manageAlert(getString(R.string.MessTryAgein));
                    else
                        manageAlert(getString(R.string.SmessageNoServer));

                } else
                    ShowError();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Routes every reply that arrives through this activity by level. Because level is overwritten
     * when each request starts, a reply is handled as the kind of request started last.
     */
    @Override
    public void onResponse(int responseCode, byte[] byteArray, String source)
    {
        switch (level)
        {
            case LEVEL_HIT:
                manageResponseHit(responseCode, byteArray, source);
                break;
            case LEVEL_LIKE:
                manageResponseLike(responseCode, byteArray, source);
                break;
            case LEVEL_SendPoll:
                manageResponseSendPoll(responseCode, byteArray, source);
                break;
            case LEVEL_ShowPoll:
                manageResponseShowPoll(responseCode, byteArray, source);
                break;
            case LEVEL_NEWS_UPDATE:
                manageResponseUpdate(responseCode, byteArray, source);
                break;
        }
    }

    /**
     * Closes any progress dialog and then, if the activity is still active, shows the message on
     * the main thread.
     */
    private void manageAlert(String message)
    {
        dismissMyDialog();
        if (!isActive)
            return;

        // Mode 1 is used for informational and error messages. SMessInShowPoll_Getlink gets mode
        // 0, which is the case whose confirm opens the chart.
        int btnMode = 0;
        if (status == SMessInShowPoll || status == ErrorMess || status == ServerMesInSendPoll || status == ShowSource)
            btnMode = 1;

        final String title = getString(R.string.hint);
        final String strMessage = message;
        final int dialogType = btnMode;
        // Posting through the main looper lets response handlers call this from any thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                MessageDialog messageDialog = new MessageDialog(ContentNewsActivity.this);
                messageDialog.listener = ContentNewsActivity.this;
                messageDialog.mode = dialogType;
                messageDialog.setContent(title, strMessage);
                messageDialog.show();
            }
        });
    }

    /**
     * Replaces any open progress dialog so only one exists. It then sets isRunThread, which the
     * like, update and poll handlers require before accepting a reply.
     */
    private void showMyDialog(Context context)
    {
        if (progressMyDialog != null)
            dismissMyDialog();
        progressMyDialog = new MyProgressDialog(context);
        progressMyDialog.show();
        isRunThread = true;
    }

    /**
     * Clears the dialog and isRunThread together. Calling it when no dialog is open changes
     * nothing, so callers may invoke it repeatedly.
     */
    private void dismissMyDialog()
    {
        if (progressMyDialog != null)
        {
            progressMyDialog.dismiss();
            progressMyDialog = null;
            isRunThread = false;
        }
    }

    /**
     * Sets option[0] as the title and adds one radio row per option, checking the row that equals
     * SelectedItem. When there is at least one option it adds the send and show buttons.
     */
    private void drawPoll(String poll, LinearLayout linearPoll, String[] option)
    {
        RadioButton rb;
        TextView txtView_title = linearPoll.findViewById(R.id.title_Poll);
        txtView_title.setText(option[0]);
        txtView_title.setTypeface(FontManager.getAppFont());
        LinearLayout linear_poll_List = linearPoll.findViewById(R.id.linear);
        // Rows from an earlier render are removed, so redrawing after an update does not duplicate
        // options.
        if (linear_poll_List.getChildCount() > 0)
            linear_poll_List.removeAllViewsInLayout();

        View v;
        for (int i = 1; i < option.length; i++)
        {
            v = LayoutInflater.from(showContentNews).inflate(R.layout.view_cell_poll2, null);
            rb = v.findViewById(R.id.radioButton_item);
            // Option i gets the tag "po_i", which OnClickTag parses back into SelectedItem.
            rb.setTag(poll_tag + "_" + i);
            // The id i + 1000 lets notifyDrawOption find the button again. Options 1 and 2 become
            // ids 1001 and 1002.
            rb.setId(i + 1000);
            rb.setOnClickListener(this);
            if (SelectedItem == i)
                rb.setChecked(true);
            else
                rb.setChecked(false);
            TextView txtView = v.findViewById(R.id.itemText);
            txtView.setTypeface(FontManager.getAppFont());
            txtView.setText(option[i]);
            txtView.setTextColor(getResources().getColor(R.color.color_Page));
            linear_poll_List.addView(v);
            v.setOnClickListener(this);

        }

        // With only a title and no options, no send or show buttons are added.
        if (CountItem > 0)
        {
            v = LayoutInflater.from(showContentNews).inflate(R.layout.cell_poll_button, null);
            Button button = v.findViewById(R.id.button_send_poll);
            button.setTypeface(FontManager.getAppFont());
            button.setOnClickListener(this);
            button = v.findViewById(R.id.button_show_poll);
            button.setTypeface(FontManager.getAppFont());
            button.setOnClickListener(this);
            linear_poll_List.addView(v);
        }
    }

    /**
     * Refreshes the like label and count from like_St and countLike on the UI thread. It is called
     * after a successful like reply.
     */
    private void setCountLike()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                TextView textView = currView.findViewById(R.id.textView_count_like);
                textView.setVisibility(View.VISIBLE);

                TextView likeTextView = currView.findViewById(R.id.textView_like);
                textView.setVisibility(View.VISIBLE);


                if (like_St == -1)
                    likeTextView.setText(getString(R.string.good_full));
                else if (like_St == 1)
                    likeTextView.setText(getString(R.string.good_disfull));


                textView = currView.findViewById(R.id.textView_count_like);
                textView.setTypeface(FontManager.getAppFont());
                textView.setText(countLike + "");
                textView.setOnClickListener(showContentNews);
            }
        });
    }

    /**
     * Only a confirmed chart-link message does anything, opening the result chart. All other
     * statuses just close the dialog.
     */
    @Override
    public void behaviorDialogConfirmPressed(int dialogMode)
    {
        if (status == SMessInShowPoll_Getlink)
            ShowResultImage();
    }

    /**
     * Cancelling any dialog needs no action.
     */
    @Override
    public void behaviorDialogCancelPressed(boolean inputState)
    {
    }

    /**
     * A link movement that, when the finger lifts over a link, opens its URL through
     * MarketLauncher.openLink instead of the default handling.
     */
    public final class ClickableLinkMovement extends LinkMovementMethod
    {
        /**
         * On finger lift it finds the character under the touch, adjusted for padding and scroll,
         * and hands the first span's URL to MarketLauncher.openLink. Other touches, or lifts off a
         * link, get the default handling.
         */
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event)
        {

            try
            {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP)
                {
                    // Touch coordinates are turned into text coordinates so the layout can map
                    // them to a line and offset. A touch at x=50 with 10 padding and 0 scroll maps
                    // to 40.
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();
                    x += widget.getScrollX();
                    y += widget.getScrollY();
                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                    if (link.length != 0)
                    {
                        // The first span found is treated as a URLSpan. Text from Html.fromHtml
                        // marks its anchors with URLSpan.
                        URLSpan link1 = (URLSpan) link[0];
                        String urlString = link1.getURL();
                        MarketLauncher mLauncher = new MarketLauncher(myActivity);
                        mLauncher.openLink(urlString, showContentNews);
                        return true;
                    }

                }
                return super.onTouchEvent(widget, buffer, event);
            } catch (Exception ignored)
            {
                return true;
            }
        }


    }
}
