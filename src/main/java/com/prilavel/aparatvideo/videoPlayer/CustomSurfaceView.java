/*
 * A LinearLayout that inflates the video layout, owns a MediaPlayer drawn on its SurfaceView, and
 * serves a VideoController through PlaybackControl and MediaControl. playVideo stores the items,
 * index and source type, and shows an error when offline. Otherwise startPlayback loads the
 * current item: type 0 goes through VideoUrlLoader with a callback, and type 1 is set as the
 * player's source directly. onPrepared then sizes the surface, attaches the controller and starts
 * playback. A connectivity receiver registered in initView shares the offline flag and errorPopup
 * with this view and calls the static helpers at the end. showQualityMenu sets qualityMode and
 * qualityMenu, which downloadVideo reads.
 */
package com.prilavel.aparatvideo.videoPlayer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.prilavel.aparatvideo.loader.VideoUrlLoader;
import com.prilavel.aparatvideo.struct.VideoItem;
import com.prilavel.common.Fonts;
import com.prilavel.common.StorageHelper;
import com.prilavel.database.DatabaseManager;
import com.prilavel.database.DbInitializer;
import com.prilavel.hablolmatin.R;
import progress.LoadingDialog;
import com.prilavel.popup.MediaControl;
import com.prilavel.popup.QualityAdapter;
import com.prilavel.popup.QualityItem;
import com.prilavel.popup.QualityPopup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CustomSurfaceView extends LinearLayout implements MediaPlayer.OnPreparedListener, SurfaceHolder.Callback, View.OnClickListener,
        PlaybackControl, MediaControl {
    /**
     * Static, so every instance shares this index. playVideo sets it; playItem, downloadVideo,
     * hasDownloadUrl and the quality menu read it.
     */
    public static int currentIndex;
    List<VideoItem> videoItems;
    public MediaPlayer mediaPlayer;
    Context context;
    ImageView centerButton;
    SurfaceView surfaceView;
    LoadingDialog progressDialog;
    private VideoController controller;

    private View menuView;
    private QualityPopup qualityMenu;
    /**
     * -1 until showQualityMenu runs. It then becomes 0 when the current item has no quality list,
     * so downloadVideo uses streamUrl, or 1, so downloadVideo uses the chosen qualityList entry.
     */
    private int qualityMode = -1;

    /**
     * 0 resolves the URL through VideoUrlLoader and 1 plays streamUrl directly; playItem throws on
     * any other value.
     */
    private int videoType;

    private CustomSurfaceView$NetworkChangeReceiver networkReceiver;
    LinearLayout errorLayout;
    /**
     * Set when playVideo finds no network. The receiver reads it to decide whether to resume, and
     * showNetworkErrorPopup does nothing while it is true.
     */
    boolean offline;
    PopupWindow errorPopup;
    /**
     * Keeps surfaceCreated from registering the receiver again while it is still registered.
     */
    private boolean receiverRegistered;

    public CustomSurfaceView(Context context) {
        super(context);
        initView(context);
    }

    public CustomSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(11)
    public CustomSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // With this view as root, the layout is attached here and the returned menuView is this
        // view itself; it is later passed to QualityPopup.
        menuView = inflate(context, R.layout.video_custom_surface_view, this);

        //network receiver
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new CustomSurfaceView$NetworkChangeReceiver(this);
        // Registered on the given context at construction, unregistered in surfaceDestroyed and
        // registered again in surfaceCreated.
        context.registerReceiver(networkReceiver, intentFilter);
        receiverRegistered = true;

        surfaceView = findViewById(R.id.video_custom_surface_view_surface);
        errorLayout = findViewById(R.id.video_layout_erorr_ll_layout_error);
        centerButton = findViewById(R.id.video_custom_surface_view_btn_center);
        centerButton.setOnClickListener(this);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);

        mediaPlayer = new MediaPlayer();
        controller = new VideoController(context);

        // Neither branch runs for an undefined orientation. The player has no source yet, so
        // either layout falls back to its default size.
        if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitLayout();
        } else if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeLayout();
        }
        mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        // The loading dialog opened here stays up until onPrepared sees playback running or
        // playVideo finds the device offline.
        showProgress();
    }


    public final void showError(String msg) {
        TextView errorText = findViewById(R.id.erorr_message_tv_error);
        Button tryAgain = findViewById(R.id.erorr_message_btn_try_again);

        errorText.setTypeface(Fonts.mainTypeface);
        tryAgain.setTypeface(Fonts.mainTypeface);

        errorText.setText(msg);
        errorLayout.setVisibility(VISIBLE);

        // INVISIBLE keeps the surface's space in the layout while the error layout shows.
        surfaceView.setVisibility(INVISIBLE);
        centerButton.setVisibility(INVISIBLE);

        tryAgain.setOnClickListener(new RetryClickListener(this));
    }


    public final void playVideo(Context context, List<VideoItem> videoItems, int index, int videoType) {
        currentIndex = index;
        this.videoItems = videoItems;
        this.videoType = videoType;
        // check the network
        StorageHelper.getInstance();
        if (!StorageHelper.isNetworkAvailable(context)) {
            offline = true;
            showError(context.getResources().getString(R.string.error_not_found_network));
            // progressDialog is not null here because initView already called showProgress.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            return;
        }

        // Hides any error layout left from an earlier failed attempt before loading.
        errorLayout.setVisibility(GONE);
        startPlayback();
    }

    final void startPlayback() {
        offline = false;

        // Set before playItem because the stream type must be chosen before the player is
        // prepared.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        playItem(currentIndex);

        // hand the callbacks to the controller and show its extra buttons
        controller.successCallback = new SuccessCallback(this);
        controller.errorCallback = new ErrorCallback(this);
        // The callbacks are stored and flagged on the controller. installCallbacks runs now only
        // if the controller already has a root view, and the next and previous buttons are shown
        // only when the controller was not built from XML.
        controller.callbacksSet = true;
        if (controller.root != null) {
            controller.installCallbacks();
            if (controller.nextButton != null && !controller.fromXml) {
                controller.nextButton.setVisibility(VISIBLE);
            }
            if (controller.prevButton != null && !controller.fromXml) {
                controller.prevButton.setVisibility(VISIBLE);
            }
        }
    }

    final void playItem(final int index) {
        switch (videoType) {
            case 0:
                new VideoUrlLoader(getContext(), index, videoItems, new UrlLoadedCallback(this));
                break;

            case 1:
                setVideoSource(videoItems.get(index).streamUrl);
                break;

            default:
                // A videoType other than 0 or 1 throws here, which also leaves the controller
                // callbacks below unset.
                throw new RuntimeException("ensure videoType is Correct");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (controller.showing) {
            controller.hide();
        } else {
            // Shows the controller for 3000 ms. Returning false declines the gesture, so only the
            // down event arrives here and each tap toggles once.
            controller.show(3000);
        }
        return false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Each newly created surface is attached to the same reused player.
        mediaPlayer.setDisplay(holder);
        // Re-registers the receiver that surfaceDestroyed removed.
        if (!receiverRegistered) {
            context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (errorPopup != null && errorPopup.isShowing()) {
            errorPopup.dismiss();
        }
        try {
            // If unregistering throws, receiverRegistered keeps its old value, so surfaceCreated
            // will not register again while it is true.
            context.unregisterReceiver(networkReceiver);
            receiverRegistered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPrepared(MediaPlayer player) {
        // The video's dimensions are known once it is prepared, so the layout is recomputed from
        // them here.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitLayout();
        } else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeLayout();
        }

        //set control
        controller.setMediaPlayer(this);
        // The controller is attached again on every prepare.
        controller.setAnchorView((FrameLayout) findViewById(R.id.video_custom_surface_view_container));

        centerButton.setVisibility(GONE);
        mediaPlayer.start();
        // The loading dialog closes only if the player reports playing right after start.
        if (mediaPlayer.isPlaying()) {
            progressDialog.dismiss();
        }
    }

    private void setPortraitLayout() {
        // In portrait the video gets a third of the display height; for example, an 1800 px tall
        // display gives 600. The cast requires an Activity context.
        int touchPos = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight() / 3;

        FrameLayout.LayoutParams params = null;
        if (mediaPlayer != null && mediaPlayer.getVideoHeight() != 0) {
            int videoW = mediaPlayer.getVideoWidth();
            int videoH = mediaPlayer.getVideoHeight();

            // Only videos taller than that band are scaled. A 1280x720 video in a 600 px band
            // gives coefficient 1.2 and width 1066, keeping the aspect ratio. Shorter or not yet
            // prepared videos fall back to WRAP_CONTENT width at the band's height.
            if (videoH > touchPos) {
                double coefficient = (double) videoH / (double) touchPos;
                int w = (int) (videoW / coefficient);

                params = new FrameLayout.LayoutParams(
                        w, touchPos);
            }
        }
        if (params == null) {
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, touchPos);
        }
        // 1 is Gravity.CENTER_HORIZONTAL, which centres the surface in its FrameLayout.
        params.gravity = 1;

        surfaceView.setLayoutParams(params);
    }

    private void setLandscapeLayout() {
        FrameLayout.LayoutParams params = null;
        if (mediaPlayer != null && mediaPlayer.getVideoHeight() != 0) {
            int maxTouchPos = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
            int touchPos;

            int videoH = mediaPlayer.getVideoHeight();
            int videoW = mediaPlayer.getVideoWidth();

            // In landscape the video fills the display height and its width is scaled up or down
            // to match. For example, a 1280x720 video on a 1080 px tall display gives coefficient
            // 0.667 and width 1920.
            double coefficient = (double) videoH / (double) maxTouchPos;
            int w = (int) (videoW / coefficient);

            touchPos = maxTouchPos;
            params = new FrameLayout.LayoutParams(
                    w, touchPos);
            params.gravity = 1;
        }

        // Before a video is prepared, both sides wrap content and no gravity is set.
        if (params == null) {
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        surfaceView.setLayoutParams(params);
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public final boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // Always reports 0 percent buffered.
        return 0;
    }

    @Override
    public final void pause() {
        mediaPlayer.pause();
        // The centre button shows while paused and is hidden by start and onClick.
        centerButton.setVisibility(VISIBLE);
    }

    @Override
    public final void seekTo(int i) {
        mediaPlayer.seekTo(i);
    }

    @Override
    public final void start() {
        mediaPlayer.start();
        centerButton.setVisibility(GONE);
    }

    @Override
    public final boolean isFullScreen() {
        // True only when the current orientation is landscape.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT &&
                context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public final void toggleFullScreen() {
        // Requests the opposite orientation; an undefined orientation requests nothing.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public final boolean hasDownloadUrl() {
        // Checks the current item's videoName, not a URL. It must be non-null and non-empty, since
        // downloadVideo uses it for the title and the file name.
        return videoItems.get(currentIndex).videoName != null && !videoItems.get(currentIndex).videoName.equals("");
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeLayout();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitLayout();
        }
        controller.hide();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.video_custom_surface_view_btn_center) {
            // Same effect as start(), and also hides the controller.
            mediaPlayer.start();
            centerButton.setVisibility(GONE);
            controller.hide();
        }
    }

    final void showProgress() {
        // Each call replaces progressDialog with a new dialog. resumeAfterReconnect calls this
        // only when the current dialog is not showing.
        progressDialog = new LoadingDialog(context);
        progressDialog.setMessage(context.getString(R.string.processing));
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCancelListener(new ProgressCancelListener(this));
    }

    private void setVideoSource(String videoUrl) {
        try {
            // reset returns the reused player to the idle state, which setDataSource requires when
            // switching items.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, Uri.parse(videoUrl));
            // onPrepared runs once asynchronous preparation completes. If a call above throws, the
            // error is only logged and prepareAsync is not reached.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void downloadVideo(int id) {
        // name stays empty in default-quality mode, so the title ends with " - ".
        String name = "";
        String videoName, videoUrl = "";

        //close quality popupList
        QualityPopup qualityMenu = this.qualityMenu;
        // Requires showQualityMenu to have run, since qualityMenu is created only there. The open
        // quality list is closed before the download starts.
        if (qualityMenu.popupWindow != null && qualityMenu.popupWindow.isShowing()) {
            qualityMenu.popupWindow.dismiss();
        }

        videoName = videoItems.get(currentIndex).videoName;
        // In mode 1, id is the tapped row's index into qualityList. In mode 0 the single default
        // row maps to streamUrl and id is not used.
        if (qualityMode == 1) {
            name = videoItems.get(currentIndex).qualityList.get(id).name;
            videoUrl = videoItems.get(currentIndex).qualityList.get(id).url;
        } else if (qualityMode == 0) {
            videoUrl = videoItems.get(currentIndex).streamUrl;
        }

        Uri downloadUri = Uri.parse(videoUrl);
        DownloadManager downloadManager = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Request request = new DownloadManager.Request(
                downloadUri);

        // Allows Wi-Fi or mobile data but not roaming; the file is saved as
        // Downloads/<videoName>.mp4, for example Downloads/clip.mp4.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle(context.getString(R.string.download) + videoName + " - " + name)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, videoName + ".mp4");

        String buildSdkInt = String.valueOf(Build.VERSION.SDK_INT);
        int sdk = Integer.valueOf(buildSdkInt);
        // The string round trip yields SDK_INT unchanged. From API 11 the completion notification
        // stays visible; older versions use the legacy running notification.
        if (sdk > 10) {
            request.setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        } else {
            request.setShowRunningNotification(true);
        }

        long idDownloadQueue = downloadManager.enqueue(request);
        // The queue id is kept on the item and stored with its details in the downloadVideo table.
        // DownloadManagerReceiver looks it up there when a download notification is clicked.
        videoItems.get(currentIndex).idDownloadQueue = idDownloadQueue;

        DbInitializer.getInstance();
        VideoItem item = videoItems.get(currentIndex);
        ContentValues values = new ContentValues();
        values.put("videoId", item.videoId);
        values.put("idDownloadQueue", Long.valueOf(item.idDownloadQueue));
        values.put("uid", item.uid);
        values.put("videoName", item.videoName);
        values.put("seen", item.seen);
        values.put("date", item.date);
        values.put("urlVideo", item.urlVideo);
        values.put("urlPerViewImage", item.urlPerViewImage);
        values.put("duration", Integer.valueOf(item.duration));
        DatabaseManager.getInstance().getDatabase().insert("downloadVideo", null, values);

        Toast.makeText(context, context.getString(R.string.downloading) + videoName, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showQualityMenu(View view) {
        List<QualityItem> qualityItems = new ArrayList<>();

        // A new popup is created on every call, replacing the one that downloadVideo dismisses.
        qualityMenu = new QualityPopup(context, menuView);

        for (int j = 0; j < videoItems.get(currentIndex).qualityList.size(); j++) {
            // Each label is the quality name followed by the localized quality suffix.
            qualityItems.add(new QualityItem(videoItems.get(currentIndex).qualityList.get(j).name + context.getString(R.string.quality)));
        }

        // An empty quality list gives one default row and mode 0; otherwise the mode is 1, which
        // downloadVideo reads.
        if (qualityItems.size() == 0) {
            qualityMode = 0;
            qualityItems.add(new QualityItem(context.getString(R.string.default_quality)));
        } else {
            qualityMode = 1;
        }

        QualityPopup popup = qualityMenu;
        View popupView = ((LayoutInflater) popup.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_menu, null);
        popup.recyclerView = (RecyclerView) popupView.findViewById(R.id.popup_menu_recycler);
        // 1: show the list above the anchor
        popup.showPosition = 1;
        popup.adapter = new QualityAdapter(qualityItems, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(popup.context, LinearLayoutManager.VERTICAL, false);
        popup.recyclerView.setLayoutManager(layoutManager);
        popup.recyclerView.setItemAnimator(new DefaultItemAnimator());
        popup.recyclerView.setAdapter(popup.adapter);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int anchorHeight = view.getHeight();

        popup.popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
        popup.popupWindow.setAnimationStyle(popup.animationStyle);
        popup.popupWindow.setOutsideTouchable(true);
        popup.popupWindow.setFocusable(true);
        // -1 keeps the wrapped width. Otherwise the popup spans the screen width minus
        // widthMargin; for example, 1080 - 100 = 980 px.
        if (popup.widthMargin != -1) {
            int[] screenSize = new int[2];
            Display display = ((Activity) popup.context).getWindowManager().getDefaultDisplay();
            // getSize exists from API 13; older versions use getWidth and getHeight.
            if (Build.VERSION.SDK_INT >= 13) {
                Point point = new Point();
                display.getSize(point);
                screenSize[0] = point.x;
                screenSize[1] = point.y;
            } else if (Build.VERSION.SDK_INT <= 12) {
                screenSize[0] = display.getWidth();
                screenSize[1] = display.getHeight();
            }
            int width = screenSize[0] - popup.widthMargin;
            popup.popupWindow.setWidth(width);
        }
        // Context.getDrawable(int) exists from API 21; older versions go through Resources.
        if (Build.VERSION.SDK_INT >= 21) {
            popup.popupWindow.setBackgroundDrawable(popup.context.getDrawable(R.drawable.bg_popup_menu));
        } else {
            popup.popupWindow.setBackgroundDrawable(popup.context.getResources().getDrawable(R.drawable.bg_popup_menu));
        }
        // With showPosition 1 the popup's top sits one anchor height above the anchor's top; an
        // anchor at y 1500 that is 120 px tall gives y 1380. SHOW_BELOW places it under the
        // anchor, and any other value gives y 0.
        int x = location[0] - popup.xOffset;
        int y = popup.showPosition == 1 ? location[1] - anchorHeight
                : popup.showPosition == QualityPopup.SHOW_BELOW ? anchorHeight + location[1] : 0;
        popup.popupWindow.showAtLocation(popup.parentView, Gravity.NO_GRAVITY, x, y);
    }

    static void resumeAfterReconnect(CustomSurfaceView view) {
        // Reopens the loading dialog only if none is showing, then reloads the current item
        // through startPlayback and restores the views that showError hid.
        if (!view.progressDialog.isShowing()) {
            view.showProgress();
        }
        view.errorLayout.setVisibility(GONE);
        view.startPlayback();
        view.surfaceView.setVisibility(VISIBLE);
        view.centerButton.setVisibility(VISIBLE);
    }

    static void showNetworkErrorPopup(CustomSurfaceView view) {
        // Does nothing while offline is true, when the error layout from showError is already on
        // screen. Any popup still showing is replaced by a new one.
        if (!view.offline) {
            View popupView = ((LayoutInflater) view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.video_player_error_popup, null);

            TextView textView = popupView.findViewById(R.id.error_popup_tv);
            textView.setTypeface(Fonts.mainTypeface);

            ImageView iv_close = popupView.findViewById(R.id.error_popup_iv_close);
            iv_close.setOnClickListener(new ErrorPopupCloseListener(view));

            if (view.errorPopup != null && view.errorPopup.isShowing()) {
                view.errorPopup.dismiss();
            }
            view.errorPopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
            view.errorPopup.setAnimationStyle(R.style.animation_error_popup);
            // The popup is neither focusable nor touchable outside, so the player underneath keeps
            // receiving touches.
            view.errorPopup.setOutsideTouchable(false);
            view.errorPopup.setFocusable(false);
            if (Build.VERSION.SDK_INT >= 21) {
                view.errorPopup.setBackgroundDrawable(view.context.getDrawable(R.drawable.bg_popup_menu));
            } else {
                view.errorPopup.setBackgroundDrawable(view.context.getResources().getDrawable(R.drawable.bg_popup_menu));
            }

            Rect rectangle = new Rect();
            Window window = ((Activity) view.context).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

            int screenHeight = ((Activity) view.context).getWindow().getDecorView().getHeight();

            // With Gravity.BOTTOM, y is the offset up from the bottom edge, set to the height
            // hidden below the visible frame. For example, a 2000 px decor with visible bottom
            // 1880 gives 120, placing the popup just above a navigation bar.
            view.errorPopup.showAtLocation(view.getRootView(), Gravity.BOTTOM, 0, screenHeight - rectangle.bottom);
        }
    }

}
