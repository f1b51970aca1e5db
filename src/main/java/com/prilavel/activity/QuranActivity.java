/*
 * Shows the Quran text page by page in a ViewPager and moves one shared QuranReviewView into the
 * scroll view of whichever pager page is current. Around that view it coordinates playback, auto
 * scroll, full screen, night mode, zoom, translation checks and telralor saving. Start-up goes
 * onCreate, then initClass, then prepare: the start position is read from a uri or the extras (an
 * unreadable start returns to HomeActivity), the player and pager are built, translation and
 * storage checks run, and the setting buses are subscribed. Text is laid out only once
 * ScreenSizeRunnable finds a measured scroll view. Each page change stores the begin aye of the
 * page being left in showInfo.lastViews and reloads the shared view into the new page. Many steps
 * are posted with delays (100, 250 and 500 ms, or sleepTime), so scroll positions are applied
 * after layout.
 */
package com.prilavel.activity;

import com.prilavel.hablolmatin.R;

import a2.AppLogger;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cb.AppSettings;

import com.google.android.material.card.MaterialCardView;
import com.prilavel.base.BaseActivity;
import com.prilavel.customwidget.CustomViewPager;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.playsound.PlaySound;
import com.prilavel.showtext.quicksetting.QuranQuickSettingBottomSheet;
import com.prilavel.showtext.quran.bottomSheet.LongPressBottomSheet;

import com.prilavel.core.dialog.MessageDialog;
import f6.QuranColors;
import f6.QuranPageStyle;
import f6.QuranTextStyle;

import gb.QuranAnimationManager;
import gb.QuranInfoBar;
import gb.QuranShowInfo;
import gb.AyeRange;
import gb.QuranGestureListener;

import java.util.Locale;

import jb.QuranHelpGuide;
import jb.QuranReviewView;
import jb.NavigationManager;
import jb.LongPressMenu;
import jb.ReviewPageHelper;

import k9.PermissionRequest;

import l9.PermissionResult;

import m9.PermissionType;
import m9.SettingPermissionRequest;

import o8.EventBus;
import o9.PermissionUtil;
import ob.QuranToolbar;
import p8.BusEvent;
import p9.StoragePermissionChecker;
import rb.SelectBus;
import sc.ModeHelper;
import app.config4.GlobalFunction;
import t7.TelralorTask;
import ub.TranslationRepository;
import va.DirectSelectionRequest;
import z6.DisplayScale;
import z6.FontManager;
import z6.TelralorDatabase;
import z9.QuranMainListener;

/**
 * Each helper (toolbar, info bar, gesture listener, navigation, review view, long-press menu,
 * quick settings, dialogs, telralor task) is built with this activity as its listener, so their
 * callbacks all arrive here and share the fields below.
 */
