/*
 * Presents Quran text page by page in a ViewPager. One QuranView is shared by all pages and is
 * moved into whichever page is current. onCreate builds a ReadState from either a URI query or
 * intent extras, then wires up the sound player, controls, navigator, menus and adapter. It then
 * polls every 100 ms until the current page can be measured, loads the start position and attaches
 * the view. When the page changes, the first visible aye of the page being left is stored in
 * ReadState.pageStates, and the new page is loaded from its stored position. Player, gesture, menu
 * and scroll components call back through the implemented listener interfaces to highlight,
 * scroll, resize text, open settings or prompt for downloads, and reading position is saved to
 * shared preferences or the telralor table.
 */
package com.prilavel.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.prilavel.customwidget.CustomViewPager;
import com.prilavel.database.DatabaseManager;
import com.prilavel.database.TelralorManager;
import com.prilavel.database.PersonalTelralorDb;
import dialog.ErrorDialog;
import com.prilavel.dialog.OptionsDialog;
import com.prilavel.dialog.PaymentCallback;
import com.prilavel.hablolmatin.R;
import com.prilavel.telralor.TelralorEndDialog;
import com.prilavel.telralor.TelralorEndListener;
import com.prilavel.playsound.SoundPlayer;
import com.prilavel.playsound.listener.SoundPlayerListener;
import com.prilavel.settings.AppSettings;
import com.prilavel.showtext.ControlsListener;
import com.prilavel.showtext.ControlsManager;
import com.prilavel.showtext.DisplayMenu;
import com.prilavel.showtext.DisplayMenuListener;
import com.prilavel.showtext.GestureListener;
import com.prilavel.showtext.NavigatorListener;
import com.prilavel.showtext.PageNavigator;
import com.prilavel.showtext.PageState;
import com.prilavel.showtext.ReadState;
import com.prilavel.showtext.ScrollListener;
import com.prilavel.showtext.SelectionTools;
import com.prilavel.showtext.ToolsListener;
import com.prilavel.showtext.page.CopySeeQuddusSelect;
import com.prilavel.showtext.page.DropdownMenu;
import com.prilavel.showtext.page.DropdownMenuListener;
import com.prilavel.showtext.page.QuranDatabase;
import com.prilavel.showtext.page.QuranGestureListener;
import com.prilavel.showtext.page.QuranView;
import com.prilavel.text.style.QuranTextStyle;
import com.prilavel.text.style.TafsirStyle;
import com.prilavel.text.style.TranslationStyle;
import com.prilavel.util.AppFonts;
import com.prilavel.util.AppUtils;

