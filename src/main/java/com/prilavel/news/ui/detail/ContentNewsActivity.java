/*
 * Shows one stored news item, with its text, up to three images, like count, status icons and an
 * optional poll, and sends hit, like, poll and refresh requests for it. onCreate reads the news id
 * from the launching URI, loads the row from NewsTable through setPageContent, and wires the
 * header buttons. Each server request goes through a fresh AppDownloadLinkFetcher whose listener
 * is this activity, and onResponse routes the reply by the shared level field to one
 * manageResponse* method. Those handlers write results back to NewsTable and redraw the page, and
 * they report errors through the injected dialogs, using status to pick the dialog title. The
 * isRunThread and isActive flags let replies arriving after the progress dialog closed or the
 * activity was destroyed skip the normal success path.
 */
package com.prilavel.news.ui.detail;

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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.prilavel.core.network.retrofit.APIInterface;
import com.prilavel.news.ui.chart.ChartActivity;
import com.prilavel.setting.pref.AppPreferences;

import java.io.File;

import javax.inject.Inject;

import callback.ApiCallback;
import dagger.hilt.android.AndroidEntryPoint;
import app.db.NewsTable;
import dialog.ErrorDialog;
import dialog.InfoDialog;
import app.font.FontLoader;
import app.download4.AppLinkHandler;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import model.NewsItem;
import helper.AppHelper;
import progress.ProgressDialog;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.bumptech.glide.load.DataSource;
import storage.NewsFileStorage;
import com.bumptech.glide.request.target.Target;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.config4.GlobalFunction;
import app.config4.NetworkUtil;
import app.download2.AppDownloadLinkFetcher;

@AndroidEntryPoint
public class ContentNewsActivity extends Hilt_ContentNewsActivity implements View.OnClickListener, AppDownloadLinkFetcher.ResponseListener {

    /**
     * Positions in the three parallel image arrays: imageLink1..3, fileNameOfImage,
     * imageLoadStatus, imageViewOfID and progressBarOfID.
     */
    private static final int IMAGE_FIRST_INDEX = 0;
    private static final int IMAGE_SECOND_INDEX = 1;
    private static final int IMAGE_THIRD_INDEX = 2;
    /**
     * id news for fetch data from server
     */
    private int idNews;
    /**
     * number of item in poll
     */
    private int CountItem;
    /**
     * string for poll
     */
    private String poll = "";
    /**
     * true while a request started with the progress dialog is running
     */
    private boolean isRunThread = false;
    /**
     * type status 1 hit , 2 like , 3 send poll , 4 show poll 5 news update
     */
    private int level;
    /**
     * type status 5 error server , 6 show source , 7 serv mess in send poll , 8
     * sucess mess in showPoll , 9 succ mess in showPoll message-link
     */
    private int status;
    /**
     * link for three image
     */
    private String imageLink1 = "", imageLink2 = "", imageLink3 = "";
    /**
     * Source text of the news, shown in an info dialog when the "s" status icon is tapped.
     */
    private String source = "";
    /**
     * status for icon in news page
     */
    private String statusIcon = "";
    /**
     * Set to this only when NewsTable is available; the app-launch helpers and the link movement
     * method pass it to AppLinkHandler.
     */
    private AppCompatActivity myActivity;
    /**
     * file names of the images in news
     */
    private final String[] fileNameOfImage = {"", "", ""};
    /**
     * boolean for success image download
     */
    private final boolean[] imageLoadStatus = {false, false, false};
    /**
     * index of selceted item in News
     */
    private int SelectedItemInNews = -1;
    /**
     * index of selected item in poll, -1 when no item is selected
     */
    private int SelectedItem = -1;
    /**
     * Total likes shown next to the like button; replaced by the server's count after a successful
     * like.
     */
    private int countLike;
    /**
     * selected item of like operation like = 1 , unlike -1
     */
    private int like_St;
    /**
     * Non-null only while a progress dialog is on screen; showMyDialog and dismissMyDialog keep it
     * and isRunThread in step.
     */
    private ProgressDialog progressMyDialog;
    //----News-----
    private NewsTable manageNews;
    /**
     * Same object as this; used as the inflater context when poll rows are built.
     */
    private ContentNewsActivity showContentNews;
    /**
     * Chart values from the last show-poll reply (the third "##" part), passed to ChartActivity as
     * "values".
     */
    private String resultImage = "";
    /**
     * Cleared in onDestroy; the response handlers and alert helpers check it so late replies do
     * not touch a destroyed activity.
     */
    private boolean isActive;
    private GlobalFunction globalFunction;
    /**
     * Kept so handleDefaultBack can switch it off for one default back dispatch.
     */
    private OnBackPressedCallback backCallback;
    @Inject
    ErrorDialog errorDialog;
    @Inject
    InfoDialog infoDialog;

    //----Values------
    private static final String prefix_web = "https://";
    /**
     * Separates the fields inside one update record; split with limit -1 so empty trailing fields
     * are kept.
     */
    private static final String feildSplit = "~~";
    /**
     * Separates the poll text: the first piece is the poll title, each later piece is one option.
     */
    private static final String pollSplit = "@";
    /**
     * Every successful server reply starts with this marker, and the payload follows it.
     */
    private static final String recordSplit = "##";
    /**
     * Stored in place of an empty value for news text, description, links, poll and status icons,
     * so every such check treats it like an empty string.
     */
    private static final String defaultLink = "%%";
    /**
     * like_St values: defaultLike means not yet liked and enables setLike; like means already
     * liked.
     */
    private static final int defaultLike = -1;
    private static final int like = 1;
    //-----Levels-----
    private static final int LEVEL_HIT = 1;
    private static final int LEVEL_LIKE = 2;
    private static final int LEVEL_SendPoll = 3;
    private static final int LEVEL_ShowPoll = 4;
    private static final int LEVEL_NEWS_UPDATE = 5;

    //-----Status----
    private static final int ErrorMess = 5;
    private static final int ShowSource = 6;
    private static final int ServerMesInSendPoll = 7;
    private static final int SMessInShowPoll = 8;
    private static final int SMessInShowPoll_Getlink = 9;