public class QuranActivity extends BaseActivity implements View.OnTouchListener,
        QuranMainListener, MessageDialog.AlertDialogListener, QuranToolbar.ToolbarMenuListener,
        QuranToolbar.ToolbarRotateListener, QuranInfoBar.InfoBarListener, TelralorTask.TelralorTaskListener,
        NavigationManager.NavigationListener,
        QuranGestureListener.GestureCallback, QuranGestureListener.PlayListener,
        QuranGestureListener.SoundListener, QuranHelpGuide.ReviewCallback,
        QuranReviewView.ReviewIndexListener, LongPressMenu.LongPressListener,
        QuranQuickSettingBottomSheet.QuickSettingListener {

    /**
     * identify id activity
     */
    public static boolean active = false;
    // transition between scroll views **1**
    public static int heightToScroll = 1;
    //keys for bundle
    public static final String Mode_key = "mode";
    /**
     * Curr_key carries the start sure number and aye_key the aye; manageExtra reads them with
     * defaults 1 and 0.
     */
    public static final String Curr_key = "current";
    public static final String aye_key = "aye";
    /**
     * The int array under this key is handed unchanged to showInfo.preparePages as the page list.
     */
    public static final String Array_key = "arrayList";
    /**
     * The telralor sure and aye are copied into showInfo; a uri start sets both to -1 instead.
     */
    public static final String SureLastTelralor_key = "sureTelralor";
    public static final String AyeLastTelralor_key = "ayeTelralor";
    /**
     * A telralor type of 1 makes back press open the save-position task instead of finishing right
     * away.
     */
    public static final String TelralorType_key = "telralorType";
    public static final String TelralorID_key = "telralorID";
    /**
     * Requests playback from the start aye once the first layout is done; manageExtra forces it
     * off when ModeHelper reports mode 8.
     */
    public static final String Play_key = "isPlay";
    /**
     * Given as the action name of both snack actions in the below-11 permission request;
     * handleStoragePermissionResult compares actionName against it to fall back to the default
     * translation.
     */
    private static final String USE_DEFAULT_ACTION = "useDefaultAction";
    /**
     * Static flags read and cleared in onResume; only one is handled per resume because of the
     * else-if, and callSettingText wins when both are set.
     */
    public static boolean callSettingText = false;
    public static boolean callSettingPlayer = false;
    /**
     * Action values carried by "update" events on EventBus: the display one triggers
     * manageBackFromSetting and the sound one preparePlaySound.
     */
    public static final String UPDATE_QURAN_DISPLAY = "update_quran_display";
    public static final String UPDATE_QURAN_SOUND = "update_quran_sound";
    /**
     * Values for alertStatus. All MessageDialogs here report to the same confirm and cancel
     * callbacks, so alertStatus records which dialog is showing.
     */
    private static final int DOWNLOAD_DIALOG = 1;
    private static final int INFORMATION_DIALOG = 2;
    private static final int SOUND_CORRUPTED_DIALOG = 3;
    /**
     * Used in scrollStep as AUTO_SCROLL_CONST / sleepTime in integer division; for example
     * sleepTime 50 adds 3 pixels to each target, and any sleepTime above 150 adds nothing.
     */
    private static final int AUTO_SCROLL_CONST = 150;
    public QuranAnimationManager manageQuranAnimation;
    public QuranInfoBar manageQuranInfoBar;
    /**
     * Receives the new font size after each accepted zoom step; rejected steps post nothing.
     */
    public final MutableLiveData<Integer> zoomPercent = new MutableLiveData<>();
    /**
     * While activeAutoScroll is true this refreshes the toolbar and info bar from the begin aye
     * and reposts itself on reviewQuran every 250 ms; stopAutoScroll clears the flag and removes
     * the pending post.
     */
    public final Runnable autoQuranInfoUpdateThread = new Runnable() {
        @Override
        public final void run() {
            AyeRange sureAyeinPage = reviewQuran.getBeginSureAyeinPage();
            quranInfoRefresh(sureAyeinPage.sure, sureAyeinPage.aye);
            if (activeAutoScroll) {
                reviewQuran.postDelayed(this, 250);
            }
        }
    };
    private LayoutInflater inflater;
    /**
     * Scroll view of the current pager page that holds the shared reviewQuran; setScrollView
     * reassigns it, and clearScrollView sets it to null.
     */
    private ScrollView scrollView;
    private QuranPagerAdapter adapter;
    private CustomViewPager myPager;
    /**
     * Start sure and aye, set by manageUri or manageExtra and used by ScreenSizeRunnable for the
     * first layout and autoplay.
     */
    private int sureNOStart;//get information form other activity
    private int AyeNumber = 1;//get information form other activity
    private QuranShowInfo showInfo;
    private QuranReviewView reviewQuran;
    private GestureDetector gesturedetector;
    private QuranToolbar manageQuranToolbar;
    private NavigationManager manageNavigation;
    /**
     * Holds this same activity; preparePublicVar assigns it and it is passed where a QuranActivity
     * is needed.
     */
    private QuranActivity pagerQuran;
    /**
     * Text display mode from the preferences; mode 1 shows the gradient line in manageNightMode.
     */
    private int modeShowTextQuran = 2;
    /**
     * Delay in ms before each gotoPos scroll is applied; it also scales the auto scroll timing and
     * step.
     */
    private int sleepTime;
    /**
     * Target y of auto scroll; it starts from the current scroll position in startAutoScroll and
     * is advanced in scrollStep.
     */
    private int scrollYPos;
    private boolean isHighLight = false;
    private PlaySound managePlaySound;
    private boolean isPlay;
    /**
     * Download arguments set by fileSoundDownload or reDownload and read by callIntentDownload and
     * showMessageDownload.
     */
    private int contentIdForDownload;
    private int ayeForDownload;
    private int typeForDownload;
    private int sureForDownload;
    private boolean activeAutoScroll;
    /**
     * True only for the change-play-type download dialog; when that dialog is cancelled without
     * the back key, the player settings open.
     */
    private boolean isAlertChangeTypePlay = false;
    /**
     * Holds one of DOWNLOAD_DIALOG, INFORMATION_DIALOG or SOUND_CORRUPTED_DIALOG, as set by the
     * method that showed the dialog.
     */
    private int alertStatus;
    private int scrollViewW;
    private int scrollViewH;
    /**
     * Telralor type and id from the extras, -1 when absent or when starting from a uri; telralorID
     * selects the row that setAyeReadTelralor updates.
     */
    private int TelralorType;
    private int telralorID;
    private AppSettings getPreference;
    /**
     * Set false in prepare and true at the end of ScreenSizeRunnable; onBackPressed saves the last
     * viewed position only when it is true.
     */
    private boolean isLoading;
    /**
     * Subscriptions to the permission, selection and settings buses, each disposed through its own
     * helper.
     */
    private vc.b_2 disposable, disposableDirect;
    private vc.b_2 disposableDisplaySetting;
    private vc.b_2 disposableSoundDisplaySetting;
    /**
     * Tap toggles for bar visibility, kept separately for normal and full screen mode.
     */
    private boolean isNormalModeSingleTap = false;
    private boolean isFullScreenModeSingleTap = false;
    /**
     * Updated through isDialogOpen; while true, long press opens no second menu.
     */
    private boolean isLongPressDialogOpen = false;

    private MaterialCardView notificationAlertHint;
    /**
     * Copies the measured size and start position into reviewQuran before its first loadPage. The
     * side padding is 7 dp and is taken off both sides; for example density 2.0 gives padding 14,
     * so a 1080 wide scroll view leaves 1052.
     */
    private void PrepareQuranText(int SuraId, int BeginAyeId) {
        reviewQuran.viewHeight = scrollViewH;
        reviewQuran.sidePadding = (int) (DisplayScale.density * 7.0F);
        reviewQuran.viewWidth = scrollViewW - reviewQuran.sidePadding * 2;
        reviewQuran.pageId = showInfo.getCurrentPageId();
        reviewQuran.sureId = SuraId;
        reviewQuran.ayeId = BeginAyeId;
        reviewQuran.isHighLight = isHighLight;
    }

    /**
     * Go to basic page
     */
    private void backToMainPage() {

        Intent intentMain = new Intent(this, HomeActivity.class);
        startActivity(intentMain);

        // finish removes this activity, which stopped in prepareBundle without pages, so back from
        // home does not return to it.
        finish();
    }

    /**
     * call intent down load
     */
    private void callIntentDownload() {
        Intent intent;

        // Types 1, 4 and 5 are per-aye downloads and need sure and aye; any other type is fetched
        // by content id alone. reDownload only produces 1 or 4.
        if (typeForDownload == 1 || typeForDownload == 4 || typeForDownload == 5) {
            intent = GlobalFunction.getInstance().getDownloadIntentForAye(this, contentIdForDownload, typeForDownload, sureForDownload, ayeForDownload);
        } else {
            intent = GlobalFunction.getInstance().getDownloadIntent(this, contentIdForDownload, typeForDownload);
        }
        startActivity(intent);
    }

    /**
     * ask for storage permission if needed, otherwise check the selected translate
     */
    private void checkStoragePermission() {
        // When permission is needed, the request flow later reaches hasTarjomeSelected through the
        // selection bus or falls back to the default translation; otherwise the translation is
        // checked at once.
        if (StoragePermissionChecker.INSTANCE.needsPermission(this)) {
            getPermissionStorage();
        } else {
            hasTarjomeSelected();
        }
    }

    /**
     * clear scroll view view
     */
    private void clearScrollView() {
        //Recursive for viewpager
        for (int i = 0; i < myPager.getChildCount(); i++) {
            View v1 = myPager.getChildAt(i);

            // Each attached pager page has its scroll view emptied recursively, which also
            // detaches reviewQuran from its old container; Android refuses to add a view that
            // still has a parent, so setScrollView relies on this.
            scrollView = v1.findViewById(R.id.ScrolInQuran_VQ);

            recursiveRemoveView(scrollView);
            scrollView = null;
        }
    }

    /**
     * release play MediaPlayer
     */
    private void destroyPlayer() {
        // resetPlayer runs before destroy.
        managePlaySound.resetPlayer();
        managePlaySound.destroy();
    }

    /**
     * Each dispose helper checks for null because its subscription is created only on some paths,
     * such as the permission flows that run only when a permission is needed.
     */
    private void disposeDirectObserver() {
        if (disposableDirect != null) disposableDirect.dispose();

    }

    private void disposeDisplaySetting() {
        if (disposableDisplaySetting != null) disposableDisplaySetting.dispose();
    }

    private void disposeObserver() {
        if (disposable != null) disposable.dispose();
    }

    private void disposeSoundDisplaySetting() {
        if (disposableSoundDisplaySetting != null) disposableSoundDisplaySetting.dispose();
    }

    /**
     * check ayeReadTelralor and save it in database
     */
    private void getAyeReadInTelralor() {
        // The last aye visible on the page is taken as the read position. TelralorTask then calls
        // back setAyeReadTelralor to save and finish, or cancelSaveAyeReadTelralor to finish
        // without saving.
        AyeRange getPos = reviewQuran.getEndSureAyeinPage();
        TelralorTask telralorTask = new TelralorTask(this, this);
        telralorTask.sureIndex = GlobalFunction.getInstance().getSureIndex(getPos.sure);
        telralorTask.aye = getPos.aye;
        telralorTask.sure = getPos.sure;
        telralorTask.show();
    }

    /**
     * read start position from uri or extras
     */
    private boolean getBundle() {
        //get data
        Intent getInfo = getIntent();
        Uri uri = getInfo.getData();
        // A uri takes precedence over extras and counts as readable when its values parse.
        if (uri != null) {
            try {
                manageUri(uri);
            } catch (IndexOutOfBoundsException | NumberFormatException e) {
                return false;
            }
            return true;
        }

        return manageExtra(getInfo);
    }

    /**
     * get correct view
     */
    private View getCurrentView() {

        // Pages are tagged with their position as a string in instantiateItem. If the current page
        // is not attached yet, a fresh detached page is inflated so callers still find their
        // views, but nothing done to it appears on screen.
        View getViewPager = myPager.findViewWithTag(showInfo.currentPage + "");
        if (getViewPager == null) {
            getViewPager = inflater.inflate(R.layout.pager_quran, null);
        }
        return getViewPager;
    }

    private void getPermissionStorage() {
        // Android 11 (API 30) and above uses the all-files access setting; older versions use the
        // runtime WRITE_EXTERNAL_STORAGE request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //Android 11 +
            requestStoragePermissionForAndroidGreaterThan10();

        } else {
            //less android 11
            requestStoragePermissionForAndroidBellow11();
        }
    }

    private void goToSelectDirect() {
        // Subscribes before the request is built so the selection event is not missed; any event
        // reruns hasTarjomeSelected and disposes the subscription, so it handles one result.
        observeSelectPermission();
        DirectSelectionRequest request = new DirectSelectionRequest();
        request.context = this;
        request.actionId = "searchAndSelectDirect";
        request.build();

    }

    /**
     * Toggle the bars on a single tap when the screen is in full screen mode.
     */
    private void handleSingleTapOnFullScreenMode() {
        // The first tap in full screen shows the bars and the next one hides them again.
        if (!isFullScreenModeSingleTap) {
            manageQuranAnimation.showFullScreenBars();
            isFullScreenModeSingleTap = true;
        } else {
            manageQuranAnimation.hideFullScreenBars();
            isFullScreenModeSingleTap = false;
        }
    }

    /**
     * Toggle the bars on a single tap when the screen is in normal mode.
     */
    private void handleSingleTapOnNormalScreenMode() {
        // In normal mode the first tap hides the bars and the next one shows them; this flag is
        // separate from the full screen one.
        if (!isNormalModeSingleTap) {
            manageQuranAnimation.setBarsVisible(false);
            isNormalModeSingleTap = true;
        } else {
            manageQuranAnimation.setBarsVisible(true);
            isNormalModeSingleTap = false;
        }
    }

    private void hasTarjomeSelected() {
        int selectedZirnevisTranslateCode = getPreference.getSelectedTranslateId();
        TranslationRepository repository = TranslationRepository.getInstance(this);

        // If the selected translation is missing, it is switched to the default id, and an
        // information dialog is shown; both its confirm and cancel call
        // setUseDefaultTranslateAndShow, so content is shown either way.
        if (repository.isDownloaded(selectedZirnevisTranslateCode, 2)) {
            showContent();
        } else {// translate not downloaded and must be download
            setDefaultTranslate();
            showDialog(getString(R.string.msgDownloadTranslate));
        }
    }

    /**
     * init Class
     */
    private void initClass() {
        // Order matters: initViews finds notificationAlertHint, which preparePublicVar gives a
        // click listener, and preparePublicVar creates reviewQuran, showInfo and the toolbar that
        // prepare uses.
        initViews();
        preparePublicVar();
        prepare();
    }

    /**
     * get information about class play sound
     */
    private void initPlaySoundClass() {

        managePlaySound = new PlaySound(this);

        managePlaySound.setParentActivity(pagerQuran);
        View audioM = currView.findViewById(R.id.circleAudioPlayer_CP);
        managePlaySound.setAudioManagerItems(audioM);

        managePlaySound.setShowInfo(showInfo);
        // As a lifecycle observer the player receives this activity's lifecycle events;
        // preparePlaySound then applies the stored settings.
        getLifecycle().addObserver(managePlaySound);

        preparePlaySound();
    }

    private void handleDisplaySettingUpdate(BusEvent event) throws Exception {
        // All subscribers share EventBus, so events other than type "update" with the matching
        // action are ignored here.
        if ("update".equals(event.type)) {
            if (UPDATE_QURAN_DISPLAY.equals(event.action)) {
                manageBackFromSetting();
            }
        }

    }

    private void handleSoundSettingUpdate(BusEvent event) throws Exception {
        if ("update".equals(event.type)) {
            if (UPDATE_QURAN_SOUND.equals(event.action)) {
                preparePlaySound();
            }
        }
    }

    /**
     * result of storage permission request (below android 11)
     */
    private void handleStoragePermissionResult(PermissionResult result) throws Exception {
        // Request code 200 matches the one set in requestStoragePermissionForAndroidBellow11. A
        // grant leads to translation selection; otherwise the dialog type decides which button
        // means falling back to the default translation.
        if (result.requestCode == 200 && result.isGranted) {
            goToSelectDirect();
        } else {
            boolean useDefault = false;
            // Type 0 falls back on the USE_DEFAULT_ACTION action or back, type 1 on back or the
            // left button, and type 2 on the right button or back. Any other click keeps the
            // subscription, so a later result can still be handled.
            if (result.dialogType == 0) {
                useDefault = result.actionName.equals(USE_DEFAULT_ACTION) || "backPress".equals(result.clickedButton);
            } else if (result.dialogType == 1) {
                useDefault = "backPress".equals(result.clickedButton) || "left".equals(result.clickedButton);
            } else if (result.dialogType == 2) {
                useDefault = "right".equals(result.clickedButton) || "backPress".equals(result.clickedButton);
            }
            if (useDefault) {
                disposeObserver();
                setUseDefaultTranslateAndShow();
            }
        }
    }

    /**
     * result of all files access setting request (android 11 +)
     */
    private void handleSettingPermissionResult(BusEvent event) throws Exception {
        // Only events of type "denied" are handled; within those, action "granted" continues to
        // selection, and any other action disposes the subscription and shows content with the
        // default translation.
        if ("denied".equals(event.type)) {
            if ("granted".equals(event.action)) {
                goToSelectDirect();
            } else {
                disposeObserver();
                setUseDefaultTranslateAndShow();
            }
        }
    }

    /**
     * initialize if box return
     */
    private void manageBackFromSetting() {

        // Reapplies display settings after returning from settings. A page mode change, outside
        // showInfo.mode 3, re-paginates through manageOsmanTaha; any other change only re-lays the
        // current page through manageRotate.
        modeShowTextQuran = getPreference.getModeShowText();
        managePlaySound.setModePage_Is(getPreference.getModePage());
        manageNightMode(getCurrentView());
        if (showInfo.pageMode != getPreference.getModePage() && showInfo.mode != 3) {
            showInfo.pageMode = getPreference.getModePage();
            //reset mediplayer
            int lastPlayedAya = managePlaySound.getCurrIndex();
            managePlaySound.resetPlayer();
            managePlaySound.setPlayIndex(lastPlayedAya);
            manageOsmanTaha();

        } else {
            manageRotate();
        }
    }

    /**
     * manage chande quran by zoom operator
     */
    private void manageChangeFontSize(boolean isZoomIn) {
        // Font size moves in steps of 2 within 14 to 100 inclusive; for example 34 becomes 36 and
        // is saved, while zooming in at 100 gives 102, which is rejected with no change and no
        // zoomPercent post.
        int zPercent = DisplayScale.fontSize;
        if (isZoomIn) {
            zPercent += 2;
        } else {
            zPercent -= 2;
        }
        // When accepted, both style classes are resized before manageRotate re-lays the text, so
        // the new line metrics are used.
        if (zPercent >= 14 && zPercent <= 100) {
            DisplayScale.fontSize = zPercent;
            getPreference.setFontSize(zPercent);
            QuranTextStyle.updateSize(this, true);
            QuranPageStyle.updateSize(this, true);
            manageRotate();
            zoomPercent.setValue(zPercent);
        }
    }

    /**
     * manage bundle eccept uri
     */
    private boolean manageExtra(Intent intent) {

        Bundle getInfo = intent.getExtras();
        if (getInfo != null) {
            // Missing extras default to sure 1, aye 0 and mode 1. Telralor type and id default to -1.
            int aye = getInfo.getInt(aye_key, 0);
            int sure = getInfo.getInt(Curr_key, 1);
            int mode = getInfo.getInt(Mode_key, 1);
            // Search mode 2 needs T9ResultSearch.menuItems; if it is null the start is unreadable
            // and prepareBundle returns to the home screen.
            if (mode == 2 && T9ResultSearch.menuItems == null) {
                return false;
            }
            int[] array = getInfo.getIntArray(Array_key);
            isPlay = getInfo.getBoolean(Play_key, false);
            // Mode 8 turns autoplay off whatever the extras say.
            if (ModeHelper.getMode() == 8) {
                isPlay = false;
            }
            int sureTelralor = getInfo.getInt(SureLastTelralor_key, 0);
            int ayeTelralor = getInfo.getInt(AyeLastTelralor_key, 0);
            TelralorType = getInfo.getInt(TelralorType_key, -1);
            telralorID = getInfo.getInt(TelralorID_key, -1);

            // Aye 1 becomes 0 except in sures 1 and 9; for example sure 2 aye 1 opens at 0, and
            // sure 9 aye 1 stays 1. Aye 0 is what showItemsLongPress and manageLastView treat as
            // the sure header.
            if (aye == 1 && (sure != 1 && sure != 9)) {
                aye--;
            }

            AyeNumber = aye;
            sureNOStart = sure;
            showInfo.mode = mode;
            // Search results open in mode 1 with highlighting on.
            if (mode == 2) {//search
                showInfo.mode = 1;
                isHighLight = true;
            }

            showInfo.sureTelralor = sureTelralor;
            showInfo.ayeTelralor = ayeTelralor;
            showInfo.preparePages(array, sure, aye);
            return true;
        } else {
            return false;
        }

    }

    /**
     * call function fullScreen for scroll viewBar
     */
    private void manageFullScreenPage(View v1) {

        // Full screen hides the header, footer and comment boxes, and normal mode shows them; each
        // id must exist in the page layout, or setVisibility fails on null.
        boolean fullScr = manageQuranToolbar.isFullScreen;

        int[] viewAdd = {R.id.headBox_VQ, R.id.down_BaseBar, R.id.comment_VQ};
        View[] view = new View[viewAdd.length];

        for (int i = 0; i < viewAdd.length; i++) {
            view[i] = v1.findViewById(viewAdd[i]);
        }
        if (fullScr) {
            for (View value : view) {
                value.setVisibility(View.GONE);
            }
        } else {
            for (View value : view) {
                value.setVisibility(View.VISIBLE);

            }
        }

    }

    /**
     * go to start aye paging
     * this function for the following Conditions
     * 1-Sound is On
     * 2-goto select item
     */
    private void manageGotoItem(int indexSelected) {

        int yGo = 0;
        if (reviewQuran.textMode == 1) {
            indexSelected = reviewQuran.ayeIndexer.toDisplayIndex(indexSelected);

            if (reviewQuran.textMode == 1) {

                reviewQuran.textStyle.findLine(indexSelected);

                QuranTextStyle textStyle = reviewQuran.textStyle;
                //correct scroll
                yGo += textStyle.lineIndex * textStyle.lineHeight;
            } else {
                yGo += reviewQuran.getItemY(indexSelected);
            }

        } else {
            yGo += reviewQuran.getItemY(indexSelected);
        }

        gotoPos(yGo);
    }

    /**
     * goto last index
     */
    private void manageLastPoint() {

        int yGo = 0;
        // Uses the line textStyle found last, or in other modes the y of reviewQuran.lastIndex, so
        // a rebuilt page returns to its previous spot.
        if (reviewQuran.textMode == 1) {
            QuranTextStyle textStyle = reviewQuran.textStyle;
            //correct scroll
            yGo += textStyle.lineIndex * textStyle.lineHeight;
        } else {
            yGo += reviewQuran.getItemY(reviewQuran.lastIndex);
        }

        gotoPos(yGo);
    }

    /**
     * change color for night mode
     */
    private void manageNightMode(View v1) {

        int backColor;
        int textColor;
        int headTextColor;
        View Vline = currView.findViewById(R.id.VWGradient_Ln);

        // Night or day colours are chosen here; the gradient line is visible only in text mode 1,
        // where it takes the background colour.
        if (getPreference.isNightMode()) {
            // night
            backColor = getResources().getIntArray(2130903041)[0];
            textColor = getResources().getColor(R.color.textColorNight);
            headTextColor = getResources().getColor(R.color.headTitleColorNight);

            if (modeShowTextQuran == 1) {
                Vline.setVisibility(View.VISIBLE);
                Vline.setBackgroundColor(backColor);
            } else {
                Vline.setVisibility(View.GONE);
            }
        } else {
            // day
            backColor = getResources().getIntArray(R.array.backMode)[0];
            textColor = getResources().getColor(R.color.textColor);
            headTextColor = getResources().getColor(R.color.headTitleColor);
            if (modeShowTextQuran == 1) {
                Vline.setVisibility(View.VISIBLE);
                Vline.setBackgroundColor(backColor);
            } else {
                Vline.setVisibility(View.GONE);
            }
        }

        // These are static fields of the style classes, so the colours apply to all text they
        // draw, not just this page.
        QuranTextStyle.textColor = textColor;
        QuranColors.headTextColor = headTextColor;

        // Backgrounds are matched by position with the drawable arrays below: header, footer, then
        // the third view.
        int[] viewAdd = {R.id.headBox_VQ, R.id.down_BaseBar, 2131362782};
        View[] view = new View[viewAdd.length];

        for (int i = 0; i < viewAdd.length; i++) {
            view[i] = v1.findViewById(viewAdd[i]);
        }


        if (getPreference.isNightMode()) {
            int[] ic = {R.drawable.header_night_left, R.drawable.footer_night_left, R.drawable.comment_night_left};
            for (int i = 0; i < view.length; i++) {
                view[i].setBackgroundResource(ic[i]);
            }
        } else {
            int[] ic = {R.drawable.header_day_left, R.drawable.footer_day_left, R.drawable.comment_day_left};
            for (int i = 0; i < view.length; i++) {
                view[i].setBackgroundResource(ic[i]);
            }
        }

        reviewQuran.setNightMode(getPreference.isNightMode());
    }

    /**
     * manage od osmantaha style text
     */
    private void manageOsmanTaha() {
        // The begin aye is read before re-paginating because preparePages rebuilds the page list
        // around it.
        AyeRange p1 = reviewQuran.getBeginSureAyeinPage();

        if (showInfo.mode != 1) {
            manageReviewQuranText(0, -1);
        } else {

            // ViewPager reports onPageSelected only when the index changes, so when the rebuilt
            // list keeps the same index the text is reloaded here; otherwise setCurrentItem
            // reloads it through the page listener.
            int tempCurrentItem = myPager.getCurrentItem();
            showInfo.preparePages(showInfo.pages, p1.sure, p1.aye);
            adapter.notifyDataSetChanged();
            if (tempCurrentItem == showInfo.currentPage) {
                manageReviewQuranText(0, -1);
            } else {
                myPager.setCurrentItem(showInfo.currentPage);
            }
        }

        // Finally scrolls to the aye that was at the top before the change.
        int i = ReviewPageHelper.getInstance(this).getIndex(p1.sure, p1.aye);
        manageGotoItem(i);
    }

    /**
     * manage paragraf text quran
     */
    private void manageReviewQuranText(int highlightIndexItem, int indexAye) {

        // Remeasures, reloads the page with the current display and page modes, and requests
        // layout and redraw before scrolling.
        setScreenSize();

        reviewQuran.viewHeight = scrollViewH;
        reviewQuran.sidePadding = (int) (DisplayScale.density * 7.0F);
        reviewQuran.viewWidth = scrollViewW - reviewQuran.sidePadding * 2;
        reviewQuran.loadPage(
                showInfo.getCurrentPageId(),
                modeShowTextQuran,
                showInfo.pageMode);

        reviewQuran.requestLayout();
        reviewQuran.invalidate();

        // A non-negative aye index is highlighted and scrolled to; otherwise the scroll goes to
        // highlightIndexItem. manageRotate passes the begin index and the selection, so a
        // selection takes priority.
        if (indexAye >= 0) {

            reviewQuran.setHighlightAye(indexAye);

            manageGotoItem(indexAye);
        } else {
            manageGotoItem(highlightIndexItem);
        }


    }

    /**
     * manage when turn screen in page
     */
    private void manageRotate() {
        // get begin aya
        AyeRange p = reviewQuran.getBeginSureAyeinPage();

        // The begin index and the selection are read now, before the delayed relayout can change
        // them.
        int mushafId = p.index;

        //select index
        int selectedItem = reviewQuran.getSelectedItem();

        Runnable r = () -> {
            manageReviewQuranText(mushafId, selectedItem);
            manageNavigation.closeDrawer();
        };
        // Posted 500 ms later on the scroll view, so setScreenSize in manageReviewQuranText reads
        // the size after the change; the drawer is closed at the same time.
        scrollView.postDelayed(r, 500);
    }

    /**
     * manage screen height
     */
    private void manageScreenHeight() {
        ScreenSizeRunnable r = this.new ScreenSizeRunnable();
        // ScreenSizeRunnable posts this again after another 100 ms until a size can be read.
        new Handler(Looper.getMainLooper()).postDelayed(r, 100);
    }

    /**
     * at first run for run help tap target
     */
    private void manageShowHelp() {
        SharedPreferences sharedPreferences = getPreference.sharedPreferences;
        // The "helpText" flag is false until showHelp sets it, so the help is shown once, 1 s
        // after content appears.
        boolean getHelpFront = sharedPreferences.getBoolean("helpText", false);

        if (!getHelpFront) {
            // show help buble
            new Handler(Looper.getMainLooper()).postDelayed(this::showHelp, 1000);
        }
    }

    /**
     * show help tap target and remember that it was shown
     */
    private void showHelp() {
        QuranActivity activity = pagerQuran;
        View view = currView;
        Typeface typeface = FontManager.getTypeface();
        QuranHelpGuide helpGuide = new QuranHelpGuide(activity, view, typeface, pagerQuran);
        // The button is placed at the bottom left with margins of 60 px and 200 px at the bottom.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.setMargins(60, 60, 60, 200);
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        y0.j_2 showcaseView = new y0.j_2(activity);
        showcaseView.setTarget(z0.a_2.m0);
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        int childCount = contentView.getChildCount();
        y0.j_2.d(showcaseView, new y0.f_2(activity.getResources()));
        showcaseView.setTarget(new z3.c_2(view.findViewById(2131361972)));
        y0.j_2.b(showcaseView, paint);
        String[] titles = helpGuide.activity.getResources().getStringArray(2130903097);
        showcaseView.setContentTitle(titles[0]);
        y0.j_2.a(showcaseView, paint);
        showcaseView.setContentText(helpGuide.activity.getResources().getStringArray(2130903096)[0]);
        showcaseView.setStyle(2131887313);
        View.OnClickListener clickListener = helpGuide.onClickListener;
        if (!showcaseView.f.a()) {
            View endButton = showcaseView.a_4;
            if (endButton != null) {
                if (clickListener != null) {
                    endButton.setOnClickListener(clickListener);
                } else {
                    endButton.setOnClickListener(showcaseView.x);
                }
            }
            showcaseView.j = true;
        }
        y0.j_2.c(showcaseView);
        // Adding at the current child count appends the tap target last in the content root, so it
        // is drawn above the screen.
        contentView.addView(showcaseView, childCount);
        if (!showcaseView.f.a()) {
            if (showcaseView.getMeasuredHeight() > 0 && showcaseView.getMeasuredWidth() > 0) {
                showcaseView.h();
            }
            long duration = showcaseView.r;
            y0.l_2 showListener = new y0.l_2(showcaseView);
            // fade in the tap target
            ObjectAnimator animator = ObjectAnimator.ofFloat(showcaseView, "alpha", 0.0F, 1.0F);
            // Fades the tap target in from alpha 0 to 1.
            animator.setDuration(duration).addListener(new y0.c_2(showListener));
            animator.start();
        } else {
            showcaseView.setVisibility(View.GONE);
        }
        helpGuide.showcaseView = showcaseView;
        showcaseView.setButtonPosition(params);
        // commit writes the flag synchronously, so the help is not shown again even if the app
        // stops right after.
        SharedPreferences.Editor editor = getPreference.sharedPreferences.edit();
        editor.putBoolean("helpText", true);
        editor.commit();
    }

    /**
     * check zirnevise menshan dhode bashe chjor bashe dl barname bashe zirt condition haro barresi mikonim
     */
    private void manageShowZirnevis() {
        boolean zirnevis = getPreference.isShowZirnevis();
        int getTrasnlateIndex = getPreference.getSelectedTranslateId();
        boolean touchUser = DisplayScale.translateChanged;
        // 205 is the id setDefaultTranslate writes, so this checks whether the default translation
        // is selected.
        boolean checkTransitionNow = (205 == getTrasnlateIndex);
        //have permission
        if (!touchUser && zirnevis && !checkTransitionNow) {
            // Storage and download checks run only when subtitles are on, the user has not changed
            // the translation, and the default is not selected. Otherwise a user change away from
            // the default is reset to it, and content is shown at once.
            checkStoragePermission();
        } else {
            if (touchUser && !checkTransitionNow) {
                setDefaultTranslate();
            }
            showContent();
        }
    }

    /**
     * check Uri get from intent
     */
    private void manageUri(Uri uri) {

        String getU = uri.toString();
        // Only the order of the query values counts, not their names; for example
        // "?sure=2&aye=255" splits into "?sure=2" and "aye=255", giving sure 2 and aye 255.
        String get_data = getU.substring(getU.indexOf("?"));
        String[] valUri = get_data.split("&");
        String[] sureNum = valUri[0].split("=");
        sureNOStart = Integer.parseInt(sureNum[1]);
        String[] AyeNum = valUri[1].split("=");
        AyeNumber = Integer.parseInt(AyeNum[1]);
        // A uri start never autoplays and carries no telralor.
        isPlay = false;
        TelralorType = -1;
        telralorID = -1;
        showInfo.mode = 1;

        showInfo.sureTelralor = -1;
        showInfo.ayeTelralor = -1;
        // A null page array lets preparePages build the list from the sure and aye alone.
        showInfo.preparePages(null, sureNOStart, AyeNumber);

    }

    private void maybeDestroyPlayer() {
        // The player is destroyed only when notification permission is missing; otherwise it is
        // left alive.
        if (!hasNotificationPermission()) {
            destroyPlayer();
        }
    }


    private void openNextPage() {
        //	nextPageview
        myPager.setCurrentItem(showInfo.currentPage - 1, true);
        // The next page is the lower index, matching moveScrollView's currentPage > 0 check; 250
        // ms after the smooth page turn, toggleAutoScroll runs again, after moveScrollView toggled
        // it once before the turn.
        myPager.postDelayed(this::hideToolbarAfterNextPage, 250);
    }

    /**
     * this function calls at first
     * by prepareBundle get information from other view
     */
    private void prepare() {

        // The player is created before the pager because page changes call managePlaySound; the
        // first text layout comes later from ScreenSizeRunnable via showContent.
        if (prepareBundle()) {
            initPlaySoundClass();
            prepareViewPager();

            // Stays false until ScreenSizeRunnable finishes, so back press skips saving a position
            // from an empty view.
            isLoading = false;
            manageShowZirnevis();
            initObserverUpdateDisplaySettings();
            initObserverUpdateSoundSettings();
            updateHeader();
        }
    }

    /**
     * prepare qualities from bundle that sand you
     */
    private boolean prepareBundle() {
        if (getBundle()) return true;
        else {
            backToMainPage();
            return false;
        }
    }

    /**
     * prepare parameters of play sound
     */
    private void preparePlaySound() {
        //reset before play
        managePlaySound.resetPlayer();

        // Each setting is applied after a reset; 608 is passed as the goya tafsir id.
        managePlaySound.setTartilForPlay(DisplayScale.tartilId);
        managePlaySound.setGoyaForPlay(DisplayScale.goyaId);
        managePlaySound.setGoyaTafsirForPlay(608);

        managePlaySound.setTypePlay(getPreference.getTypePlay());
        managePlaySound.setRepeatCountFromText(getPreference.getRepeatAyeCount(), getPreference.getRepeatAllCount());
        managePlaySound.setModePlaySound(getPreference.getModePlaySound());
        managePlaySound.setPlaySoundAlgorithm(getPreference.getPlaySoundAlgorithm());
        managePlaySound.setModePage_Is(getPreference.getModePage());
        // Mode 8 disables the media notification regardless of the preference.
        if (ModeHelper.getMode() == 8) {
            managePlaySound.setShowNotificationMedia(false);
        } else {
            managePlaySound.setShowNotificationMedia(getPreference.isShowNotificationMedia());
        }

        managePlaySound.setOnChangeAyeSureListener(this);
    }

    /**
     * init classes and varialbles
     */
    private void preparePublicVar() {
        pagerQuran = this;
        // The static setting flags are cleared on creation so a stale value from an earlier
        // instance does not trigger a reload in onResume.
        callSettingPlayer = false;
        callSettingText = false;
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        getPreference = AppSettings.getInstance(this);
        sleepTime = getPreference.getSleepTime();
        reviewQuran = new QuranReviewView(this, getPreference.isNightMode());
        // Touches on the text go to onTouch, which feeds them to the gesture detector below.
        reviewQuran.setOnTouchListener(pagerQuran);
        modeShowTextQuran = getPreference.getModeShowText();// type page

        showInfo = new QuranShowInfo(1);

        showInfo.pageMode = getPreference.getModePage();//shemarh safhe

        gesturedetector = new GestureDetector(this, new QuranGestureListener(this,
                this, this));

        manageQuranToolbar = new QuranToolbar(this, this, currView);
        manageQuranToolbar.menuListener = this;
        manageQuranToolbar.rotateListener = this;

        // Tapping the hint opens the notification permission guide; updateNotificationHintStatus
        // decides whether it is visible.
        notificationAlertHint.setOnClickListener(view -> showNotificationGuideBottomSheet());


        manageQuranInfoBar = new QuranInfoBar(this, currView, 1, this);
        manageQuranInfoBar.infoBarListener = this;

        manageNavigation = new NavigationManager(this, this, currView,
                this, this, manageQuranToolbar);
        manageNavigation.drawerLayout = currView.findViewById(2131362327);
        View myLay = currView.findViewById(R.id.linItemFooter_CP);
        // Every footer item sends its clicks to manageNavigation, which tells them apart.
        int[] idLine = {R.id.lin_one, R.id.lin_threeA, R.id.lin_two, R.id.lin_three, R.id.lin_four
                , R.id.lin_five, R.id.lin_six, R.id.lin_seven, R.id.lin_eight};
        for (int idLineId : idLine) {
            myLay.findViewById(idLineId).setOnClickListener(manageNavigation);
        }

        // only for tarjome periview
        if (TranslateActivity.active)
            myLay.findViewById(R.id.lin_one).setVisibility(View.GONE);

        // only for read comment activity & tilawat
        if (CommentActivity.active || ModeHelper.getMode() == 8) {
            myLay.findViewById(R.id.lin_threeA).setVisibility(View.GONE);
        }
        manageNavigation.viewModel.showMenu.observe(manageNavigation.lifecycleOwner,
                value -> manageNavigation.onMenuStateChanged(value));

        manageQuranAnimation = new QuranAnimationManager(this, currView);

        // Set last, once all helpers exist; onBackPressed sets it false.
        active = true;
    }

    /**
     * prepare viewpager and adapter and some action
     */
    private void prepareViewPager() {
        adapter = new QuranPagerAdapter();
        myPager = currView.findViewById(R.id.PagerQuran_VQ);
        myPager.setOnTouchListener(this);
        myPager.setAdapter(adapter);
        // The current item is set before the page listener is added, so the start page does not
        // fire onPageSelected and is first laid out by ScreenSizeRunnable.
        myPager.setCurrentItem(showInfo.currentPage);
        myPager.addOnPageChangeListener(MyOnPageChangeListener);
    }

    /**
     * download the current sound file again
     */
    private void reDownload() {
        // Play type 0 re-downloads the tartil file (download type 1); any other type downloads the
        // goya file (type 4).
        if (managePlaySound.getTypePlaySound() == 0) {
            typeForDownload = 1;
            contentIdForDownload = DisplayScale.tartilId;
        } else {
            typeForDownload = 4;
            contentIdForDownload = DisplayScale.goyaId;
        }
        // Sure and aye come from the player's current position, so only the aye now playing is
        // fetched again.
        sureForDownload = managePlaySound.getSureCurrent();
        ayeForDownload = managePlaySound.getAyeCurrent();
        callIntentDownload();
    }

    /**
     * remove all child views of the group and of its nested groups
     */
    private void recursiveRemoveView(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        // Children are emptied depth first, then the parent itself; a null parent returns at once.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                recursiveRemoveView((ViewGroup) child);
            }
        }
        parent.removeAllViews();
    }

    /**
     * by request, get per's in storage
     */
    private void requestStoragePermissionForAndroidBellow11() {
        // Subscribes before build so the result reaches handleStoragePermissionResult.
        observerGetPermission();
        PermissionRequest request = new PermissionRequest();
        request.context = this;
        request.permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        request.messageCancel = getString(R.string.permission_need_overlay_title);
        request.titleCancel = getString(R.string.permission_title_cancel);
        request.messageBeforeStart = getString(R.string.dialogCaptionPermission);
        request.setSnackCancelActionName(getString(R.string.permission_title_button_cancel), getString(R.string.no_camel), USE_DEFAULT_ACTION);
        request.setSnackGoSettingActionName(getString(R.string.permission_title_button_settings), "setting_action", getString(R.string.permission_setting_caption), USE_DEFAULT_ACTION);
        // Must equal the 200 checked in handleStoragePermissionResult.
        request.requestCode = 200;
        request.build();
    }

    /**
     * by request, get per's in storage
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void requestStoragePermissionForAndroidGreaterThan10() {
        // Subscribes before build so the settings result reaches handleSettingPermissionResult;
        // this and the below-11 flow share the disposable field.
        observerGetSettingPermission();
        SettingPermissionRequest request = new SettingPermissionRequest();
        request.context = this;
        request.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
        request.title = getString(R.string.permission_need_overlay_title);
        request.message = getString(R.string.permission_desc_storage_skin);
        request.buttonText = getString(R.string.permission_title_btn_go_setting);
        String language = Locale.getDefault().getLanguage();
        request.image = je.m_2.x(language, "fa", true) ? R.drawable.imgstoragelocalpermission : R.drawable.imgstoragelocalpermissionen;
        request.permissionType = PermissionType.STORAGE;
        request.helpTitle = getString(R.string.permission_help_storage_skin);
        request.build();
    }

    /**
     * reset zoom
     */
    private void resetZoom() {

        //set default
        DisplayScale.fontSize = 34;
        // 34 is the default size saved and applied, then manageRotate re-lays the page.
        getPreference.setFontSize(34);

        QuranTextStyle.updateSize(this, true);
        QuranPageStyle.updateSize(this, true);

        manageRotate();
    }

    /**
     * save position last view in page quran
     */
    private void saveLastViewAye() {
        // Called from onPageSelected before currentPage changes, so the begin aye is stored under
        // the page being left.
        AyeRange p = reviewQuran.getBeginSureAyeinPage();
        int page = showInfo.currentPage;
        // loadNewPage reads this entry back when that page is shown again.
        showInfo.lastViews[page] = p;
    }

    /**
     * change color highligt Aye B scroll For selected mode
     */
    private void setHighlightAye(int selectedAye) {

        int mushafIdLastView = reviewQuran.getBeginSureAyeinPage().index;
        int mushafIdLastLast = reviewQuran.getEndSureAyeinPage().index;
        reviewQuran.setHighlightAye(selectedAye);

        // Scrolls only when the aye is outside the visible range; for example with begin 10 and
        // end 18, selecting 20 scrolls and selecting 15 only highlights.
        if (selectedAye < mushafIdLastView || selectedAye > mushafIdLastLast)
            manageGotoItem(selectedAye);
    }

    /**
     * get in this function original screen size
     */
    private boolean setScreenSize() {
        // Returns false when no scroll view is found; a detached page from getCurrentView can
        // report a width and height of 0.
        View tempView = getCurrentView();
        View scr = tempView.findViewById(R.id.ScrolInQuran_VQ);
        // These sizes feed viewWidth and viewHeight of reviewQuran and the auto scroll delay.
        if (scr != null) {
            scrollViewW = scr.getWidth();
            scrollViewH = scr.getHeight();
            return true;
        } else
            return false;

    }

    /**
     * get scroll inside view pager
     */
    private void setScrollView() {
        // reviewQuran must first be detached from every page, then added to the current page's
        // scroll view.
        clearScrollView();
        View v1 = getCurrentView();
        // Bars are reset and the player told the new page before the views are restyled.
        manageQuranAnimation.resetBars(true);
        managePlaySound.setNewPageSound(showInfo.currentPage);
        manageFullScreenPage(v1);
        manageNightMode(v1);
        scrollView = v1.findViewById(R.id.ScrolInQuran_VQ);
        manageQuranToolbar.currentPageView = v1;

        LinearLayout containerLayout = new LinearLayout(this);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        containerLayout.addView(reviewQuran);

        //add transparent padding after last line in end page
        ImageView iv = new ImageView(this);
        // The invisible image adds blank space after the last line of the page.
        iv.setVisibility(View.INVISIBLE);
        iv.setImageResource(R.drawable.i_11);
        containerLayout.addView(iv);

        scrollView.addView(containerLayout);

        // Scrolls to the line or item last located on reviewQuran.
        manageLastPoint();
    }

    /**
     * set default tarjome
     */
    private void setUseDefaultTranslateAndShow() {
        setDefaultTranslate();
        showContent();
    }

    /**
     * show content matn
     */
    private void showContent() {
        manageScreenHeight();
        manageShowHelp();
    }

    /**
     * show dialog info for
     */
    private void showDialog(String alertMessage) {

        // Records the dialog kind so the confirm and cancel callbacks know it was the information
        // dialog.
        alertStatus = INFORMATION_DIALOG;
        MessageDialog alertDialog = new MessageDialog(this);
        alertDialog.listener = this;
        alertDialog.dialogType = 1;
        String title = this.getString(R.string.information);
        alertDialog.setTitleAndMessage(title, alertMessage);
        alertDialog.show();

    }

    private void showItemsLongPress() {

        // Ignored while a long-press menu is already open.
        if (!isLongPressDialogOpen) {
            LongPressMenu longPress = new LongPressMenu(this, this, reviewQuran, manageNavigation);
            longPress.listener = this;
            longPress.entranceFrom = 1;

            int selectedItem = reviewQuran.getSelectedItem();

            AyeRange p = reviewQuran.ayeIndexer.getSureAye(selectedItem);

            String aye = getString(R.string.aye_lower);

            String[] suraNames;
            suraNames = getResources().getStringArray(R.array.sure_name_all);
            // Sure names are indexed from 0, hence sure - 1.
            String suraName = suraNames[p.sure - 1];

            // The prefix up to the first '.' is dropped; for example "2.X" becomes "X".
            suraName = suraName.substring(suraName.indexOf('.') + 1);

            // Aye 0 gets the header title followed by the sure name; other ayes show the name, a
            // dash and the aye number.
            String title = (p.aye == 0) ? getString(R.string.myHeader) + suraName : " " + suraName + " - " + aye + p.aye;
            LongPressBottomSheet bottomSheet =
                    LongPressBottomSheet.newInstance(longPress, title);
            bottomSheet.show(getSupportFragmentManager(), null);
        }
    }

    private void showLongToast(String myText) {

        // The message is parsed as HTML and shown in a custom long toast layout.
        Spanned text = Html.fromHtml(myText);
        Toast toast = new Toast(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null)
            view = inflater.inflate(R.layout.layout_toast_bookmark, null);

        TextView tv = view.findViewById(R.id.tOutMessageToast);
        TextView iv = view.findViewById(R.id.iconToast);

        toast.setDuration(Toast.LENGTH_LONG);
        tv.setText(Html.fromHtml(text.toString()));
        toast.setView(view);
        toast.show();

    }

    /**
     * get message for daial download compressed
     */
    private void showMessageChangePlayType() {
        // The flag makes cancel, but not back, open the player settings through manageTypePlay.
        isAlertChangeTypePlay = true;
        showMessageDownload(getString(R.string.messageChangeTypePlayT), getString(R.string.no_camel));
    }

    /**
     * get message for daial download compressed
     */
    private void showMessageDownload() {
        isAlertChangeTypePlay = false;
        showMessageDownload("", "");
    }

    /**
     * show download dialog with a message matching the download type
     */
    private void showMessageDownload(String positiveText, String negativeText) {
        String message;
        // Types 1 and 4 pick one of two messages by whether pageMode is 0, types 2 and 5 have one
        // message each, and any other type gets an empty message.
        switch (typeForDownload) {
            case 1:
                message = showInfo.pageMode != 0 ? getString(2131821525) : getString(2131821524);
                break;
            case 2:
                message = getString(2131821528);
                break;
            case 4:
                message = showInfo.pageMode != 0 ? getString(2131821523) : getString(2131821522);
                break;
            case 5:
                message = getString(2131821526);
                break;
            default:
                message = "";
                break;
        }
        // Marks the dialog so confirm starts the download through callIntentDownload.
        alertStatus = DOWNLOAD_DIALOG;
        MessageDialog alertDialog = new MessageDialog(this);
        alertDialog.listener = this;
        alertDialog.dialogType = 0;
        alertDialog.setTitleAndMessage(getString(R.string.messageChangeTypePlayT), message);
        alertDialog.positiveText = positiveText;
        alertDialog.negativeText = negativeText;
        alertDialog.show();
    }

    /**
     * updated item heading header
     */
    private void updateHeader() {
        AyeRange p1 = reviewQuran.getBeginSureAyeinPage();
        quranInfoRefresh(p1.sure, p1.aye);

    }

    /**
     * dont Have Notification Permission
     */
    private void updateNotificationHintStatus() {
        if (!hasNotificationPermission()) {
            notificationAlertHint.setVisibility(View.VISIBLE);
        } else {
            notificationAlertHint.setVisibility(View.GONE);
        }
    }

    /**
     * full Screen behavior in quran(FullScreen) ro darad manage mikonad
     */
    @Override
    public void activeFullScreen() {
        // Bars are hidden before full screen is toggled and the text re-laid.
        manageQuranAnimation.hideFullScreenBars();
        manageFullScreen();
    }

    /**
     * press cancel button in AlertDialog
     */
    @Override
    public void behaviorDialogCancelPressed(boolean isOnBackPressed) {
        // The sound-corrupted dialog has no cancel action; its cancel only closes the dialog.
        switch (alertStatus) {
            case DOWNLOAD_DIALOG:
                // Cancel on a change-play-type dialog opens the player settings; back or any other
                // download dialog only clears the text selection.
                if (isAlertChangeTypePlay && !isOnBackPressed) {
                    manageTypePlay();
                } else {
                    reviewQuran.clearSelection();
                }
                break;
            case INFORMATION_DIALOG:
                setUseDefaultTranslateAndShow();
                break;
        }
    }

    /**
     * press confirm button on AlertDialog
     */
    @Override
    public void behaviorDialogConfirmPressed(int whereIsStorage) {
        // Confirm starts the download, falls back to the default translation, or re-downloads the
        // corrupted sound, depending on alertStatus.
        switch (alertStatus) {
            case DOWNLOAD_DIALOG:
                callIntentDownload();
                break;
            case INFORMATION_DIALOG:
                setUseDefaultTranslateAndShow();
                break;
            case SOUND_CORRUPTED_DIALOG:
                reDownload();
                break;
        }

    }

    /**
     * go to the given sure and aye, switching page if needed
     */
    @Override
    public void changePositionHeader2(int sure, int aye, int indexMainPage, int indexMainText) {

        int oldPage = myPager.getCurrentItem();

        int NewIndex = 0;

        // With a nonzero pageMode the page list holds page ids matched against indexMainPage; with
        // pageMode 0 it holds sure numbers matched against sure. For example pages {3, 2, 1} in
        // pageMode 0 with sure 2 give index 1; no match leaves index 0.
        if (showInfo.pageMode != 0) {
            for (int i = 0; i < showInfo.pages.length; i++) {
                if (indexMainPage == showInfo.pages[i]) {
                    NewIndex = i;
                    break;
                }
            }
        } else {
            for (int i = 0; i < showInfo.pages.length; i++) {
                if (sure == showInfo.pages[i]) {
                    NewIndex = i;
                    break;
                }
            }
        }

        // On the same page the view only scrolls to the aye.
        if (oldPage == NewIndex) {
            int selectIndex = ReviewPageHelper.getInstance(this).getIndex(sure, aye);
            manageGotoItem(selectIndex);
        } else {
            AyeRange p1 = new AyeRange();
            p1.sure = sure;
            p1.aye = aye;
            // On another page the target is stored in lastViews so loadNewPage opens there once
            // setCurrentItem fires onPageSelected.
            showInfo.lastViews[NewIndex] = p1;
            myPager.setCurrentItem(NewIndex);
        }

    }

    /**
     * only full screen ro hal mikone
     */
    @Override
    public void deActiveFullScreen() {
        manageQuranAnimation.showFullScreenBars();
        manageFullScreen();
    }

    /**
     * keep download info and show the matching message
     */
    @Override
    public void fileSoundDownload(int msgType, int fileId, int typeDownload, int sure, int aye) {
        contentIdForDownload = fileId;
        typeForDownload = typeDownload;
        sureForDownload = sure;
        ayeForDownload = aye;
        // Message type 1 shows a plain download dialog and 2 the change-play-type dialog; any
        // other type only stores the download arguments.
        switch (msgType) {
            case 1:
                showMessageDownload();
                break;
            case 2:
                showMessageChangePlayType();
                break;
        }
    }

    /**
     * play from the aye under the double tap
     */
    @Override
    public void gestureDetectorDoubleTap(MotionEvent e) {

        // Double taps do nothing in mode 8.
        if (ModeHelper.getMode() == 8)
            return;

        // -1 means no aye lies under the tap.
        int index = reviewQuran.findAyeAt(e.getX(), e.getY()).index;
        if (index == -1) {
            return;
        }

        managePlaySound.manageIndexSelected(index);

    }

    /**
     * select the aye under the long press
     */
    @Override
    public void gestureDetectorLongPress(MotionEvent e) {

        logClickForFireBase("long_press");

        // Long press is ignored while the user is playing sound.
        if (managePlaySound.isUserInPlaying())
            return;

        // Stored on reviewQuran because showItemsLongPress reads it back through getSelectedItem.
        reviewQuran.selectedIndex = reviewQuran.findAyeAt(e.getX(), e.getY()).index;

        boolean selectedAye = reviewQuran.selectedIndex != -1;

        if (selectedAye)
            showItemsLongPress();
    }

    @Override
    public void gestureDetectorSingleTapUp() {
        // The tap toggles bars with the flag for the current screen mode.
        if (manageQuranToolbar.isFullScreen) {
            handleSingleTapOnFullScreenMode();
        } else {
            handleSingleTapOnNormalScreenMode();
        }
    }

    /**
     * manage for bookmark one page
     * go to select aye entrance
     */
    public AyeRange getSureAyeIndex(boolean fromLongPress) {
        AyeRange aye = new AyeRange();
        AyeRange p;

        // From a long press the selection is read and cleared; a negative index returns null.
        if (fromLongPress) {
            int selectedItem = reviewQuran.getSelectedItem();
            reviewQuran.clearSelection();
            if (selectedItem < 0)
                return null;
            p = reviewQuran.ayeIndexer.getSureAye(selectedItem);
        } else {
            p = reviewQuran.getBeginSureAyeinPage();
        }

        // A header position, aye 0, is reported as aye 1.
        if (p.aye == 0)
            p.aye += 1;

        // A sure of -1 means there is no valid position, so null is returned.
        if (p.sure == -1)
            return null;

        aye.sure = p.sure;
        aye.aye = p.aye;

        return aye;
    }

    /**
     * in function active or unactive full screen in box
     */
    public void manageFullScreen() {
        // The toolbar toggles full screen, then the text is re-laid for the new size.
        manageQuranToolbar.toggleFullScreen();
        manageRotate();
    }

    /**
     * show last uri viewd ***by user bookmark***
     */
    @Override
    public void manageLastView() {

        AyeRange p3 = reviewQuran.getBeginSureAyeinPage();

        String suraName;
        String[] suraNames;
        suraNames = getResources().getStringArray(R.array.sure_name_all);
        suraName = suraNames[p3.sure - 1];

        // The text up to the first '.' is dropped and the name trimmed before it goes into the
        // toast.
        suraName = suraName.substring(suraName.indexOf(".") + 1).trim();

        if (p3.aye == 0) {

            showLongToast(getString(R.string.last_view_thorugh_title, suraName));

        } else {
            showLongToast(getString(R.string.last_view_thorugh_unvan, p3.aye, suraName));
        }

        // save last viewed sure and aye
        SharedPreferences.Editor editor = getPreference.sharedPreferences.edit();
        // Stored as "sure,aye", for example "2,255", without the trailing comma that onBackPressed
        // writes to "LViewQuran".
        editor.putString("LViewUserQuran", p3.sure + "," + p3.aye);
        editor.commit();
    }

    /**
     * show list of sections
     */
    @Override
    public void manageOpenMenu() {
        // The drawer opens from the right only when closeDrawer returns false.
        if (!manageNavigation.closeDrawer()) {
            manageNavigation.drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * toggle between portrait and landscape orientation
     */
    @Override
    public void manageRotatePage() {
        // Flips the toolbar's orientation flag and locks the screen to the matching orientation.
        manageQuranToolbar.isPortrait = !manageQuranToolbar.isPortrait;

        if (manageQuranToolbar.isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * open setting page on given tab
     *
     * @param value tab name
     */
    public void manageSettingPage(String value) {

        // Opens the app's own setting screen through a view intent, with the tab passed as a query
        // value ("display" or "sound" from the callers below).
        Uri uri = Uri.parse("hablolmatin://setting?tab=" + value);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(i);

    }

    /**
     * auto scroll: go to next page at end of page, otherwise keep scrolling
     */
    @Override
    public void moveScrollView() {

        // Called for each auto scroll step: at the end of the page it turns to the next page or
        // stops, and otherwise it schedules the next scroll.
        boolean isEnd = reviewQuran.getLastPage();

        if (isEnd) {
            // The next page is the lower index, so index 0 is the last one and stops auto scroll.
            boolean hasNextPage = showInfo.currentPage > 0;

            if (hasNextPage) {
                manageQuranToolbar.toggleAutoScroll();
                // runOnUiThread puts the page turn and scroll scheduling on the main thread.
                runOnUiThread(this::openNextPage);
            } else {
                manageQuranToolbar.stopAutoScroll();
            }

        } else {
            runOnUiThread(this::postDelayedScroll);
        }
    }

    /**
     * activate button back
     */
    @Override
    public void onBackPressed() {

        QuranActivity.active = false;

        // Playback stops on leaving unless media notification is on; telralor type 1 always stops it.
        if (!getPreference.isShowNotificationMedia() || TelralorType == 1) {
            managePlaySound.resetPlayer();
        }

        manageQuranToolbar.stopAutoScroll();

        // Written only after the first layout; for example sure 2 aye 255 is stored as "2,255,"
        // with a trailing comma.
        if (isLoading) {
            //LastView get quran
            AyeRange p1 = reviewQuran.getBeginSureAyeinPage();
            int[] array = {p1.sure, p1.aye};
            SharedPreferences.Editor editor = getPreference.sharedPreferences.edit();
            StringBuilder sb = new StringBuilder();
            for (int a : array) {
                sb.append(a + "");
                sb.append(",");
            }
            editor.putString("LViewQuran", sb.toString());
            editor.commit();


        }

        // In telralor type 1 the save dialog decides. finish happens in setAyeReadTelralor or
        // cancelSaveAyeReadTelralor.
        if (TelralorType == 1) {
            getAyeReadInTelralor();
        } else {
            finish();
        }

        // Runs on every path, including while the telralor save dialog is still open.
        maybeDestroyPlayer();

    }

    /**
     * change view viewPager by click on header of dialog book mark
     */
    @Override
    public boolean onChangePage() {
        // Reselects showInfo.currentPage, which may have been changed elsewhere.
        myPager.setCurrentItem(showInfo.currentPage);
        return true;
    }

    /**
     * handle orientation change
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The toolbar is updated for the new orientation before the delayed relayout.
        manageQuranToolbar.onOrientationChanged();
        manageRotate();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set first because initClass looks up its views in currView.
        super.onCreate(savedInstanceState);
        // set layout view
        setLayoutView(R.layout.view_quran, "View_Quran");

        // fullscreen off
        GlobalFunction.getInstance().disableFullScreen(currView);

        // init CLass
        initClass();
        updateNotificationHintStatus();
    }

    @Override
    public void onDestroy() {
        // All four subscriptions are disposed so bus events stop reaching this activity.
        super.onDestroy();
        disposeObserver();
        disposeDirectObserver();
        disposeDisplaySetting();
        disposeSoundDisplaySetting();
        maybeDestroyPlayer();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key closes an open drawer or opens it from the right, then the event is passed
        // on.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (!manageNavigation.closeDrawer()) {
                manageNavigation.drawerLayout.openDrawer(Gravity.RIGHT);
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onQuickSettingNightStatusChange(boolean status) {
        // The setting is saved before the colours are reapplied to the current page.
        getPreference.setNightMode(status);
        manageNightMode(getCurrentView());
    }

    /**
     * reset quick settings to defaults
     */
    @Override
    public void onQuickSettingResetToDefaults() {

        // Restores night off, subtitles on and zoom 34, then reapplies display and sound settings
        // in that order.
        onQuickSettingNightStatusChange(false);
        onQuickSettingTranslatedSubtitlesChange(true);

        resetZoom();

        manageBackFromSetting();

        onQuickSettingRepeatNumberChange();

    }

    @Override
    public void onQuickSettingTranslatedSubtitlesChange(boolean status) {
        getPreference.setShowZirnevis(status);
        manageRotate();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateNotificationHintStatus();
        // Reloads only the group flagged before settings was opened; display also rereads the
        // sleep time.
        if (callSettingText) {
            callSettingText = false;
            sleepTime = getPreference.getSleepTime();
            manageBackFromSetting();
        } else if (callSettingPlayer) {
            callSettingPlayer = false;
            preparePlaySound();
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean isResult = false;
        // Only touches on the text reach the gesture detector; pager touches are not consumed
        // here.
        if (v == reviewQuran) {
            isResult = gesturedetector.onTouchEvent(event);
        }
        // Paging is re-enabled on each touch and disabled again while sound plays, so pages cannot
        // be swiped during playback.
        myPager.setPagingEnabled(true);
        if (managePlaySound.isPlaying())
            myPager.setPagingEnabled(false);
        return isResult;
    }

    @Override
    public void quranInfoRefresh(int sure, int aye) {

        manageQuranToolbar.updateSureName(sure);

        // While playing, the info bar shows the aye being played instead of the scroll position;
        // the null check covers calls made before the player exists.
        if (managePlaySound != null && managePlaySound.isPlaying()) {
            int playSure = managePlaySound.getSureCurrent();
            int playAye = managePlaySound.getAyeCurrent();
            manageQuranInfoBar.refresh(playSure, playAye);
        } else {
            manageQuranInfoBar.refresh(sure, aye);
        }
    }

    @Override
    public void setAyeReadTelralor(int suraKh, int ayeKh) {

        TelralorDatabase telralorDatabase = new TelralorDatabase(this);
        // When the database cannot be opened, a not-enough-space toast is shown and the activity
        // stays open.
        if (telralorDatabase.openDatabase()) {
            String strSql;
            strSql = "UPDATE Personal_Telralor_tbl SET " +
                    " sure_c=" + suraKh +
                    ",aye_c=" + ayeKh + "  " +
                    "WHERE id_kh_P=" + telralorID + " ;";
            System.out.println(" strSql" + strSql);
            // Updates the row of telralorID with the read sure and aye.
            telralorDatabase.getDatabase().execSQL(strSql);

            // Sure 114, aye 6 is the last aye of the Quran, so saving it completes the telralor. A
            // failure there is only printed, and the activity still finishes.
            if (suraKh == 114 && ayeKh == 6) {
                try {
                    DisplayScale.getTelralorManager().completeTelralor(telralorID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // After saving, the player is reset and its notification turned off before finishing.
            managePlaySound.resetPlayer();
            managePlaySound.setShowNotificationMedia(false);
            finish();
        } else {
            String toastTitle = this.getString(R.string.not_enough_space_device);
            showLongToast(toastTitle);

        }

    }

    /**
     * manage for setting
     */
    @Override
    public void settingPlayerClick() {
        // Settings cannot be opened while sound plays; a toast explains this instead.
        if (managePlaySound.isPlaying()) {
            String title = this.getResources().getString(R.string.onUnderPlayQuran);
            showLongToast(title);
        } else {
            openQuickSettingBottomSheet();
        }
    }

    /**
     * if soundData for this reward is corrupted this method run
     */
    @Override
    public void soundDataFileCorrupted() {

        // Marks the dialog so confirm re-downloads the current sound file.
        alertStatus = SOUND_CORRUPTED_DIALOG;

        String message = getString(R.string.fileSoundCorruption);
        String string_negative = getString(R.string.no_camel);
        String string_positive = getString(R.string.down_lower_case);

        MessageDialog alertDialog = new MessageDialog(this);
        alertDialog.listener = this;
        alertDialog.dialogType = 0;
        alertDialog.setTitleAndMessage(getString(R.string.information), message);
        alertDialog.positiveText = string_positive;
        alertDialog.negativeText = string_negative;
        alertDialog.show();
    }

    @Override
    public void startAutoScroll() {
        // Auto scroll starts from the current scroll position.
        scrollYPos = reviewQuran.getYScrollView();
        activeAutoScroll = true;
        // The header refresh begins after 250 ms and repeats while auto scroll is active.
        reviewQuran.postDelayed(autoQuranInfoUpdateThread, 250);
    }

    @Override
    public void stopAutoScroll() {
        // Both the flag and the pending post are cleared, so no refresh runs after stopping.
        activeAutoScroll = false;
        reviewQuran.removeCallbacks(autoQuranInfoUpdateThread);
    }

    /*
     * Custom class as a listener for screen height
     * */
    public final class ScreenSizeRunnable implements Runnable {
        /**
         * Retries every 100 ms through manageScreenHeight until the scroll view has been measured
         * and isActive is true, then does the first layout.
         */
        @Override
        public void run() {
            // Both the measurement and isActive must hold; otherwise nothing is loaded and the
            // check is posted again.
            if (setScreenSize() && isActive) {

                PrepareQuranText(sureNOStart, AyeNumber);
                reviewQuran.loadPage(showInfo.getCurrentPageId(),
                        modeShowTextQuran,
                        showInfo.pageMode);

                setScrollView();

                // Autoplay starts the play animation and playback at the start aye, then clears
                // isPlay so later passes do not start it again.
                if (isPlay) {
                    //call animation only
                    manageQuranAnimation.isPlayAnimating = true;
                    manageQuranAnimation.playButton.startAnimation(manageQuranAnimation.playAnimation);

                    int selectedItem = ReviewPageHelper.getInstance(QuranActivity.this).getIndex(sureNOStart, AyeNumber);
                    managePlaySound.manageIndexSelected(selectedItem);
                    isPlay = false;
                }

                // From here on, back press saves the last viewed position.
                isLoading = true;

            } else
                manageScreenHeight();
        }
    }

    /*
     * Custom class as adapter item view and delete item page with other viewPager method
     * */
    public final class QuranPagerAdapter extends PagerAdapter {

        /**
         * The scroll view is emptied before the page is removed, so a reviewQuran inside it is
         * released and can be added to another page.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position,
                                @NonNull Object object) {
            View v = (View) object;
            final ScrollView scrollView = v.findViewById(R.id.ScrolInQuran_VQ);
            scrollView.removeAllViews();
            container.removeView(v);
        }

        @Override
        public int getCount() {
            // The page count follows showInfo.pages, so notifyDataSetChanged is needed after
            // preparePages.
            return showInfo.pages.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            View v = inflater.inflate(R.layout.pager_quran, null);
            // The position tag is what getCurrentView looks up with findViewWithTag.
            v.setTag(position + "");
            // Pages are inserted at index 0 of the container.
            container.addView(v, 0);

            return v;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

    }

    private final ViewPager.OnPageChangeListener MyOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int arg0) {

            // The old page's position is saved before currentPage moves to the new index.
            saveLastViewAye();

            showInfo.currentPage = arg0;
            loadNewPage();

        }

    };

    private void loadNewPage() {

        int pageId = showInfo.currentPage;
        //baraye baz kardan safhe bookmark shode
        AyeRange getBookMark = showInfo.lastViews[pageId];
        // The stored position is used only when both sure and aye are set, not -1.
        if (getBookMark.sure != -1) {//mean soure itemID send value
            if (getBookMark.aye != -1) {//mean Aye_id send value
                reviewQuran.sureId = getBookMark.sure;
                reviewQuran.ayeId = getBookMark.aye;
            }
        }

        // The shared view is reloaded with the new page id before being moved into that page's
        // scroll view.
        reviewQuran.loadPage(
                showInfo.getCurrentPageId(),
                modeShowTextQuran,
                showInfo.pageMode);
        setScrollView();
        updateHeader();
    }

    private void gotoPos(int indexY) {
        // The scroll is applied sleepTime ms later, after pending layout.
        scrollView.postDelayed(() -> scrollViewTo(indexY), sleepTime);
    }

    private boolean hasNotificationPermission() {
        // Checks the permission whose name is in the notifPermission string resource.
        return PermissionUtil.isPermissionGranted(getString(R.string.notifPermission));
    }

    private void initObserverUpdateDisplaySettings() {
        // Display and sound updates use separate subscriptions on the same bus and are disposed
        // separately in onDestroy.
        disposableDisplaySetting = EventBus.getInstance().subscribe(this::handleDisplaySettingUpdate);
    }

    private void initObserverUpdateSoundSettings() {
        disposableSoundDisplaySetting = EventBus.getInstance().subscribe(this::handleSoundSettingUpdate);
    }

    private void initViews() {
        notificationAlertHint = findViewById(R.id.notificationAlertHint);
    }

    private void scrollViewTo(int indexY) {
        // Only vertical position changes; x stays 0.
        scrollView.scrollTo(0, indexY);
    }

    private void postDelayedScroll() {
        // Delay is (scrollViewH / heightToScroll) * sleepTime / 2 in integer arithmetic; for
        // example height 1600, heightToScroll 1 and sleepTime 50 give 40000 ms.
        new Handler(Looper.getMainLooper())
                .postDelayed(this::scrollStep, (scrollViewH / heightToScroll) * sleepTime / 2);
    }

    /**
     * one auto scroll step
     */
    private void scrollStep() {
        // Moves forward by heightToScroll, but if the view is already further down, continues from
        // there instead.
        scrollYPos += heightToScroll;
        if (reviewQuran.getYScrollView() > scrollYPos) {
            scrollYPos = reviewQuran.getYScrollView();
        }
        // For example scrollYPos 500 becomes 501, and with sleepTime 50 the target is 504.
        gotoPos(AUTO_SCROLL_CONST / sleepTime + scrollYPos);
    }

    private void hideToolbarAfterNextPage() {
        // The second toggle, after moveScrollView's first, runs once the new page is shown.
        manageQuranToolbar.toggleAutoScroll();
    }

    private void logClickForFireBase(String value){
        // Logs the action under the "Quran" category.
        AppLogger.logEvent("Quran", value);
    }

    private void manageTypePlay(){
        settingPlayerClick();
    }

    private void observeSelectPermission() {

        // A SelectBus event means the selection flow ended, so the translation is checked again.
        disposableDirect = SelectBus.getInstance()
                .subscribe(event -> {
                    hasTarjomeSelected();
                    disposeDirectObserver();
                });
    }

    private void observerGetPermission() {
        // Shares the disposable field with the settings flow; only one storage flow runs for a
        // given SDK level.
        disposable = z3.c_2.h()
                .k(this::handleStoragePermissionResult);
    }

    private void observerGetSettingPermission() {
        disposable =
                EventBus.getInstance()
                        .subscribe(this::handleSettingPermissionResult);
    }

    private void openQuickSettingBottomSheet() {
        QuranQuickSettingBottomSheet.newInstance(this, this)
                .show(getSupportFragmentManager(), null);
    }

    private void setDefaultTranslate() {
        // 205 is the default translation id, which manageShowZirnevis also checks.
        getPreference.setSelectedTranslateId(205);
    }

    private void showNotificationGuideBottomSheet() {
        PermissionUtil.showNotificationGuide(this);
    }

    @Override
    public void isDialogOpen(boolean status) {
        // Set by the long-press menu so showItemsLongPress does not open a second one.
        isLongPressDialogOpen = status;
    }

    public boolean isPlayingSound() {
        // Reports isUserInPlaying, the same check that blocks long press.
        return managePlaySound.isUserInPlaying();
    }

    public QuranReviewView getReviewQuran() {
        return reviewQuran;
    }

    @Override
    public void manageShowDisplaySetting() {
        manageSettingPage("display");
    }

    @Override
    public void manageShowSoundSetting() {
        manageSettingPage("sound");
    }

    @Override
    public void cancelSaveAyeReadTelralor() {
        finish();
    }

    @Override
    public boolean getFirstRun() {
        // Always false here.
        return false;
    }

    @Override
    public boolean onChangeIndex(int selectIndex, int recyclerPosition) {
        // Highlights the aye and scrolls only if it is off screen; true is returned in every case.
        setHighlightAye(selectIndex);

        return true;
    }

    @Override
    public void onChangePlayCombination() {
        // Player settings are reapplied after a play combination change.
        preparePlaySound();

    }

    @Override
    public void onPhoneRinging() {
        //stop auto scroll
        manageQuranToolbar.stopAutoScroll();
    }

    @Override
    public void onQuickSettingPagingChange() {
        manageBackFromSetting();
    }

    @Override
    public void onQuickSettingRepeatNumberChange() {
        preparePlaySound();
    }

    @Override
    public void onQuickSettingShowTextChange() {
        manageBackFromSetting();
    }

    @Override
    public void onQuickSettingZoomInClicked() {
        manageChangeFontSize(true);
    }

    @Override
    public void onQuickSettingZoomOutClicked() {
        manageChangeFontSize(false);
    }

    @Override
    public void onSoundChanged() {
        preparePlaySound();
    }

    @Override
    public void openMoreSetting() {
        manageQuranToolbar.openMoreSetting();
    }

    @Override
    public void startPlaySound() {
        //stop auto scroll
        manageQuranToolbar.stopAutoScroll();
    }
}
