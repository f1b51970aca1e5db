/*
 * Hosts a MediaPlayer on a SurfaceView, together with a controller overlay, a loading dialog, an
 * in-layout error panel and a connectivity receiver. init inflates the layout and registers the
 * receiver, then creates the player and controller, sizes the surface for portrait and shows
 * loading. startPlayback fetches the entry of videoUrls at the static currentIndex, so videoUrls
 * must be set first; it also hands play and pause callbacks to the controller. onPrepared binds
 * the controller, starts the player and dismisses loading. The receiver is unregistered when the
 * surface is destroyed and registered again when it is recreated; receiverRegistered records which
 * state applies.
 */
package com.prilavel.aparatvideo.videoPlayer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilavel.aparatvideo.api.VideoFetcher;
import com.prilavel.common.AppFonts;
import com.prilavel.hablolmatin.R;
import progress.LoadingDialog;

import java.util.ArrayList;

public class Custom_view extends LinearLayout
		implements MediaPlayer.OnPreparedListener, SurfaceHolder.Callback, View.OnClickListener, VideoPlayerControl {

	ImageView centerButton;
	Context context;
	public MediaPlayer mediaPlayer;
	SurfaceView surfaceView;
	private int screenWidth, screenHeight;

	private VideoController mediaController;
	/**
	 * Static, so every instance shares it; startPlayback uses it as the index into videoUrls.
	 */
	public static int currentIndex;
	private NetworkChangeReceiver networkReceiver;
	/**
	 * Set true after each registerReceiver call and false only after unregisterReceiver succeeds,
	 * so surfaceCreated never registers the receiver twice.
	 */
	private boolean receiverRegistered;

	private boolean prepared = false;
	/**
	 * startPlayback clears it. NetworkChangeReceiver reads it to choose between resuming playback
	 * and showing the offline popup.
	 */
	public boolean waitingForNetwork;
	public LoadingDialog loadingDialog;
	public LinearLayout errorLayout;

	PopupWindow errorPopup;

	/**
	 * Must be assigned before startPlayback, which reads the entry at currentIndex and throws if
	 * the list is null or the index is out of range.
	 */
	public ArrayList<String> videoUrls;

	public Custom_view(Context context) {
		super(context);
		init(context);
	}

	public Custom_view(Context context, AttributeSet attr) {
		super(context, attr);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public Custom_view(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// The layout is inflated before any findViewById call, because every view lookup below
		// depends on it.
		inflate(context, R.layout.video_custom_surface_view, this);
		IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		networkReceiver = new NetworkChangeReceiver(this);
		// The receiver is registered at construction, so connectivity changes are seen even before
		// the surface exists.
		context.registerReceiver(networkReceiver, intentFilter);
		receiverRegistered = true;

		surfaceView = findViewById(R.id.video_custom_surface_view_surface);
		errorLayout = findViewById(R.id.video_layout_erorr_ll_layout_error);

		centerButton = findViewById(R.id.video_custom_surface_view_btn_center);
		centerButton.setOnClickListener(this);

		setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		SurfaceHolder mHolder = surfaceView.getHolder();
		mHolder.addCallback(this);

		mediaPlayer = new MediaPlayer();

		mediaController = new VideoController(context, (byte) 0);

		// In portrait the surface gets a third of the screen height. In landscape the surface
		// keeps the layout's params until onConfigurationChanged runs.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setPortraitLayout();
		}

		mediaPlayer.setOnCompletionListener(new CompletionListener(this));

		// Showing loading last guarantees loadingDialog is non-null, which the receiver relies on
		// when it calls isShowing; onPrepared dismisses the dialog.
		showLoading();
	}

	/**
	 * Swaps the video for the error panel; INVISIBLE keeps the surface's space in the layout. A
	 * new retry listener is attached on each call, and the network receiver reverses these
	 * visibility changes when connectivity returns.
	 */
	public final void showError(String errorText) {
		TextView errorTv = (TextView) findViewById(R.id.video_layout_erorr_tv_error);
		Button tryAgainBtn = (Button) findViewById(R.id.video_layout_erorr_btn_try_again);

		errorTv.setTypeface(AppFonts.textTypeface);
		tryAgainBtn.setTypeface(AppFonts.textTypeface);

		errorTv.setText(errorText);
		errorLayout.setVisibility(View.VISIBLE);
		surfaceView.setVisibility(View.INVISIBLE);
		centerButton.setVisibility(View.INVISIBLE);

		tryAgainBtn.setOnClickListener(new RetryClickListener(this));
	}

	public final void startPlayback() {
		waitingForNetwork = false;
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// Throws if videoUrls is null or currentIndex is outside its range.
		fetchVideo(videoUrls.get(currentIndex));

		// hand the controller its button listeners; once its view exists, install them and show the buttons
		VideoController controller = mediaController;
		PlayCallback playCallback = new PlayCallback(this);
		PauseCallback pauseCallback = new PauseCallback(this);
		controller.playListener = playCallback;
		controller.pauseListener = pauseCallback;
		controller.listenersSet = true;
		if (controller.rootView != null) {
			controller.installListeners();
			if (controller.playButton != null && !controller.fromXml)
				controller.playButton.setVisibility(View.VISIBLE);
			if (controller.pauseButton != null && !controller.fromXml)
				controller.pauseButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each touch toggles the controller overlay. Returning false leaves the gesture
		// unconsumed, so later events of the same gesture are not delivered here and a drag
		// toggles only once.
		if (mediaController.showing)
			mediaController.hide();
		else
			mediaController.show(3000);

		return false;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The player must be given the new surface before it can render; the receiver is also
		// registered again here if surfaceDestroyed removed it.
		mediaPlayer.setDisplay(holder);
		if (!receiverRegistered) {
			context.registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
			receiverRegistered = true;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The popup is anchored to this view's root, so it is dismissed together with the surface.
		// If unregistering throws, the exception is only logged and receiverRegistered stays true.
		if (errorPopup != null && errorPopup.isShowing())
			errorPopup.dismiss();

		try {
			context.unregisterReceiver(networkReceiver);
			receiverRegistered = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Frees the native player when the view leaves its window; the MediaPlayer cannot be used
		// after release.
		mediaPlayer.release();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;

		// The controller is bound to this view and anchored to the container frame only once the
		// media is prepared, so its queries reach a prepared player.
		mediaController.setMediaPlayer(this);
		mediaController.setAnchorView((FrameLayout) findViewById(R.id.video_custom_surface_view_container));
		centerButton.setVisibility(GONE);

		mediaPlayer.start();
		// The loading dialog is dismissed only if the player reports that it is playing
		// immediately after start.
		if (mediaPlayer.isPlaying())
			loadingDialog.dismiss();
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
	public final void seekTo(int pos) {
		mediaPlayer.seekTo(pos);
	}

	@Override
	public final boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public int getBufferPercentage() {
		// Always reports 0 as the buffered percentage to the controller.
		return 0;
	}

	@Override
	public final void pause() {
		mediaPlayer.pause();
		centerButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void start() {
		mediaPlayer.start();
		centerButton.setVisibility(View.GONE);
	}

	/**
	 * True only when the current orientation is landscape; portrait and any other orientation
	 * value give false.
	 */
	@Override
	public final boolean isFullScreen() {
		boolean isFullScreen;
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			isFullScreen = false;
		} else {
			isFullScreen = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		}

		return isFullScreen;
	}

	@Override
	public final void toggleFullScreen() {
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// In landscape the surface fills its parent; in portrait it goes back to a third of the
		// screen height. The controller overlay is hidden after every change.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			FrameLayout.LayoutParams params_ = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			surfaceView.setLayoutParams(params_);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			setPortraitLayout();
		}

		mediaController.hide();
	}

	private void setPortraitLayout() {
		getScreen_size();
		// For a screen 1920 px high the surface becomes 640 px high, with its width wrapping its
		// content.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, screenHeight / 3);
		surfaceView.setLayoutParams(params);
	}

	private void getScreen_size() {
		// Uses the Display's width and height getters and casts context to Activity, so this view
		// needs an Activity context.
		screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
	}

	@Override
	public void onClick(View v) {
		// Only the centre button is handled: it resumes the player, hides itself and hides the
		// overlay.
		switch (v.getId()) {
		case R.id.video_custom_surface_view_btn_center:
			mediaPlayer.start();
			centerButton.setVisibility(GONE);
			mediaController.hide();
			break;
		}
	}

	final void showLoading() {
		// Each call creates a new dialog and drops the reference to the old one; a DownloadTask
		// bound to this view is set as the dialog's callback.
		loadingDialog = new LoadingDialog(context);
		loadingDialog.setMessage(context.getString(R.string.processing));
		loadingDialog.build();
		loadingDialog.show();
		loadingDialog.setCallback(new DownloadTask(this));
	}

	final void fetchVideo(String videoId) {
		// The id and a DownloadBinder wrapping this view are passed to a new VideoFetcher.
		VideoFetcher videoFetcher = new VideoFetcher(videoId, new DownloadBinder(this));
	}

}