    /**
     * One-letter codes used in statusIcon; each character of statusIcon picks one icon, and the
     * same code becomes the icon view's tag that OnClickTag dispatches on.
     */
    private static final String Source_tag = "s";
    private static final String Bab_tag = "b";
    private static final String Kimia_tag = "k";
    private static final String Nomreh_tag = "n";
    private static final String BadeSaba_tag = "c";
    private static final String Habl_tag = "h";
    private static final String Rate_tag = "r";
    private static final String Donate_tag = "d";
    private static final String Site_tag = "w";
    public static final String notify_key = "notify";
    private static final String poll_tag = "po";

    /**
     * Indexed by IMAGE_*_INDEX, so setImage finds the view and spinner for an image from its index
     * alone.
     */
    private static final int[] imageViewOfID = {R.id.img_newscon_first, R.id.img_newscon_second, R.id.img_newscon_third};
    private static final int[] progressBarOfID = {R.id.pbar_newscon_first, R.id.pbar_newscon_second, R.id.pbar_newscon_third};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showContentNews = this;
        Intent intent = getIntent();
        Uri deepData = intent.getData();

        if (deepData != null) {
            String[] params = deepData.toString().split("=");
            if (params.length > 1) {
                try {
                    this.idNews = Integer.parseInt(params[1].split("&")[0].trim());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        globalFunction = GlobalFunction.getInstance();
        setLayoutView(R.layout.view_content_news, "View_ContentNews");

        // If the table instance is missing, nothing is drawn and the activity finishes at once.
        manageNews = NewsTable.getInstance();
        if (manageNews != null) {

            // setPageContent must run before prepareHeader: here onCreate is already on the UI
            // thread, so runOnUiThread runs the block at once and like_St and countLike are loaded
            // before the header reads them.
            setPageContent();

            prepareHeader();

            // Marks this news as read; the id is passed wrapped in parentheses.
            manageNews.updateReadStatus(1, "(" + idNews + ")");

            this.myActivity = this;

            isActive = true;
        } else {
            this.finish();
        }

        // A back press first closes any progress dialog, then runs the normal back handling.
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (progressMyDialog != null && progressMyDialog.isShowing()) {
                    ContentNewsActivity.this.dismissMyDialog();
                }
                ContentNewsActivity.this.handleDefaultBack();
            }
        };

        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    /**
     * Disables this callback for one dispatch so the dispatcher falls through to the default back
     * action (finishing) instead of calling this callback again, then re-enables it for later
     * presses.
     */
    private void handleDefaultBack() {
        backCallback.setEnabled(false);
        getOnBackPressedDispatcher().onBackPressed();
        backCallback.setEnabled(true);
    }

//-------------init-------------------

    private void prepareHeader() {
        //share, refresh and back buttons
        int[] idOfBut = {R.id.tv_fbtContent_forword, R.id.tv_fbtContent_refresh, R.id.tv_fbtContent_back};

        // Share, refresh and back are made visible and routed to onClick by their ids.
        for (int but : idOfBut) {
            TextView twForword = currView.findViewById(but);
            twForword.setVisibility(View.VISIBLE);
            twForword.setOnClickListener(this);
        }

        TextView like_conetnNews = currView.findViewById(R.id.tv_like_number_content_news);
        LinearLayout layItemLike = currView.findViewById(R.id.lin_like_content_news);

        layItemLike.setVisibility(LinearLayout.VISIBLE);
        TextView tbLikeBtn = currView.findViewById(R.id.tb_like_content_news);
        tbLikeBtn.setVisibility(TextView.VISIBLE);

        // The button label follows like_St; any other value leaves the label from the layout.
        if (like_St == defaultLike)
            tbLikeBtn.setText(getString(R.string.unLiked));
        else if (like_St == like)
            tbLikeBtn.setText(getString(R.string.isLiked));

        like_conetnNews.setTypeface(FontLoader.getLightTypeface());
        like_conetnNews.setText("" + countLike);
        layItemLike.setOnClickListener(this);
    }

    /**
     * Redraws the whole page from the NewsTable row for idNews; it is called from onCreate and
     * again after a successful refresh. It also copies the row into the fields the click and
     * request code use (links, poll, source, statusIcon, like state, selected item). A row whose
     * sendStatus is "0" triggers a hit request here.
     */
    private void setPageContent() {
        runOnUiThread(() -> {

            String title, news, newsDescription, dateNews;
            NewsItem result = manageNews.getNews(idNews);
            title = result.title;
            news = result.content;
            newsDescription = result.content2;
            dateNews = result.date;
            like_St = result.likeStatus;
            countLike = result.likeCount;

            imageLink1 = result.imageLink1;
            imageLink2 = result.imageLink2;
            imageLink3 = result.imageLink3;

            poll = result.poll;

            SelectedItemInNews = result.item;
            // The stored poll answer also becomes the current selection, so a voted poll shows its
            // choice checked and sendPoll refuses a second vote.
            SelectedItem = SelectedItemInNews;
            source = result.source;
            statusIcon = result.statusIc;
            int registrant = result.countVisitor;

            //-------TextViews----
            TextView tv_reg_listNew = currView.findViewById(R.id.tv_reg_listNews);
            String txReg = getString(R.string.listNewReg) + registrant;
            tv_reg_listNew.setText(txReg);
            tv_reg_listNew.setTypeface(FontLoader.getLightTypeface());

            //-----dateNews----
            TextView tv_dateNews = currView.findViewById(R.id.tx_listNewdate);
            tv_dateNews.setTypeface(FontLoader.getLightTypeface());
            tv_dateNews.setText(dateNews);

            //------title----
            globalFunction.setEmojiText(currView, R.id.text_content, title);

            //-------news------
            TextView twNewsView = currView.findViewById(R.id.tv_txt_list);
            // Text is rendered from HTML, links are set up, and the custom movement method sends
            // taps on URL spans to AppLinkHandler; empty, null or "%%" text hides the view.
            if (news != null && !(news.isEmpty()) && !(news.equalsIgnoreCase(defaultLink))) {
                twNewsView.setVisibility(TextView.VISIBLE);
                twNewsView.setText(Html.fromHtml(news.trim()));
                GlobalFunction.setupLinks(twNewsView, this);
                twNewsView.setLinksClickable(true);
                twNewsView.setMovementMethod(new ContentNewsActivity.LinkClickMovementMethod());
                twNewsView.setGravity(Gravity.START);
            } else
                twNewsView.setVisibility(TextView.GONE);
            //--------newsDescription-----
            TextView twDescriptionView = currView.findViewById(R.id.tv_news_description_content_new);
            if (newsDescription != null && !(newsDescription.isEmpty()) && !(newsDescription.equalsIgnoreCase(defaultLink))) {
                twDescriptionView.setVisibility(TextView.VISIBLE);
                twDescriptionView.setText(Html.fromHtml(newsDescription.trim()));
                GlobalFunction.setupLinks(twDescriptionView, this);
                twDescriptionView.setLinksClickable(true);
                twDescriptionView.setMovementMethod(new ContentNewsActivity.LinkClickMovementMethod());
                twDescriptionView.setGravity(Gravity.START);
            } else
                twDescriptionView.setVisibility(TextView.GONE);
            //----------------

            String hit_str = result.sendStatus;
            // Only a sendStatus of exactly "0" sends the hit; manageResponseHit stores the change
            // so the next open does not send it again.
            if (hit_str != null && hit_str.compareTo("0") == 0)
                manageHit();

            //------set imageklink----
            setImageLink();
            //---set like---
            TextView like_conetnNews = currView.findViewById(R.id.tv_like_number_content_news);
            like_conetnNews.setVisibility(TextView.VISIBLE);
            TextView tbLikeBtn = currView.findViewById(R.id.tb_like_content_news);
            like_conetnNews.setVisibility(TextView.VISIBLE);

            if (like_St == defaultLike)
                tbLikeBtn.setText(getString(R.string.unLiked));
            else if (like_St == like)
                tbLikeBtn.setText(getString(R.string.isLiked));


            like_conetnNews.setTypeface(FontLoader.getLightTypeface());
            like_conetnNews.setText("" + countLike);
            like_conetnNews.setOnClickListener(this);

            //------set Poll --------
            LinearLayout lin_poll = currView.findViewById(R.id.poll_drawable);
            // Poll text "Q@A@B" splits into ["Q","A","B"]: index 0 is the title and CountItem
            // becomes 2, the number of options.
            if (poll != null && !(poll.isEmpty()) && !(poll.equalsIgnoreCase(defaultLink))) {
                lin_poll.setVisibility(View.VISIBLE);

                String[] wordItems = poll.split(pollSplit); //-----0 is titlePoll

                CountItem = wordItems.length - 1;

                drawPoll(lin_poll, wordItems);
            } else
                lin_poll.setVisibility(View.GONE);

            //-----set icon status----

            setIconStatus();

        });
    }

    /**
     * Makes two Glide requests for the same URL. The first fills the ImageView, and its listener
     * records success or failure in imageLoadStatus (read by onImageClicked) and hides the
     * spinner. The second goes into a NewsFileStorage save target named from
     * fileNameOfImage[index] and idNews, so setImageContent can load the image from disk next
     * time. fileNameOfImage[index] must be set first, which setImage does.
     */
    private void LoadFromWeb(ImageView img, ProgressBar pbLoading, String fileName, final int index) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(fileName).placeholder(R.color.normal_image_background_color);
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                imageLoadStatus[index] = false;
                pbLoading.setVisibility(View.GONE);
                // Returning false lets Glide go on with its normal handling of the target after
                // the status is recorded.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                imageLoadStatus[index] = true;
                pbLoading.setVisibility(View.GONE);
                return false;
            }

        }).into(img);

        // store the downloaded image on disk for later use
        NewsFileStorage newsFileStorage = new NewsFileStorage(this);
        NewsFileStorage.ImageSaveTarget saveTarget = newsFileStorage.new ImageSaveTarget();
        saveTarget.fileName = fileNameOfImage[index];
        saveTarget.newsId = idNews;
        RequestBuilder<Drawable> saveRequest = Glide.with(this).load(fileName);
        saveRequest.into(saveTarget);
    }

    /**
     * Rebuilds the option rows, so a redraw after refresh does not duplicate them. Each radio
     * button gets the tag "po_i" and the id i + 1000, where i is the option's index in wordItems
     * starting at 1. OnClickTag reads the tag to set SelectedItem, and notifyDrawOption finds the
     * buttons again by id. The send and show buttons are added only when there is at least one
     * option.
     */
    private void drawPoll(LinearLayout lin_poll, String[] wordItems) {

        //-----title poll----
        TextView TxPolltitle = lin_poll.findViewById(R.id.Txpoll_title);
        TxPolltitle.setText(wordItems[0]);
        TxPolltitle.setTypeface(FontLoader.getLightTypeface());
        //-----text of Item serv. and radio buton---
        LinearLayout linContentTxPoll = lin_poll.findViewById(R.id.linear);
        if (linContentTxPoll.getChildCount() > 0) {
            linContentTxPoll.removeAllViewsInLayout();
        }
        View viewItemRow;
        TextView txtview;

        for (int i = 1; i < wordItems.length; i++) {
            viewItemRow = LayoutInflater.from(showContentNews).inflate(R.layout.adapter_listcontent_news, null);
            RadioButton rbfBut = viewItemRow.findViewById(R.id.rb_pollItem);
            rbfBut.setTag("po" + "_" + i);
            rbfBut.setId(i + 1000);
            rbfBut.setOnClickListener(this);
            rbfBut.setChecked((SelectedItem == i));

            txtview = viewItemRow.findViewById(R.id.tx_value);
            txtview.setTypeface(FontLoader.getLightTypeface());
            txtview.setText(wordItems[i]);
            txtview.setTextColor(getResources().getColor(R.color.StatusColor));
            linContentTxPoll.addView(viewItemRow);

            viewItemRow.setOnClickListener(this);
        }
        //-----set button poll-----
        if (CountItem > 0) {
            View viewItemButton = LayoutInflater.from(showContentNews).inflate(R.layout.btn_item_poll, null);
            Button button_sendPoll = viewItemButton.findViewById(R.id.btn_sendPoll);
            button_sendPoll.setTypeface(FontLoader.getLightTypeface());
            button_sendPoll.setOnClickListener(this);

            Button button_showPoll = viewItemButton.findViewById(R.id.btn_showPoll);
            button_showPoll.setTypeface(FontLoader.getLightTypeface());
            button_showPoll.setOnClickListener(this);

            linContentTxPoll.addView(viewItemButton);
        }
    }

    /**
     * All eight icon slots are hidden first, so a redraw with a shorter statusIcon clears the old
     * icons.
     */
    private void setIconStatus() {

        currView.findViewById(R.id.ImgNewS0).setVisibility(View.GONE);
        currView.findViewById(R.id.ImgNewS1).setVisibility(View.GONE);
        currView.findViewById(R.id.ImgNewS2).setVisibility(View.GONE);
        currView.findViewById(R.id.ImgNewS3).setVisibility(View.GONE);
        currView.findViewById(R.id.ImgNewS4).setVisibility(View.GONE);
        currView.findViewById(R.id.ImgNewS5).setVisibility(View.GONE);
        currView.findViewById(R.id.ImgNewS6).setVisibility(View.GONE);
        currView.findViewById(R.id.ImgNewS7).setVisibility(View.GONE);

        ImageView imgView;
        if (statusIcon != null && !(statusIcon.isEmpty()) && !(statusIcon.equalsIgnoreCase(defaultLink))) {

            // The character at each position fills the slot of that position: "hs" puts the "h"
            // icon in slot 0 and the "s" icon in slot 1. Positions beyond 7 all go to slot 0 and
            // replace what is there.
            for (int pos = 0; pos < statusIcon.length(); pos++) {

                String stIcon = statusIcon.substring(pos, pos + 1);
                if (pos == 0)
                    imgView = currView.findViewById(R.id.ImgNewS0);
                else if (pos == 1)
                    imgView = currView.findViewById(R.id.ImgNewS1);
                else if (pos == 2)
                    imgView = currView.findViewById(R.id.ImgNewS2);
                else if (pos == 3)
                    imgView = currView.findViewById(R.id.ImgNewS3);
                else if (pos == 4)
                    imgView = currView.findViewById(R.id.ImgNewS4);
                else if (pos == 5)
                    imgView = currView.findViewById(R.id.ImgNewS5);
                else if (pos == 6)
                    imgView = currView.findViewById(R.id.ImgNewS6);
                else if (pos == 7)
                    imgView = currView.findViewById(R.id.ImgNewS7);
                else
                    imgView = currView.findViewById(R.id.ImgNewS0);

                setTag(stIcon, imgView);

            }
        }


    }

    /**
     * Matches one code letter case-insensitively against the known tags. On a match it shows the
     * icon, stores the tag on the view and makes it clickable; an unknown letter leaves the slot
     * hidden.
     */
    private void setTag(String stIcon, ImageView imgView) {

        String tag = "";
        int id_Pic = R.drawable.ic_bab;

        if ((stIcon.equalsIgnoreCase(Habl_tag))) { //Habl
            tag = Habl_tag;
            id_Pic = R.drawable.ic_habl;

        } else if (stIcon.equalsIgnoreCase(Bab_tag)) { //Bab
            tag = Bab_tag;
            id_Pic = R.drawable.ic_bab;

        } else if (stIcon.equalsIgnoreCase(Kimia_tag)) { //Kimia
            tag = Kimia_tag;
            id_Pic = R.drawable.ic_kimia;

        } else if (stIcon.equalsIgnoreCase(Rate_tag)) { //Rate
            tag = Rate_tag;
            id_Pic = R.drawable.ic_rate;

        } else if (stIcon.equalsIgnoreCase(Donate_tag)) { //Donate
            tag = Donate_tag;
            id_Pic = R.drawable.ic_donate;

        } else if (stIcon.equalsIgnoreCase(Site_tag)) { //Site
            tag = Site_tag;
            id_Pic = R.drawable.ic_site;

        } else if (stIcon.equalsIgnoreCase(Source_tag)) { //Source
            tag = Source_tag;
            id_Pic = R.drawable.ic_source;

        } else if (stIcon.equalsIgnoreCase(Nomreh_tag)) { //Nomreh

            tag = Nomreh_tag;
            id_Pic = R.drawable.ic_nomers;

        } else if (stIcon.equalsIgnoreCase(BadeSaba_tag)) { //BadeSaba
            tag = BadeSaba_tag;
            id_Pic = R.drawable.ic_bs;

        }

        if (!tag.isEmpty()) {
            imgView.setImageDrawable(getResources().getDrawable(id_Pic));
            imgView.setVisibility(ImageView.VISIBLE);
            imgView.setTag(tag);
            imgView.setOnClickListener(this);
        }

    }

    /**
     * A link that is null, empty or "%%" hides that image's container; otherwise setImage loads
     * it.
     */
    private void setImageLink() {


        if (imageLink1 != null && !(imageLink1.isEmpty()) && !(imageLink1.equalsIgnoreCase(defaultLink)))
            setImage(IMAGE_FIRST_INDEX);
        else
            currView.findViewById(R.id.lin_first_newscon).setVisibility(View.GONE);


        if (imageLink2 != null && !(imageLink2.isEmpty()) && !(imageLink2.equalsIgnoreCase(defaultLink)))
            setImage(IMAGE_SECOND_INDEX);
        else
            currView.findViewById(R.id.lin_second_newscon).setVisibility(View.GONE);


        if (imageLink3 != null && !(imageLink3.isEmpty()) && !(imageLink3.equalsIgnoreCase(defaultLink)))
            setImage(IMAGE_THIRD_INDEX);
        else
            currView.findViewById(R.id.lin_third_newscon).setVisibility(View.GONE);

    }

    /**
     * The file name is the text after the last "/": "host/img/a.jpg" gives "a.jpg". A link with no
     * "/" gives lastIndexOf -1, so the whole link is used. It is stored in fileNameOfImage before
     * loading because LoadFromWeb reads it for the save target.
     */
    private void setImage(int index) {
        String[] linkOfImage = getImageLink();

        ImageView imgNews = currView.findViewById(imageViewOfID[index]);
        imgNews.setOnClickListener(this);

        ProgressBar pbarImgnews = currView.findViewById(progressBarOfID[index]);
        pbarImgnews.setVisibility(View.VISIBLE);

        fileNameOfImage[index] = linkOfImage[index].substring(linkOfImage[index].lastIndexOf("/") + 1);

        setImageContent(pbarImgnews, fileNameOfImage[index], linkOfImage[index], imgNews, index);
    }

    private void setImageContent(ProgressBar progressBar, String fileName, String link, ImageView imageView, int number) {
        NewsFileStorage newsFileStorage = new NewsFileStorage(this);
        String directory = newsFileStorage.getDirectory();
        StringBuilder imageFileName = new StringBuilder();
        imageFileName.append(directory).append(idNews).append("_").append(fileName);
        File file = new File(imageFileName.toString());
        if (!file.exists()) {
            link = prefix_web + link;
            LoadFromWeb(imageView, progressBar, link, number);
        } else {
            Glide.with(this).as(Drawable.class).load(file).placeholder(R.color.normal_image_background_color).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    imageLoadStatus[number] = false;
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    imageLoadStatus[number] = true;
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(imageView);


        }

    }

    /**
     * A new array of the current links in IMAGE_*_INDEX order, so it reflects any links reloaded
     * by setPageContent.
     */
    private String[] getImageLink() {
        return new String[]{imageLink1, imageLink2, imageLink3};
    }
