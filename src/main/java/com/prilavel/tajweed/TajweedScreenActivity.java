/*
 * Shows six tajweed rules, each with HTML sample text read from an asset file, an explanation
 * string and a button that plays a raw audio clip. The six index constants tie each button, sample
 * view and clip together, and mPlay chooses the clip by that index. One MediaPlayer and the last
 * clicked index `who` are shared by every play path: the buttons' own listeners and the static
 * click entry points. The pressed button is highlighted while its clip plays, and the highlight is
 * cleared when the clip ends, when it is stopped or when another button is pressed.
 */
package com.prilavel.tajweed;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.config4.GlobalFunction;

import com.prilavel.base.BaseActivity;
import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.TajweedscreenBinding;

import ui.showcase.ShowcaseClickListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TajweedScreenActivity extends BaseActivity implements
		MediaPlayer.OnCompletionListener {

	/**
	 * Shared by every sample; mPlay stops and releases it before replacing it with a new player
	 * for each clip, onStop only stops it, and onDestroy releases it and sets it to null.
	 */
	private MediaPlayer mediaPlayer = new MediaPlayer();

	/**
	 * Holds the six sample buttons, indexed by the constants below; the entries stay null until
	 * setBtnFormat fills them.
	 */
	private final Button[] btnSample = new Button[6];

	/**
	 * These indexes 0..5 are shared by btnSample, the sample text views and the clip switch in
	 * mPlay, so their order must also match the line order of the samples asset.
	 */
	private static final int ghunna = 0;
	private static final int ikhfa = 1;
	private static final int idgham = 2;
	private static final int idghamwg = 3;
	private static final int iqlab = 4;
	private static final int qalqala = 5;

	/**
	 * Index of the last sample clicked, or -1 before any click; callers update it after mPlay
	 * returns, so mPlay compares the new click with the previous one.
	 */
	private int who = -1;

	/**
	 * این تابع برای صفحه در حال نمایش اولیه سازی میشه.
	 */
	private void init() {
		// Needs btnSample to be filled already; onCreate calls setBtnFormat before this.
		btnSample[ghunna].setOnClickListener(this::playGhunnaSample);
		btnSample[ikhfa].setOnClickListener(this::playIkhfaSample);
		btnSample[idgham].setOnClickListener(this::playIdghamSample);
		btnSample[idghamwg].setOnClickListener(this::playIdghamWgSample);
		btnSample[iqlab].setOnClickListener(this::playIqlabSample);
		btnSample[qalqala].setOnClickListener(this::playQalqalaSample);
	}

	/**
	 * این تابع عکس زمینه دکمه ی فشرده شده رو تغییر میده.
	 *
	 * @param button : دکمه مورد نظر
	 */
	private void setActiveADrawableBtn(Button button) {
		button.setBackgroundResource(R.drawable.taj_snd_exam_on);
	}

	/**
	 * این تابع فرمت مربوط به دکمه هارا تنظیم میکند.
	 */
	private void setBtnFormat() {
		btnSample[ghunna] = (Button) findViewById(R.id.btn_GhunnaSample);
		btnSample[ikhfa] = (Button) findViewById(R.id.btn_IkhfaSample);
		btnSample[idgham] = (Button) findViewById(R.id.btn_IdghamSample);
		btnSample[idghamwg] = (Button) findViewById(R.id.btn_IdghamwGhunnaSample);
		btnSample[iqlab] = (Button) findViewById(R.id.btn_IqlabSample);
		btnSample[qalqala] = (Button) findViewById(R.id.btn_QalqalaSample);
	}

	private void setDrawableBtn() {
		// Resets all six buttons to the idle background, both before a new button is highlighted
		// and when playback is stopped or ends.
		for (Button button : btnSample) {
			button.setBackgroundResource(R.drawable.examplebutton);
		}
	}

	/**
	 * برای تنظیم لایه ی toolbar است
	 */
	private void initView() {
		ShowcaseClickListener.Builder showcaseBuilder = new ShowcaseClickListener.Builder();
		showcaseBuilder.setView(currView);
		showcaseBuilder.title = getString(R.string.tajweed_screen_title);
		showcaseBuilder.showBackButton = true;
		showcaseBuilder.backListener = () -> onBackPressed();
		showcaseBuilder.build();
	}

	private void setInitCommentText() {
		mBinding.tvGhunnaText.setText(getString(R.string.tajvid_ghunna_text));
		mBinding.tvIkhfaText.setText(getString(R.string.tajvid_ikhfa_text));
		mBinding.tvIdghamText.setText(getString(R.string.tajvid_idgham_text));
		mBinding.tvIdghamWGText.setText(getString(R.string.tajvid_idghamwg_text));
		mBinding.tvIqlabText.setText(getString(R.string.tajvid_iqlab_text));
		mBinding.tvQalqalaText.setText(getString(R.string.tajvid_qalqala_text));
	}

	private void setInitSampleText() {
		TextView[] arrayTextView = new TextView[]{
				findViewById(R.id.Ghunna),
				findViewById(R.id.Ikhfa),
				findViewById(R.id.Idgham),
				findViewById(R.id.Idghamwg),
				findViewById(R.id.Iqlab),
				findViewById(R.id.Qalqala)
		};
		AssetManager asset = getAssets();
		try {
			// Lines one to six of this UTF-8 asset go, in order, to the six views, and each line
			// is parsed as HTML.
			String path = "mth.da/samples_tajweed.txt";
			InputStream st = asset.open(path);
			InputStreamReader inStreamReader = new InputStreamReader(st, "UTF8");
			BufferedReader reader = new BufferedReader(inStreamReader);
			arrayTextView[ghunna].setText(Html.fromHtml(reader.readLine()));
			arrayTextView[ikhfa].setText(Html.fromHtml(reader.readLine()));
			arrayTextView[idgham].setText(Html.fromHtml(reader.readLine()));
			arrayTextView[idghamwg].setText(Html.fromHtml(reader.readLine()));
			arrayTextView[iqlab].setText(Html.fromHtml(reader.readLine()));
			arrayTextView[qalqala].setText(Html.fromHtml(reader.readLine().toString()));
			reader.close();
		} catch (IOException e) {
			// A read failure is only logged, so any views not yet filled keep their layout text.
			e.printStackTrace();
		}
	}
	@Override
	public void onCompletion(MediaPlayer mp) {

		// This listener is set on each new player in mPlay, so the highlight is cleared when a
		// clip plays to its end.
		this.setDrawableBtn();
	}

	private TajweedscreenBinding mBinding;

	/**
	 * Click of a sample button through the shared MultiScreenClickListener: plays that button's
	 * sample like its own listener does.
	 */
	public static void onViewClick(TajweedScreenActivity activity, View view) {
		// Each button is compared by identity; a view that is none of the six buttons does
		// nothing.
		for (int i = 0; i < activity.btnSample.length; i++) {
			if (activity.btnSample[i] == view) {
				activity.mPlay(i);
				activity.who = i;
			}
		}
	}

	/** Toolbar click through the shared QuranClickDispatcher: back. */
	public static void onToolbarClick(TajweedScreenActivity activity, View view) {
		activity.onBackPressed();
	}

	/** Content click through the shared QuranPanelClickDispatcher: same as a sample button. */
	public static void onContentClick(TajweedScreenActivity activity, View view) {
		onViewClick(activity, view);
	}

	private void playGhunnaSample(View view) {
		mPlay(ghunna);
		who = ghunna;
	}

	private void playIkhfaSample(View view) {
		this.mPlay(ikhfa);
		who = ikhfa;
	}

	private void playIdghamSample(View view) {
		this.mPlay(idgham);
		who = idgham;
	}

	private void playIdghamWgSample(View view) {
		this.mPlay(idghamwg);
		who = idghamwg;
	}

	private void playIqlabSample(View view) {
		this.mPlay(iqlab);
		who = iqlab;
	}

	private void playQalqalaSample(View view) {
		this.mPlay(qalqala);
		who = qalqala;
	}

	/**
	 * id must be one of the six constants, because it also indexes btnSample; it picks the raw
	 * clip and then either stops playback or starts the new clip.
	 */
	private void mPlay(int id) {
		int voiceID = 0;
		switch (id) {
			case ghunna:
				voiceID = R.raw.one;
				break;
			case ikhfa:
				voiceID = R.raw.ikhfa;
				break;
			case idgham:
				voiceID = R.raw.idgham;
				break;
			case idghamwg:
				voiceID = R.raw.idhamwg;
				break;
			case iqlab:
				voiceID = R.raw.iqlab;
				break;
			case qalqala:
				voiceID = R.raw.qalqala;
				break;
		}
		// A second tap on the clip that is still playing stops it. For example, tapping ikhfa when
		// who is -1 plays it and sets who to 1; tapping ikhfa again while it plays stops it, and
		// tapping it after it has ended takes the else branch and plays it again.
		if (who == id && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			this.setDrawableBtn();
		} else {
			// Any other tap drops the old player before a new one is created for the chosen clip,
			// and only the chosen button stays highlighted.
			mediaPlayer.stop();
			mediaPlayer.release();
			this.setDrawableBtn();
			setActiveADrawableBtn(btnSample[id]);
			mediaPlayer = MediaPlayer.create(this, voiceID);

			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.start();
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = TajweedscreenBinding.inflate(getLayoutInflater());
		setLayoutView(mBinding, R.layout.tajweedscreen, "View_Tajweed");

		// The order matters: setBtnFormat must run before init, which attaches listeners to the
		// buttons that setBtnFormat looks up.
		initView();
		setInitSampleText();
		setInitCommentText();
		setBtnFormat();
		init();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onResume() {
		super.onResume();

		GlobalFunction global = GlobalFunction.getInstance();
		global.applyStatusBar(getWindow(), this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Playback only stops here; the player is kept until onDestroy releases it.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
		}
	}

	@Override
	public void onDestroy() {
		// Released here and set to null, so the player is not used again after this point.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
}
