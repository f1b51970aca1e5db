/*
 * Hosts the translation reader: a CustomViewPager of chapter pages into which one shared
 * TranslateView is moved. Around it sit a sound player, page control, page controller, menu and
 * bottom panel, which call back into this activity through the listener interfaces it implements.
 * onCreate fills a ReadState either from a data URI or from intent extras, sets up sound and
 * widgets, attaches the pager and posts a delayed first setup. refreshPage is the central redraw:
 * it empties every page's ScrollView, reattaches translateView to the current page, sets tile
 * visibility and colors, and scrolls to the layout's current line. The static flags needsReload
 * and needsSoundReload are checked in onResume, and hasChanges decides whether onBackPressed saves
 * the reading position.
 */
package com.prilavel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.prilavel.customwidget.CustomViewPager;
import com.prilavel.database.PageDatabase;
import com.prilavel.database.PageEntry;
import dialog.ErrorDialog;
import com.prilavel.dialog.PaymentCallback;
import com.prilavel.hablolmatin.R;
import com.prilavel.playsound.SoundPlayer;
import com.prilavel.playsound.listener.SoundPlayerListener;
import com.prilavel.setting.AppSettings;
import com.prilavel.showtext.BottomPanel;
import com.prilavel.showtext.BottomPanelListener;
import com.prilavel.showtext.GestureCallback;
import com.prilavel.showtext.GestureListener;
import com.prilavel.showtext.PageControl;
import com.prilavel.showtext.PageControlListener;
import com.prilavel.showtext.PageController;
import com.prilavel.showtext.PageControllerListener;
import com.prilavel.showtext.PageState;
import com.prilavel.showtext.ReadState;
import com.prilavel.showtext.text.translate.TranslateMenu;
import com.prilavel.showtext.text.translate.TranslateMenuListener;
import com.prilavel.showtext.text.translate.TranslateView;
import com.prilavel.showtext.text.translate.TranslateViewListener;
import com.prilavel.util.AppFonts;
import com.prilavel.util.AppUtils;