//------------data management----------

    private void updateNews() {
        // Refresh: shows the progress dialog and sets level before subscribing, so onResponse
        // routes the reply to manageResponseUpdate. Without a network, only the network error is
        // shown.
        if (NetworkUtil.isNetworkAvailable(this)) {
            showMyDialog(this);

            level = LEVEL_NEWS_UPDATE;

            AppDownloadLinkFetcher appDownloadLinkFetcher = new AppDownloadLinkFetcher();
            AppHelper.retrofitClientFor("old_retrofit_client").create(APIInterface.class).callGetUpdateNews(String.valueOf(idNews))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback(appDownloadLinkFetcher, "getUpdateNewsWebservice"));
            appDownloadLinkFetcher.listener = this;

        } else
            GlobalFunction.showNetworkError(this);
    }

    /**
     * Sends a hit in the background with no progress dialog. Its listener calls manageResponseHit
     * directly instead of going through onResponse, so the reply is handled as a hit whatever
     * level holds by then.
     */
    private void manageHit() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            level = LEVEL_HIT;

            AppDownloadLinkFetcher appDownloadLinkFetcher = new AppDownloadLinkFetcher();
            AppHelper.retrofitClientFor("old_retrofit_client").create(APIInterface.class).callGetHit(String.valueOf(idNews))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback(appDownloadLinkFetcher, "getHitWebservice"));
            appDownloadLinkFetcher.listener = (id, response, errorMessage) -> manageResponseHit(id, response, errorMessage);

        }
    }

