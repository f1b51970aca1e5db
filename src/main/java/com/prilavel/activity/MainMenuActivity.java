/*
 * Builds and runs the app's main menu screen: a row of shortcut slots restored from a saved
 * comma-separated key list, an image gallery, a navigation drawer with a header bar, and a summary
 * card filled from preferences and several SQLite tables. onCreate runs init first, because every
 * later step and the broadcast receiver use the helpers it creates; it then checks the configured
 * content folder, runs the manageUpdateAuto step, may show a pending update alert, registers the
 * receiver and may offer a subscription dialog. onResume refreshes the unread-news badge, the
 * summary card, the header, the shortcuts and the storage warning. Local broadcasts from elsewhere
 * in the process can ask for the card or header to be rebuilt. The field statusAlert records which
 * dialog was opened last, so the shared dialog callbacks know which action to take.
 */
package com.prilavel.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import c1.f_2;

import com.prilavel.base.BaseActivity;
import com.prilavel.general.customwidget.CustomGallery;
import com.prilavel.hablolmatin.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TimeZone;

import m6.b_2;

import n7.d_2;

import q1.n_2;
import q1.o_2;

import z6.c_2;
import z6.e_2;
import z6.i_2;

import zc.r_2;

/**
 * The b_2.a_2 interface brings in the two dialog callbacks, behaviorDialogCancelPressed and
 * behaviorDialogConfirmPressed, which every dialog built here reports to.
 */
public class MainMenuActivity extends BaseActivity implements b_2.a_2 {

