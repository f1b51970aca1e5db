/*
 * Shows text for a range of sure numbers in a ViewPager, with one page per sure and one shared
 * QuranPageView that is moved into the scroll view of whichever page is current. onCreate runs
 * initClass, which reads the launch intent (a URI or extras), builds the toolbar, info bar,
 * navigation, player and animation helpers, and sets up the pager. It then either applies the
 * default translation or goes through the storage permission flow to pick a downloaded one.
 * ScreenSizeRetry polls until the page is measured, then lays out the text and attaches the view.
 * Event bus subscriptions feed setting and permission results back in, and onDestroy disposes
 * them.
 */
package com.prilavel.activity;

import com.prilavel.hablolmatin.R;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prilavel.core.dialog.MessageDialog;
import dialog.OptionListDialog;

import com.google.android.material.card.MaterialCardView;
import com.prilavel.base.BaseActivity;
import com.prilavel.customwidget.CustomViewPager;
import com.prilavel.playsound.PlaySound;
import com.prilavel.quran.QuranActivity;
import com.prilavel.showtext.quicksetting.QuickSettingBottomSheet;
import com.prilavel.showtext.quicksetting.TranslateQuickSettingBottomSheet;

import allfiles.AllFilesAccessRequest;
import allfiles.PermissionType;
import config.AppConfig;
import content.ContentInfo;
import app.storage.ContentItem;
import event.AnalyticsEvent;
import eventbus.EventBus;
import folder.FolderPicker;
import helper.ActivityHelper;
import index.QuranIndex;
import kotlin.jvm.internal.Intrinsics;
import listener.ActivityListener;
import notification.NotificationPermission;
import page.PageCursor;
import permission.PermissionDialog;
import permissionresult.PermissionResult;
import preference.PreferenceStore;
import quranview.AyeIndex;
import quranview.GestureListener;
import quranview.QuranAnimationManager;
import quranview.QuranInfoBar;
import quranview.ShowInfo;
import reader.NavigationManager;
import reader.QuranPageView;
import sdcard.SdCardPermissionSource;
import sdpermission.SdPermissionEvent;
import storage.StoragePermissionChecker;
import theme.ThemeColorIndex;
import toolbar.QuranToolbar;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements the callback interfaces of the toolbar, info bar, navigation, gesture listener,
 * dialogs and quick-setting sheet, so each helper built in preparePublicVar reports back to this
 * one activity.
 */