//---------manage Poll----------

    /**
     * sen last item selected in poll to serv
     */
    private void sendPoll() {
        // A vote is sent only if none is stored (SelectedItemInNews == -1) and an option is
        // chosen. Otherwise an error alert says either that nothing is chosen or that the vote was
        // already sent; when both are -1, the "not chosen" message wins.
        if (SelectedItemInNews == -1 && SelectedItem != -1) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                showMyDialog(this);
                level = LEVEL_SendPoll;

                AppDownloadLinkFetcher appDownloadLinkFetcher = new AppDownloadLinkFetcher();
                AppHelper.retrofitClientFor("old_retrofit_client").create(APIInterface.class).callSendPoll(String.valueOf(idNews), "" + SelectedItem)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback(appDownloadLinkFetcher, "sendPollWebservice"));
                appDownloadLinkFetcher.listener = this;

            } else
                GlobalFunction.showNetworkError(this);
        } else {
            status = ErrorMess;
            if (SelectedItem == -1)
                manageAlert(getString(R.string.MessNotChoose));
            else
                manageAlert(getString(R.string.MessIsSendPoll));
        }
    }

    /**
     * get to serv for show reault poll
     */
    private void showPoll() {
        // Asks the server for the poll results; manageResponseShowPoll either shows a message,
        // opens the chart, or both.
        if (NetworkUtil.isNetworkAvailable(this)) {
            showMyDialog(this);
            level = LEVEL_ShowPoll;

            AppDownloadLinkFetcher appDownloadLinkFetcher = new AppDownloadLinkFetcher();
            AppHelper.retrofitClientFor("old_retrofit_client").create(APIInterface.class).callShowPoll(String.valueOf(idNews))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback(appDownloadLinkFetcher, "showPollWebservice"));
            appDownloadLinkFetcher.listener = this;

        } else
            GlobalFunction.showNetworkError(this);
    }

    /**
     * Clearing isRunThread here means a reply arriving after the dialog was closed (for example by
     * back) fails the isRunThread check in the response handlers.
     */
    private void dismissMyDialog() {
        if (progressMyDialog != null) {
            progressMyDialog.dismiss();
            progressMyDialog = null;
            isRunThread = false;
        }
    }

    /**
     * Any previous dialog is dismissed first, so at most one progress dialog is tracked.
     */
    private void showMyDialog(Context context) {

        if (progressMyDialog != null)
            dismissMyDialog();

        progressMyDialog = new ProgressDialog(context);
        progressMyDialog.show();
        isRunThread = true;
    }

    @Override
    public void onClick(View v) {

        // Fixed controls are dispatched by view id; icons and poll radio buttons are handled
        // afterwards through their String tags.
        switch (v.getId()) {
            case R.id.lin_like_content_news:
                setLike();
                break;

            case R.id.btn_sendPoll:
                sendPoll();
                break;

            case R.id.btn_showPoll:
                showPoll();
                break;

            case R.id.tv_fbtContent_back:
                this.onBackPressed();
                break;

            case R.id.tv_fbtContent_refresh:
                updateNews();
                break;

            case R.id.tv_fbtContent_forword:

                // The shared text is the news text and the description joined by " \r\n"; a
                // missing share target is only logged.
                String txHead = ((TextView) currView.findViewById(R.id.tv_txt_list)).getText().toString();
                TextView txDes = currView.findViewById(R.id.tv_news_description_content_new);
                String txDescription = txDes.getText().toString();
                txHead += " \r\n";
                txHead += txDescription;

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, txHead);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(share);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;

            // Each image tap either retries a failed load or opens the full-size image; see
            // onImageClicked.
            case R.id.img_newscon_first: //insert

                onImageClicked(IMAGE_FIRST_INDEX);

                break;
            case R.id.img_newscon_second: //insert

                onImageClicked(IMAGE_SECOND_INDEX);
                break;
            case R.id.img_newscon_third: //insert

                onImageClicked(IMAGE_THIRD_INDEX);
                break;

        }

        // Every clicked view carrying a String tag, in addition to the id switch above, is passed
        // to OnClickTag.
        Object tag = v.getTag();
        if (tag instanceof String) {
            this.OnClickTag((String) tag);
        }
    }

    /**
     * Single-letter tags are compared exactly (ignoring case) before the poll check, which only
     * needs "po" somewhere in the tag. A poll tag "po_3" selects option 3 and rechecks the radio
     * buttons. The "h" tag matches no branch, so tapping that icon does nothing here.
     */
    private void OnClickTag(String tag) {
        if (tag.equalsIgnoreCase(BadeSaba_tag)) {
            manageShowBadeSaba();
        } else if (tag.equalsIgnoreCase(Bab_tag)) {
            manageShowBab();
        } else if (tag.equalsIgnoreCase(Kimia_tag)) {
            manageShowNahj();
        } else if (tag.equalsIgnoreCase(Nomreh_tag)) {
            manageShowNomreh();
        } else if (tag.equalsIgnoreCase(Rate_tag)) {
            GlobalFunction.openRatePage(this);
        } else if (tag.equalsIgnoreCase(Donate_tag)) {
            Intent donate = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.donate.example/"));
            donate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(donate);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (tag.equalsIgnoreCase(Site_tag)) {
            Intent site = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.site.example"));
            site.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(site);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (tag.equalsIgnoreCase(Source_tag)) {
            // The source is shown in an info dialog, with status set so the dialog gets the alert
            // title.
            dismissMyDialog();
            status = ShowSource;
            showInfoDialog(source);
        } else if (tag.contains(poll_tag)) {
            //tag of poll items is "po_<index>"
            SelectedItem = Integer.parseInt(tag.split("_")[1]);
            notifyDrawOption();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * If the package is installed, its launch intent is started, and any failure, such as a
     * missing launch intent, is only logged. Otherwise AppLinkHandler.openAppOrPrompt gets the
     * package name. The three methods below follow the same pattern with other package names.
     */
    public void manageShowNomreh() {

        if (GlobalFunction.isAppInstalled(myActivity, "com.prilavel.nomrehbehtar")) {
            PackageManager pm = this.getPackageManager();
            Intent newIntent;
            try {
                newIntent = pm.getLaunchIntentForPackage("com.prilavel.nomrehbehtar");
                startActivity(newIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppLinkHandler appLinkHandler = new AppLinkHandler(this.myActivity);
            appLinkHandler.openAppOrPrompt("com.prilavel.nomrehbehtar");
        }

    }

    public void manageShowBab() {

        if (GlobalFunction.isAppInstalled(myActivity, "com.prilavel.babonnaeim")) {
            PackageManager pm = this.getPackageManager();
            Intent newIntent;
            try {
                newIntent = pm.getLaunchIntentForPackage("com.prilavel.babonnaeim");
                startActivity(newIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppLinkHandler appLinkHandler = new AppLinkHandler(this.myActivity);
            appLinkHandler.openAppOrPrompt("com.prilavel.babonnaeim");
        }
    }

    public void manageShowNahj() {

        if (GlobalFunction.isAppInstalled(myActivity, "com.prilavel.kimia")) {
            PackageManager pm = this.getPackageManager();
            Intent newIntent;
            try {
                newIntent = pm.getLaunchIntentForPackage("com.prilavel.kimia");
                startActivity(newIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppLinkHandler appLinkHandler = new AppLinkHandler(this.myActivity);
            appLinkHandler.openAppOrPrompt("com.prilavel.kimia");
        }

    }

    public void manageShowBadeSaba() {

        if (GlobalFunction.isAppInstalled(myActivity, "com.prilavel.badesaba")) {
            PackageManager pm = this.getPackageManager();
            Intent newIntent;
            try {
                newIntent = pm.getLaunchIntentForPackage("com.prilavel.badesaba");
                startActivity(newIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppLinkHandler appLinkHandler = new AppLinkHandler(this.myActivity);
            appLinkHandler.openAppOrPrompt("com.prilavel.badesaba");
        }

    }

    /**
     * Opens ChartActivity with the raw poll text and the result values from the last show-poll
     * reply.
     */
    private void ShowResultImage() {
        Intent intent = new Intent(this, ChartActivity.class);
        intent.putExtra("poll", poll);
        intent.putExtra("values", resultImage);
        this.startActivity(intent);
    }

    /**
     * The like, poll and update requests share the single level field, so their reply is routed
     * by whichever of them was started last. Hit replies go straight to manageResponseHit.
     */
    @Override
    public void onResponse(int id, byte[] response, String errorMessage) {

        switch (level) {
            case LEVEL_HIT:
                manageResponseHit(id, response, errorMessage);
                break;
            case LEVEL_LIKE:
                manageResponseLike(id, response, errorMessage);
                break;
            case LEVEL_SendPoll:
                manageResponseSendPoll(id, response, errorMessage);
                break;
            case LEVEL_ShowPoll:
                manageResponseShowPoll(id, response, errorMessage);
                break;
            case LEVEL_NEWS_UPDATE:
                manageResponseUpdate(id, response, errorMessage);
                break;
        }


    }

    /**
     * A successful reply looks like "##f0~~f1~~...~~f21". Splitting on "##" gives ["", record], so
     * parts[1] is the record, and fields 0 to 21 must exist or the index error is caught and
     * ShowError runs. Field 0 must be 1 for the row to be updated; any other value just closes the
     * dialog. Fields 20 and 21 may be empty, giving showPoll 1 and an empty poll code. The locals
     * like, poll and source hide the fields of the same names, so the fields change only when
     * setPageContent reloads the row.
     */
    private void manageResponseUpdate(int id, byte[] response, String errorMessage) {

        if (isRunThread && id == 200 && response != null && response.length > 0 && isActive) {
            String textJ = new String(response);

            if (textJ.startsWith(recordSplit)) {

                try {
                    //news_stat ~~ id_news ~~ title----newstext----discription---date
                    String[] parts = textJ.split(recordSplit);
                    String[] json = parts[1].split(feildSplit, -1);
                    int stat_news = Integer.parseInt(json[0].trim());

                    if (stat_news == 1) {
                        int id_new = Integer.parseInt(json[1].trim());
                        String titleNew = json[2];
                        String newstext = json[3];
                        String discription = json[4];
                        String dateNew = json[5];
                        int like = Integer.parseInt(json[6].trim());
                        int sumLike = Integer.parseInt(json[7].trim());
                        int hit = Integer.parseInt(json[8].trim());
                        String mediaLink1 = json[9].trim();
                        String mediaLink2 = json[10];
                        String mediaLink3 = json[11].trim();
                        String poll = json[12];
                        String itemPolled = json[13].trim();
                        String source = json[14].trim();
                        String status_new = json[15].trim();
                        int imgNumb1 = Integer.parseInt(json[16].trim());
                        int imgNumb2 = Integer.parseInt(json[17].trim());
                        String imgNumb3 = json[18].trim();
                        String imgNumb4 = json[19].trim();

                        int showPoll = 1;
                        if (json[20] != null && !(json[20].isEmpty()))
                            showPoll = Integer.parseInt(json[20].trim());

                        String pollCode = "";
                        if (json[21] != null && !(json[21].isEmpty()))
                            pollCode = json[21].trim();

                        manageNews.updateNews(id_new, titleNew, newstext, discription, dateNew, like, sumLike, hit, mediaLink1, mediaLink2, mediaLink3, poll, itemPolled, source,
                                status_new, imgNumb1, imgNumb2, imgNumb3, imgNumb4, showPoll, pollCode, AppPreferences.getInstance(this).getAppLanguage());
                        // Redraws everything from the updated row, including the poll and the
                        // images.
                        setPageContent();

                    }
                    //-----------------------------------------------
                    dismissMyDialog();

                } catch (Exception e) {
                    e.printStackTrace();
                    ShowError();
                }

            } else {
                dismissMyDialog();
                globalFunction.checkAvalibleServerError(this, errorMessage);
                ShowError();
            }
        } else if (id != 200) {
            dismissMyDialog();
            status = ErrorMess;
            if (id == 503)
                manageAlert(getString(R.string.server_service_is_unavailable));
            else
                manageAlert(getString(R.string.serverError));
        } else
            ShowError();

    }

    /**
     * The hit counts as recorded only when the body is exactly "##"; then the row's send status is
     * updated so setPageContent does not send the hit again. Other bodies go to the server error
     * check, and exceptions are only logged.
     */
    private void manageResponseHit(int id, byte[] response, String errorMessage) {

        try {
            if (response != null && response.length > 0 && id == 200 && isActive) {
                String textJ = new String(response);
                if (textJ.startsWith(recordSplit) && textJ.compareTo(recordSplit) == 0) {
                    manageNews.updateSendST(idNews); //send_st -> 1

                } else
                    globalFunction.checkAvalibleServerError(this, errorMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Refreshes the like label and count from like_St and countLike on the UI thread after a like
     * reply.
     */
    private void setCountLike() {
        runOnUiThread(() -> {
            TextView like_conetnNews = currView.findViewById(R.id.tv_like_number_content_news);
            like_conetnNews.setVisibility(TextView.VISIBLE);

            TextView tbLikeBtn = currView.findViewById(R.id.tb_like_content_news);
            like_conetnNews.setVisibility(TextView.VISIBLE);

            if (like_St == defaultLike)
                tbLikeBtn.setText(getString(R.string.unLiked));
            else if (like_St == like)
                tbLikeBtn.setText(getString(R.string.isLiked));


            like_conetnNews.setTypeface(FontLoader.getLightTypeface());
            like_conetnNews.setText("" + countLike);
            like_conetnNews.setOnClickListener(this);
        });

    }

    /**
     * check and set like in server and database
     */
    private void setLike() {

        // Only a not-yet-liked news can be liked; the request always sends the like value 1, and
        // there is no unlike request here.
        if (like_St == defaultLike) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                showMyDialog(this);
                level = LEVEL_LIKE;

                AppDownloadLinkFetcher appDownloadLinkFetcher = new AppDownloadLinkFetcher();
                AppHelper.retrofitClientFor("old_retrofit_client").create(APIInterface.class).callSetLike(String.valueOf(idNews), String.valueOf(like))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback(appDownloadLinkFetcher, "setLikeWebservice"));
                appDownloadLinkFetcher.listener = this;

            } else
                GlobalFunction.showNetworkError(this);
        }
    }

    /**
     * The trimmed reply "##57" splits into ["", "57"], so countLike becomes 57 and like_St becomes
     * like. Both are saved to NewsTable before the label is refreshed. A reply without the marker
     * shows an error; a parse failure is caught and only logged.
     */
    private void manageResponseLike(int id, byte[] response, String errorMessage) {

        try {
            if (isRunThread && response != null && response.length > 0 && id == 200 && isActive) {

                String textJ = new String(response);
                textJ = textJ.trim();
                if (textJ.startsWith(recordSplit)) {

                    String splitlike = textJ.split(recordSplit)[1]; //1 is number
                    countLike = Integer.parseInt(splitlike);
                    like_St = like;

                    manageNews.updateLikeST(idNews, like, countLike);


                    dismissMyDialog();

                    setCountLike();

                } else {
                    globalFunction.checkAvalibleServerError(this, errorMessage);
                    dismissMyDialog();
                    ShowError();

                }

            } else if (id != 200) {

                dismissMyDialog();
                status = ErrorMess;
                if (id == 503)
                    manageAlert(getString(R.string.server_service_is_unavailable));
                else
                    manageAlert(getString(R.string.serverError));

            } else {
                ShowError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sucessfull or unsucessful dialog
     */
    private void manageResponseSendPoll(int id, byte[] response, String errorMessage) {

        // A bare "##" (length 2) is a silent success. A longer reply such as "##Thanks" shows
        // "Thanks" with the send-poll status. In both cases the chosen item becomes the stored
        // vote, so sendPoll refuses to send again.
        try {
            if (isRunThread && response != null && response.length > 0 && id == 200 && isActive) {

                String textJ = new String(response);
                textJ = textJ.trim();
                if (textJ.startsWith(recordSplit)) {
                    dismissMyDialog();

                    if(textJ.length()>2){
                        String servicemess = textJ.split(recordSplit)[1];
                        status = ServerMesInSendPoll;
                        showInfoDialog(servicemess);
                    }
                    SelectedItemInNews = SelectedItem;
                    manageNews.updateItemPoll(idNews, SelectedItem);

                } else {

                    globalFunction.checkAvalibleServerError(this, errorMessage);
                    dismissMyDialog();
                    ShowError();

                }

            } else if (id != 200) {

                dismissMyDialog();
                status = ErrorMess;
                if (id == 503)
                    manageAlert(getString(R.string.server_service_is_unavailable));
                else
                    manageAlert(getString(R.string.serverError));

            } else {
                ShowError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Possible replies after "##" splitting: "##msg" shows msg with status 8. "##msg##vals" stores
     * vals and sets status 9, so the chart opens when the info dialog closes. "##%%##vals" opens
     * the chart at once. "##%%" does nothing. The progress dialog is closed before the body is
     * parsed.
     */
    private void manageResponseShowPoll(int id, byte[] response, String errorMessage) {

        String[] parts;

        try {
            if (isRunThread && response != null && response.length > 0 && id == 200 && isActive) {
                dismissMyDialog();

                String textJ = new String(response);
                textJ = textJ.trim();
                if (textJ.startsWith(recordSplit)) {
                    parts = textJ.split(recordSplit);
                    String servicemess = parts[1];
                    if (!(servicemess.equalsIgnoreCase(defaultLink))) {

                        if (parts.length > 2) {
                            status = SMessInShowPoll_Getlink;
                            resultImage = parts[2];
                        } else
                            status = SMessInShowPoll;

                        showInfoDialog(servicemess);

                    } else if (parts.length > 2) {
                        resultImage = parts[2];
                        ShowResultImage();
                    }

                } else {

                    globalFunction.checkAvalibleServerError(this, errorMessage);
                    ShowError();

                }
            } else if (id != 200) {
                dismissMyDialog();

                status = ErrorMess;
                if (id == 503)
                    manageAlert(getString(R.string.server_service_is_unavailable));
                else
                    manageAlert(getString(R.string.serverError));
            } else {
                dismissMyDialog();
                ShowError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The generic failure path: it closes the progress dialog and shows the general error text
     * with the error status, which gives the alert title.
     */
    private void ShowError() {
        dismissMyDialog();

        status = ErrorMess;
        manageAlert(getString(R.string.errorString));
    }

    /**
     * imageLoadStatus is set by the Glide listeners. An image that has not loaded is reloaded when
     * a network is available; a loaded one opens full-size.
     */
    private void onImageClicked(int index) {
        if (!imageLoadStatus[index]) {
            if (NetworkUtil.isNetworkAvailable(this))
                setImage(index);
            else
                internetConnectionErrorDialog();
        } else {
            showBigImage(index);
        }
    }

    /**
     * Walks options 1..CountItem and finds each radio button by the i + 1000 id given in drawPoll,
     * so only the selected option stays checked.
     */
    private void notifyDrawOption() {
        for (int i = 1; i <= CountItem; i++)
            ((RadioButton) currView.findViewById(i + 1000)).setChecked((SelectedItem == i));
    }

    /**
     * Fills the shared error dialog builder with the internet error texts and no negative button,
     * then builds and opens it.
     */
    private void internetConnectionErrorDialog() {
        errorDialog.builder.title = getString(R.string.internetError);
        errorDialog.builder.message = getString(R.string.internet_error);
        errorDialog.builder.positiveText = getString(R.string.okay);
        errorDialog.builder.negativeText = null;

        errorDialog.builder.build().onCreateDialog();
    }


    private void showBigImage(int index) {
        String[] linkOfImage = getImageLink();
        Intent intent = new Intent(this, ShowImageActivity.class);
        intent.putExtra("imageLink", linkOfImage[index]);
        intent.putExtra("id", idNews);
        intent.putExtra("save", true);
        this.startActivity(intent);
    }

    /**
     * The title string is chosen from status at call time (alert for statuses 5 to 8, otherwise
     * null), so status must be set before calling. The dialog is posted to the main looper, and
     * nothing is shown once the activity is inactive.
     */
    private void manageAlert(String message) {
        dismissMyDialog();
        if (!isActive) return;

        String titleString = (status == ErrorMess || status == ShowSource || status == ServerMesInSendPoll || status == SMessInShowPoll)
                ? getString(R.string.alert) : null;

        new Handler(Looper.getMainLooper()).post(() -> manageAlertDialog(message, titleString));
    }

    /**
     * Same as manageAlert except that the error status 5 gets no alert title; status 9 also gets
     * none.
     */
    private void showInfoDialog(String message) {
        dismissMyDialog();
        if (!isActive) return;

        String titleString = (status == ShowSource || status == ServerMesInSendPoll || status == SMessInShowPoll)
                ? getString(R.string.alert) : null;

        new Handler(Looper.getMainLooper()).post(() -> showInfoDialogInternal(message, titleString));
    }

    /**
     * The builder's title is always the warning text; the computed string is passed as the
     * negative button text.
     */
    private void manageAlertDialog(String message, String title) {

        errorDialog.builder.title = getString(R.string.warning_alert);
        errorDialog.builder.message = message;
        errorDialog.builder.positiveText = getString(R.string.Ok);
        errorDialog.builder.negativeText = title;
        errorDialog.builder.build();

    }

    /**
     * The dismiss listener reads status when the dialog is closed, so a show-poll reply with chart
     * values (status 9) opens the chart only after the user closes the message.
     */
    private void showInfoDialogInternal(String message, String title) {
        InfoDialog iTemp = infoDialog;
        iTemp.builder.title = getString(R.string.warning_alert);
        iTemp.builder.message = message;
        iTemp.builder.positiveText = getString(R.string.Ok);
        iTemp.builder.negativeText = title;

        iTemp.builder.dismissListener = (Runnable) () -> {
            if (status == SMessInShowPoll_Getlink) ShowResultImage();
        };
        iTemp.builder.build();


    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy so replies still in flight skip the normal handling.
        isActive = false;
        super.onDestroy();
    }

    /**
     * Replaces the default link handling on the news text views so a tapped URL is handed to
     * AppLinkHandler instead of opening directly.
     */
    public final class LinkClickMovementMethod extends LinkMovementMethod {
        LinkClickMovementMethod() {
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            try {
                int action = event.getAction();

                // Action 1 is MotionEvent.ACTION_UP, so links fire when the finger lifts. The
                // touch point is moved into text coordinates (minus padding, plus scroll) and
                // turned into a line and a character offset.
                if (action == 1) {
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

                    // The first span at the offset is treated as a URLSpan and its URL goes to
                    // AppLinkHandler; the event is consumed.
                    if (link.length != 0) {
                        String clickLink = ((URLSpan) link[0]).getURL();
                        AppLinkHandler appLinkHandler = new AppLinkHandler(myActivity);
                        appLinkHandler.handleUrl(ContentNewsActivity.this, clickLink);
                        return true;
                    }

                }

                // Touches that are not on a link keep the normal LinkMovementMethod behaviour.
                return super.onTouchEvent(widget, buffer, event);

            } catch (Exception e) {
                // Any exception, such as a span that is not a URLSpan or a view with no layout
                // yet, is swallowed and the touch is reported as handled.
                return true;
            }
        }
    }

}