public class ViewPagerTranslate extends BaseActivity
        implements View.OnTouchListener, PaymentCallback, SoundPlayerListener, PageControllerListener,
        PageControlListener, BottomPanelListener, TranslateMenuListener, TranslateViewListener, GestureCallback
{
    LayoutInflater inflater;
    TranslateMenu translateMenu;
    AppSettings settings;

    /**
     * Set only by markChanged and reset at the end of onCreate. When true, onBackPressed writes
     * the position to preferences.
     */
    boolean hasChanges;
    int currentAye = 1;

    PageControl pageControl;
    ScrollView scrollView;
    public BottomPanel bottomPanel;

    int viewWidth;
    int viewHeight;
    CustomViewPager viewPager;
    ReadState readState;
    public TranslateView translateView;
    /**
     * Static, so it outlives any one instance. onResume clears it and then reapplies sound
     * settings, tile colors and the scroll position.
     */
    static public boolean needsReload;

    /**
     * Set true in onCreate. Cleared on back press, and when the missing-translation dialog closes.
     */
    static public boolean isRunning = false;
    private GestureDetector gestureDetector;

    public PageController pageController;

    /**
     * Auto-scroll state: startAutoScroll records translateView's current Y here, sets isScrolling
     * and posts scrollRunnable after 500 ms. stopAutoScroll clears the flag and removes the
     * pending runnable.
     */
    int scrollYPos;
    final Runnable scrollRunnable = new TranslateScrollRunnable(this);
    boolean isScrolling;
    static public boolean needsSoundReload;
    public SoundPlayer soundPlayer;
    /**
     * soundType, soundId and the from/to verse fields describe the last missing download. They are
     * set by onSoundError or onTranslateMissing and read by showDownloadDialog and onConfirm.
     */
    public int soundType;
    public int soundId;
    private int soundFromAye;
    private int soundToAye;
    private PageDatabase soundFileManager;
    private ViewPagerTranslate activity;

    /**
     * listener for page changes of viewpager
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new TranslatePageListener(this);

    /**
     * passes size, sure and aye to the translate view
     */
    static void setupTranslateView(ViewPagerTranslate translate, int aye)
    {
        // Resets the view's page state and sets both sure fields to the current chapter. setAyeNO
        // is called while userTranslate is false; the real value, true only in mode 2, is applied
        // only afterwards.
        translate.translateView.setViewSize(translate.viewWidth, translate.viewHeight);
        TranslateView view = translate.translateView;
        int sure = translate.readState.getCurrentSure();
        boolean userTranslate = translate.readState.mode == 2;
        view.userTranslate = false;
        view.sureNumber = sure;
        view.currentSureNumber = sure;
        view.pageReady = false;
        view.pageOffset = 0;
        view.setAyeNO(aye);
        view.userTranslate = userTranslate;
    }

    /**
     * stores the size of the page view, returns false if it is not available yet
     */
    static boolean measurePage(ViewPagerTranslate translate)
    {
        // currentPageView falls back to a freshly inflated page that is not attached to any
        // window. Its main view then exists but still has size 0, so the result is true with a
        // width and height of 0.
        View view = translate.currentPageView().findViewById(R.id.main);
        boolean measured;
        if (view != null)
        {
            translate.viewWidth = view.getWidth();
            translate.viewHeight = view.getHeight();
            measured = true;
        }
        else
        {
            measured = false;
        }
        return measured;
    }

    /**
     * Always returns true; its only effect is that the next back press saves the position.
     */
    static boolean markChanged(ViewPagerTranslate translate)
    {
        translate.hasChanges = true;
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.view_pager_translate);

        AppUtils.getInstance().setupRootView(rootView);
        View view = rootView;

        /**Get Arg */
        readState = new ReadState(2);

        /**get arg from Intent*/
        Intent intent = getIntent();
        // A data URI is read by position, not by parameter name. For example, "...?a=2&b=5"
        // becomes ["?a=2", "b=5"] after cutting at "?" and splitting on "&", which gives chapter 2
        // and verse 5. The URI needs a "?" and at least two "=" pairs, in that order.
        Uri translateUri = intent.getData();
        if (translateUri != null) {
            String correctUri = translateUri.toString();
            correctUri = correctUri.substring(correctUri.indexOf("?"), correctUri.length());
            String[] temp = correctUri.split("&");
            int soreNo = Integer.parseInt(temp[0].split("=")[1]);
            currentAye = Integer.parseInt(temp[1].split("=")[1]);

            // URI launches always use mode 1 and pass no chapter list to ReadState.init.
            int typeTrans = 1;

            readState.mode = typeTrans;
            readState.init(null, soreNo, currentAye);
        }
        else {

            Bundle bundle = intent.getExtras();
            currentAye = bundle.getInt("aye", 1);
            int beginAye = bundle.getInt("min", 1);
            int endAye = bundle.getInt("max", 114);

            // Holds the chapter number to open; it defaults to the first chapter of the range.
            int currPage = bundle.getInt("surehName", beginAye);

            int mode = bundle.getInt("mode", 1);
            // Lists every chapter number in min..max, e.g. 1..114 gives 114 entries, for ReadState
            // to index.
            int[] aye_chapter = new int[endAye - beginAye + 1];

            for (int i = 0; i < aye_chapter.length; i++) {
                aye_chapter[i] = beginAye + i;
            }
            int typeTrans = mode;

            readState.mode = typeTrans;
            readState.init(aye_chapter, currPage, currentAye);
        }


        activity = this;
        // The static flags are cleared so values left over from an earlier instance do not cause a
        // reload on this instance's first onResume.
        needsSoundReload = false;
        needsReload = false;

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        settings = AppSettings.getInstance(this);

        soundFileManager = PageDatabase.getInstance(this);

        translateView = new TranslateView(this, this);

        soundPlayer = new SoundPlayer(this);
        soundPlayer.parentActivity = activity;
        soundPlayer.setPlayPanel(rootView.findViewById(R.id.play_panel));
        // Mode 2 gets no sound setup here, and refreshPage also disables the sound button for that
        // mode.
        soundPlayer.setReadState(readState);
        /**init sound settings*/
        if (readState.mode != 2)
            applySoundSettings();

        // The detector only receives events that onTouch forwards from translateView while no text
        // selection is active.
        gestureDetector = new GestureDetector(new GestureListener(this));

        pageControl = new PageControl(this, this, view);
        pageControl.listener = this;

        pageController = new PageController(this, view, 2, this);
        pageController.listener = this;

        translateMenu = new TranslateMenu(this, this, view, this);
        /**Init menu*/
        translateMenu.init();

        bottomPanel = new BottomPanel(this, view, this);
        isRunning = true;

        // Runs before the pager adapter is attached, so pages are built with an installed
        // translation selected where one exists.
        ensureSoundAvailable();
        TranslatePagerAdapter pageAdapter = new TranslatePagerAdapter(this, (byte) 0);

        viewPager = (CustomViewPager) view.findViewById(R.id.viewpagerTranslate);
        viewPager.setOnTouchListener(this);
        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(readState.currentIndex);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Cleared after setup; only markChanged sets it again.
        hasChanges = false;


        postInitialScroll();

    }

    private void ensureSoundAvailable() {

        /**Check current DB is installed, otherwise select an installed one */
        if (!soundFileManager.isInstalled(AppFonts.selectedTranslateId, 2, 1)) {

            if (!AppFonts.useFixedTranslate) {
                for (PageEntry elem : soundFileManager.entries[2]) {
                    if (soundFileManager.isInstalled(elem.id, 2, 1)) {
                        AppFonts.selectedTranslateId = elem.id;
                        settings.setSelectedTranslateId(elem.id);
                        break;
                    }
                }
            } else {
                AppFonts.selectedTranslateId = 205;
            }
        }
    }

    private void applySoundSettings() {

        // Playback is stopped first. Then every sound option is re-read from AppFonts and
        // settings, and this activity becomes the player's listener.
        soundPlayer.stop();
        soundPlayer.setQariId(AppFonts.qariId);
        soundPlayer.setGoyaId(AppFonts.goyaId);
        soundPlayer.setTafsirGoyaId(AppFonts.tafsirGoyaId);

        soundPlayer.setPlayMode(settings.getPlayMode());
        soundPlayer.setRepeat(settings.getRepeatCount(), settings.getRepeatType());
        soundPlayer.autoScroll = settings.isAutoScroll();
        soundPlayer.highlight = settings.isHighlight();
        soundPlayer.setPlayDelay(settings.getPlayDelay());
        soundPlayer.listener = this;
    }

    /**
     * for init and update ui page translate
     */
    final void postInitialScroll()
    {
        final Handler handler = new Handler();
        TranslateInitRunnable run = new TranslateInitRunnable(this, (byte) 0);
        // The first page setup is posted 100 ms ahead instead of run inside onCreate.
        handler.postDelayed(run, 100);
    }

    /**
     * change color background
     */
    @Override
    public final void onNightModeChanged()
    {
        // Recolors the page currently shown, then rebuilds it through refreshPage.
        translateView.updateColors(translateView.getRealPage(), settings.isNightMode());
        refreshPage();
    }

    @Override
    public final void onConfirm()
    {
        AppUtils utils = AppUtils.getInstance();
        Intent intent;
        // Types 1, 4 and 5 download only the verse range recorded by onSoundError. Every other
        // type, including 2 for translations, downloads by id and type alone.
        switch (soundType) {
            case 1:
            case 4:
            case 5:
                intent = utils.createDownloadIntent(this, soundId, soundType, soundFromAye, soundToAye);
                break;
            default :
                intent = utils.createDownloadIntent(this, soundId, soundType);
                break;
        }
        startActivity(intent);
    }

    @Override
    public final void onDialogClosed(boolean jobDone)
    {
        // soundId is -1 only after onTranslateMissing. In that case closing the dialog, whatever
        // jobDone is, ends the activity, since there is no translation to show.
        if (soundId == -1) {
            isRunning = false;
            finish();
        }
    }

    @Override
    public final void onSingleTap(MotionEvent event)
    {
        // Selecting by tap is blocked while the sound player is active.
        if (!soundPlayer.isActive)
            translateView.selectAt(event.getX(), event.getY());
    }

    @Override
    public final void onDoubleTap(MotionEvent event)
    {
        // In mode 2 a double tap does nothing. Otherwise the touched line is mapped to a verse,
        // and playAye gets that verse number minus one, e.g. verse 7 is passed as 6.
        if (readState.mode != 2) {
            TranslateView translateView = this.translateView;
            float x = event.getX();
            int y = (int)event.getY();
            int aye_chapter;
            int[] positionInfo = null;
            // A negative y skips the lookup, so the verse stays -1 and nothing plays.
            if (y >= 0)
                positionInfo = translateView.textLayout.findAt((int)x, y);
            if (positionInfo != null)
                aye_chapter = translateView.getAyeAtLine(positionInfo[0]);
            else
                aye_chapter = -1;

            if (aye_chapter != -1)
                soundPlayer.playAye(aye_chapter-1, 1);
        }
    }

    @Override
    public final void updateBottomPanel(){
        bottomPanel.updateVisibility(pageControl.isHidden);
    }

    final View currentPageView()
    {
        // Looks up the current page by its index tag. The inflated fallback keeps the result
        // non-null, but it is not on screen, so changes made to it stay invisible.
        View view = viewPager.findViewWithTag("" + readState.currentIndex);
        if (view == null)
            view = inflater.inflate(R.layout.page, null);
        return view;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // needsReload wins and already includes the sound reload. Each flag is cleared before the
        // work, so the reload happens once.
        if (needsReload)
        {
            needsReload = false;
            applySoundSettings();

            View view = currentPageView();
            applyTileColors(view);
            postScrollUpdate();
        }
        else if (needsSoundReload)
        {
            needsSoundReload = false;
            applySoundSettings();
        }
    }

    @Override
    public void onBackPressed()
    {
        isRunning = false;

        if (soundPlayer != null)
            soundPlayer.stop();

        pageControl.close();

        // Stored as "page,aye,translationId," with a trailing comma, e.g. "12,5,3,", under key
        // LViewTreans. commit writes synchronously before finish.
        if (hasChanges)
        {
            currentAye = translateView.getBeginAyeinPage();

            int[] data = {translateView.getRealPage(), currentAye, AppFonts.selectedTranslateId};

            SharedPreferences.Editor ed = settings.preferences.edit();
            StringBuilder result = new StringBuilder();
            for (int aData : data) result.append("" + aData).append(",");
            ed.putString("LViewTreans", result.toString());
            ed.commit();
        }
        this.finish();
    }

    /**
     * operation page view control
     */
    final void refreshPage()
    {
        /**clear pages*/
        for (int i = 0; i < viewPager.getChildCount(); i++)
        {
            scrollView = (ScrollView) viewPager.getChildAt(i).findViewById(R.id.main);
            if (scrollView != null)
                scrollView.removeAllViews();
            scrollView = null;
        }

        //get available page
        final View page = currentPageView();
        /**set icon component bottom bar */
        bottomPanel.setSoundEnabled(readState.mode != 2);
        /**add component sound */
        soundPlayer.refreshPanel();

        {
            //refresh ui
            boolean hide = pageControl.isHidden;
            // Hiding the page control also hides the two side tiles and the tajweed color frame;
            // showing it makes all three visible again.
            int[] ids = {
                    R.id.ivTileLeft, R.id.ivTileRight, R.id.flTajweedColor
            };
            View[] views = new View[3];
            for (int i = 0; i < 3; i++)
            {
                views[i] = page.findViewById(ids[i]);
            }
            if (hide) {
                for (int i = 0; i < 3; i++)
                {
                    views[i].setVisibility(View.GONE);
                }
            }
            else
            {
                for (int i = 0; i < 3; i++)
                {
                    views[i].setVisibility(View.VISIBLE);
                }
            }
        }

        //set color tile
        applyTileColors(page);

        //attach translate view to the page
        translateView.setParentActivity(activity);

        // A view can have only one parent, so translateView is taken off any remaining parent
        // before addView, which would otherwise throw.
        ViewGroup tempParent = (ViewGroup) translateView.getParent();
        if (tempParent != null) {
            tempParent.removeView(translateView);
        }

        scrollView = (ScrollView) page.findViewById(R.id.main);

        pageControl.pageView = page;

        translateView.setOnTouchListener(activity);

        scrollView.addView(translateView);

        //scroller
        int yPos = 0;

        int part_1 = translateView.textLayout.lineIndex * translateView.textLayout.lineHeight;
        int part_2 = yPos += part_1;

        scrollToPosition(part_2);
    }

    private void scrollToAye(int aye) {

        // Finds which page of the selected translation holds the verse, then scrolls to the top
        // offset of that page.
        int page = translateView.pageIndex.getPageOfAye(AppFonts.selectedTranslateId, aye);

        int totalHeight = translateView.getPageTop(page);

        scrollToPosition(totalHeight);
    }

    final void scrollToPosition(int total) {

        // Posted rather than applied at once, so it runs after the current call and after
        // translateView has been added.
        scrollView.post(new TranslateScrollTask(this, total));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Paging is re-enabled on every touch, then switched off again while text is being
        // selected or sound is playing. The return value is the gesture detector's result, which
        // is only computed for translateView when no selection is active.
        viewPager.setPagingEnabled(true);
        boolean doubleTap = false;
        if (v == translateView && !translateView.selectionHandler.isSelecting)
            doubleTap = gestureDetector.onTouchEvent(event);
        if (v == translateView && translateView.selectionHandler.isSelecting)
            viewPager.setPagingEnabled(false);
        if (soundPlayer.isPlaying())
            viewPager.setPagingEnabled(false);
        return doubleTap;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_MENU:
                // The menu key toggles the translate menu; the event still goes on to super.
                translateMenu.toggle();
                break;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * set color tile
     * @param view
     */
    private void applyTileColors(View view)
    {
        View parent = rootView.findViewById(R.id.viewBlack);
        int backColor;
        // Uses the same day/night color rule as the short-text screen: the first entry of the
        // mode's color array.
        backColor = getResources().getIntArray(settings.isNightMode() ? R.array.QuranBlockColorNight : R.array.QuranBlockColorDay)[0];
        parent.setBackgroundColor(backColor);

        // This tile set uses the bottom tile, whereas refreshPage's visibility set uses the
        // tajweed frame.
        int[] ids = {
                R.id.ivTileLeft, R.id.ivTileRight, R.id.ivTileDown
        };
        View[] views = new View[3];
        for (int i = 0; i < 3; i++)
        {
            views[i] = view.findViewById(ids[i]);
        }

        if (settings.isNightMode())
        {
            int[] tiles = {R.drawable.tile_left_night, R.drawable.tile_right_night, R.drawable.tile_down_night};
            for (int i = 0; i < 3; i++)
            {
                views[i].setBackgroundResource(tiles[i]);
            }
        }
        else
        {
            int[] tiles = {R.drawable.tile_left, R.drawable.tile_right, R.drawable.tile_down};

            for (int i = 0; i < 3; i++)
            {
                views[i].setBackgroundResource(tiles[i]);
            }
        }
    }

    /**
     * update scroller
     */
    private void postScrollUpdate()
    {
        // upPoint is read now, before the layout change, and the scroll task restores it 500 ms
        // later.
        int upPoint = translateView.getupPoint();
        scrollView.postDelayed(new TranslatePostScrollTask(this, upPoint), 500);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // The page control layout changes with the configuration, so it is redone and the scroll
        // position restored.
        pageControl.updateLayout();
        postScrollUpdate();
    }

    @Override
    public final boolean highlightAye(int section, int aye)
    {
        // The verse is always highlighted, but the view scrolls only when the verse is outside the
        // visible range. For example, on a page covering 5..12, verse 14 scrolls and verse 8 does
        // not. Always returns true.
        int beginAye = translateView.getBeginAyeinPage();
        int endAye = translateView.getEndAyeinPage();
        translateView.setHighlightAye(aye);
        if (aye < beginAye || aye > endAye) {
            scrollToAye(aye);
        }

        return true;
    }

    @Override
    public final boolean refreshCurrentPage()
    {
        viewPager.setCurrentItem(readState.currentIndex);
        return true;
    }

    public final void showDownloadDialog(String typeError, String titleError) {

        String msg = "";
        // The message depends on soundType: 1 for sound, 2 for translation, 4 and 5 for their own
        // kinds. Any other type leaves the message empty.
        switch (soundType)
        {
            case 1:
                msg = getString(R.string.notExistSound);
                break;
            case 2:
                msg = getString(R.string.notExistTranslate);
                break;
            case 4:
                msg = getString(R.string.notExistGoya);
                break;
            case 5:
                msg = getString(R.string.notExistTafsirGuya);
                break;
        }

        ErrorDialog errorDialog = new ErrorDialog(this);
        // This activity is registered as the dialog's listener, and onConfirm and onDialogClosed
        // use the recorded sound fields.
        errorDialog.setListener(this, 0);
        errorDialog.setMessage(getString(R.string.download_bt), msg);
        errorDialog.setErrorInfo(typeError, titleError);
        errorDialog.show();

    }

    @Override
    public final void onTranslateMissing()
    {
        // An id of -1 makes onDialogClosed finish the activity, and type 2 picks the
        // missing-translation message.
        soundId = -1;
        soundType = 2;

        showDownloadDialog("", "");
    }

    @Override
    public final void openSoundSettings()
    {
        // Settings can only be opened while nothing is playing.
        if (soundPlayer.isPlaying()) {
            Toast.makeText(this, getResources().getString(R.string.PlzStopSound), Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(ViewPagerTranslate.this, SettingActivity.class);
            intent.putExtra("keyFragment", 3);
            startActivity(intent);
        }
    }

    @Override
    public final void closePageControl()
    {
        pageControl.close();
    }

    @Override
    public final void onSoundError(int typeError, int sId, int sType, int fromA, int toA)
    {
        // The details are stored before the dialog is shown, so onConfirm can build the download
        // intent. Error type 1 shows a plain dialog, type 2 adds a title, and any other type shows
        // nothing.
        soundId = sId;
        soundType = sType;
        soundFromAye = fromA;
        soundToAye = toA;
        if (typeError == 1) {
            showDownloadDialog("", "");
        } else if (typeError == 2) {
            showDownloadDialog(getString(R.string.download_bt), getString(R.string.changeTypePlay));
        }
    }

    @Override
    public final void openMenu()
    {
        translateMenu.toggle();
    }

    @Override
    public final void saveLastUserPosition()
    {
        // Saved as "page,aye,translationId" without a trailing comma, under a key separate from
        // onBackPressed's.
        currentAye = translateView.getBeginAyeinPage();

        int page = translateView.getRealPage();

        AppSettings settings = this.settings;
        int aye = currentAye;
        int soundId = AppFonts.selectedTranslateId;
        SharedPreferences.Editor ed = settings.preferences.edit();
        StringBuilder result = new StringBuilder();
        result.append(String.valueOf(page)).append(",").append(String.valueOf(aye)).append(",")
                .append(String.valueOf(soundId));
        ed.putString("LViewUserTrans", result.toString());
        ed.commit();
    }

    @Override
    public final void goToNextPage()
    {
        // On the chapter's last page, moveNext moves ReadState to the next chapter. If that works,
        // the page control opens and the next page loads; if there is no next chapter, the page
        // control closes and nothing loads. On any other page, the next page loads directly.
        if (translateView.getLastPage())
        {
            if (readState.moveNext())
            {
                pageControl.open();
                runOnUiThread(new TranslateNextPageRunnable(this));
            }
            else {
                pageControl.close();
            }
        }
        else
        {
            runOnUiThread(new TranslateNextPageRunnable(this));
        }
    }

    @Override
    public final void openDisplaySettings()
    {
        Intent intent = new Intent(ViewPagerTranslate.this, SettingActivity.class);
        intent.putExtra("keyFragment", 4);
        startActivity(intent);
    }

    @Override
    public final void togglePageControl()
    {
        // Toggling the page control changes the visible area, so the bottom panel is refreshed and
        // the scroll position restored.
        pageControl.toggle();
        bottomPanel.refresh();
        postScrollUpdate();
    }

    @Override
    public final void onToggleRequested()
    {
        togglePageControl();
    }

    @Override
    public final void startAutoScroll()
    {
        // Records the start position; the first scroll step runs 500 ms later.
        scrollYPos = translateView.getYScrollView();
        isScrolling = true;
        translateView.postDelayed(scrollRunnable, 500);

    }

    @Override
    public final void stopAutoScroll()
    {
        isScrolling = false;
        translateView.removeCallbacks(scrollRunnable);

    }

    @Override
    public final void goToAye(int toScroll, int toScroll2, int typeTrans)
    {
        // Mode 2 refuses to jump and shows a toast.
        if (readState.mode == 2)
            Toast.makeText(this, getString(R.string.notChangeJozHezbPageNO), Toast.LENGTH_LONG).show();
        else
        {
            int currentPage = viewPager.getCurrentItem();
            // selectSure can change currentIndex. If the pager already shows that chapter, the
            // view just scrolls to the verse. Otherwise the verse is set first, so the new page
            // opens at it, and then the pager switches.
            readState.selectSure(toScroll);
            if (currentPage == readState.currentIndex) {
                scrollToAye(toScroll2);
            }
            else {
                translateView.setAyeNO(toScroll2);
                viewPager.setCurrentItem(readState.currentIndex);
            }
        }
    }

    public final PageState getPageState() {

        // Snapshot of the first verse, real page and upPoint of the view as it is now.
        PageState obj = new PageState();

        obj.aye = translateView.getBeginAyeinPage();
        obj.page = translateView.getRealPage();
        obj.upPoint = translateView.getupPoint();

        return obj;
    }

}