    /**
     * The receiver matches this action name without regard to case, and on it rebuilds the whole
     * summary card.
     */
    public final static String UPDATE_INFO_CARD_TASK_SUMMERY = "UpdateCardTaskSummery";
    /**
     * This action only triggers manageNavigationAndHeader.e(), with no other refresh.
     */
    public final static String UPDATE_REGISTRY_ICON = "UpdateRegistryIcon";
    /**
     * Static text that onCreate shows in the update dialog, but only while c_2.h is true. It is
     * shared by all instances and is never cleared here.
     */
    public static String message = "";
    /**
     * This and the next constant are the values stored in statusAlert. The dialog callbacks switch
     * on them to choose what a button does.
     */
    private static final int supprtInMarket = 1;
    private static final int EXTEND_SUBSCRIPTION = 2;
    /**
     * Time window for the double back press. A second press within 3000 ms of the first finishes
     * the activity.
     */
    private static final long DOUBLE_PRESS_INTERVAL = 3000; // in millis
    /**
     * This starts at 0, which matches no case in the dialog callbacks, so buttons do nothing until
     * a dialog sets it.
     */
    private int statusAlert;
    private n7.a_2 taskSummery;
    private n7.b_2 manageShortcut;
    private d_2 manageNavigationAndHeader;
    private x8.a_2 builder;
    /**
     * Set by the first back press and cleared again by a delayed task after DOUBLE_PRESS_INTERVAL.
     */
    private boolean doubleBackToExitPressedOnce;
    /**
     * Registered with LocalBroadcastManager, so it only receives broadcasts sent inside this
     * process. It is registered in onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver mainMenuReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A null action matches neither branch, and such an intent is ignored.
            if (UPDATE_INFO_CARD_TASK_SUMMERY.equalsIgnoreCase(action)) {
                initManageCardTaskSummery();
            } else if (UPDATE_REGISTRY_ICON.equalsIgnoreCase(action)) {
                // Depends on init having created manageNavigationAndHeader, which is why
                // registration happens after init in onCreate.
                manageNavigationAndHeader.e();
            }
        }
    };

    private void callSupportInBazaar() {
        // Takes the e_2 instance from e_2.k() and hands it this activity. It is reached only from
        // the confirm callback of the opinion dialog.
        e_2 rateManager = e_2.k();
        rateManager.a(this);
    }

    /**
     * Shows the storage permission warning snackbar, or dismisses it.
     */
    private void checkAndShowSnackBar() {

        // The warning is built only when c_2.i is false and v8.b_2.a returns true for the
        // write-external-storage permission. Otherwise any warning built earlier is dismissed.
        if (!c_2.i && v8.b_2.a(this, (String[]) (new ArrayList<>(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE))).toArray(new String[]{}))) {
            View coordinatorLayout = findViewById(R.id.layout);
            builder = new x8.a_2();
            builder.a = this;
            builder.d = getString(R.string.snack_bar_permission_warning);
            builder.b = coordinatorLayout;
            // The builder is kept in a field so that a later onResume, finding the condition no
            // longer holds, can dismiss this same warning.
            builder.a();
        } else {
            // builder stays null until a warning has been shown once, so this check avoids
            // dismissing something that does not exist.
            if (builder != null)
                builder.b();
        }
    }

    /**
     * check for valid path that user configured
     */
    private void checkContentPath() {
        o9.a_2 contentManager = new o9.a_2(this);
        boolean forceSetFolder = false;
        // When c_2.i is true, forceSetFolder stays false and the whole check below is skipped.
        if (!c_2.i) {
            new ga.a_2(this);
            // Only a non-empty value from K() forces the folder check. An empty string leaves
            // forceSetFolder false.
            forceSetFolder = !s9.b_2.o(this).K().equals("");
        }

        // The folder is checked only when it is forced and v8.b_2.a returns false for the
        // write-external-storage permission.
        if (forceSetFolder &&
                !v8.b_2.a(this, (String[]) new ArrayList<String>(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE)).toArray(new String[]{}))) {
            String content_path = contentManager.b.N();
            boolean needToReset = false;
            // A non-empty stored path counts as stale unless it matches a persisted URI grant
            // exactly. An empty path is never reset.
            if (!content_path.isEmpty()) {
                needToReset = true;
                //----acces permitions check
                if (Build.VERSION.SDK_INT >= 19) {
                    List<UriPermission> perms = getContentResolver().getPersistedUriPermissions();

                    // The loop runs to the end with no break, and any single exact string match
                    // keeps the path.
                    for (int i = 0; i < perms.size(); i++)
                        if (perms.get(i).getUri().toString().equals(content_path))
                            needToReset = false;
                }
            }

            // Clearing the stored value through e0 means the d() check below can fall into the
            // choose-folder prompt.
            if (needToReset)
                contentManager.b.e0("");

            // An empty or whitespace-only folder setting shows the forceSetFolder message, and the
            // storage checks below are skipped.
            if (contentManager.b.d().trim().isEmpty())
                contentManager.a(contentManager.a.getString(R.string.forceSetFolder));
            else {
                String tmpPath = contentManager.b.N();
                // N() is read again after the possible reset above, so a path just cleared skips
                // the removable-storage test.
                boolean needCheckSDCard = tmpPath.length() > 0;

                // Environment.isExternalStorageRemovable(File) needs API 21, so older devices go
                // straight to the folder-existence test.
                if (needCheckSDCard && Build.VERSION.SDK_INT >= 21) {
                    boolean sdmounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                    File[] files = ContextCompat.getExternalFilesDirs(contentManager.a, null);
                    boolean issdRemoved = true;
                    // sdcard is exist?
                    for (File file : files) {
                        // The storage counts as present only if the primary external storage is
                        // mounted and at least one app-specific directory is on removable storage.
                        // One such directory is enough to stop the search.
                        if (sdmounted && Environment.isExternalStorageRemovable(file)) {
                            issdRemoved = false;
                            break;
                        }
                    }

                    // The method returns here, so a missing card never also reports a missing
                    // directory.
                    if (issdRemoved) {
                        contentManager.a(contentManager.a.getString(R.string.sdCardRemoved));
                        return;
                    }
                }

                // The existence test uses d(), not N(). A folder that does not exist shows the
                // noDirectoryFound message.
                tmpPath = contentManager.b.d();
                File file = new File(tmpPath);
                if (!file.exists())
                    contentManager.a(contentManager.a.getString(R.string.noDirectoryFound));
            }
        }
    }

    private void controlSubscription() {
        // The dialog needs both this status and the stored expire_dialog_key flag.
        boolean doropdown = getExpireSubscriptionStatus();

        // The flag defaults to true, so the dialog can appear the first time the condition holds.
        boolean dialogTodo = s9.b_2.o(this).a.getBoolean("expire_dialog_key", true);
        if (dialogTodo && doropdown) {
            openSubscriptionDialog();

            SharedPreferences.Editor editor = s9.b_2.o(this).a.edit();
            // Writing false makes the dialog appear at most once, until something else sets the
            // key back to true.
            editor.putBoolean("expire_dialog_key", false);
            editor.apply();
        }
    }

    private TextView makeCircleView(TextView textView) {

        // measure(0, 0) passes UNSPECIFIED specs, so the height is the text's natural height. That
        // height then becomes the width, giving a square view.
        textView.measure(0, 0);      //must measure view!  View
        int height = textView.getMeasuredHeight();
        //se desired width to measured height
        textView.setWidth(height);
        return textView;
    }

    private static boolean countRunForShowSuggestion(s9.b_2 mmanageSetting) {

        // v() supplies the stored count used here. The threshold is 7, so counts 0 to 6 give false
        // and 7 or more give true.
        int numRun = mmanageSetting.v();

        return (numRun >= 7);

    }

    public static boolean getOpinionNeeded(s9.b_2 mmanageSetting) {
        boolean opinionNeed = false;
        // Both preferences default to false, so with nothing stored no opinion is requested until
        // the run count reaches 7.
        boolean isSuggestionDone = mmanageSetting.a.getBoolean("Suggestion_type", false);
        boolean isReported = mmanageSetting.a.getBoolean("isUpdate", false);

        // For example, isUpdate true with Suggestion_type false returns true whatever the run
        // count. Once setOpinionDone sets Suggestion_type, both branches fail and the result is
        // false.
        if (isSuggestionDone == false && isReported)
            opinionNeed = true;

        if (isSuggestionDone == false && countRunForShowSuggestion(mmanageSetting))
            opinionNeed = true;


        return opinionNeed;

    }

    private boolean getExpireSubscriptionStatus() {

        // True only when both d() and c() of this r_2 return true. The two calls run in that
        // order, and c() is skipped once d() is false.
        r_2 remainTimeManager = new r_2(5);
        return remainTimeManager.d() && remainTimeManager.c();
    }


    private void init() {

        //----------------_shortcut--------------------
        manageShortcut = new n7.b_2(this, currView);
        // When c.d_2.g() returns 8, a different set of shortcut names is loaded, and later steps
        // hide shortcuts and drawer items.
        if (c.d_2.g() == 8)
            manageShortcut.h = getResources().getStringArray(R.array.favorite_items_name_playStore);
        else
            manageShortcut.h = getResources().getStringArray(R.array.favorite_items_name);

        // One holder per entry in manageShortcut.a. The arrays b, c_4 and d are indexed the same
        // way, so all four must be at least as long as a.
        manageShortcut.f = new l7.b_2[manageShortcut.a.length];
        for (int i = 0; i < manageShortcut.a.length; i++) {
            manageShortcut.f[i] = new l7.b_2();
            manageShortcut.f[i].a = manageShortcut.j.findViewById(manageShortcut.a[i]);
            // The tag keeps the slot index as a string, so the shared click listener can tell
            // which slot was tapped.
            manageShortcut.f[i].a.setTag("" + i);
            manageShortcut.f[i].a.setOnClickListener(manageShortcut);
            manageShortcut.f[i].a.setOnLongClickListener(manageShortcut);
            manageShortcut.f[i].b = manageShortcut.j.findViewById(manageShortcut.b[i]);
            manageShortcut.f[i].c = manageShortcut.j.findViewById(manageShortcut.c_4[i]);
            manageShortcut.f[i].c.setOnClickListener(manageShortcut);
            manageShortcut.f[i].d = manageShortcut.j.findViewById(manageShortcut.d[i]);
        }
        // Every slot starts empty (e false, f -1) before the saved keys are applied.
        for (l7.b_2 shortcut : manageShortcut.f) {
            shortcut.e = false;
            shortcut.f = -1;
        }

        //----saved shortcut keys, comma separated
        String savedKeys = s9.b_2.o(manageShortcut.i).a.getString("shortCutKey", "");
        // Each comma-separated token becomes one key through x4.b_2.a. An empty preference gives
        // an empty array, which is replaced below.
        int[] keys;
        if (savedKeys.length() == 0) {
            keys = new int[0];
        } else {
            StringTokenizer tokenizer = new StringTokenizer(savedKeys, ",");
            int count = tokenizer.countTokens();
            keys = new int[count];
            for (int i = 0; i < count; i++)
                keys[i] = x4.b_2.a(tokenizer);
        }

        // Saved keys 12, 10 and 5 are turned into -1 in this case, so those slots show as empty.
        if (c.d_2.g() == 8) {
            //----these items are not shown in this market
            for (int i = 0; i < keys.length; i++)
                if (keys[i] == 12 || keys[i] == 10 || keys[i] == 5)
                    keys[i] = -1;
        }

        // With no saved keys, every slot is set to -1. A non-empty saved list must hold at least
        // as many keys as there are slots, because the next loop indexes keys by slot.
        if (keys.length == 0) {
            keys = new int[manageShortcut.f.length];
            for (int i = 0; i < manageShortcut.f.length; i++)
                keys[i] = -1;
        }

        // A key of -1 shows the add-favorite text in color o. Any other key fills both labels from
        // the lookup tables in color p.
        for (int i = 0; i < manageShortcut.f.length; i++) {
            l7.b_2 shortcut = manageShortcut.f[i];
            shortcut.f = keys[i];
            if (keys[i] == -1) {
                shortcut.e = false;
                shortcut.d.setText(manageShortcut.i.getString(R.string.addFavorite));
                shortcut.d.setTextColor(manageShortcut.o);
                shortcut.b.setTextColor(manageShortcut.o);
            } else {
                shortcut.e = true;
                // Keys of 10000 and above index b() with an offset of 10001. For example, key
                // 10003 shows b()[2]. Smaller keys are mapped through a(key) into h.
                if (keys[i] >= 10000)
                    shortcut.d.setText(manageShortcut.b()[keys[i] - 10000 - 1]);
                else
                    shortcut.d.setText(manageShortcut.h[manageShortcut.a(keys[i])]);
                // The second label always comes from the static table q through a(key), even for
                // keys above 10000.
                shortcut.b.setText(n7.b_2.q[manageShortcut.a(keys[i])]);
                shortcut.b.setTextColor(manageShortcut.p);
                shortcut.d.setTextColor(manageShortcut.p);
            }
        }

        //===========_Gallery=================
        n7.c_2 galleryManager = new n7.c_2(this, currView);

        // The layout view must be a CustomGallery, or this cast throws.
        Gallery galery = (CustomGallery) currView.findViewById(R.id.galleryImage);

        n7.c_2.a_2 imgAdapter = galleryManager.new a_2(this);
        //-- add image & other initialize on adapter & sending configured adapter to galery
        for (int i = 0, imgIndex = 0; i < n7.c_2.i.length; i++) {
            // i and imgIndex always advance together, so each image lands in adapter slot c[i].
            // The array c must be at least as long as n7.c_2.i.
            ImageView im = new ImageView(imgAdapter.a);

            Bitmap bit = BitmapFactory.decodeResource(imgAdapter.a.getResources(), n7.c_2.i[i]);
            im.setImageBitmap(bit);
            // This is overwritten on each pass, so after the loop b holds the width of the last
            // image only. The spacing below assumes every image has the same width.
            imgAdapter.b = bit.getWidth();
            im.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT));
            im.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            im.setTag("" + (imgIndex));
            BitmapDrawable drawable = (BitmapDrawable) im.getDrawable();
            drawable.setAntiAlias(true);
            // Each drawable starts fully transparent and anti-aliased. The shown code never raises
            // its alpha again.
            drawable.setAlpha(0);
            imgAdapter.c[imgIndex] = im;
            imgIndex++;
        }
        //----set data to ui
        galery.setAdapter(imgAdapter);
        //spacing in gallery
        int[] windowSize = {-1, -1};// index 0 for Width & 1 for Height
        // The full display metrics of the activity's window are read to get the screen width in
        // pixels.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((FragmentActivity) galleryManager.e).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        windowSize[0] = displaymetrics.widthPixels;
        windowSize[1] = displaymetrics.heightPixels;

        // The spacing leaves room for three images across the screen. For example, a width of 1080
        // with 300-pixel images gives (1080 - 900) / 2 = 90.
        int spacing = (windowSize[0] - (imgAdapter.b * 3)) / 2;

        // With 400-pixel images the same screen gives -60, so the fallback 5 * c_2.f is used
        // instead.
        if (spacing <= 0)
            spacing = (int) (5f * c_2.f);
        galery.setSpacing(spacing);

        int imageIndex = n7.c_2.g;
        galleryManager.c_4 = imageIndex;
        // The starting item is the static n7.c_2.g, and it is also stored in galleryManager.c_4,
        // so the listener and the gallery agree on the initial position.
        galery.setSelection(imageIndex, true);
        // A 10000 ms animation duration makes moving between items slow, and callbacks during a
        // fling report each item passed.
        galery.setAnimationDuration(10000);
        galery.setCallbackDuringFling(true);
        galery.setOnItemSelectedListener(galleryManager);
        galery.setOnItemClickListener(galleryManager);
        galleryManager.b = AnimationUtils.loadAnimation(galleryManager.e, R.anim.fadein);
        galleryManager.a = galleryManager.f.findViewById(R.id.catagory_textview);
        galleryManager.a.setTypeface(l5.b_2.d());

        // Called after the label and fade animation are assigned above, since they are set up here
        // first.
        galleryManager.a(imageIndex);

        //--------------------------_Drawer--------------------------header-----------------------------------------------------
        manageNavigationAndHeader = new d_2(this, currView);
        manageNavigationAndHeader.d = AnimationUtils.loadAnimation(this, R.anim.register_anim);
        manageNavigationAndHeader.f = s9.b_2.o(this);
        // The drawer, the animation and the settings object are assigned before the listeners, so
        // clicks handled by d_2 find them set.
        manageNavigationAndHeader.a = currView.findViewById(R.id.drawer_layout);
        View navigationView = currView.findViewById(R.id.navigationDrawerRight);
        int[] navigationItems = {R.id.navigation_item_subscriber_status, R.id.navigation_item_gift_subscription,
                R.id.navigation_item_remind, R.id.navigation_item_download, R.id.navigation_item_video,
                R.id.navigation_item_setting, R.id.navigation_item_sendself, R.id.navigation_item_update,
                R.id.navigation_item_support, R.id.navigation_item_thanks, R.id.navigation_item_about};
        // Every drawer item shares one click listener, so the item ids listed here must all exist
        // in the navigation view.
        for (int itemId : navigationItems)
            navigationView.findViewById(itemId).setOnClickListener(manageNavigationAndHeader);

        // Download, video and thanks are removed from the layout, not just made invisible, when
        // c.d_2.g() is 8.
        if (c.d_2.g() == 8) {
            int[] hiddenItems = {R.id.navigation_item_download, R.id.navigation_item_video, R.id.navigation_item_thanks};
            for (int itemId : hiddenItems)
                navigationView.findViewById(itemId).setVisibility(View.GONE);
        }

        // The opinion icon is hidden when getOpinionNeeded is false. Its click listener is still
        // attached below.
        if (!getOpinionNeeded(manageNavigationAndHeader.f))
            manageNavigationAndHeader.c_4.findViewById(R.id.ivOpinion).setVisibility(View.GONE);

        int[] headerItems = {R.id.ivSetting, R.id.ivNews, R.id.ivHelp, R.id.ivOpinion, R.id.ivRegister, R.id.ivMenu,
                R.id.main_content_iv_hint};
        // Each header item is cast to TextView, so a header id that is not a TextView throws
        // ClassCastException.
        for (int itemId : headerItems)
            ((TextView) manageNavigationAndHeader.c_4.findViewById(itemId)).setOnClickListener(manageNavigationAndHeader);

        // d() and then e() run only after all fields and listeners above are set. onResume and the
        // receiver call e() again later.
        manageNavigationAndHeader.d();
        manageNavigationAndHeader.e();
    }

    private void registerReceiver() {

        // Both custom actions share one filter and one receiver, so the dispatch happens in
        // onReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction(UPDATE_INFO_CARD_TASK_SUMMERY);
        filter.addAction(UPDATE_REGISTRY_ICON);
        LocalBroadcastManager.getInstance(this).registerReceiver(mainMenuReceiver, filter);
    }

    private void unRegisterReviver() {
        // This must pair with registerReceiver in onCreate. Unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mainMenuReceiver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set first, since init finds all its views through currView.
        setLayoutView(R.layout.main, "View_MainPage");

        // init creates manageShortcut and manageNavigationAndHeader. onResume, onBackPressed and
        // the receiver all use them, so it must run before anything else.
        init();
        checkContentPath();

        // i_2 is given this activity and has its b() called only when o5.a_2.c(this) returns true.
        manageUpdateAuto();

        // Created here so onResume can fill it. initManageCardTaskSummery also creates one if the
        // field is still null.
        taskSummery = new n7.a_2(this, currView);

        // The static flag is cleared right after the alert is queued, so the update dialog appears
        // once even if the activity is created again.
        if (c_2.h) {
            manageAlert(1, message);
            c_2.h = false;
        }

        /**
         * manage broadcast received&local
         */
        registerReceiver();

        // Runs last, so the subscription dialog sits on top of anything opened above and sets
        // statusAlert for its buttons.
        controlSubscription();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the local broadcast manager that onCreate registered with, so no
        // broadcast reaches a destroyed activity.
        unRegisterReviver();
    }


    /**
     * Event Open and close DrawerLayout that user use Menu Button device
     *
     * @param keyCode like : menu or back key or ...
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key calls c() on the drawer helper. Both branches still return the superclass
        // result, so the key is never reported as consumed here.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            //----show drawer_menu
            manageNavigationAndHeader.c();
            return super.onKeyDown(keyCode, event);
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is recounted on every resume, so items read elsewhere are reflected when the
        // user comes back.
        setMessageCount();
        //----request for update card-task summery
        initManageCardTaskSummery();
        //---- to manage header at onResume
        manageNavigationAndHeader.e();
        // Its boolean result is ignored here. onBackPressed uses the same call to decide whether
        // back was consumed.
        manageShortcut.d();
        // Rechecked on every resume, so the warning follows permission changes made while this
        // screen was in the background.
        checkAndShowSnackBar();
    }

    private void setMessageCount() {
        TextView tvMessageCount = currView.findViewById(R.id.tvNumberMessage);
        tvMessageCount.setTypeface(l5.b_2.d());
        // Access local SQL storage

        q7.b_2 face = q7.b_2.e();
        // The count stays 0 if the query fails, which hides the badge. If face is null, the badge
        // is left exactly as it was.
        int size = 0;

        if (face != null) {
            try {
                String query;
                // Counts unread rows (read_st=0) where at least one of content, content2 or the
                // three image links is non-empty and not wrapped in single quotes. The '''%%'''
                // literal is SQL for a pattern that starts and ends with a quote character.
                query = "SELECT COUNT(idnew)  FROM TABALE_NEWS WHERE read_st=0 AND read_st<>5  and (( length(content) > 0 and content NOT LIKE '''%%''')OR ( length(content2) > 0 and content2 NOT LIKE '''%%''')" +
                        "  OR ( length(imagelink1) > 0 and imagelink1 NOT LIKE '''%%''') OR  ( length(imagelink2) > 0 and imagelink2 NOT LIKE '''%%''') OR " +
                        " ( length(imagelink3) > 0 and imagelink3 NOT LIKE '''%%''')) ";

                // COUNT always returns one row, so moveToFirst succeeds whenever the query itself
                // runs.
                Cursor tmpCursor = face.d().rawQuery(query, null);
                tmpCursor.moveToFirst();

                size = tmpCursor.getInt(0);
                tmpCursor.close();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Counts from 1 to 9 are padded with a space on each side, so "5" becomes " 5 ". That
            // widens a single digit before the square sizing is applied.
            if (size > 0) {
                String sizString;
                if (size < 10)
                    sizString = " " + size + " ";
                else
                    sizString = "" + size;
                tvMessageCount.setVisibility(View.VISIBLE);
                tvMessageCount.setText(sizString);
                makeCircleView(tvMessageCount);
            } else {
                tvMessageCount.setVisibility(View.INVISIBLE);
            }
        }


    }

    private void initManageCardTaskSummery() {
        // The null check lets the receiver rebuild the card even before onCreate has created it.
        if (taskSummery == null)
            taskSummery = new n7.a_2(this, currView);

        // f_2.j() supplies the month (b) and day (c) shown on the date line, and all three parts
        // for the group reminder filter.
        v6.a_2 today = f_2.j();

        //----gregorian date of the current julian day, used for the day of week
        x6.a_2 calendarTool = x6.a_2.a();
        // wjd rounds calendarTool.a to the nearest value ending in .5. The following steps split
        // the day count into 400-year, 100-year, 4-year and single-year cycles to find the
        // Gregorian year.
        double wjd = Math.floor(calendarTool.a - 0.5) + 0.5;
        double depoch = wjd - 1721425.5;
        double quadricent = Math.floor(depoch / 146097.0);
        double dqc = calendarTool.d(depoch, 146097.0);
        double cent = Math.floor(dqc / 36524.0);
        double dcent = calendarTool.d(dqc, 36524.0);
        double quad = Math.floor(dcent / 1461.0);
        double yearIndex = Math.floor(calendarTool.d(dcent, 1461.0) / 365.0);
        // The year is rebuilt from the cycle counts. It is raised by one unless the century or
        // year index hit 4, which is the final day of a cycle.
        double year = quad * 4.0 + (100.0 * cent + quadricent * 400.0) + yearIndex;
        if (cent != 4.0 && yearIndex != 4.0)
            year = year + 1.0;
        double yearDay = wjd - calendarTool.b(year, 1.0, 1.0);
        double leapAdj;
        // Days before March 1 get no adjustment. Later days get 1 if c(year) is true and 2
        // otherwise, before the month formula is applied.
        if (wjd < calendarTool.b(year, 3.0, 1.0))
            leapAdj = 0.0;
        else
            leapAdj = calendarTool.c(year) ? 1.0 : 2.0;
        // The month comes out from 1 to 12. The day is the offset from the first of that month
        // plus one.
        double month = Math.floor(((yearDay + leapAdj) * 12.0 + 373.0) / 367.0);
        double day = wjd - calendarTool.b(year, month, 1.0) + 1.0;

        Calendar calendar = new GregorianCalendar(TimeZone.getDefault());
        // Calendar months start at 0, so one is subtracted. The time 01:01 keeps the date well
        // away from midnight.
        calendar.set((int) year, (int) month - 1, (int) day, 1, 1, 0);
        // DAY_OF_WEEK gives Sunday 1 to Saturday 7. The remap below makes Saturday 1, Sunday 2 and
        // so on through Friday 7, so all_day_week is read with Saturday first.
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        //----week starts on saturday
        int dayOfWeek = (weekDay == Calendar.SATURDAY ? 0 : weekDay) + 1;
        int todayMonth = today.b;
        int todayDay = today.c;

        // All views are looked up again on every refresh. taskSummery.a must be the layout that
        // contains the card.
        taskSummery.i = taskSummery.a.findViewById(R.id.main_card_task_summery_tv_personal_telralor);
        taskSummery.j = taskSummery.a.findViewById(R.id.main_card_task_summery_tv_group_telralor);
        taskSummery.k = taskSummery.a.findViewById(R.id.main_card_task_summery_tv_favorite_telralor);
        taskSummery.l = taskSummery.a.findViewById(R.id.main_card_task_summery_tv_server_message);
        taskSummery.m = taskSummery.a.findViewById(R.id.main_card_task_summery_tv_last_news);
        taskSummery.n_3 = taskSummery.a.findViewById(R.id.main_card_task_summery_tv_last_seen);
        taskSummery.o = taskSummery.a.findViewById(R.id.main_card_task_summery_rl_personal_telralor);
        taskSummery.p = taskSummery.a.findViewById(R.id.main_card_task_summery_rl_group_telralor);
        taskSummery.q = taskSummery.a.findViewById(R.id.main_card_task_summery_ll_popular_telralor);
        taskSummery.r = taskSummery.a.findViewById(R.id.main_card_task_summery_ll_server_message);
        taskSummery.s = taskSummery.a.findViewById(R.id.main_card_task_summery_ll_last_news);
        taskSummery.t = taskSummery.a.findViewById(R.id.main_card_task_summery_ll_last_seen);
        taskSummery.d = taskSummery.a.findViewById(R.id.main_card_task_summery_iv_oghat);
        taskSummery.c = taskSummery.a.findViewById(R.id.main_card_task_summery_iv_min_miz);
        taskSummery.f = taskSummery.a.findViewById(R.id.main_card_task_summery_iv_warning);
        taskSummery.e = taskSummery.a.findViewById(R.id.main_card_acts_iv_max_mize);
        taskSummery.g = taskSummery.a.findViewById(R.id.ivMainLogo);
        taskSummery.h = taskSummery.a.findViewById(R.id.main_card_task_summery_tv_date);
        taskSummery.u = taskSummery.a.findViewById(R.id.main_card_task_summery_ll_root);

        // When statusCard is true (its default), the card body is shown and the expand icon is
        // hidden. Otherwise taskSummery.d() handles the other state.
        if (taskSummery.v.a.getBoolean("statusCard", true)) {
            taskSummery.e.setVisibility(View.GONE);
            taskSummery.g.setVisibility(View.INVISIBLE);
            taskSummery.u.setVisibility(View.VISIBLE);
        } else {
            taskSummery.d();
        }

        // Every card view shares the one click handler in taskSummery.
        taskSummery.c.setOnClickListener(taskSummery);
        taskSummery.f.setOnClickListener(taskSummery);
        taskSummery.d.setOnClickListener(taskSummery);
        taskSummery.e.setOnClickListener(taskSummery);
        taskSummery.o.setOnClickListener(taskSummery);
        taskSummery.p.setOnClickListener(taskSummery);
        taskSummery.q.setOnClickListener(taskSummery);
        taskSummery.r.setOnClickListener(taskSummery);
        taskSummery.s.setOnClickListener(taskSummery);
        taskSummery.t.setOnClickListener(taskSummery);

        // Out-of-range indexes give null, which prints as "null" in the date text instead of
        // throwing.
        String dayName = dayOfWeek >= 1 && dayOfWeek <= 7 ? taskSummery.b.getResources().getStringArray(R.array.all_day_week)[dayOfWeek - 1] : null;
        String monthName = todayMonth >= 1 && todayMonth <= 12 ? taskSummery.b.getResources().getStringArray(R.array.all_month)[todayMonth - 1] : null;
        taskSummery.h.setText(dayName + " " + todayDay + " " + monthName);
        // taskSummery.b() runs after the date text is set and before the rows below are filled.
        taskSummery.b();

        //----personal telralor
        String personalTelralor = "";
        d7.d_2 personalTelralorDb = new d7.d_2(taskSummery.b);
        // The personal row stays empty when j() returns false.
        if (personalTelralorDb.j()) {
            // Rows are kept only when sure_c is not 114 and aye_c is not 6. Newest id first, so
            // only the most recent matching plan is read.
            Cursor cursor = personalTelralorDb.g().query("Personal_Telralor_tbl",
                    new String[]{"id_kh_P", "title_P", "start_Date_P", "Session_Count_P", "type_telavat_P",
                            "telavat_Count_P", "count_day_p", "days_P", "reminder_P", "time_reminder_P", "metting_base",
                            "sure_s", "sure_e", "aye_s", "aye_e", "sure_c", "aye_c"},
                    "(sure_c NOT IN(114) and aye_c NOT IN(6))", null, null, null, "id_kh_P DESC");
            // moveToFirst comes before the count test. The column reads below run only when at
            // least one row exists.
            cursor.moveToFirst();
            e7.c_2 telralor = null;
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                telralor = new e7.c_2();
                telralor.a = cursor.getInt(cursor.getColumnIndex("id_kh_P"));
                telralor.b = cursor.getString(cursor.getColumnIndex("title_P"));
                telralor.m = n_2.a(cursor, "start_Date_P", new StringBuilder(), "");
                telralor.n = cursor.getInt(cursor.getColumnIndex("Session_Count_P"));
                telralor.y = cursor.getInt(cursor.getColumnIndex("telavat_Count_P"));
                telralor.o = cursor.getInt(cursor.getColumnIndex("type_telavat_P"));
                telralor.p = cursor.getInt(cursor.getColumnIndex("reminder_P"));
                telralor.q = cursor.getInt(cursor.getColumnIndex("count_day_p"));
                telralor.r = n_2.a(cursor, "time_reminder_P", new StringBuilder(), "");
                telralor.z = cursor.getInt(cursor.getColumnIndex("metting_base"));
                telralor.u = cursor.getInt(cursor.getColumnIndex("sure_s"));
                telralor.w = cursor.getInt(cursor.getColumnIndex("sure_e"));
                telralor.v = cursor.getInt(cursor.getColumnIndex("aye_s"));
                telralor.x = cursor.getInt(cursor.getColumnIndex("aye_e"));
                telralor.s = cursor.getInt(cursor.getColumnIndex("sure_c"));
                telralor.t = cursor.getInt(cursor.getColumnIndex("aye_c"));
                cursor.moveToNext();
                cursor.close();
            }
            // The fields y, z and B record the plan's chapter, verse and id, so clicks on the row
            // can use them.
            if (telralor != null) {
                int sure = telralor.s;
                int aye = telralor.t;
                taskSummery.y = aye;
                taskSummery.z = sure;
                taskSummery.B = telralor.a;
                // sure must be at least 1 and no larger than sure_list, or the array index throws.
                String sureName = f3.b_2.a(taskSummery.b.getResources().getStringArray(R.array.sure_list)[sure - 1], ".", 1);
                StringBuilder text = new StringBuilder();
                text.append(telralor.b);
                text.append(": ");
                f3.d_2.a(taskSummery.b, R.string.sure, text, " ", sureName);
                personalTelralor = text.append(" ").append(taskSummery.b.getString(R.string.aye)).append(" ").append(aye).toString();
            }
        }

        //----group telralor reminded for today
        String todayText = today.a + "/" + today.b + "/" + today.c;
        // Without a database, the group row stays empty and both blocks below are skipped.
        SQLiteDatabase database = p5.c_2.e().d();
        if (database != null) {
            try {
                // The table is created if missing, so the query below does not fail on a fresh
                // database. A failure here is only logged.
                p5.c_2.e().d()
                        .execSQL("create table if not exists TABALE_HISTORY (id integer primary key autoincrement,idReq integer not null,idTelralor integer not null,titleTelralor text not null,spage text not null,epage text not null,status integer  DEFAULT (0),reminder_G INTEGER NOT NULL DEFAULT(0),time_reminder_G TEXT,start_Date_G TEXT);");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String groupTelralor = "";
        if (database != null) {
            // Matches rows whose start date contains today's three date parts joined by slashes,
            // with reminders on and status 0. The newest id is taken.
            String selection = "((start_Date_G LIKE '%" + todayText + "%') AND (reminder_G=1)  AND (status=0))";
            Cursor cursor = p5.c_2.e().d().query("TABALE_HISTORY",
                    new String[]{"id", "idTelralor", "titleTelralor", "spage", "epage", "status", "reminder_G",
                            "time_reminder_G", "start_Date_G"}, selection, null, null, null, "id DESC");
            cursor.moveToFirst();
            e7.c_2 telralor = null;
            if (cursor.getCount() == 0) {
                cursor.close();
            } else {
                telralor = new e7.c_2();
                telralor.a = cursor.getInt(cursor.getColumnIndex("idTelralor"));
                telralor.b = cursor.getString(cursor.getColumnIndex("titleTelralor"));
                telralor.h = n_2.a(cursor, "spage", new StringBuilder(), "");
                telralor.i = n_2.a(cursor, "epage", new StringBuilder(), "");
                telralor.j = cursor.getInt(cursor.getColumnIndex("status")) != 0;
                telralor.p = cursor.getInt(cursor.getColumnIndex("reminder_G"));
                telralor.r = n_2.a(cursor, "time_reminder_G", new StringBuilder(), "");
                telralor.m = n_2.a(cursor, "start_Date_G", new StringBuilder(), "");
                cursor.close();
            }
            if (telralor != null) {
                // spage must parse as an integer, or NumberFormatException escapes this method.
                taskSummery.A = Integer.parseInt(telralor.h);
                String pages;
                // Equal start and end pages give "page N". Different pages give a "pages A to B"
                // range, both finished through x4.c_2.a.
                if (telralor.h.equalsIgnoreCase(telralor.i)) {
                    StringBuilder text = new StringBuilder();
                    f3.c_2.a(taskSummery.b, R.string.page, text, " ");
                    text.append(telralor.h).append(" ");
                    pages = x4.c_2.a(taskSummery.b, R.string.telralor_osmanTaha, text);
                } else {
                    StringBuilder text = new StringBuilder();
                    f3.c_2.a(taskSummery.b, R.string.pages, text, " ");
                    text.append(telralor.h);
                    text.append("  ");
                    f3.c_2.a(taskSummery.b, R.string.ta, text, " ");
                    text.append(telralor.i);
                    pages = x4.c_2.a(taskSummery.b, R.string.telralor_osmanTaha, text);
                }
                groupTelralor = telralor.b + ": " + pages;
            }
        }

        //----popular telralor
        String popularTelralor = s9.b_2.o(taskSummery.b).a.getString("popular_telralor", "").trim();
        // The label prefix is added only when the trimmed stored text is non-empty, so an empty
        // value leaves the row hidden.
        if (popularTelralor.length() > 0)
            popularTelralor = taskSummery.b.getString(R.string.telralor_popular) + ": " + popularTelralor;

        //----server message, parts separated by "~~"
        String serverMessage = s9.b_2.o(taskSummery.b).a.getString("telralor_key", "");
        if (serverMessage.length() > 0) {
            // A non-empty value must split into at least three "~~" parts, or indexing parts[1] or
            // parts[2] throws. Parts 0, 1 and 2 become the suggestion, active and completed text.
            String[] parts = serverMessage.split("~~");
            StringBuilder text = new StringBuilder();
            text.append(parts[0]);
            f3.c_2.a(taskSummery.b, R.string.telralor_suggest, text, " - ");
            f3.c_2.a(taskSummery.b, R.string.telralor_active, text, ": ");
            text.append(parts[1]);
            text.append(" - ");
            f3.c_2.a(taskSummery.b, R.string.telralor_completed, text, ": ");
            serverMessage = text.append(parts[2]).toString();
        }

        //----last unread news
        String lastNewsTitle = "";
        String[] lastNews = null;
        try {
            // This reads the newest unread news row. The call is not null-checked, but the try
            // block keeps any failure here from stopping the card, leaving lastNews null.
            Cursor cursor = q7.b_2.e().d().rawQuery("SELECT * FROM TABALE_NEWS WHERE read_st=0 AND read_st<>5 ORDER BY id DESC;", null);
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                lastNews = new String[2];
                lastNews[0] = cursor.getString(cursor.getColumnIndex("title"));
                lastNews[1] = "" + cursor.getInt(cursor.getColumnIndex("idnew"));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The news id is kept as a string in taskSummery.x, so a click on the row can open that
        // item.
        if (lastNews != null && lastNews.length > 0) {
            lastNewsTitle = lastNews[0];
            taskSummery.x = lastNews[1];
        }

        //----last seen sure & aye
        taskSummery.C = s9.b_2.o(taskSummery.b).q();
        // C[0] must be at least 1. Only the verse, C[1], has a fallback below.
        String lastSureName = f3.b_2.a(taskSummery.b.getResources().getStringArray(R.array.sure_list)[taskSummery.C[0] - 1], ".", 1);
        // A stored verse of 0 is shown as verse 1, and the change is written into taskSummery.C.
        if (taskSummery.C[1] == 0)
            taskSummery.C[1] = 1;
        StringBuilder lastSeenText = new StringBuilder();
        f3.c_2.a(taskSummery.b, R.string.LastReview, lastSeenText, ": ");
        f3.d_2.a(taskSummery.b, R.string.sure, lastSeenText, " ", lastSureName);
        lastSeenText.append(" ");
        f3.c_2.a(taskSummery.b, R.string.aye, lastSeenText, " ");
        String lastSeen = lastSeenText.append(taskSummery.C[1]).toString();

        // All six rows are hidden first, so rows from an earlier refresh do not stay visible when
        // their data is gone.
        taskSummery.o.setVisibility(View.GONE);
        taskSummery.p.setVisibility(View.GONE);
        taskSummery.q.setVisibility(View.GONE);
        taskSummery.r.setVisibility(View.GONE);
        taskSummery.s.setVisibility(View.GONE);
        taskSummery.t.setVisibility(View.GONE);

        // shownCount becomes 1 only when the personal row is shown, and each later row adds one.
        // For example, personal, group, popular and server rows give 4, which hides the news and
        // last-seen rows.
        int shownCount = 1;
        if (personalTelralor != null && personalTelralor.length() != 0) {
            taskSummery.o.setVisibility(View.VISIBLE);
            taskSummery.i.setText(personalTelralor);
        } else {
            shownCount = 0;
        }
        if (groupTelralor != null && groupTelralor.length() != 0) {
            taskSummery.p.setVisibility(View.VISIBLE);
            taskSummery.j.setText(groupTelralor);
            shownCount++;
        }
        if (popularTelralor != null && popularTelralor.length() != 0) {
            taskSummery.q.setVisibility(View.VISIBLE);
            taskSummery.k.setText(popularTelralor);
            shownCount++;
        }
        if (serverMessage != null && serverMessage.length() != 0) {
            taskSummery.r.setVisibility(View.VISIBLE);
            taskSummery.l.setText(serverMessage);
            shownCount++;
        }
        //----at most four rows are shown
        if (lastNewsTitle != null && lastNewsTitle.length() != 0 && shownCount < 4) {
            taskSummery.s.setVisibility(View.VISIBLE);
            taskSummery.m.setText(lastNewsTitle);
            shownCount++;
        }
        // The last-seen text is never empty, so it shows whenever fewer than four rows came before
        // it. It does not add to shownCount.
        if (lastSeen != null && lastSeen.length() != 0 && shownCount < 4) {
            taskSummery.t.setVisibility(View.VISIBLE);
            taskSummery.n_3.setText(lastSeen);
        }
        // shownCount 0 means none of the personal, group, popular, server or news rows was shown,
        // and taskSummery.d() is called.
        if (shownCount == 0)
            taskSummery.d();
    }

    @Override
    public void onBackPressed() {

        // When manageShortcut.d() returns true, the back press is used up here and no exit or
        // dialog follows.
        if (manageShortcut.d()) {
            return;
        }

        // The opinion prompt needs all three: e_2.k().t(this), o5.a_2.c(this), and
        // getOpinionNeeded being true.
        if (e_2.k().t(MainMenuActivity.this) && o5.a_2.c(this) && getOpinionNeeded(s9.b_2.o(this))) {
            statusAlert = supprtInMarket;
            ArrayList<String> strMessage = new ArrayList<String>();
            strMessage.addAll(Arrays.asList(getResources().getStringArray(R.array.message_market_Str)));
            // The message is picked by c.d_2.g() - 1. For example, g() returning 8 uses index 7,
            // so message_market_Str must have an entry for every possible value.
            manageAlert(strMessage.get(c.d_2.g() - 1));
        } else if (doubleBackToExitPressedOnce)
            finish();
        else {
            // The first press only warns and starts the window. A second press while the flag is
            // set finishes the activity.
            Toast.makeText(this, getString(R.string.ExitTwiceMessage), Toast.LENGTH_SHORT).show();
            doubleBackToExitPressedOnce = true;
            // The Handler uses the main looper, and the flag is cleared 3000 ms later.
            new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, DOUBLE_PRESS_INTERVAL);
        }
    }

    private void manageUpdateAuto() {
        i_2 autoUpadateManager = new i_2(this);
        // When o5.a_2.c(this) is false, the i_2 object is created but nothing else is done with
        // it.
        if (o5.a_2.c(this)) {
            autoUpadateManager.b = true;
            autoUpadateManager.b();
        }
    }

    @Override
    public void behaviorDialogCancelPressed(boolean checkBoxbState) {
        // Only the opinion dialog reacts to cancel. It marks the opinion done, so it will not be
        // asked again, and then finishes the activity.
        switch (statusAlert) {
            case supprtInMarket:
                setOpinionDone(s9.b_2.o(MainMenuActivity.this));
                finish();
                break;
        }
    }

    @Override
    public void behaviorDialogConfirmPressed(int alertId) {
        // statusAlert keeps the value of the last dialog opened through openSubscriptionDialog or
        // the opinion prompt. The update dialog from manageAlert(int, String) does not change it.
        switch (statusAlert) {
            case supprtInMarket:
                setOpinionDone(s9.b_2.o(MainMenuActivity.this));
                callSupportInBazaar();
                break;
            // Confirming the expiry dialog opens the subscription page, and nothing is written to
            // preferences.
            case EXTEND_SUBSCRIPTION:
                openWebView();
                break;
        }
    }

    /**
     * show the update message dialog
     */
    private void manageAlert(int typeAlert, final String msg) {
        // The dialog is built on the UI thread, so this can be called from any thread. The
        // typeAlert argument is not read.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                b_2 dialogManager = new b_2(MainMenuActivity.this);
                //----Listener for Ui
                dialogManager.j = MainMenuActivity.this;
                //----set data on Ui.
                dialogManager.q = 1;
                // The title is the update string and the body is the given message, with q set to
                // 1 before showing.
                dialogManager.e(getString(R.string.update), msg);
                dialogManager.c();
            }
        });
    }

    private void manageAlert(final String msg) {
        // The same UI-thread hop as the update alert, but it builds the opinion dialog instead.
        runOnUiThread(() -> showOpinionDialog(MainMenuActivity.this, msg));
    }

    private void openWebView() {
        Intent intentOpenApplication = new Intent(this, PaymentActivity.class);
        // PaymentActivity gets the subscription URL constant and the web_view_page fragment key as
        // extras.
        intentOpenApplication.putExtra("url_target_key", f8.b_2.SUBSCRIPTION);
        intentOpenApplication.putExtra("keyFragment", "web_view_page");
        startActivity(intentOpenApplication);
    }

    private void openSubscriptionDialog() {
        // statusAlert is set before the dialog is shown, so its confirm button is routed to
        // openWebView.
        statusAlert = EXTEND_SUBSCRIPTION;
        b_2 dialogSubscription = new b_2(MainMenuActivity.this);
        dialogSubscription.j = MainMenuActivity.this;
        dialogSubscription.q = 0;

        String dialogTitle = getString(R.string.end_subscription_message);
        String title = getString(R.string.end_subscription);
        String topMessage = getString(R.string.extend_subscription_message);

        dialogSubscription.k = title;
        // d(true) is called only for a non-empty title. Here the title comes from a resource
        // string.
        if (title != null && !title.equals(""))
            dialogSubscription.d(true);
        dialogSubscription.l = topMessage;
        dialogSubscription.m = dialogTitle;
        dialogSubscription.n = getString(R.string.extend_subscription);
        dialogSubscription.o = getString(R.string.cancell);
        dialogSubscription.c();
    }

    private void showOpinionDialog(Context conetx, String optionIndex) {
        b_2 dialogManger = new b_2(conetx);
        //----Listener for Ui
        dialogManger.j = MainMenuActivity.this;
        //----set data on Ui.
        dialogManger.q = 0;
        // optionIndex holds the message text to show, and the confirm label becomes the dialog
        // title.
        int confirmLabel = R.string.opinon_text;
        String message = optionIndex;
        dialogManger.e(getString(confirmLabel), message);
        //----show dialog
        dialogManger.c();
    }

    public static void setOpinionDone(s9.b_2 mmaneNG_MANAGE_SETTING) {
        // Setting Suggestion_type to true and clearing isUpdate makes getOpinionNeeded return
        // false afterwards, which stops both the back-press prompt and the header opinion icon.
        o_2.a(mmaneNG_MANAGE_SETTING.a, "Suggestion_type", true);
        o_2.a(mmaneNG_MANAGE_SETTING.a, "isUpdate", false);
    }

}
