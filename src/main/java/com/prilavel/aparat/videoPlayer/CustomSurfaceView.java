/*
 * A LinearLayout video player that plays a MediaPlayer onto a SurfaceView and steps through a list
 * of VideoItem entries by index. setupPlayer records the list, the shared static index and the
 * source type. With no network it shows an error panel; otherwise startPlayback prepares the item
 * asynchronously, and onPrepared sizes the surface for the current orientation, binds the
 * VideoControllerView and starts playing. A connectivity receiver, registered at construction and
 * re-registered or dropped with the surface and window lifecycle, restarts playback when the
 * network returns and shows a bottom popup when it is lost. The constructor always shows the
 * loading dialog, so loadingDialog is non-null by the time other methods read it.
 */
package com.prilavel.aparat.videoPlayer;

import com.prilavel.hablolmatin.R;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;

import app.font.FontLoader;
import ui.popup.PopupMenuController;
import com.prilavel.popupMenu.adapter.AdapterPopupMenu;
import app.player.VideoCancelListener;
import app.player.VideoCompletionListener;
import app.config4.NetworkUtil;

import java.io.IOException;
import java.util.List;

import video.VideoItem;

import progress.ProgressDialog;

public class CustomSurfaceView extends LinearLayout implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, VideoControllerView.PlayerControl, View.OnClickListener, AdapterPopupMenu.PopupMenuItemListener
{
    public final Context context;
    public final View rootView;
    public final SurfaceView surfaceView;

    public final ImageView playButton;
    public final MediaPlayer mediaPlayer;
    public final VideoControllerView mediaController;
    public int savedPosition = -1;
    /**
     * Static, so every instance shares one current index into videoList; the next and previous
     * listeners move it.
     */
    public static int position;
    public List<VideoItem> videoList;
    public int videoType; // 0:Files / 1:Online
    public final LinearLayout errorContainer;
    public ProgressDialog loadingDialog;

    public final NetworkChangeReceiver networkReceiver;
    public PopupWindow networkPopup;
    /**
     * Set when setupPlayer finds no network; the receiver uses it to restart playback once when a
     * connection appears, and to skip the popup while the error panel is up.
     */
    public boolean noNetwork;
    /**
     * Tracks registration so the several register and unregister paths pair up; unregistering a
     * receiver that is not registered throws IllegalArgumentException.
     */
    private boolean receiverRegistered;
    public PopupMenuController videoSettings;

    public CustomSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this view as root attaches the layout as children, which the findViewById
        // calls below rely on.
        rootView = inflate(context, R.layout.custom_surface_view_constructor, this);
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here; unregistered in surfaceDestroyed or on detach, and registered again when the surface or window returns.
        this.context.registerReceiver(networkReceiver, filter);
        receiverRegistered = true;
        surfaceView = findViewById(R.id.video_frame);
        errorContainer = findViewById(R.id.errorContainer);
        playButton = findViewById(R.id.play_btn);
        playButton.setOnClickListener(this);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        surfaceView.getHolder().addCallback(this);

        mediaPlayer = new MediaPlayer();
        mediaController = new VideoControllerView(this.context);

        // No video is loaded yet, so the height check in both sizing methods fails and they fall
        // back to their default layout parameters.
        if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            adjustForPortrait();
        else if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            adjustForLandscape();

        mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
        showLoadingDialog();
    }

    public final void setupPlayer(Context context, List<VideoItem> sourceList, int currentPosition, int type) {
        position = currentPosition;
        videoList = sourceList;
        videoType = type;

        if (!NetworkUtil.isNetworkAvailable(context)) {
            noNetwork = true;
            String message = context.getResources().getString(R.string.video_playe_error_message);
            TextView errorMessage = findViewById(R.id.error_message);
            Button refreshButton = findViewById(R.id.refresh);

            errorMessage.setTypeface(FontLoader.getRegularTypeface());
            refreshButton.setTypeface(FontLoader.getRegularTypeface());

            errorMessage.setText(message);
            errorContainer.setVisibility(VISIBLE);
            surfaceView.setVisibility(INVISIBLE);
            playButton.setVisibility(INVISIBLE);

            // Retries only when the network is back.
            refreshButton.setOnClickListener(v -> {
                if (NetworkUtil.isNetworkAvailable(context)) onNetworkRestored();
            });

            // This is the dialog the constructor opened; it is closed here because nothing will be
            // prepared.
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        } else {
            errorContainer.setVisibility(GONE);
            startPlayback();
        }
    }

    /**
     * The index must lie within videoList: type 0 plays the item's filePath, type 1 its url, and
     * any other type throws.
     */
    public final void playVideoAt(int index) {
        switch (videoType) {
            case 0:
                prepareSource(videoList.get(index).filePath);
                break;
            case 1:
                prepareSource(videoList.get(index).url);
                break;
            default:
                throw new RuntimeException("ensure videoType is Correct");
        }
    }

    /**
     * Preparation is asynchronous, so onPrepared runs later. On failure the stack trace is printed
     * and the loading dialog closed, and nothing else is retried.
     */
    public final void prepareSource(String video) {
        try {
            mediaPlayer.setDataSource(context, Uri.parse(video));
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            e.printStackTrace();
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
    }

    /**
     * Fits the video to the parent's height and scales the width to keep the aspect ratio; before
     * the size is known it uses WRAP_CONTENT both ways.
     */
    public final void adjustForLandscape() {
        FrameLayout.LayoutParams params = null;
        if (mediaPlayer != null && mediaPlayer.getVideoHeight() > 0) {
            View parentView = (View) surfaceView.getParent();

            int parentHeight;
            // Before layout the parent reports height 0, so the display height is used instead.
            if (parentView != null && parentView.getHeight() > 0)
                parentHeight = parentView.getHeight();
            else
                parentHeight = surfaceView.getResources().getDisplayMetrics().heightPixels;

            int videoHeight = mediaPlayer.getVideoHeight();
            int videoWidth = mediaPlayer.getVideoWidth();

            // For example, a 1280x720 video in a 1080 px tall parent gives ratio 720/1080 ≈ 0.667
            // and width 1280/0.667 = 1920, so the surface becomes 1920x1080.
            double ratio = (double) videoHeight / parentHeight;
            double newWidth = videoWidth / ratio;
            int parentWidth = (int) newWidth;

            params = new FrameLayout.LayoutParams(parentWidth, parentHeight);
            params.gravity = Gravity.CENTER_HORIZONTAL;
        }

        if (params == null)
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        surfaceView.setLayoutParams(params);
    }

    /**
     * Only shrinks: a video taller than the cap is scaled down to it, while a shorter one or an
     * unknown size gets WRAP_CONTENT width at the cap's height.
     */
    public final void adjustForPortrait() {
        int maxHeight = surfaceView.getResources().getDisplayMetrics().heightPixels;

        // In portrait the video gets at most a third of the display's height. For example, a
        // 1920 px display gives 640.
        maxHeight /= 3;

        FrameLayout.LayoutParams params = null;
        if (mediaPlayer != null && mediaPlayer.getVideoHeight() > 0) {
            int videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();

            if (videoHeight > maxHeight) {
                // For example, with a 640 px cap a 1280x720 video gives ratio 720/640 = 1.125 and
                // width 1280/1.125 ≈ 1137, truncated by the int cast.
                double ratio = (double) videoHeight / maxHeight;
                double newWidth = videoWidth / ratio;
                int parentWidth = (int) newWidth;

                params = new FrameLayout.LayoutParams(parentWidth, maxHeight);
            }
        }

        if (params == null)
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, maxHeight);

        params.gravity = Gravity.CENTER_HORIZONTAL;

        surfaceView.setLayoutParams(params);
    }

    @Override
    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getBufferPercentage() {
        // Always reports 0 to the controller, whatever the stream has buffered.
        return 0;
    }

    /**
     * Clears the no-network flag, prepares the current index, and hands next and previous click
     * handlers to the controller.
     */
    public final void startPlayback() {
        noNetwork = false;
        // The stream type is set before preparing, which MediaPlayer requires for it to take
        // effect.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        playVideoAt(position);

        VideoControllerView controller = this.mediaController;
        // Moves on only if a next video exists.
        View.OnClickListener nextListener = v -> {
            if (videoList.size() > position + 1) {
                showLoadingDialog();
                position++;
                // reset returns the player to its idle state, the only state in which
                // setDataSource is accepted again.
                mediaPlayer.reset();
                playVideoAt(position);
            }
        };
        // Steps back to the previous item while there is one; at index 0 the click does nothing.
        View.OnClickListener prevListener = v -> {
            if (position - 1 >= 0) {
                showLoadingDialog();
                position--;
                mediaPlayer.reset();
                playVideoAt(position);
            }
        };
        // The handlers are stored on the controller along with listenersSet; only when its root
        // already exists are they installed and the buttons shown right here.
        controller.nextListener = nextListener;
        controller.prevListener = prevListener;
        controller.listenersSet = true;
        // Install the listeners and reveal the next/prev buttons once the controller layout exists
        if (controller.root != null) {
            controller.installPrevNextListeners();
            ImageView nextButton = controller.nextButton;
            boolean fromXml = controller.fromXml;
            if (nextButton != null && !fromXml)
                nextButton.setVisibility(VISIBLE);
            ImageView prevButton = controller.prevButton;
            if (prevButton != null && !fromXml)
                prevButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Reached from the refresh button and from the receiver. It reopens the loading dialog if
     * needed, hides the error panel, restarts playback at the stored index and shows the surface
     * and play button that setupPlayer hid.
     */
    public final void onNetworkRestored() {
        if (!loadingDialog.isShowing())
            showLoadingDialog();

        errorContainer.setVisibility(GONE);

        startPlayback();

        surfaceView.setVisibility(VISIBLE);
        playButton.setVisibility(VISIBLE);
    }

    /**
     * Creates a new non-cancelable dialog on each call and replaces the field with it; a cancel
     * listener goes on the inner Dialog when one exists.
     */
    public final void showLoadingDialog() {
        loadingDialog = new ProgressDialog(context);

        loadingDialog.setMessage(context.getString(R.string.loading_message));
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        VideoCancelListener cancelListener = new VideoCancelListener(this);
        Dialog dialog = loadingDialog.dialog;
        if (dialog != null)
            dialog.setOnCancelListener(cancelListener);
    }

    /**
     * Implements Listeners Methods
     **/

    @Override
    public final void onClick(View v) {
        // Resumes playback from the overlay button and hides both the button and the controller.
        if (v.getId() == R.id.play_btn) {
            mediaPlayer.start();
            playButton.setVisibility(GONE);
            mediaController.hide();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-sizes the surface for the new orientation using the current video dimensions.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            adjustForLandscape();
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
            adjustForPortrait();

        mediaController.hide();
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // The video's dimensions are only known now, so the surface is sized again here.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            adjustForPortrait();
        else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            adjustForLandscape();
        mediaController.setMediaPlayer(this);
        // The controller attaches to the videoSurfaceContainer view from the inflated layout.
        View anchorView = findViewById(R.id.videoSurfaceContainer);
        mediaController.setAnchorView((ViewGroup) anchorView);
        playButton.setVisibility(View.GONE);

        mediaPlayer.start();
        
        // The dialog closes only if playback actually began; otherwise it stays open.
        if(mediaPlayer.isPlaying())
            loadingDialog.dismiss();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Each touch toggles the controller's visibility.
        if (mediaController.showing)
            mediaController.hide();
        else
            mediaController.show(3000);

        // Returning false means the view does not consume the down event, so later events of the
        // same gesture are not delivered here.
        return false;
    }

    /**
     * Override Methods
     **/

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // Routes video output to the new surface; the receiver is re-registered in case
        // surfaceDestroyed dropped it.
        mediaPlayer.setDisplay(holder);
        registerNetworkReceiver();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // A no-network popup is not left showing once the surface is gone.
        if (networkPopup != null && networkPopup.isShowing())
            networkPopup.dismiss();

        // The receiver may already be unregistered, for example after a detach, so the exception
        // is caught and only logged.
        try {
            context.unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        receiverRegistered = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerNetworkReceiver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Guarded by the flag because surfaceDestroyed may have unregistered it first.
        if (receiverRegistered) {
            context.unregisterReceiver(networkReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Registers only when not already registered, so repeated surface creation and window
     * attachment cannot register twice.
     */
    private void registerNetworkReceiver() {
        if (!receiverRegistered) {
            context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }
    }

    /**
     * An inner class, so it can read and change the enclosing view's network flag and popup and
     * call onNetworkRestored.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            boolean isConnected = false;

            if (cm != null) {
                // The first network in CONNECTED state counts as connected and ends the scan.
                NetworkInfo[] netInfos = cm.getAllNetworkInfo();

                if (netInfos != null) {
                    for (int i = 0; i < netInfos.length; i++) {
                        if (netInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                            isConnected = true;

                            // Playback restarts only when setupPlayer earlier found no network;
                            // the flag is then cleared so later broadcasts do not restart it.
                            if (noNetwork) {
                                onNetworkRestored();
                                noNetwork = false;
                            }

                            break;
                        }
                    }
                }
            }

            if (isConnected) {
                if (networkPopup != null && networkPopup.isShowing()) {
                    networkPopup.dismiss();
                }
            } else {
                // The popup appears only while the error panel is not shown and no popup is
                // already visible.
                if (!noNetwork && (networkPopup == null || !networkPopup.isShowing())) {
                    LayoutInflater inflater = (LayoutInflater) CustomSurfaceView.this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    View layout = inflater.inflate(R.layout.popup_no_network, null);

                    TextView message = layout.findViewById(R.id.netMessageTv);
                    message.setTypeface(FontLoader.getRegularTypeface());
                    ImageView exitImageView = layout.findViewById(R.id.exit_popup);
                    exitImageView.setOnClickListener(v -> networkPopup.dismiss());
                    networkPopup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                    networkPopup.setAnimationStyle(R.style.animationName);
                    networkPopup.setOutsideTouchable(false);
                    networkPopup.setFocusable(false);
                    networkPopup.setBackgroundDrawable(AppCompatResources.getDrawable(CustomSurfaceView.this.context, R.drawable.ic_dropshadow));

                    Rect rectangle = new Rect();
                    // The context must be an AppCompatActivity; any other context makes this cast
                    // throw.
                    Window window = ((AppCompatActivity) CustomSurfaceView.this.context).getWindow();
                    window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
                    int contentViewBottom = window.getDecorView().getHeight();
                    // The y offset is the decor height minus the visible frame's bottom; for
                    // example, a 2000 px decor with visible bottom 1850 lifts the popup 150 px
                    // above the screen's bottom edge.
                    networkPopup.showAtLocation(getRootView(), Gravity.BOTTOM, 0, contentViewBottom - rectangle.bottom);
                }
            }
        }
    }
}