public class ViewPagerQuran extends BaseActivity implements View.OnTouchListener, TelralorEndListener,
        PaymentCallback, SoundPlayerListener, QuranGestureListener, DropdownMenuListener, NavigatorListener,
        ControlsListener, ToolsListener, DisplayMenuListener, ScrollListener {
    private static final int DOWNLOAD_REQUEST_SOUND = 1;
    /**
     * Static flag checked and cleared in onResume, which then reapplies the display option, text
     * type and colours; it is also cleared on create.
     */
    public static boolean settingsChanged;
    /**
     * Set when startSoundActivity launches the sound screen, so that onResume reconfigures the
     * player on return.
     */
    public static boolean soundActivityOpened;
    public static int displayMode = 1;
    /**
     * True from onCreate until the back key is pressed.
     */
    public static boolean isActive = false;
    /**
     * Holds the read mode, text type, current pager index and one PageState per pager page; the
     * adapter's page count is the length of pageStates.
     */
    ReadState quranState;
    CustomViewPager viewPager;
    ScrollView pageScrollView;
    public SoundPlayer mediaController;
    public QuranView quranView;
    /**
     * Start page and aye read from the intent; ScheduleRunnable passes them to loadStartPosition
     * once the page is measured.
     */
    int currentPage;
    int ayeNumber;
    public PageNavigator pageNavigator;
    public SelectionTools selectionTools;
    LayoutInflater inflater;
    ViewPagerQuran activity;
    /**
     * Size of the current page's main view, copied by measureCurrentPage and handed to QuranView
     * before loading.
     */
    int viewHeight;
    int viewWidth;
    ControlsManager controlsManager;
    DropdownMenu dropdownMenu;
    AppSettings appSettings;
    private QuranPagerAdapter pagerAdapter;
    private GestureDetector gestureDetector;
    /**
     * scrolling and scrollY are shared with ScrollObserver, which compares successive Y positions
     * to detect when scrolling has settled.
     */
    boolean scrolling;
    int scrollY;
    /**
     * Becomes true on the first page selection; only then does onBackPressed write the reading
     * position.
     */
    boolean positionChanged;
    boolean isPlaying;
    /**
     * Starts at 2 and is replaced by the stored setting in onCreate and onResume; the value 1
     * turns on the coloured block view in applyThemeColors.
     */
    int displayOption;
    /**
     * Set to DOWNLOAD_REQUEST_SOUND by showDownloadDialog; startSoundActivity and
     * onPlayStateChanged act only on that value.
     */
    private int pendingAction;
    /**
     * soundSure, soundType, soundAye and soundAyeEnd keep the last request from setSoundRequest
     * until the sound screen is opened.
     */
    private int soundSure;
    private int soundType;
    private int soundAye;
    private int soundAyeEnd;
    /**
     * True for requestType 2, which opens settings instead of clearing the selection when the play
     * state changes.
     */
    private boolean playPending;
    /**
     * A single instance is kept so that onScrollStop can cancel it with removeCallbacks.
     */
    final Runnable scrollObserver;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * -1 in both means no telralor; telralorType 1 changes how the back key behaves.
     */
    private int telralorType;
    private int telralorId;

    public ViewPagerQuran() {
        ayeNumber = 1;
        displayOption = 2;
        playPending = false;
        scrollObserver = new ScrollObserver();
        // Handles user and programmatic page changes alike, including setCurrentItem calls from
        // goToAye, onResume and NextPageRunnable.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // remember where the leaving page was read up to
                savePageState();
                // The index is switched only after savePageState, which writes to the old index,
                // and before measure and restore, which look up the page view by the new index.
                quranState.currentIndex = position;
                measureCurrentPage();
                restorePageState();
                // Marks the position as moved so that onBackPressed stores it.
                positionChanged = true;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.viewpagerquran);

        AppUtils.getInstance();
        // Prepares rootView, which setContentLayout supplied, before any of the findViewById
        // lookups below.
        AppUtils.prepareView(rootView);

        activity = this;
        soundActivityOpened = false;
        settingsChanged = false;
        inflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);

        appSettings = AppSettings.getInstance(this);
        // Created once and reused: setupPageView detaches it from the previous page and adds it to
        // the current one.
        quranView = new QuranView(this, appSettings.isNightMode());
        quranView.setParentActivity(activity);
        quranView.setOnTouchListener(activity);
        displayOption = appSettings.getDisplayOption();

        quranState = new ReadState(1);
        quranState.textType = appSettings.getTextType();
        // Fed only from onTouch, and only for touches on quranView.
        gestureDetector = new GestureDetector(new GestureListener(this));

        controlsManager = new ControlsManager(this, this, rootView);
        controlsManager.listener = this;
        pageNavigator = new PageNavigator(this, rootView, 1, this);
        pageNavigator.listener = this;
        dropdownMenu = new DropdownMenu(this, this, rootView,
                this);
        dropdownMenu.init();
        selectionTools = new SelectionTools(this, rootView, this);

        isActive = true;

        Intent intent = getIntent();
        Uri intentData = intent.getData();

        if (intentData != null) {
            String uri = intentData.toString();
            // Only the values after "=" are used, and their order is fixed: page first, then aye.
            // For example, "?p=5&a=3" becomes "?p=5" and "a=3", giving page 5 and aye 3.
            int indexOfQuestionMark = uri.indexOf("?");
            String pseuodoVar = uri.substring(indexOfQuestionMark,
                    uri.length());
            String vars[] = pseuodoVar.split("&");

            String[] var = vars[0].split("=");
            currentPage = Integer.parseInt(var[1]);
            var = vars[1].split("=");
            ayeNumber = Integer.parseInt(var[1]);

            isPlaying = false;
            telralorType = -1;
            telralorId = -1;
            // Opening from a URI always uses readMode 1 with no telralor position.
            quranState.readMode = 1;
            quranState.setTelralorPosition(-1, -1);
            quranState.load(null, currentPage, ayeNumber);
        } else {
            Bundle extras = intent.getExtras();
            int suraTelralor = 0, ayehTelralor = 0, readMode = 1;
            int[] arrayLink = null;
            if (extras != null) {
                // Missing extras default to aye 0, page 1, mode 1 and no telralor.
                ayeNumber = extras.getInt("aye", 0);
                currentPage = extras.getInt("current", 1);
                readMode = extras.getInt("mode", 1);
                arrayLink = extras.getIntArray("arrayList");
                isPlaying = extras.getBoolean("isPlay", false);
                suraTelralor = extras.getInt("sureTelralor", 0);
                ayehTelralor = extras.getInt("ayeTelralor", 0);
                telralorType = extras.getInt("telralorType", -1);
                telralorId = extras.getInt("telralorID", -1);
            } else {
                isPlaying = false;
                telralorType = -1;
                telralorId = -1;
                ayeNumber = 0;
                currentPage = 1;
            }

            // Aye 1 is turned into 0 on every page except 1 and 9; for example, page 3 with aye 1
            // loads from aye 0.
            if (ayeNumber == 1 && currentPage != 1 && currentPage != 9)
                ayeNumber -= 1;
            quranState.readMode = readMode;
            quranState.setTelralorPosition(suraTelralor, ayehTelralor);
            // arrayLink stays null when the extra is absent or there are no extras.
            quranState.load(arrayLink, currentPage, ayeNumber);
        }

        // Opening with a telralor id dismisses that telralor's pending notification.
        if (telralorId != -1)
            AlarmTelralorManager.cancelTelralorNotification(this);

        mediaController = new SoundPlayer(this);
        mediaController.activity = activity;
        mediaController.setPanel(rootView.findViewById(R.id.play_panel));
        mediaController.setReadState(quranState);
        // In readMode 2 the player is never configured; the play button and playTouchedAye are
        // disabled for that mode as well.
        if (quranState.readMode != 2)
            setupPlayer();

        pagerAdapter = new QuranPagerAdapter();
        viewPager = (CustomViewPager) rootView
                .findViewById(R.id.viewpagerquran);
        viewPager.setOnTouchListener(this);
        viewPager.setAdapter(pagerAdapter);
        // The change listener is attached after this call, so the initial positioning does not run
        // save/restore on the still empty view; ScheduleRunnable loads the first page.
        viewPager.setCurrentItem(quranState.currentIndex);
        viewPager.setOnPageChangeListener(pageChangeListener);

        // Cleared so that leaving without changing page writes no position.
        positionChanged = false;
        scheduleLayout();

        // The help overlay appears once: HelpTextRunnable shows the controls after a second and
        // then sets the flag.
        if (!appSettings.preferences.getBoolean("helpText", false)) {
            Handler handler = new Handler();
            handler.postDelayed(new HelpTextRunnable(), 1000);
        }
    }

    /**
     * Stops playback, then copies fonts, sound mode, repeat, interval, scroll mode, text type and
     * background play from the settings. It runs on create and after returning from the sound
     * screen, so changes made there take effect.
     */
    private void setupPlayer() {
        mediaController.stop();
        mediaController.setQuranFont(AppFonts.quranFont);
        mediaController.setTranslationFont(AppFonts.translationFont);
        mediaController.setTafsirFont(AppFonts.tafsirFont);
        mediaController.setSoundMode(appSettings.getSoundMode());
        mediaController.setRepeat(appSettings.getRepeatCount(), appSettings.getRepeatKind());
        mediaController.playInterval = appSettings.getPlayInterval();
        mediaController.scrollMode = appSettings.getScrollMode();
        mediaController.setTextType(appSettings.getTextType());
        mediaController.setBackgroundPlay(appSettings.isBackgroundPlay());
        mediaController.listener = this;
    }

    /**
     * Posts ScheduleRunnable on the main thread after 100 ms; that runnable calls this again until
     * measurement succeeds.
     */
    final void scheduleLayout() {
        ScheduleRunnable scheduleTask = new ScheduleRunnable();
        Handler scheduler = new Handler();
        scheduler.postDelayed(scheduleTask, 100);
    }

    /**
     * Gives the view the measured size and the current page number, resets startIndex to 0 and
     * loads from the given sura and aye. isListMode is kept false during loadFrom and set
     * afterwards only when readMode is 2.
     */
    private void loadStartPosition(int sure, int aye) {
        quranView.setViewSize(viewWidth, viewHeight);
        QuranView view = quranView;
        int page = quranState.getCurrentPage();
        boolean listMode = quranState.readMode == 2;
        view.isListMode = false;
        view.pageNumber = page;
        view.startIndex = 0;
        view.loadFrom(sure, aye);
        view.isListMode = listMode;
    }

    /**
     * Must run while currentIndex still points at the page being left, because the shared view
     * still holds that page's content.
     */
    private void savePageState() {
        PageState beginState = quranView.getBeginSureAyeinPage();
        quranState.pageStates[quranState.currentIndex] = beginState;
    }

    /**
     * A stored sura or aye of -1 means no saved position, so the view keeps its own start. goToAye
     * stores its target here so that selecting the page jumps to it.
     */
    private void restorePageState() {
        PageState savedState = quranState.pageStates[quranState.currentIndex];
        if (savedState.sure != -1 && savedState.aye != -1) {
            quranView.loadFrom(savedState.sure, savedState.aye);
        }
        quranView.loadPage(quranState.getCurrentPage(), displayOption, quranState.textType);
        // Moves the shared view into the newly current page and scrolls it.
        setupPageView();
    }

    @Override
    public final void toggleOrientation() {
        // The requested orientation values 1 and 0 are the platform's portrait and landscape
        // constants.
        controlsManager.isPortrait = !controlsManager.isPortrait;
        if (controlsManager.isPortrait)
            setRequestedOrientation(1);
        else
            setRequestedOrientation(0);
    }

    @Override
    public final void refreshViews() {
        controlsManager.toggle();
        selectionTools.toggle();
        scrollToCurrentAye();
    }

    @Override
    public final void startSoundActivity() {
        // Only DOWNLOAD_REQUEST_SOUND is handled; any other pendingAction does nothing.
        Intent intent;
        switch (pendingAction) {
        case DOWNLOAD_REQUEST_SOUND:
            switch (soundType) {
            // Sound types 1, 4 and 5 pass the aye range to the intent; every other type passes
            // only the sura and type.
            case 1:
            case 4:
            case 5:
                AppUtils.getInstance();
                intent = AppUtils.getSoundIntent(
                        this,
                        soundSure, soundType, soundAye, soundAyeEnd);
                break;
            default:
                AppUtils.getInstance();
                intent = AppUtils.getSoundIntent(this, soundSure, soundType);
                break;
            }
            startActivity(intent);
            // Makes onResume call setupPlayer when the activity returns.
            soundActivityOpened = true;
            break;
        }
    }

    @Override
    public final void onPlayStateChanged(boolean finished) {
        switch (pendingAction) {
        case DOWNLOAD_REQUEST_SOUND:
            // A plain request (type 1) or finished playback clears the selection. An unfinished
            // type 2 request opens sound settings instead, or warns while playing.
            if (!playPending || finished)
                quranView.clearSelection();
            else {
                openSettingsOrWarn();
            }
            break;
        }
    }

    @Override
    public final void showAyeOptions(MotionEvent event) {
        // Touches are ignored while the player is busy.
        if (!mediaController.isBusy) {
            // An index of -1 means the touch hit no aye, and no dialog opens.
            quranView.selectedAye = quranView.getAyeAt(event.getX(), event.getY()).index;

            boolean ayeSelected = (quranView.selectedAye != -1);
            if (ayeSelected) {
                CopySeeQuddusSelect copySeeQuddusSelect = new CopySeeQuddusSelect(
                        this, quranView, dropdownMenu,
                        quranState.getCurrentPage());
                copySeeQuddusSelect.selectMode = 1;
                String[] selectOptionItems = copySeeQuddusSelect.context
                        .getResources().getStringArray(
                                R.array.ViewPagerDoaSelectOptionItems);
                OptionsDialog optionsDialog = new OptionsDialog(copySeeQuddusSelect.context);
                optionsDialog.setItems(copySeeQuddusSelect, selectOptionItems, 0);
                optionsDialog.title = copySeeQuddusSelect.context.getString(R.string.optionsStr);
                optionsDialog.show();
            }
        }
    }

    @Override
    public final void playTouchedAye(MotionEvent event) {
        // Never plays in readMode 2; a touch outside any aye (-1) is ignored.
        if (quranState.readMode != 2) {
            int aye = quranView.getAyeAt(event.getX(), event.getY()).index;
            if (aye != -1)
                mediaController.playAye(aye, 1);
        }
    }

    @Override
    public final void updateHighlight() {
        selectionTools.show(controlsManager.isFullScreen);
    }

    @Override
    public final void increaseFontSize() {
        changeFontSize(true);
    }

    @Override
    public final void decreaseFontSize() {
        changeFontSize(false);
    }

    @Override
    public final void toggleBlackView(boolean state) {
        appSettings.setBlackView(state);
        // Recolours the current page view, or a detached placeholder when the current page is not
        // instantiated.
        applyThemeColors(getCurrentPageView());
    }

    @Override
    public final void setHighlightOption(boolean state) {
        appSettings.setHighlight(state);
        scrollToCurrentAye();
    }

    @Override
    public final void openSettingsFragment() {
        Intent settings = new Intent(this, SettingActivity.class);
        settings.putExtra("keyFragment", 2);
        startActivity(settings);
    }

    /**
     * Finds the page by the string tag that instantiateItem gave it. If that page has not been
     * created, it returns a new detached page layout, so callers can still find child views,
     * though changes to it are not shown.
     */
    private View getCurrentPageView() {
        View thePage = viewPager.findViewWithTag(quranState.currentIndex+"");
        if (thePage == null)
            return inflater.inflate(R.layout.page, null);
        else
            return thePage;
    }

    /**
     * Recurses before removing, because removing only the outer children would leave the shared
     * quranView inside its old container; a View that still has a parent cannot be added to
     * another one.
     */
    private void removeChildViews(ViewGroup viewGroup) {
        if (viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = viewGroup.getChildAt(i);
                if (view instanceof ViewGroup)
                    removeChildViews((ViewGroup) view);
            }
            viewGroup.removeAllViews();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (settingsChanged) {
            settingsChanged = false;
            displayOption = appSettings.getDisplayOption();
            mediaController.setTextType(appSettings.getTextType());
            applyThemeColors(getCurrentPageView());
            // The page list is rebuilt only when the text type has changed and readMode is not 3;
            // otherwise the view just rescrolls.
            if (quranState.textType != appSettings.getTextType()
                    && quranState.readMode != 3) {
                quranState.textType = appSettings.getTextType();

                // playMode is saved and restored around stop so that it survives stopping.
                int curPlayMode = mediaController.playMode;
                mediaController.stop();
                mediaController.playMode = curPlayMode;

                // Captured before any reload so that the same aye can be found under the new text
                // type.
                PageState pageStartState = quranView.getBeginSureAyeinPage();
                if (quranState.readMode != 1) {
                    reloadPage(0, -1);
                } else {
                    // This local variable shadows the field and holds the pager index before the
                    // list is rebuilt.
                    int currentPage = viewPager.getCurrentItem();
                    // Rebuilds the page list for the new text type at the same sura and aye;
                    // currentIndex may change as a result.
                    quranState.load(quranState.itemList,
                            pageStartState.sure,
                            pageStartState.aye);
                    // Together with POSITION_NONE in the adapter, this recreates every page.
                    pagerAdapter.notifyDataSetChanged();
                    // If the index is unchanged no page-change event fires, so the page is
                    // reloaded directly; otherwise setCurrentItem triggers onPageSelected.
                    if (currentPage == quranState.currentIndex)
                        reloadPage(0, -1);
                    else
                        viewPager.setCurrentItem(quranState.currentIndex);
                }

                QuranDatabase textDb = QuranDatabase.getInstance(this);
                int startAye = textDb.getAyeIndex(pageStartState.sure,
                        pageStartState.aye);
                // Runs after the reload above, replacing its scroll to index 0 with the captured
                // start aye.
                scrollToPosition(startAye);
            } else {
                scrollToCurrentAye();
            }
        } else if (soundActivityOpened) {
            soundActivityOpened = false;
            setupPlayer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Playback stops unless background play is on, and always stops for telralorType 1. After a page
     * change the first visible position is stored as "sura,aye," with a trailing comma, for
     * example "2,255,". For telralorType 1 a dialog opens and the activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        isActive = false;
        // Playback continues after leaving only when background play is on and telralorType is not
        // 1.
        if (!appSettings.isBackgroundPlay() || telralorType == 1)
            mediaController.stop();
        controlsManager.hide();
        if (positionChanged) {
            PageState beginStartState = quranView.getBeginSureAyeinPage();
            int[] lastPosition = { beginStartState.sure, beginStartState.aye };
            SharedPreferences.Editor editor = appSettings.preferences.edit();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 2; i++)
                builder.append("" + lastPosition[i]).append(",");
            editor.putString("LViewQuran", builder.toString());
            // commit writes synchronously, so the value is stored before finish.
            editor.commit();
        }
        // The dialog receives the last visible aye of the page; this activity is passed as its
        // listener.
        if (telralorType == 1) {
            PageState endSureAyeinPage = quranView.getEndSureAyeinPage();
            TelralorEndDialog message = new TelralorEndDialog(
                    this, this);
            AppUtils.getInstance();
            int sureIndex = AppUtils.getSureIndex(endSureAyeinPage.sure);
            int ayehnumber = endSureAyeinPage.aye;
            int sure = endSureAyeinPage.sure;
            message.sureIndex = sureIndex;
            message.aye = ayehnumber;
            message.sure = sure;
            message.show();
        } else
            finish();
    }

    /**
     * Removes content from every page the ViewPager holds, which can include neighbours of the
     * current one, so that the shared view has no parent. It then rebuilds the current page around
     * quranView and scrolls to the current line or aye.
     */
    final void setupPageView() {
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View pageView = viewPager.getChildAt(i);
            pageScrollView = (ScrollView) pageView.findViewById(R.id.main);
            removeChildViews(pageScrollView);
            pageScrollView = null;
        }

        View page = getCurrentPageView();

        // The play control is disabled in readMode 2.
        selectionTools.setPlayEnabled(quranState.readMode != 2);

        mediaController.updatePanel();

        // The side tiles and tajweed colour frame are hidden in full screen and shown otherwise.
        boolean blackMode = controlsManager.isFullScreen;
        View tileLeft = page.findViewById(R.id.ivTileLeft);
        View tileRight = page.findViewById(R.id.ivTileRight);
        View flTajweedColor = page.findViewById(R.id.flTajweedColor);
        if (blackMode) {
            tileLeft.setVisibility(View.GONE);
            tileRight.setVisibility(View.GONE);
            flTajweedColor.setVisibility(View.GONE);
        } else {
            tileLeft.setVisibility(View.VISIBLE);
            tileRight.setVisibility(View.VISIBLE);
            flTajweedColor.setVisibility(View.VISIBLE);
        }

        applyThemeColors(page);

        // Now points at the current page's scroll view, which all later scroll calls use.
        pageScrollView = (ScrollView) page.findViewById(R.id.main);

        controlsManager.pageView = page;

        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(quranView);

        // INVISIBLE keeps the image's layout space, adding the height of bg_player below the text.
        ImageView padding = new ImageView(this);
        padding.setVisibility(View.INVISIBLE);
        padding.setImageResource(R.drawable.bg_player);
        container.addView(padding);

        pageScrollView.addView(container);

        int pos = 0;
        if (quranView.displayType == 1) {
            int linesHeight = quranView.lines.lineIndex * quranView.lines.lineHeight;
            pos = linesHeight + 0;
        } else {
            int ayeY = quranView.getAyeTop(quranView.currentAye);
            pos = ayeY + 0;
        }

        scrollToY(pos);
    }

    /**
     * Takes an aye index; in displayType 1 it is converted to a line index, the line cursor is
     * moved there and the offset comes from line height. Other types use the aye's top.
     */
    private void scrollToPosition(int startAye) {
        int pos;
        if (quranView.displayType == 1) {
            startAye = quranView.ayeMapper.toLineIndex(startAye);
            if (quranView.displayType == 1) {
                quranView.lines.moveToLine(startAye);
                pos = quranView.lines.lineIndex * quranView.lines.lineHeight + 0;
            } else
                pos = quranView.getAyeTop(startAye) + 0;
        } else
            pos = quranView.getAyeTop(startAye) + 0;

        scrollToY(pos);
    }

    private void scrollToY(int y) {
        // Posted so that the scroll happens after the layout pass of any views just added.
        pageScrollView.post(new ScrollToYRunnable(y));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        if (v == quranView) {
            result = gestureDetector.onTouchEvent(event);
        }
        // Paging is re-enabled on every touch and turned off again while the player is playing, so
        // pages cannot be swiped during playback.
        viewPager.setPagingEnabled(true);
        if (mediaController.isPlaying())
            viewPager.setPagingEnabled(false);
        // Touches on other views return false and are not consumed here.
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_MENU:
            dropdownMenu.toggle();
            break;
        }
        // The menu key toggles the dropdown and still goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void applyThemeColors(View page) {
        Resources resources = this.getResources();

        View viewBlock = rootView.findViewById(R.id.viewBlack);

        int colorBGPlay;
        int colorBGTarjomeZirnevis;

        // The night and day branches differ only in colours: the first entry of the block colour
        // array fills viewBlock, which is shown only when displayOption is 1.
        if (appSettings.isNightMode()) {
            final int[] VERSE_COLOR_NIGHT = resources
                    .getIntArray(R.array.QuranBlockColorNight);

            int verseColorNight = VERSE_COLOR_NIGHT[0];
            colorBGPlay = resources.getColor(R.color.colorBGPlayNightModeQuran);
            colorBGTarjomeZirnevis = resources.getColor(R.color.colorBGNightModeTarjomeZirnevis);

            if (displayOption == 1) {
                viewBlock.setVisibility(View.VISIBLE);
                viewBlock.setBackgroundColor(verseColorNight);
            } else {
                viewBlock.setVisibility(View.GONE);
            }

        } else {
            final int[] VERSE_COLOR_DAY = resources
                    .getIntArray(R.array.QuranBlockColorDay);

            int verseColorDay = VERSE_COLOR_DAY[0];
            colorBGPlay = resources.getColor(R.color.colorBGPlayQuran);
            colorBGTarjomeZirnevis = resources.getColor(R.color.colorBGTarjomeZirnevis);

            if (displayOption == 1) {
                viewBlock.setVisibility(View.VISIBLE);
                viewBlock.setBackgroundColor(verseColorDay);
            } else {
                viewBlock.setVisibility(View.GONE);
            }
        }

        // These static style fields apply to all pages, not only the one passed in.
        QuranTextStyle.playBackgroundColor = colorBGPlay;
        TranslationStyle.backgroundColor = colorBGTarjomeZirnevis;

        View tileLeft = page.findViewById(R.id.ivTileLeft);
        View tileRight = page.findViewById(R.id.ivTileRight);
        View tileDown = page.findViewById(R.id.ivTileDown);

        if (appSettings.isNightMode()) {
            tileLeft.setBackgroundResource(R.drawable.tile_left_night);
            tileRight.setBackgroundResource(R.drawable.tile_right_night);
            tileDown.setBackgroundResource(R.drawable.tile_down_night);
        } else {
            tileLeft.setBackgroundResource(R.drawable.tile_left);
            tileRight.setBackgroundResource(R.drawable.tile_right);
            tileDown.setBackgroundResource(R.drawable.tile_down);
        }

        quranView.setNightMode(appSettings.isNightMode());
    }

    /**
     * Copies the current size of the page's main view; returns true whenever that view exists,
     * even if its size is still 0.
     */
    final boolean measureCurrentPage() {
        View page = getCurrentPageView();
        View pageBody = page.findViewById(R.id.main);
        if (pageBody != null) {
            viewWidth = pageBody.getWidth();
            viewHeight = pageBody.getHeight();
            return true;
        }

        return false;
    }

    private void changeFontSize(boolean bbigger) {
        int fontSize = AppFonts.fontSize;
        if (bbigger)
            fontSize += 4;
        else
            fontSize -= 4;

        // Sizes change in steps of 4 and must stay within 14 to 100; for example, 98 + 4 = 102 is
        // rejected and the size stays 98, and 14 − 4 = 10 is rejected too.
        if (fontSize >= 14 && fontSize <= 100) {
            AppFonts.fontSize = fontSize;
            appSettings.setFontSize(fontSize);

            // Both styles are reloaded before rescrolling so that the new size is used.
            QuranTextStyle.reload(this, true);
            TafsirStyle.reload(this, true);

            scrollToCurrentAye();
        }
    }

    /**
     * Scrolls after 500 ms to the selected aye, or to the first visible aye when nothing is
     * selected.
     */
    private void scrollToCurrentAye() {
        PageState pageStart = quranView.getBeginSureAyeinPage();
        int startAye = pageStart.index;
        int curAye = quranView.getSelectedItem();

        ScrollRunnable moveToAye = new ScrollRunnable(startAye, curAye);
        pageScrollView.postDelayed(moveToAye, 500);
    }

    /**
     * Remeasures, reloads the current page with the current option and text type, and forces
     * layout and redraw. A curAye of 0 or more is highlighted and scrolled to; otherwise the view
     * scrolls to startPos.
     */
    final void reloadPage(int startPos, int curAye) {
        measureCurrentPage();
        quranView.setViewSize(viewWidth, viewHeight);
        quranView.loadPage(quranState.getCurrentPage(), displayOption,
                quranState.textType);
        quranView.requestLayout();
        quranView.invalidate();
        if (curAye >= 0) {
            quranView.setHighlightAye(curAye);
            scrollToPosition(curAye);
        } else
            scrollToPosition(startPos);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        controlsManager.updateLayout();
        scrollToCurrentAye();
    }

    /**
     * With selection true, the selected aye is used and the selection cleared, returning null if
     * nothing was selected; otherwise the first visible aye is used.
     */
    public final PageState getSelectedRange(boolean selection) {
        PageState selectedAyeRange = new PageState();
        PageState range;
        if (selection) {
            int selectedItem = quranView.getSelectedItem();
            quranView.clearSelection();
            if (selectedItem < 0)
                return null;
            range = quranView.ayeMapper.getAyeState(selectedItem);
        } else {
            range = quranView.getBeginSureAyeinPage();
        }

        // Aye 0 is reported as aye 1; this changes the looked-up range object itself.
        if (range.aye == 0)
            range.aye++;

        // A sura of -1 gives null; otherwise a new PageState carrying only sura and aye is
        // returned.
        if (range.sure == -1)
            selectedAyeRange = null;
        else {
            selectedAyeRange.sure = range.sure;
            selectedAyeRange.aye = range.aye;
        }

        return selectedAyeRange;
    }

    @Override
    public final boolean onAyeHighlight(int currentItem, int state) {
        PageState beginPage = quranView.getBeginSureAyeinPage();
        int startAye = beginPage.index;

        PageState endPage = quranView.getEndSureAyeinPage();
        int endAye = endPage.index;

        quranView.setHighlightAye(currentItem);
        // Scrolls only when the item lies outside the visible range; for example, with ayes 10 to
        // 18 visible, 19 scrolls and 15 does not.
        if (currentItem < startAye || currentItem > endAye)
            scrollToPosition(currentItem);
        return true;
    }

    @Override
    public final boolean resetToCurrentPage() {
        viewPager.setCurrentItem(quranState.currentIndex);
        return true;
    }

    private void showDownloadDialog(String hint, String button) {
        String message = "";
        // Only sound types 1, 2, 4 and 5 have a message; for types 1 and 4 the string depends on
        // whether textType is 0. Other types show an empty message.
        switch (soundType) {
        case 1:
            message = quranState.textType == 0 ? getString(R.string.notExistSound)
                    : getString(R.string.notExistSoundOsmanTaha);
            break;
        case 2:
            message = getString(R.string.notExistZirNveis);
            break;
        case 4:
            message = quranState.textType == 0 ? getString(R.string.notExistGoya)
                    : getString(R.string.notExistGoyaOsmanTaha);
            break;
        case 5:
            message = getString(R.string.notExistTafsirGuya);
            break;
        }

        // Set before the dialog appears so that the later callbacks know which request is pending.
        pendingAction = DOWNLOAD_REQUEST_SOUND;

        ErrorDialog dialog = new ErrorDialog(this);
        dialog.setListener(this, 0);
        dialog.setTexts(getString(R.string.download_bt), message);
        dialog.setButtons(hint, button);
        dialog.show();
    }

    @Override
    public final void openSettingsOrWarn() {
        if (mediaController.isPlaying())
            Toast.makeText(this, getResources().getString(R.string.PlzStopSound),
                    Toast.LENGTH_LONG).show();
        else {
            Intent settings = new Intent(this, SettingActivity.class);
            // Opens settings at fragment 3; openSettingsFragment uses 2.
            settings.putExtra("keyFragment", 3);
            startActivity(settings);
        }
    }

    @Override
    public final void hideOverlay() {
        controlsManager.hide();
    }

    @Override
    public final void setSoundRequest(int requestType, int sureId,
            int soundType, int startAye, int endAye) {
        soundSure = sureId;
        this.soundType = soundType;
        soundAye = startAye;
        soundAyeEnd = endAye;
        // Request type 1 shows the dialog without button labels, and type 2 adds download and
        // change-play-type buttons. Other types only store the parameters.
        if (requestType == 1) {
            playPending = false;
            showDownloadDialog("", "");
        } else if (requestType == 2) {
            playPending = true;
            showDownloadDialog(getString(R.string.download_bt), getString(R.string.changeTypePlay));
        }
    }

    @Override
    public final void closeMenu() {
        dropdownMenu.toggle();
    }

    @Override
    public final void saveUserPosition() {
        PageState beginUserPageState = quranView.getBeginSureAyeinPage();
        AppSettings settings = appSettings;
        int sure = beginUserPageState.sure;
        int aye = beginUserPageState.aye;
        SharedPreferences.Editor editor = settings.preferences.edit();
        StringBuilder builder = new StringBuilder();
        // Stored as "sura,aye" without a trailing comma, for example "2,255", unlike LViewQuran.
        builder.append(String.valueOf(sure)).append(",").append(String.valueOf(aye));
        editor.putString("LViewUserQuran", builder.toString());
        editor.commit();
    }

    @Override
    public final void onLastPage() {
        // When the view reports its last page and the state has no next page, the controls and a
        // finished message are shown. If a next page exists, the controls are hidden. When the
        // view is not at its last page, the pager advances one page.
        if (quranView.getLastPage()) {
            if (!quranState.hasNext()) {
                controlsManager.show();
                runOnUiThread(new FinishPageRunnable());
            } else
                controlsManager.hide();
        } else {
            runOnUiThread(new NextPageRunnable());
        }
    }

    @Override
    public final void showDisplayMenu() {
        // Selection tools are shown first if they are hidden.
        if (!selectionTools.isShown) {
            updateHighlight();
        }
        ImageView menuButton = (ImageView) rootView
                .findViewById(R.id.action_display_setting);
        DisplayMenu displayMenu = new DisplayMenu(this,
                this, AppFonts.menuFont);
        displayMenu.show(menuButton, appSettings.isNightMode(),
                appSettings.getMenuOption());
    }

    @Override
    public final void onReloadRequested() {
        refreshViews();
    }

    @Override
    public final void onRefreshRequested() {
        refreshViews();
    }

    @Override
    public final void onScrollStart() {
        // Records the start Y; ScrollObserver compares against it every 500 ms.
        scrollY = quranView.getYScrollView();
        scrolling = true;
        quranView.postDelayed(scrollObserver, 500);
    }

    @Override
    public final void onScrollStop() {
        scrolling = false;
        quranView.removeCallbacks(scrollObserver);
    }

    @Override
    public final void goToAye(int sure, int aye, int page) {
        // Jumping is refused in readMode 2.
        if (quranState.readMode == 2) {
            Toast.makeText(this, getString(R.string.notChangeJozHezbPageNO),
                    Toast.LENGTH_LONG).show();
        } else {
            int currentItem = viewPager.getCurrentItem();
            int targetIndex;
            // The pager index is looked up by page number when textType is not 0, and by sura when
            // it is 0.
            if (quranState.textType != 0)
                targetIndex = quranState.getPageIndex(page);
            else
                targetIndex = quranState.getPageIndex(sure);
            // On the same page no page-change event would fire, so the view scrolls directly.
            // Otherwise the target is stored in pageStates for restorePageState to load when the
            // page is selected.
            if (currentItem == targetIndex) {
                scrollToPosition(QuranDatabase.getInstance(this).getAyeIndex(sure, aye));
            } else {
                PageState targetState = new PageState();
                targetState.sure = sure;
                targetState.aye = aye;
                quranState.pageStates[targetIndex] = targetState;
                viewPager.setCurrentItem(targetIndex);
            }
        }
    }

    @Override
    public final void closeActivity() {
        finish();
    }

    /**
     * Stores the reached sura and aye for telralorId. Exceptions from finishTelralor are printed and
     * ignored. Playback is then stopped and background play turned off before finishing.
     */
    @Override
    public final void saveTelralorProgress(int suraId, int ayeId) {
        TelralorManager telralorManager = new TelralorManager(this);
        // TelralorManager is initialised before the shared database is used.
        TelralorManager.init();
        int id = telralorId;
        // Records the reached sura and aye in the row for this telralor id.
        String sql = "UPDATE Personal_Telralor_tbl SET  sure_c=" + suraId + ",aye_c=" + ayeId
                + "  WHERE id_kh_P=" + id + " ;";
        System.out.println(" strSql" + sql);
        DatabaseManager.getInstance().getDatabase().execSQL(sql);

        // Only a position of sura 114, aye 6 marks the telralor finished.
        if (suraId == 114 && ayeId == 6) {
            try {
                PersonalTelralorDb.getInstance(telralorManager.context).finishTelralor(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mediaController.stop();
        mediaController.setBackgroundPlay(false);
        finish();
    }

    /**
     * Waits until the current page can be measured, then loads the start position and attaches the
     * view; otherwise it schedules itself again 100 ms later.
     */
    private class ScheduleRunnable implements Runnable {
        private ScheduleRunnable() {
        }

        @Override
        public void run() {
            // the page has no size until it is laid out, so retry until it has
            if (measureCurrentPage()) {
                loadStartPosition(currentPage, ayeNumber);
                setupPageView();
            } else {
                scheduleLayout();
            }
        }
    }

    /**
     * Reads pageScrollView when it runs, so it scrolls whichever page is current at that moment.
     */
    class ScrollToYRunnable implements Runnable {
        int scrollPosition;

        public ScrollToYRunnable(
                int scrollPosition) {
            this.scrollPosition = scrollPosition;
        }

        @Override
        public void run() {
            pageScrollView.scrollTo(0, scrollPosition);
        }
    }

    class ScrollRunnable implements Runnable {
        int selAye;
        int firstAye;

        public ScrollRunnable(int firstAye, int selAye) {
            this.firstAye = firstAye;
            this.selAye = selAye;
        }

        @Override
        public void run() {
            // A negative selection means nothing is selected, so the first visible aye is used.
            int targetAye = selAye >= 0 ? selAye : firstAye;
            scrollToPosition(targetAye);
        }
    }

    /**
     * Repeats every 500 ms while scrolling: an unchanged Y between two polls counts as settled and
     * shows the controls, and a changed Y is stored and polled again.
     */
    class ScrollObserver implements Runnable {
        public ScrollObserver() {
        }

        @Override
        public void run() {
            // Stops when onScrollStop has already cleared the flag.
            if (!scrolling)
                return;
            int currentY = quranView.getYScrollView();
            if (scrollY == currentY) {
                scrolling = false;
                controlsManager.show();
            } else {
                scrollY = currentY;
                quranView.postDelayed(this, 500);
            }
        }
    }

    class NextPageRunnable implements Runnable {
        @SuppressLint("NewApi")
        @Override
        public void run() {
            // Animates the move on versions after Honeycomb and jumps without animation on older
            // ones.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)
                viewPager.setCurrentItem(quranState.currentIndex + 1, true);
            else
                viewPager.setCurrentItem(quranState.currentIndex + 1);
        }
    }

    class FinishPageRunnable implements Runnable {
        @Override
        public void run() {
            Toast.makeText(activity, getResources().getString(R.string.FinishReadQuran),
                            Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pages are empty layouts tagged with their index; the text view is placed into them by
     * setupPageView.
     */
    private class QuranPagerAdapter extends PagerAdapter {
        private QuranPagerAdapter() {
        }

        @Override
        public int getCount() {
            return quranState.pageStates.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged recreate every page, which onResume needs
            // after rebuilding the page list.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = inflater.inflate(R.layout.page, null);
            // the tag lets the current page be found by its index
            page.setTag("" + position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object o) {
            container.removeView((View) o);
        }
    }

    class HelpTextRunnable implements Runnable {
        @Override
        public void run() {
            // Shows the controls once as help and stores the flag so that this is not repeated on
            // later launches.
            controlsManager.show();
            appSettings.preferences.edit().putBoolean("helpText", true).commit();
        }
    }

}