public class TranslateActivity extends BaseActivity implements View.OnTouchListener, ActivityListener,
        MessageDialog.DialogActionListener, QuranToolbar.ToolbarCallback,
        QuranToolbar.ToolbarVisibilityListener, QuranInfoBar.InfoBarListener,
        NavigationManager.NavigationListener,
        GestureListener.GestureCallback,
        GestureListener.GestureTapListener,
        GestureListener.GestureLongPressListener,
        OptionListDialog.OptionDialogListener,
        QuickSettingBottomSheet.QuickSettingListener {

    /**
     * Stored in alertStatus before a dialog is shown. The dialog callbacks act only when
     * alertStatus equals DOWNLOAD_DIALOG, so confirming or cancelling the corrupted-sound dialog
     * does nothing.
     */
    private static final int DOWNLOAD_DIALOG = 1;
    private static final int SOUND_CORRUPTED_DIALOG = 3;
    /**
     * Passed as the button action to the permission dialog; applyPermissionResult compares the
     * returned action with it to decide whether to fall back to the default translation.
     */
    private static final String USE_DEFAULT_ACTION = "useDefaultAction";
    /**
     * Matched against the value of "update" events in handleSoundSettingEvent and
     * handleDisplaySettingEvent.
     */
    public static final String UPDATE_QURAN_SOUND = "update_quran_sound";
    public static final String UPDATE_QURAN_DISPLAY = "update_quran_display";
    /**
     * Intent extra keys read by manageExtra: the starting sure, the min and max bounds of the sure
     * range, the initial aye, and the display mode.
     */
    public static final String Curr_key = "surehName";
    public static final String min_key = "min";
    public static final String max_key = "max";
    public static final String aye_key = "aye";
    public static final String Mode_key = "mode";
    /**
     * Static, so other classes can read it. It is set true at the end of preparePublicVar and
     * false on back press or when the missing-content alert is cancelled.
     */
    public static boolean active = false;
    /**
     * Flags consumed once in onResume and cleared in preparePublicVar; callSettingText is checked
     * before callSettingPlayer.
     */
    public static boolean callSettingPlayer;
    public static boolean callSettingText;
    public QuranAnimationManager manageQuranAnimation;
    public QuranInfoBar manageQuranInfoBar;
    /**
     * The same handle serves both observerGetPermission and observerGetSettingPermission, so only
     * the latest of those subscriptions is held.
     */
    private rg.b_2 disposable;
    private rg.b_2 disposableDirect;
    private rg.b_2 disposableDisplaySetting;
    private rg.b_2 disposableSoundDisplaySetting;
    private GestureDetector gesturedetector;
    /**
     * A single view instance reused across pages; setScrollView detaches it from its old parent
     * before adding it to the current page.
     */
    private QuranPageView reviewNfont;
    /**
     * Points at the current page's scroll view after setScrollView and is null after
     * clearScrollView; manageRotate returns early while it is null.
     */
    private ScrollView scrollView;
    private QuranToolbar manageQuranToolbar;
    private ShowInfo showInfo;
    private CustomViewPager myPager;
    private PlaySound managePlaySound;
    private NavigationManager manageNavigation;
    private MaterialCardView notificationAlertHint;
    private PreferenceStore getPreference;
    private boolean hideNotificationAlert = false;
    /**
     * The aye to open at, read from the intent; manageLastView and onBackPressed overwrite it with
     * the first aye on the page.
     */
    private int AyeNumber = 1;
    /**
     * Measured size of the current scroll view, filled by setScreenSize and used to size
     * reviewNfont.
     */
    private int scrollViewW;
    private int scrollViewH;
    private TranslateActivity pagerTranslate;
    /**
     * Tells the shared dialog callbacks which dialog is open: DOWNLOAD_DIALOG or
     * SOUND_CORRUPTED_DIALOG.
     */
    private int alertStatus;
    private LayoutInflater inflater;
    /**
     * While true, autoQuranInfoUpdateThread keeps re-posting itself.
     */
    private boolean activeAutoScroll;
    /**
     * Becomes true only after ScreenSizeRetry has laid out the text; onBackPressed saves the last
     * position only then, and showContent resets it.
     */
    private boolean isLoading;
    private ContentInfo contentInfo;
    /**
     * Items offered by showList in dialog order, so a dialog index below its size maps directly to
     * an item and any higher index means the extra last entry.
     */
    private final ArrayList<ContentItem> contentDownloaded = new ArrayList<>();
    /**
     * Download parameters stored by fileSoundDownload or showMessageDownload and used when the
     * download dialog is confirmed.
     */
    private int contentIdForDownload;
    private int typeForDownload;
    private int sureForDownload;
    private int ayeForDownload;
    /**
     * Set when the user chooses the extra last list entry; onResume then re-runs the permission
     * and translation check after returning from the download screen.
     */
    private boolean downloadFromNavigationMenu;
    /**
     * Target vertical offset for auto scroll, advanced by QuranToolbar.scrollStep on each step.
     */
    private int scrollYPos;
    /**
     * Toggle states for single taps; each tap flips the matching flag and shows or hides the
     * views.
     */
    private boolean isFullScreenModeSingleTap = false;
    private boolean isNormalModeSingleTap = false;
    /**
     * Refreshes the info bar with the sure and first aye of the visible text, and re-posts itself
     * every 250 ms on reviewNfont. startAutoScroll starts the loop and stopAutoScroll removes it.
     */
    public final Runnable autoQuranInfoUpdateThread = new Runnable() {
        @Override
        public void run() {
            AyeIndex ayeIndex = getSureAyeIndex();
            manageQuranInfoBar.updateInfo(ayeIndex.sureNumber,
                    ayeIndex.ayeNumber);
            // Checked after updating, so one last refresh still runs if auto scroll stops between
            // posts.
            if (activeAutoScroll) {
                reviewNfont.postDelayed(this, 250);
            }
        }
    };
    /**
     * On a page swipe it records the new index, reloads reviewNfont for that page's sure, and
     * moves the view into the new page's scroll view.
     */
    private final ViewPager.OnPageChangeListener MyOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            showInfo.currentPage = position;
            reviewNfont.loadPage(showInfo.getCurrentSure(), getPreference.isNightMode());
            setScrollView();
        }
    };

    /**
     * Ends the activity when the user declines to download content that does not exist.
     */
    private void CancelPressForNotExistAlert() {
        active = false;
        finish();
    }

    /**
     * Sizes reviewNfont to the measured scroll view with a 7 dp padding on each side; for example,
     * density 2.0 and width 1080 give padding 14 and viewWidth 1052. setAyeNO runs while
     * isMeaningMode is false, and the mode-derived value is set only afterwards.
     */
    private void PrepareTranslateText(final int beginAye) {
        reviewNfont.viewHeight = scrollViewH;
        reviewNfont.padding = (int) (7 * AppConfig.density);
        reviewNfont.viewWidth = scrollViewW - (2 * reviewNfont.padding);
        int surah = showInfo.getCurrentSure();
        boolean isMeaning = (showInfo.mode == 2);
        reviewNfont.isMeaningMode = false;
        reviewNfont.beginSure = surah;
        reviewNfont.endSure = surah;
        reviewNfont.hasSelection = false;
        reviewNfont.selectedIndex = 0;
        reviewNfont.setAyeNO(beginAye);
        reviewNfont.isMeaningMode = isMeaning;
    }

    /**
     * Types 1, 4 and 5 open the sound download screen with the stored sure and aye; any other type
     * uses the general download intent.
     */
    private void callIntentDownload(int id, int type) {
        Intent intent = null;
        if (type != 1 && type != 4 && type != 5) {
            intent = ActivityHelper.getInstance().getDownloadIntent(this, id, type);
        } else {
            intent = ActivityHelper.getInstance().getSoundDownloadIntent(this, id, type, sureForDownload, ayeForDownload);
        }
        startActivity(intent);
    }

    /**
     * Stores the choice in preferences and AppConfig, then reloads via showContent.
     */
    private void changeTranslate(int contentId) {
        getPreference.setActiveTranslate(contentId);
        AppConfig.activeTranslateId = contentId;
        showContent();
    }

    /**
     * Only once storage access is available does it go on to check whether the active translation
     * is downloaded.
     */
    private void checkStoragePermission() {
        if (StoragePermissionChecker.INSTANCE.needsPermission(this))
            getStoragePermission();
        else
            hasTarjomeSelected();
    }

    /**
     * Empties every instantiated page's scroll view, which also detaches reviewNfont wherever it
     * is; the field is left null until setScrollView assigns it again.
     */
    private void clearScrollView() {
        for (int i = 0; i < myPager.getChildCount(); i++) {
            scrollView = myPager.getChildAt(i).findViewById(R.id.scrollViewTranslate);
            if (scrollView != null) scrollView.removeAllViews();
            scrollView = null;
        }
    }

    private void destroyPlayer() {
        managePlaySound.resetPlayer();
        managePlaySound.destroy();
    }

    private void disposeDirectObserver() {
        if (disposableDirect != null) {
            disposableDirect.dispose();
        }
    }

    private void disposeDisplaySetting() {
        if (disposableDisplaySetting != null) {
            disposableDisplaySetting.dispose();
        }
    }

    private void disposeObserver() {
        if (disposable != null) disposable.dispose();
    }

    private void disposeSoundDisplaySetting() {
        if (disposableSoundDisplaySetting != null) {
            disposableSoundDisplaySetting.dispose();
        }
    }

    /**
     * Pages are tagged with their index as a string in instantiateItem. If the current page is not
     * instantiated yet, a detached layout is inflated instead, whose views have zero size, so
     * setScreenSize reports false and ScreenSizeRetry tries again.
     */
    private View getCurrentView() {
        View currentView = myPager.findViewWithTag(new StringBuilder().append("").append(showInfo.currentPage).toString());
        if (currentView == null)
            currentView = inflater.inflate(R.layout.sure_text_layout, null);
        return currentView;
    }

    /**
     * From API 30 (R) it asks for all-files access through settings; below that it requests
     * WRITE_EXTERNAL_STORAGE at runtime.
     */
    private void getStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestStoragePermissionForAndroidGreaterThan10();
        } else {
            requestStoragePermissionForAndroidBellow11();
        }
    }

    /**
     * Fires only for "update" events carrying UPDATE_QURAN_DISPLAY; other events on the shared bus
     * are ignored.
     */
    private void handleDisplaySettingEvent(AnalyticsEvent analyticsEvent) throws Exception {
        if ("update".equals(analyticsEvent.type) && UPDATE_QURAN_DISPLAY.equals(analyticsEvent.value)) {
            manageBackFromSetting();
        }
    }

    private void handleNotificationHintClick(View view1) {
        showNotificationGuideBottomSheet();
    }

    private void handleSingleTapOnFullScreenMode() {
        if (!isFullScreenModeSingleTap) {
            manageQuranAnimation.showViews();
            isFullScreenModeSingleTap = true;
        } else {
            manageQuranAnimation.hideViews();
            isFullScreenModeSingleTap = false;
        }
    }

    private void handleSingleTapOnNormalScreenMode() {
        if (!isNormalModeSingleTap) {
            manageQuranAnimation.toggleInfoViews(false);
            isNormalModeSingleTap = true;
        } else {
            manageQuranAnimation.toggleInfoViews(true);
            isNormalModeSingleTap = false;
        }
    }

    private void handleSoundSettingEvent(@NonNull AnalyticsEvent analyticsEvent) throws Exception {
        if ("update".equals(analyticsEvent.type) && UPDATE_QURAN_SOUND.equals(analyticsEvent.value)) {
            preparePlaySound();
        }
    }

    /**
     * Looks up the active translation id as type 2 content. If it is missing, the user picks from
     * the downloaded list; otherwise loading starts.
     */
    private void hasTarjomeSelected() {
        int activeTranslate = getPreference.getActiveTranslate();
        boolean isActiveTranslateDownloaded = ContentInfo.getInstance(this).isContentExist(activeTranslate, 2);
        if (!isActiveTranslateDownloaded)
            showList();
        else
            showContent();
    }

    private void hideNotificationHint(View v) {
        notificationAlertHint.setVisibility(View.GONE);
        hideNotificationAlert = true;
    }

    private void hideToolbarBody() {
        manageQuranToolbar.hideToolbarBody();
    }

    /**
     * The order matters. initViews must run first because preparePublicVar wires
     * notificationAlertHint. showInfo must exist before prepareBundle fills it and before the
     * player reads its mode. The pager needs showInfo.currentPage, and manageShowTranslate starts
     * the load last.
     */
    private void initClass() {
        initViews();
        showInfo = new ShowInfo(2);
        prepareBundle();
        preparePublicVar();
        prepareViewPager();
        manageShowTranslate();
        initObserverUpdateDisplaySettings();
        initObserverUpdateSoundSettings();
    }

    /**
     * Both settings subscriptions stay active for the activity's life and are disposed in
     * onDestroy.
     */
    private void initObserverUpdateDisplaySettings() {
        disposableDisplaySetting = EventBus.getInstance().subscribe(this::handleDisplaySettingEvent);
    }

    private void initObserverUpdateSoundSettings() {
        disposableSoundDisplaySetting = EventBus.getInstance().subscribe(this::handleSoundSettingEvent);
    }

    /**
     * The player is bound to the current layout's controller and to the activity lifecycle. In
     * mode 2 it is not configured, and setScrollView disables the sound views for that mode.
     */
    private void initPlaySoundClass() {
        managePlaySound = new PlaySound(this);
        managePlaySound.setParentActivity(pagerTranslate);
        managePlaySound.setAudioManagerItems(currView.findViewById(R.id.soundPlayerController));
        managePlaySound.setShowInfo(showInfo);
        getLifecycle().addObserver(managePlaySound);
        if (showInfo.mode != 2)
            preparePlaySound();
    }

    private void initViews() {
        notificationAlertHint = findViewById(R.id.quranActivityNotificationHint);
        currView.findViewById(R.id.quran_show_setting).setOnClickListener(this::hideNotificationHint);
    }

    private boolean hasNotificationPermission() {
        return NotificationPermission.isEnabled(getString(R.string.content_provider_key));
    }

    /**
     * Resets the player, then reapplies the reciter ids from AppConfig and the play type, repeat
     * counts, mode, algorithm and page mode from preferences. Registering this activity as the
     * listener routes aye and page changes to onChangeIndex and onChangePage.
     */
    private void preparePlaySound() {
        managePlaySound.resetPlayer();
        managePlaySound.setTartilForPlay(AppConfig.tartilId);
        managePlaySound.setGoyaForPlay(AppConfig.goyaId);
        managePlaySound.setGoyaTafsirForPlay(608);
        managePlaySound.setTypePlay(getPreference.getTypePlay());
        managePlaySound.setRepeatCountFromText(getPreference.getRepeatAyeCount(), getPreference.getRepeatTotalCount());
        managePlaySound.setModePlaySound(getPreference.getModePlaySound());
        managePlaySound.setPlaySoundAlgorithm(getPreference.getPlaySoundAlgorithm());
        managePlaySound.setPageMode(getPreference.getPageMode());
        managePlaySound.setOnChangeAyeSureListener(this);
    }

    /**
     * Builds the helpers in dependency order: reviewNfont and the player first, then the gesture
     * detector, toolbar, info bar, navigation and animation manager, each bound to currView.
     * active is set true last.
     */
    private void preparePublicVar() {
        pagerTranslate = this;
        downloadFromNavigationMenu = false;
        callSettingPlayer = false;
        callSettingText = false;
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getPreference = PreferenceStore.getInstance(this);
        contentInfo = ContentInfo.getInstance(this);
        // Created here, but it gets its size and content only later, in PrepareTranslateText and
        // ScreenSizeRetry.
        reviewNfont = new QuranPageView(pagerTranslate);

        initPlaySoundClass();
        gesturedetector = new GestureDetector(this, new GestureListener(this, this, this));
        manageQuranToolbar = new QuranToolbar(pagerTranslate, this, currView);
        manageQuranToolbar.toolbarCallback = this;
        manageQuranToolbar.visibilityListener = this;

        manageQuranInfoBar = new QuranInfoBar(this, currView, 2, pagerTranslate);
        manageQuranInfoBar.changeListener = this;

        manageNavigation = new NavigationManager(pagerTranslate, this, currView, this);
        manageNavigation.drawerLayout = (DrawerLayout) currView.findViewById(R.id.TranslateActivity_DrawerLayout);
        View navItem = currView.findViewById(R.id.Translate_NavigationView);

        // navigation drawer items
        int[] navItemIds = {2131363184, 2131363200, 2131363195, 2131363185, 2131363189, 2131363187, 2131363199,
                2131363176, 2131363194};
        // Each of the nine drawer items sends its clicks to manageNavigation; the loop bound must
        // match the array length.
        for (int i = 0; i < 9; i++) {
            navItem.findViewById(navItemIds[i]).setOnClickListener(manageNavigation);
        }
        // The first drawer item is hidden while QuranActivity reports itself active.
        if (QuranActivity.active) {
            ((LinearLayout) navItem.findViewById(2131363184)).setVisibility(View.GONE);
        }
        // The third drawer item is hidden while CommentActivity is active or the display type is
        // 8.
        if (CommentActivity.active || (AppConfig.getDisplayType() == 8))
            ((LinearLayout) navItem.findViewById(2131363195)).setVisibility(View.GONE);
        manageNavigation.refreshMenu();

        manageQuranAnimation = new QuranAnimationManager(pagerTranslate, currView);
        notificationAlertHint.setOnClickListener(this::handleNotificationHintClick);
        active = true;
    }

    /**
     * The adapter's page count is the length of showInfo.sureList. The start page is selected
     * before the listener is added, so this first selection does not trigger a load;
     * ScreenSizeRetry handles that.
     */
    private void prepareViewPager() {
        TranslatePagerAdapter adapter = new TranslatePagerAdapter();
        myPager = currView.findViewById(R.id.quranViewPager);
        myPager.setOnTouchListener(this);
        myPager.setAdapter(adapter);
        myPager.setCurrentItem(showInfo.currentPage);
        myPager.addOnPageChangeListener(MyOnPageChangeListener);
    }

    /**
     * The subscription is made before the dialog is shown so its result reaches
     * applyPermissionResult; requestCode 200 is the value that method checks.
     */
    private void requestStoragePermissionForAndroidBellow11() {
        observerGetPermission();

        PermissionDialog permissionDialog = new PermissionDialog();
        permissionDialog.activity = this;
        permissionDialog.permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        permissionDialog.title = getString(R.string.permission_title);
        permissionDialog.message = getString(R.string.permission_description);
        permissionDialog.imageName = getString(R.string.permission_image_name);
        permissionDialog.setRetryButtons(getString(R.string.try_again), getString(R.string.Ok), USE_DEFAULT_ACTION);
        permissionDialog.setSettingButtons(getString(R.string.go_to_setting), "setting_action", getString(R.string.exit_program), USE_DEFAULT_ACTION);
        permissionDialog.requestCode = 200;
        permissionDialog.show();
    }

    /**
     * The result arrives as an AnalyticsEvent on the general bus and is handled by
     * applySettingPermissionEvent.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void requestStoragePermissionForAndroidGreaterThan10() {
        observerGetSettingPermission();

        AllFilesAccessRequest allFilesAccessRequestAction = new AllFilesAccessRequest();
        allFilesAccessRequestAction.activity = this;
        allFilesAccessRequestAction.settingsAction = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
        allFilesAccessRequestAction.title = getString(R.string.permission_title);
        allFilesAccessRequestAction.message = getString(R.string.storage_permission_message_trans);
        allFilesAccessRequestAction.description = getString(2131821925);
        String language = Locale.getDefault().getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "language");
        // The icon is one of two drawables, chosen by a check on the device's default language.
        allFilesAccessRequestAction.iconResId = ui.m_2.n(language, "fa", true) ?
                R.drawable.ic_storage_black_bg :
                R.drawable.ic_storage_black_bg_eng;
        allFilesAccessRequestAction.permissionType = PermissionType.STORAGE;
        allFilesAccessRequestAction.settingMessage = getString(R.string.setting_permission_message_trans);
        allFilesAccessRequestAction.show();
    }

    /**
     * Runs after layout changes. It re-measures, recomputes width and padding as in
     * PrepareTranslateText, reloads the page, and places the cursor at the saved point. It then
     * scrolls to that line's top; for example, lineIndex 12 with lineHeight 60 scrolls to 720.
     */
    private void restorePositionAfterRotate(int position) {
        setScreenSize();
        reviewNfont.viewHeight = scrollViewH;
        reviewNfont.padding = (int) (7 * AppConfig.density);
        reviewNfont.viewWidth = scrollViewW - (2 * reviewNfont.padding);
        reviewNfont.loadPage(showInfo.getCurrentSure(), getPreference.isNightMode());
        reviewNfont.requestLayout();
        reviewNfont.invalidate();
        reviewNfont.pageCursor.setPoint(position);
        PageCursor cursor = reviewNfont.pageCursor;
        gotoPos((cursor.lineIndex * cursor.lineHeight) + 0);
        manageNavigation.closeDrawer();
    }

    /**
     * Swipes animated to the updated index, then hides the toolbar body 250 ms later.
     */
    private void scrollToCurrentPage() {
        myPager.setCurrentItem(showInfo.currentPage, true);
        myPager.postDelayed(this::hideToolbarBody, 250);
    }

    /**
     * Auto-scroll step. For example, with scrollYPos 300 and a step of 5 the target becomes 305.
     * If the view already reports 400, it jumps to 400 instead, so the target never falls behind a
     * manual scroll.
     */
    private void advanceScrollPosition() {
        scrollYPos += QuranToolbar.scrollStep;
        if (reviewNfont.getYScrollView() > scrollYPos) {
            scrollYPos = reviewNfont.getYScrollView();
        }
        gotoPos(scrollYPos);
    }

    /**
     * Writes the same fixed id to both preferences and AppConfig so later reads agree.
     */
    private void setDefaultTranslate() {
        getPreference.setActiveTranslate(205);
        AppConfig.activeTranslateId = 205;
    }

    /**
     * Highlights the aye, and scrolls to it only when it lies outside the range of ayes on the
     * current page.
     */
    private void setHighlightAye(int ayeNumber) {
        int beginAye = reviewNfont.getBeginAyeinPage();
        int endAye = reviewNfont.getEndAyeinPage();
        reviewNfont.setHighlightAye(ayeNumber);
        if (ayeNumber < beginAye || ayeNumber > endAye) {
            manageGotoAye(ayeNumber);
        }
    }

    /**
     * Returns true only when the scroll view is found and has a measured width and height.
     */
    private boolean setScreenSize() {
        // This local shadows the inherited currView and holds the current pager page, or a
        // detached layout if none exists yet.
        View currView = getCurrentView();
        View view = currView.findViewById(R.id.scrollViewTranslate);
        if (view != null) {
            scrollViewW = view.getWidth();
            scrollViewH = view.getHeight();
            return scrollViewW > 0 && scrollViewH > 0;
        }
        return false;
    }

    /**
     * Steps in order: empty all scroll views, pick the current page, toggle sound UI by mode, tell
     * the player the page, and apply full-screen and night styling. Then remove reviewNfont from
     * any remaining parent, because a view with a parent cannot be added again. Finally attach it,
     * set the title, and scroll to the cursor line.
     */
    private void setScrollView() {
        clearScrollView();

        View currentview = getCurrentView();

        manageQuranAnimation.setSoundViewEnabled(showInfo.mode != 2);
        managePlaySound.setNewPageSound(showInfo.currentPage);
        manageFullScreenPage(currentview);
        manageNightMode(currentview);

        reviewNfont.setParentActivity(pagerTranslate);

        ViewGroup vg = (ViewGroup) reviewNfont.getParent();
        if (vg != null) {
            vg.removeView(reviewNfont);
        }
        scrollView = currentview.findViewById(R.id.scrollViewTranslate);
        manageQuranToolbar.pageView = currentview;
        reviewNfont.setOnTouchListener(pagerTranslate);
        scrollView.addView(reviewNfont);
        manageQuranToolbar.setSureTitle(reviewNfont.getRealPage());

        manageLastPoint();
    }

    private void setUseDefaultTranslateAndShow() {
        setDefaultTranslate();
        showContent();
    }

    /**
     * Marks loading as not finished and starts the measurement polling that eventually lays out
     * the text.
     */
    private void showContent() {
        isLoading = false;
        manageScreenHeight();
    }

    /**
     * Lists every type 2 item that hasContent reports as downloaded, plus a final "nothing" entry.
     * With 3 downloads the dialog has 4 items: indices 0 to 2 switch translation and index 3 opens
     * the download screen. The dialog cannot be cancelled, so a choice is required.
     */
    private void showList() {
        contentDownloaded.clear();

        for (ContentItem item : contentInfo.contentLists[2]) {
            boolean isDownloaded = contentInfo.hasContent(item.id, 2, 1);
            if (isDownloaded) {
                contentDownloaded.add(item);
            }
        }

        String[] translates = new String[contentDownloaded.size() + 1];
        for (int i = 0; i < contentDownloaded.size(); i++) {
            translates[i] = contentDownloaded.get(i).name;
        }

        translates[translates.length - 1] = getString(R.string.nothing);
        int defaultTranslateIndex = 0;
        OptionListDialog dialog = new OptionListDialog(this);
        dialog.setItems(this, translates, defaultTranslateIndex);
        dialog.title = getString(R.string.choose_translate);
        dialog.cancelable = false;
        dialog.show();
    }

    /**
     * The message is stripped of HTML, then parsed again when set, and shown in a custom long
     * toast using only the sure-name text view.
     */
    private void showLongToast(String message) {
        message = Html.fromHtml(message).toString();
        Toast toast = new Toast(pagerTranslate);
        View viewToast = null;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            viewToast = inflater.inflate(R.layout.play_custom_toast, null);
        }
        TextView tvSureName = viewToast.findViewById(R.id.tvSureNamePlay);
        TextView tvAyeName = viewToast.findViewById(R.id.tvAyeNumberPlay);
        toast.setDuration(Toast.LENGTH_LONG);
        tvSureName.setText(Html.fromHtml(message));
        toast.setView(viewToast);
        toast.show();
    }

    /**
     * Called from onCreate and onResume so the hint reflects permission changes made outside the
     * app. It is shown only when notifications are disabled and the user has not dismissed it.
     */
    private void updateNotificationHintStatus() {

        if (!hasNotificationPermission() && !hideNotificationAlert) {
            notificationAlertHint.setVisibility(View.VISIBLE);
        } else {
            notificationAlertHint.setVisibility(View.GONE);
        }
    }

    /**
     * Both full-screen callbacks set the views' visibility, toggle the toolbar state and then
     * re-anchor the scroll position through manageRotate.
     */
    @Override
    public void activeFullScreen() {
        manageQuranAnimation.hideViews();
        manageFullScreen();
    }

    /**
     * Finishes the activity only for the download dialog and only when no content id is set (-1).
     */
    @Override
    public void behaviorDialogCancelPressed(boolean isConfirmPressed) {
        if (alertStatus == DOWNLOAD_DIALOG) {
            if (contentIdForDownload == -1) {
                CancelPressForNotExistAlert();
            }
        }
    }

    @Override
    public void behaviorDialogConfirmPressed(int callbackID) {
        if (alertStatus == DOWNLOAD_DIALOG) {
            callIntentDownload(contentIdForDownload, typeForDownload);
        }
    }

    /**
     * Mode 2 refuses navigation with a toast. Otherwise, if showInfo.currentPage after
     * setCurrentSure still equals the pager's item, it scrolls to the aye in place. If not, it
     * sets the aye on the view and changes the page, and MyOnPageChangeListener then reloads the
     * text.
     */
    @Override
    public void changeQuranInfoBarPosition(int sureIndex, int ayeNumber, int pageNumber, int shorehIndex) {
        if (showInfo.mode == 2) {
            Toast.makeText(this, getString(R.string.originalQuranForChangeAyeSure), Toast.LENGTH_LONG).show();
        } else {
            int currentPageNumber = myPager.getCurrentItem();
            showInfo.setCurrentSure(sureIndex);

            if (currentPageNumber == showInfo.currentPage) {
                manageGotoAye(ayeNumber);
            } else {
                reviewNfont.setAyeNO(ayeNumber);
                myPager.setCurrentItem(showInfo.currentPage);
            }
        }
    }

    @Override
    public void deActiveFullScreen() {
        manageQuranAnimation.showViews();
        manageFullScreen();
    }

    /**
     * Stores the parameters used later when the dialog is confirmed. Dialog type 1 shows the plain
     * download prompt, type 2 the prompt with the play-type text, and other types show nothing.
     */
    @Override
    public void fileSoundDownload(int dialogType, int contentIdForDownload, int type, int suraNumber, int ayeNumber) {
        this.contentIdForDownload = contentIdForDownload;
        typeForDownload = type;
        sureForDownload = suraNumber;
        ayeForDownload = ayeNumber;

        if (dialogType == 1) {
            showMessageDownload();
        } else if (dialogType == 2) {
            showMessageChangePlayType();
        }
    }

    /**
     * Disabled for display type 8 and mode 2. It finds the word under the touch, maps its first
     * element to an aye index, and sends one less than that to the player; for example, index 5
     * sends 4. A touch on no word, or an index of -1, is ignored.
     */
    @Override
    public void gestureDetectorDoubleTap(MotionEvent e) {
        if (AppConfig.getDisplayType() == 8) return;
        if (showInfo.mode == 2) return;

        int y = (int) e.getY();
        int[] word;
        int index;
        if (y >= 0 && (word = reviewNfont.pageCursor.findWordAt((int) e.getX(), y)) != null) {
            index = reviewNfont.getAyeIndex(word[0]);
        } else {
            index = -1;
        }
        if (index == -1) return;
        managePlaySound.manageIndexSelected(index - 1);

    }

    /**
     * The aye menu opens only when no playback was started by the user.
     */
    @Override
    public void gestureDetectorLongPress(MotionEvent e) {
        if (!managePlaySound.isUserInPlaying()) {
            reviewNfont.showAyeMenu(e.getX(), e.getY());
        }
    }

    @Override
    public void gestureDetectorSingleTapUp() {
        if (manageQuranToolbar.isFullScreen) {
            handleSingleTapOnFullScreenMode();
        } else {
            handleSingleTapOnNormalScreenMode();
        }
    }

    /**
     * Snapshot of the visible position: the first aye on the page, the real page as the sure
     * number, and the top point used to restore the position.
     */
    public AyeIndex getSureAyeIndex() {
        AyeIndex ayeIndex = new AyeIndex();
        ayeIndex.ayeNumber = reviewNfont.getBeginAyeinPage();
        ayeIndex.sureNumber = reviewNfont.getRealPage();
        ayeIndex.upPoint = reviewNfont.getupPoint();

        return ayeIndex;
    }

    public QuranPageView getReviewNfont() {
        return reviewNfont;
    }

    @Override
    public boolean getFirstRun() {

        return false;
    }

    public boolean isPlayingSound() {
        return managePlaySound.isPlaying();
    }

    /**
     * Reloads the currently shown sure with the new translation and reattaches the view.
     */
    @Override
    public void manageChangeTranslate() {
        reviewNfont.loadPage(reviewNfont.getRealPage(), getPreference.isNightMode());
        setScrollView();
    }

    /**
     * Saves "sure,aye,translateId", for example "2,255,7", under LViewUserTrans. The sure name is
     * taken from the text after the first dot of the array entry; for example, "2. Name" gives
     * "Name". commit writes synchronously.
     */
    @Override
    public void manageLastView() {
        AyeNumber = reviewNfont.getBeginAyeinPage();
        int pages = reviewNfont.getRealPage();
        String[] sureName = getResources().getStringArray(R.array.sure_name);
        String nameEn = sureName[pages - 1];
        nameEn = nameEn.substring(nameEn.indexOf(".") + 1).trim();
        showLongToast(getString(R.string.longToast_aye_sure,
                AyeNumber, nameEn));
        SharedPreferences.Editor editor = getPreference.preferences.edit();
        editor.putString("LViewUserTrans", pages + "," + AyeNumber + "," + AppConfig.activeTranslateId);
        editor.commit();
    }

    /**
     * closeDrawer returns whether it closed an open drawer; only when nothing was closed is the
     * drawer opened from the right and its menu refreshed.
     */
    @Override
    public void manageOpenMenu() {
        if (!manageNavigation.closeDrawer()) {
            manageNavigation.drawerLayout.openDrawer(Gravity.RIGHT);
            manageNavigation.refreshMenu();
        }
    }

    /**
     * With the default-translation flag set, permission checks are skipped entirely.
     */
    public void manageShowTranslate() {

        if (AppConfig.useDefaultTranslate)
            setUseDefaultTranslateAndShow();
        else
            checkStoragePermission();
    }

    @Override
    public void manageShowDisplaySetting() {
        manageSettingPage();
    }

    @Override
    public void manageShowSoundSetting() {

    }

    /**
     * Called on each auto-scroll step, possibly off the main thread, so UI work goes through
     * runOnUiThread.
     */
    @Override
    public void moveScrollView() {
        // at the end of the page text move on to the next pager item, otherwise keep scrolling
        if (reviewNfont.getLastPage()) {
            // Moves to the previous pager index; at index 0 auto scroll stops.
            if (showInfo.currentPage > 0) {
                showInfo.currentPage--;
                manageQuranToolbar.hideToolbarBody();
                runOnUiThread(this::scrollToCurrentPage);
            } else {
                manageQuranToolbar.stopAutoScroll();
            }
        } else
            runOnUiThread(this::advanceScrollPosition);
    }

    /**
     * Saves the position only if loading finished. The format is "sure,aye,id," with a comma after
     * each value. The player is destroyed only when notification permission is missing, so
     * playback can continue otherwise.
     */
    @Override
    public void onBackPressed() {
        active = false;
        if (managePlaySound != null)
            managePlaySound.resetPlayer();
        manageQuranToolbar.stopAutoScroll();
        if (isLoading) {
            AyeNumber = reviewNfont.getBeginAyeinPage();
            int[] lastView = {reviewNfont.getRealPage(), AyeNumber, AppConfig.activeTranslateId};
            SharedPreferences.Editor editor = getPreference.preferences.edit();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 3; i++) {
                builder.append("" + lastView[i]);
                builder.append(",");
            }
            editor.putString("LViewTreans", builder.toString());
            editor.commit();
        }
        maybeDestroyPlayer();
        TranslateActivity.this.finish();
    }

    /**
     * Called by the player as it advances; the text follows the aye being played.
     */
    @Override
    public boolean onChangeIndex(int suraIndex, int ayeIndex, int totalSureAye) {
        setHighlightAye(ayeIndex);
        return true;
    }

    /**
     * Syncs the pager to showInfo.currentPage, which the player moves when playback crosses a
     * page.
     */
    @Override
    public boolean onChangePage(int position) {
        myPager.setCurrentItem(showInfo.currentPage);
        return true;
    }

    /**
     * Any configuration change, such as rotation, re-anchors the text to its current top point
     * after layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int mCurrentOrientation = manageQuranToolbar.context.getResources().getConfiguration().orientation;
        manageRotate();
    }

    /**
     * setLayoutView must run first, because initClass finds every view through currView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(R.layout.translate_pager_layout, "View_Translate");
        ActivityHelper.getInstance().prepareView(currView);
        initClass();
        updateNotificationHintStatus();
    }

    /**
     * Disposes all four subscriptions; each dispose helper skips handles that were never set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        maybeDestroyPlayer();
        disposeObserver();
        disposeDirectObserver();
        disposeDisplaySetting();
        disposeSoundDisplaySetting();
    }

    @Override
    public void onDisplaySettingChanged() {
        manageBackFromSetting();
    }

    /**
     * The hardware menu key toggles the drawer like manageOpenMenu, then still passes the event to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (!manageNavigation.closeDrawer()) {
                manageNavigation.drawerLayout.openDrawer(Gravity.RIGHT);
                manageNavigation.refreshMenu();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPhoneRinging() {
    }

    /**
     * At most one pending action runs per resume, in priority order: text settings, then player
     * settings, then a return from downloading.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateNotificationHintStatus();
        if (callSettingText) {
            callSettingText = false;
            manageBackFromSetting();
        } else if (callSettingPlayer) {
            callSettingPlayer = false;
            preparePlaySound();
        } else if (downloadFromNavigationMenu) {
            downloadFromNavigationMenu = false;
            checkStoragePermission();
        }
    }

    @Override
    public void onPlayerSettingChanged() {
        preparePlaySound();
    }

    /**
     * Paging is re-enabled on every touch, then disabled while text is being selected or sound is
     * playing. The gesture detector sees only touches on reviewNfont when no selection is in
     * progress, and its result is returned.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        myPager.setPagingEnabled(true);
        boolean result = false;
        if (v == reviewNfont && !reviewNfont.touchState.isSelecting) {
            result = gesturedetector.onTouchEvent(event);
        }

        if (v == reviewNfont && reviewNfont.touchState.isSelecting) {
            myPager.setPagingEnabled(false);
        }

        if (managePlaySound.isPlaying()) {
            myPager.setPagingEnabled(false);
        }
        return result;
    }

    @Override
    public void selectOptionBackPressed() {

    }

    /**
     * Indices at or beyond the downloaded list size mean the final "nothing" entry, which opens
     * the download screen for type 2 and marks the return for onResume.
     */
    @Override
    public void selectOptionConfirmPressed(int index) {
        if (index >= contentDownloaded.size()) {
            downloadFromNavigationMenu = true;
            callIntentDownload(contentIdForDownload, 2);
        } else {
            ContentItem contentItem = contentDownloaded.get(index);
            changeTranslate(contentItem.id);
        }
    }

    /**
     * Settings cannot change during playback; otherwise the quick-setting sheet opens.
     */
    @Override
    public void settingPlayerClick() {
        if (managePlaySound.isPlaying()) {
            Toast.makeText(pagerTranslate,
                    getResources().getString(R.string.cantChangeSetting), Toast.LENGTH_LONG).show();
        } else {
            openQuickSettingBottomSheet();
        }
    }

    private void smoothScrollToPosition(int currentItem) {
        scrollView.smoothScrollTo(0, currentItem);
    }

    /**
     * Uses whatever id and type were stored last.
     */
    public void showMessageDownload() {
        showMessageDownload("", "");
    }

    /**
     * Sets alertStatus so that confirm and cancel on this dialog trigger no download or exit.
     */
    @Override
    public void soundDataFileCorrupted() {
        alertStatus = SOUND_CORRUPTED_DIALOG;
        String msgAr = getString(R.string.galatsound_kon);
        MessageDialog dlg = new MessageDialog(this);
        dlg.listener = this;
        dlg.dialogType = 1;
        dlg.setTitleAndMessage(getString(R.string.warning_title), msgAr);
        dlg.show();
    }

    /**
     * Starts from the view's current scroll offset, so auto scroll continues from where the user
     * is.
     */
    @Override
    public void startAutoScroll() {
        scrollYPos = reviewNfont.getYScrollView();
        activeAutoScroll = true;
        reviewNfont.postDelayed(autoQuranInfoUpdateThread, 250);
    }

    /**
     * Sound playback and auto scroll do not run together.
     */
    @Override
    public void startPlaySound() {
        manageQuranToolbar.stopAutoScroll();
    }

    @Override
    public void stopAutoScroll() {
        activeAutoScroll = false;
        reviewNfont.removeCallbacks(autoQuranInfoUpdateThread);
    }

    /**
     * One page per entry of showInfo.sureList; each page's layout is tagged with its index so
     * getCurrentView can find it. destroyItem empties the scroll view first, detaching reviewNfont
     * if it was there.
     */
    public final class TranslatePagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            ScrollView scrollView = view.findViewById(R.id.scrollViewTranslate);
            scrollView.removeAllViews();
            container.removeView(view);
        }

        @Override
        public int getCount() {
            return showInfo.sureList.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View v = inflater.inflate(R.layout.sure_text_layout, null);
            v.setTag("" + position);
            container.addView(v, 0);
            return v;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    private void openQuickSettingBottomSheet() {
        TranslateQuickSettingBottomSheet
                .newInstance(this)
                .show(getSupportFragmentManager(), null);

    }

    @Override
    public void isOpeningSetting(boolean active, boolean isPlaySound) {
    }

    /**
     * After settings change, this reapplies player settings and night colours, then re-anchors the
     * text after layout.
     */
    private void manageBackFromSetting() {
        preparePlaySound();
        manageNightMode(getCurrentView());
        manageRotate();
    }

    /**
     * Subscribes before showing the picker; the request tag is the one applySdPermissionEvent
     * checks.
     */
    private void manageContentFolder() {
        observerSdPermission();

        FolderPicker folderPicker = new FolderPicker();
        folderPicker.activity = this;
        folderPicker.requestTag = "searchAndSelectDirect";
        folderPicker.show();
    }

    /**
     * Defaults: aye 1, range 1 to 114, start sure equal to the minimum, mode 1. The range becomes
     * a consecutive list; for example, min 2 and max 4 give size 3 and [2, 3, 4].
     */
    private void manageExtra(Intent intent) {
        int translateStart;
        int translateEnd;
        int translateNumber;
        int translateDisplayMode;
        Bundle extra = intent.getExtras();
        AyeNumber = extra.getInt(aye_key, 1);
        translateStart = extra.getInt(min_key, 1);
        translateEnd = extra.getInt(max_key, 114);
        translateNumber = extra.getInt(Curr_key, translateStart);
        translateDisplayMode = extra.getInt(Mode_key, 1);

        int size = translateEnd - translateStart + 1;
        int[] indexs = new int[size];
        int index = 0;
        for (int i = translateStart; i <= translateEnd; i++) {
            indexs[index++] = i;
        }
        showInfo.mode = translateDisplayMode;
        showInfo.setSureInfo(indexs, translateNumber, AyeNumber);
    }

    private void manageFullScreen() {
        manageQuranToolbar.toggleFullScreen();
        manageRotate();
    }

    /**
     * In full screen the two divider lines and the auto-scroll icon are hidden; otherwise all
     * three are shown.
     */
    private void manageFullScreenPage(View currentView) {
        int[] itemIds = {R.id.horizontalLine, R.id.verticalLine, R.id.imgIconAutoScroll_Id};
        View[] viewItems = new View[3];
        boolean visibility = manageQuranToolbar.isFullScreen;
        for (int i = 0; i < 3; i++) {
            viewItems[i] = currentView.findViewById(itemIds[i]);
        }
        if (visibility) {
            for (int i = 0; i < 3; i++) {
                viewItems[i].setVisibility(View.GONE);
            }
        } else {
            for (int i = 0; i < 3; i++) {
                viewItems[i].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Looks up the aye's point in the index of the active translation, moves the cursor there, and
     * scrolls to that line's top.
     */
    private void manageGotoAye(int aye) {
        int point = QuranIndex.getInstance(reviewNfont.appContext).getAyePoint(AppConfig.activeTranslateId, aye);
        reviewNfont.pageCursor.setPoint(point);
        PageCursor cursor = reviewNfont.pageCursor;
        gotoPos((cursor.lineIndex * cursor.lineHeight) + 0);
    }

    private void manageLastPoint() {
        PageCursor cursor = reviewNfont.pageCursor;
        gotoPos((cursor.lineIndex * cursor.lineHeight) + 0);
    }

    /**
     * The background uses the even-background entry of one of two colour arrays chosen by night
     * mode. The two lines and the juz label get matching night or day drawables, in the same order
     * as itemIds.
     */
    private void manageNightMode(View currentView) {
        currView.findViewById(R.id.scTranslate).setBackgroundColor(getPreference.isNightMode()
                ? getResources().getIntArray(2130903041)[ThemeColorIndex.EVEN_BACKGROUND_COLOR_INDEX.getKey()]
                : getResources().getIntArray(2130903040)[ThemeColorIndex.EVEN_BACKGROUND_COLOR_INDEX.getKey()]);

        int[] itemIds = {R.id.horizontalLine, R.id.verticalLine, R.id.tv_myPageJuz};
        View[] viewItems = new View[3];
        for (int i = 0; i < 3; i++) {
            viewItems[i] = currentView.findViewById(itemIds[i]);
        }

        if (getPreference.isNightMode()) {
            int[] nightModeIds = {2131231667,
                    2131231669,
                    R.drawable.tv_pager_imane_backg_night};
            for (int i = 0; i < 3; i++) viewItems[i].setBackgroundResource(nightModeIds[i]);
        } else {
            int[] dayModeIds = {2131231666,
                    2131231668,
                    R.drawable.tv_pager_imane_backg};
            for (int i = 0; i < 3; i++) viewItems[i].setBackgroundResource(dayModeIds[i]);
        }
    }

    /**
     * The top point is captured now, and restored 500 ms later once the new layout has been
     * measured.
     */
    private void manageRotate() {
        if (scrollView == null) return;
        int point = reviewNfont.getupPoint();
        scrollView.postDelayed(() -> restorePositionAfterRotate(point), 500);
    }

    /**
     * Each try runs 100 ms later on the main thread; ScreenSizeRetry calls back here until the
     * size is known.
     */
    private void manageScreenHeight() {
        ScreenSizeRetry sizeRetry = new ScreenSizeRetry();
        new Handler(Looper.getMainLooper()).postDelayed(sizeRetry, 100);
    }

    /**
     * Opens settings on its translation tab through a deep link handled by an intent filter.
     */
    private void manageSettingPage() {
        Uri uriIntent = Uri.parse("hablolmatin://setting?tab=tarjomeh");
        Intent intent = new Intent(Intent.ACTION_VIEW, uriIntent);
        startActivity(intent);
    }

    /**
     * Reads parameters by position, not by name: the first is the sure and the second is the aye.
     * For example, "?s=2&a=255" splits into "?s=2" and "a=255", giving sure 2 and aye 255. Mode is
     * set to 1 and no sure list is passed.
     */
    private void manageUri(Uri uri) {

        String url = uri.toString();
        String inputParams = url.substring(url.indexOf("?"));
        String[] part = inputParams.split("&");
        String surePart = part[0];
        String ayatPart = part[1];
        String[] surePartList = surePart.split("=");
        String[] ayatPartList = ayatPart.split("=");
        int sureNumber = Integer.parseInt(surePartList[1]);
        AyeNumber = Integer.parseInt(ayatPartList[1]);
        showInfo.mode = 1;
        showInfo.setSureInfo(null, sureNumber, AyeNumber);
    }

    /**
     * With notification permission the player is kept alive so it can keep playing in the
     * background.
     */
    private void maybeDestroyPlayer() {
        if (!hasNotificationPermission()) {
            destroyPlayer();
        }

    }

    /**
     * A data URI takes priority over extras.
     */
    private void prepareBundle() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            manageUri(data);
        } else {
            manageExtra(intent);
        }
    }

    private void observerGetPermission() {
        disposable = EventBus.getPermissionInstance().subscribe(this::applyPermissionResult);
    }

    /**
     * Handles only requestCode 200. Granted leads to choosing the content folder. When denied,
     * button index 0 falls back only for USE_DEFAULT_ACTION or a back-press dismissal, index 1
     * always falls back, and index 2 falls back for "right" or "backPress" dismissals. Any other
     * case keeps the subscription active for a later result.
     */
    private void applyPermissionResult(PermissionResult action) throws Exception {
        if (action.requestCode == 200) {
            if (action.isGranted) {
                disposeObserver();
                manageContentFolder();
            } else {
                int dialogButtonIndex = action.buttonIndex;
                switch (dialogButtonIndex) {
                    case 0:
                        if (action.action.equals(USE_DEFAULT_ACTION) || "backPress".equals(action.dismissType)) {
                            setUseDefaultTranslateAndShow();
                            disposeObserver();
                        }
                        break;
                    case 1:
                        setUseDefaultTranslateAndShow();
                        disposeObserver();
                        break;
                    case 2:
                        if (action.dismissType.equals("right") ||
                                action.dismissType.equals("backPress")) {
                            setUseDefaultTranslateAndShow();
                            disposeObserver();
                        }
                        break;
                }
            }
        }
    }

    private void observerGetSettingPermission() {
        disposable = EventBus.getInstance().subscribe(this::applySettingPermissionEvent);
    }

    private void observerSdPermission() {
        disposableDirect = SdCardPermissionSource.getInstance().subscribe(this::applySdPermissionEvent);
    }

    /**
     * Reloads only for its own request tag, but disposes after any event, so it handles a single
     * reply.
     */
    private void applySdPermissionEvent(SdPermissionEvent sdPermissionEvent) throws Exception {
        if (sdPermissionEvent.requestTag.equalsIgnoreCase("searchAndSelectDirect")) {
            hasTarjomeSelected();
        }
        disposeDirectObserver();
    }

    /**
     * Reacts only to events typed "denied". A value of "granted" goes on to folder selection; any
     * other value falls back to the default translation.
     */
    private void applySettingPermissionEvent(AnalyticsEvent analyticsEvent) throws Exception {
        if ("denied".equals(analyticsEvent.type)) {
            if ("granted".equals(analyticsEvent.value)) {
                disposeObserver();
                manageContentFolder();
            } else {
                setUseDefaultTranslateAndShow();
                disposeObserver();
            }
        }
    }

    private void showMessageChangePlayType() {
        showMessageDownload(getString(R.string.data_file_not_exist), getString(R.string.play_type_change_tartil));
    }

    private void showNotificationGuideBottomSheet() {
        NotificationPermission.showGuide(this);
    }

    public void showMessageDownload(int contentIdForDownload, int typeForDownload) {
        this.contentIdForDownload = contentIdForDownload;
        this.typeForDownload = typeForDownload;
        showMessageDownload("", "");
    }

    /**
     * The message depends on typeForDownload (1, 2, 4 or 5); any other type leaves it empty. The
     * two strings become the dialog's extra title and message, and are empty for the plain prompt.
     */
    private void showMessageDownload(String str, String str1) {
        alertStatus = DOWNLOAD_DIALOG;
        String msgAr = "";
        switch (typeForDownload) {
            case 1:
                msgAr = getString(2131821617);
                break;
            case 2:
                msgAr = getString(2131821620);
                break;
            case 4:
                msgAr = getString(2131821615);
                break;
            case 5:
                msgAr = getString(2131821619);
                break;
        }

        MessageDialog dlg = new MessageDialog(this);
        dlg.listener = this;
        dlg.dialogType = 0;
        dlg.setTitleAndMessage(getString(R.string.data_file_not_exist)
                , msgAr);

        dlg.extraTitle = str;
        dlg.extraMessage = str1;
        dlg.show();
    }

    /**
     * Posted so the scroll happens after any pending layout of the newly attached view.
     */
    private void gotoPos(int pos) {
        scrollView.post(() -> smoothScrollToPosition(pos));
    }

    // Retries until the current page's scroll view has a measured size.
    public final class ScreenSizeRetry implements Runnable {
        @Override
        public void run() {
            // Once measured: size the view, load the sure's text, attach it to the current page,
            // and only then mark loading done.
            if (setScreenSize()) {
                PrepareTranslateText(AyeNumber);
                reviewNfont.loadPage(showInfo.getCurrentSure(), getPreference.isNightMode());
                setScrollView();
                isLoading = true;
            } else {
                manageScreenHeight();
            }
        }
    }
}
