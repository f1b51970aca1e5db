/*
 * Settings screen for Quran audio playback options, each stored in SharedPreferences through
 * PreferenceStore. onCreateView fetches the preference and content singletons, wires click
 * listeners and fonts, then fills the header, the volume seek bar, the enabled state of the rows
 * and the detail labels. Most rows open an OptionListDialog only after writing a tag into the
 * static MainSettingFragment.STATUS_TYPE. selectOptionConfirmPressed reads that tag to choose
 * which preference key to write, then calls manageDetailsText to refresh the labels. The repeat
 * switch and the seek bar write their preferences directly, without a dialog.
 */
package com.prilavel.setting.ui.fragment;

import com.prilavel.hablolmatin.R;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import optiondialog.OptionListDialog;

import com.prilavel.base.BaseFragment;

import preference.PreferenceStore;

import appconfig.AppConfig;

import typeface.FontManager;

import content.ContentInfo;
import app.storage.ContentItem;
/*
 * مدیریت تمام گزینه های کار با صوت قرآن
 */
public class PlaySoundTelralorSettingFragment extends BaseFragment implements View.OnClickListener,
		OptionListDialog.OptionDialogListener {
	/**
	 * Values of the stored mix mode: manageContent treats any value other than these two as mixed
	 * play and enables both the reciter and translation rows.
	 */
	private static final int ONLY_SOUND = 0;
	private static final int ONLY_TRANSLATE_SOUND = 1;

	/**
	 * Tags written to MainSettingFragment.STATUS_TYPE before a dialog opens; the confirm handler
	 * compares against them to decide which setting the chosen position belongs to.
	 */
	private static final String SELECT_TRANSLATE_SOUND = "SELECT_TRANSLATE_SOUND";
	private static final String ALGORITHM_PLAY = "ALGORITHM_PLAY";
	private static final String SELECT_GHARI = "SELECT_GHARI";
	private static final String MIXTURE_PLAY_SOUND = "MIXTURE_PLAY_SOUND";
	private static final String STATE_PLAY_SOUND = "STATE_PLAY_SOUND";
	private static final String AYEH_REPEAT_NUMBER = "AYEH_REPEAT_NUMBER";
	private LinearLayout ayeh_repeat_number_ll;
	private SwitchCompat ayeh_repeat_tb;
	private Animation animSlideUp;
	private Animation animSideDown;
	private PreferenceStore getPreference;
	private ContentInfo contentInfo;

	//seekBar
	private TextView heightVolume_tv;
	private SeekBar heightVolume_sk;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Every later step looks up views in currView, so the layout is set first.
		setLayoutView(R.layout.frag_setting_music_new, inflater, container);

		// Both singletons must be set before the manage calls below, which read them.
		getPreference = PreferenceStore.getInstance(getContext());
		contentInfo = ContentInfo.getInstance(getContext());

		//init
		initOnClick();
		initFont();

		manageHeaderPage();

		// manageSeekBar assigns heightVolume_tv and heightVolume_sk, and manageDetailsText writes
		// to both, so this order must hold.
		manageSeekBar();
		manageContent();
		manageDetailsText();
		return currView;
	}

	private void initOnClick() {
		// Seven rows route taps to onClick. setting_sefareshi_tekrar_aye is also the repeat-count
		// container that manageDetailsText shows or hides.
		int[] items = {R.id.setting_sefareshi_newsa_mizan_tekrar_tv
				, R.id.setting_sefareshi_tekrar_aye
				, R.id.setting_sefareshi_linear
				, R.id.select_ghari_telralor_ll
				, R.id.select_guya_telralor_ll
				, R.id.select_mix_telralor_ll
				, R.id.setting_sefareshi_state};

		for (int item : items)
			currView.findViewById(item).setOnClickListener(this);
	}

	private void initFont() {
		int[] items = {R.id.setting_height_volume_note2_tv
				, R.id.setting_height_volume_tv
				, R.id.ghari_title_tv
				, R.id.translate_persian_tv
				, R.id.setting_sefareshi_repeat_aye_number_tv
				, R.id.setting_sefareshi_repeat_aye_tv
				, R.id.setting_sefareshi_seek_dec_tv
				, R.id.setting_current_translator_tv
				, R.id.setting_mix_tv
				, R.id.main_mushaf_setting_title_tv
				, R.id.setting_sefareshi_state_tv
				, R.id.ghari_persian_tv
				, R.id.setting_current_ghari_tv
				, R.id.guya_title_tv
				, R.id.setting_sefareshi_guya_name_tv
				, R.id.setting_sefareshi_header_tv};
		for (int item : items)
			((TextView) currView.findViewById(item)).setTypeface(FontManager.getTypeface());
	}

	private void manageHeaderPage() {
		TextView titleBar, backBtn, backBtnHeader;
		// The back-number view is made visible and works as the help button.
		backBtn = currView.findViewById(R.id.setting_sefareshi_back_number_tv);
		backBtn.setVisibility(View.VISIBLE);
		titleBar = currView.findViewById(R.id.setting_sefareshi_header_tv);
		backBtnHeader = currView.findViewById(R.id.back_page_ll);
		titleBar.setText(R.string.title_frag_setting_sefareshi_new);
		backBtnHeader.setOnClickListener(view -> getActivity().onBackPressed());
		backBtn.setOnClickListener(v -> AppConfig.getInstance().showHelp(getContext()));
	}

	private void manageSeekBar() {
		heightVolume_tv = currView.findViewById(R.id.setting_height_volume_tv);
		heightVolume_sk = currView.findViewById(R.id.setting_height_volume_seek);
		// Ten steps map to the stored 0 to 1 volume in tenths.
		heightVolume_sk.setMax(10);
		float volume = getPreference.getVolumeTelralor();
		// For example, a stored 0.5 gives progress 5 and a label of 50 followed by the percent
		// string, with digits converted by convertDigits.
		int seekBarVolume = (int) (volume * 10);
		heightVolume_sk.setProgress(seekBarVolume);
		// A stored value below 0.1 shows the none label; that includes the 0.09 the listener
		// stores for position 0.
		if (volume >= 0.1f) {
			String strProgress = AppConfig.getInstance().convertDigits((seekBarVolume * 10) + "") + getString(R.string.percent);
			String vText = " (" + strProgress + ")";
			heightVolume_tv.setText(vText);
		} else {
			heightVolume_tv.setText(R.string.none);
		}
		heightVolume_sk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress 3 gives volume 0.3, shown as 30 percent.
				float volume = (float) progress / 10;
				if (volume != 0) {
					String strProgress = AppConfig.getInstance().convertDigits(((int) (volume * 100)) + "") + getString(R.string.percent);
					String vText = " (" + strProgress + ")";
					heightVolume_tv.setText(vText);
				} else {
					heightVolume_tv.setText(R.string.none);
					// Position 0 is stored as 0.09, not 0. Read back, 0.09 times 10 truncates to
					// progress 0.
					volume = 0.09f;
				}
				// Each progress change commits synchronously under the VolumeTelralor key, so a
				// drag writes once per step.
				SharedPreferences.Editor editor = getPreference.preferences.edit();
				editor.putFloat("VolumeTelralor", volume);
				editor.commit();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	/**
	 * Enables or disables the reciter and translation rows from the stored mix mode. The confirm
	 * handler calls it again after the mix setting changes.
	 */
	public void manageContent() {
		TextView algorithmPlay_tv = currView.findViewById(R.id.ghari_persian_tv);
		TextView selectGhari_state_tv = currView.findViewById(R.id.setting_current_ghari_tv);
		TextView selectTranslate_tv = currView.findViewById(R.id.guya_title_tv);
		TextView translate_tv = currView.findViewById(R.id.setting_sefareshi_guya_name_tv);
		LinearLayout selectTranslate_ll = currView.findViewById(R.id.select_guya_telralor_ll);
		LinearLayout selectGhari_ll = currView.findViewById(R.id.select_ghari_telralor_ll);

		// Both rows start enabled, and the branches below then disable whichever side the mode
		// does not use.
		selectTranslate_ll.setEnabled(true);
		selectGhari_ll.setEnabled(true);

		// Sound-only mode turns the translation row and its labels off and keeps the reciter side
		// on.
		if (getPreference.getMixedTelralor() == ONLY_SOUND) {

			// Enable
			selectGhari_ll.setEnabled(true);
			algorithmPlay_tv.setEnabled(true);
			selectGhari_state_tv.setEnabled(true);

			//Disable
			selectTranslate_ll.setEnabled(false);
			selectTranslate_tv.setEnabled(false);
			translate_tv.setEnabled(false);
		} else if (getPreference.getMixedTelralor() == ONLY_TRANSLATE_SOUND) {
			//Disable
			selectGhari_ll.setEnabled(false);
			algorithmPlay_tv.setEnabled(false);
			selectGhari_state_tv.setEnabled(false);

			//Enable
			selectTranslate_ll.setEnabled(true);
			selectTranslate_tv.setEnabled(true);
			translate_tv.setEnabled(true);
		} else {
			// Any mix value other than the two constants enables every row and label.
			selectTranslate_ll.setEnabled(true);
			selectGhari_ll.setEnabled(true);

			selectTranslate_tv.setEnabled(true);
			translate_tv.setEnabled(true);
			algorithmPlay_tv.setEnabled(true);
			selectGhari_state_tv.setEnabled(true);
		}
	}

	/**
	 * Fills every detail label, the volume bar and the repeat switch from the stored preferences.
	 * It also reloads the slide animations, and it runs again after each dialog confirm.
	 */
	private void manageDetailsText() {
		//animation
		animSlideUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
		animSideDown = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);

		ayeh_repeat_number_ll = currView.findViewById(R.id.setting_sefareshi_tekrar_aye);
		ayeh_repeat_tb = currView.findViewById(R.id.setting_sefareshi_tekrar_aye_tv);

		TextView playType_tv = currView.findViewById(R.id.setting_sefareshi_seek_dec_tv);
		TextView repeatAyehNumber_tv = currView.findViewById(R.id.setting_sefareshi_repeat_aye_number_tv);
		TextView mapTranslate_tv = currView.findViewById(R.id.setting_mix_tv);
		TextView contentTranslate_tv = currView.findViewById(R.id.setting_sefareshi_guya_name_tv);
		TextView ghariName_tv = currView.findViewById(R.id.setting_current_ghari_tv);
		TextView state_play_tv = currView.findViewById(R.id.setting_sefareshi_state_tv);

		// The stored TypePlayTelralor int is used directly as an index into the typePlay array,
		// defaulting to 0.
		playType_tv.setText(((getResources().getStringArray(R.array.typePlay))[getPreference.preferences.getInt("TypePlayTelralor", 0)]));
		mapTranslate_tv.setText((getResources().getStringArray(R.array.music_mix))[getPreference.getMixedTelralor()]);
		{
			int mPosition = 0;
			// The stored reciter id is looked up in items[1]. If no id matches, index 0 is used,
			// so the list needs at least one entry.
			ContentItem[] myContentRecord = contentInfo.items[1];
			for (int i = 0; i < myContentRecord.length; i++) {
				if (myContentRecord[i].id == getPreference.getTartilCurrTelralor()) {
					mPosition = i;
					break;
				}
			}
			String pathGhari = myContentRecord[mPosition].name;
			// contentTranslate_tv is written again by the next block, so it ends up showing the
			// translation name; ghariName_tv keeps the reciter name.
			contentTranslate_tv.setText(pathGhari);
			ghariName_tv.setText(pathGhari);
		}
		{
			int mPosition = 0;
			ContentItem[] myContentRecord = contentInfo.items[4];
			for (int i = 0; i < myContentRecord.length; i++) {
				// With nothing stored, id 205 is the one searched for; if absent from items[4],
				// the first entry is shown.
				if (myContentRecord[i].id == getPreference.preferences.getInt("guyaCurrTelralor", 205)) {
					mPosition = i;
					break;
				}
			}
			String pathTranslate = myContentRecord[mPosition].name;
			contentTranslate_tv.setText(pathTranslate);
		}

		// The repeat count is a stored index into sefareshi_number_mizan_ayeh, defaulting to 2.
		repeatAyehNumber_tv.setText((getResources().getStringArray(R.array.sefareshi_number_mizan_ayeh))[getPreference.preferences.getInt("ReapetTelralor", 2)]);
		// ModTelralor is stored 1-based, hence the -1 for the array index. The confirm handler maps
		// positions 0, 1 and 2 back to 1, 2 and 3.
		state_play_tv.setText(getResources().getStringArray(R.array.stateType)[getPreference.preferences.getInt("ModTelralor", 1) - 1]);

		// This runs after manageSeekBar, so this label replaces the one set there. Only an exact 0
		// selects volume_off; a stored 0.09 gives Math.round(9.0) = 9 percent.
		if (getPreference.getVolumeTelralor() == (float) 0) {
			heightVolume_tv.setText(R.string.volume_off);
		} else {
			String vText = " (" + AppConfig.getInstance().convertDigits(Math.round(getPreference.getVolumeTelralor() * 100) + "") + getString(R.string.percent) + ")";
			heightVolume_tv.setText(vText);
		}
		// the seek bar runs from 0 to 10 while the stored volume runs from 0 to 1
		heightVolume_sk.setProgress((int) (getPreference.getVolumeTelralor() * 10));

		// At load the switch and the repeat-count row follow the stored flag with no animation;
		// animations play only on a user toggle.
		if (getPreference.preferences.getBoolean("spRepeatTelralor", false)) {
			ayeh_repeat_tb.setChecked(true);
			ayeh_repeat_number_ll.setVisibility(View.VISIBLE);
		} else {
			ayeh_repeat_tb.setChecked(false);
			ayeh_repeat_number_ll.setVisibility(View.GONE);
		}
	}

	/*
     * -----------------------------------------------------
     * ----------------- ارتباط با کلیک-----------------
     * -----------------------------------------------------
     */

	@Override
	public void onClick(View v) {
		// Each of the seven registered ids has a case. Most open a dialog, while the repeat switch
		// toggles right away.
		switch (v.getId()) {
			case R.id.setting_sefareshi_newsa_mizan_tekrar_tv:
				ayehRepeat();
				break;
			case R.id.setting_sefareshi_linear:
				algorithmPlay();
				break;
			case R.id.setting_sefareshi_tekrar_aye:
				ayehRepeatNumber();
				break;
			case R.id.select_guya_telralor_ll:
				selectTranslateSound();
				break;
			case R.id.select_ghari_telralor_ll:
				selectGhari();
				break;
			case R.id.select_mix_telralor_ll:
				mixturePlaySound();
				break;
			case R.id.setting_sefareshi_state:
				statePlaySound();
				break;
		}
	}

	/**
	 * The tag must be set before show so the confirm handler treats the chosen position as the
	 * play method.
	 */
	private void algorithmPlay() {//algoritm play
		MainSettingFragment.STATUS_TYPE = ALGORITHM_PLAY;
		OptionListDialog dialog = new OptionListDialog(getContext());
		dialog.checkedPosition = dialog.selectedPosition = getPreference.preferences.getInt("TypePlayTelralor", 0);
		dialog.setData(this, getResources().getStringArray(R.array.typePlay), 1);
		dialog.title = getResources().getString(R.string.method_play);
		dialog.show();
	}

	private void selectGhari() {//انتخاب قاری
		MainSettingFragment.STATUS_TYPE = SELECT_GHARI;
		OptionListDialog dialog = new OptionListDialog(getContext());
		// This first assignment uses the stored reciter id and is overwritten below by its index
		// in items[1], which is what the dialog highlights.
		dialog.checkedPosition = dialog.selectedPosition = getPreference.getTartilCurrTelralor();
		ContentItem[] myTelralorList = contentInfo.items[1];
		int position = 0;
		for (int i = 0; i < myTelralorList.length; i++) {
			if (myTelralorList[i].id == getPreference.getTartilCurrTelralor()) {
				position = i;
				break;
			}
		}
		dialog.checkedPosition = dialog.selectedPosition = (position);
		// titles[1] must list reciters in the same order as items[1], because the confirm handler
		// turns the chosen position back into an id through items[1].
		dialog.setData(this, contentInfo.titles[1], 1);
		dialog.title = getResources().getString(R.string.selectGhari_title);
		dialog.show();
	}

	private void selectTranslateSound() {//انتخاب صوت ترجمه
		MainSettingFragment.STATUS_TYPE = SELECT_TRANSLATE_SOUND;
		OptionListDialog dialog = new OptionListDialog(getContext());
		ContentItem[] myTranslateList = contentInfo.items[4];
		int position = 0;
		for (int i = 0; i < myTranslateList.length; i++) {
			if (myTranslateList[i].id == getPreference.preferences.getInt("guyaCurrTelralor", 205)) {
				position = i;
				break;
			}
		}
		// The dialog highlights the index of the stored translation id, or 0 if it is not found,
		// matching the lookup in manageDetailsText.
		dialog.checkedPosition = dialog.selectedPosition = (position);
		dialog.setData(this, contentInfo.titles[4], 1);
		dialog.title = (getResources().getString(R.string.selectGuya_title));
		dialog.show();
	}

	private void ayehRepeatNumber() {//کرار هر آیه  در
		MainSettingFragment.STATUS_TYPE = AYEH_REPEAT_NUMBER;
		OptionListDialog dialog = new OptionListDialog(getContext());
		// The stored repeat index is shown as both checked and selected, defaulting to 2 like the
		// label.
		dialog.checkedPosition = dialog.selectedPosition = getPreference.preferences.getInt("ReapetTelralor", 2);
		dialog.setData(this, getResources().getStringArray(R.array.sefareshi_number_mizan_ayeh), 1);
		dialog.title = getResources().getString(R.string.ayeh_repeat);
		dialog.show();
	}

	private void statePlaySound() {//حالت پخش
		MainSettingFragment.STATUS_TYPE = STATE_PLAY_SOUND;
		OptionListDialog dialog = new OptionListDialog(getContext());
		// The stored mode is 1-based, so subtracting one gives the position in stateType.
		dialog.checkedPosition = dialog.selectedPosition = getPreference.preferences.getInt("ModTelralor", 1) - 1;
		dialog.setData(this, getResources().getStringArray(R.array.stateType), 1);
		dialog.title = getResources().getString(R.string.state_header);
		dialog.show();
	}

	/**
	 * Flips the switch at once and persists it, with no dialog.
	 */
	private void ayehRepeat() {
		manageRepeatAyehToggel();
	}

	public static Fragment newInstance() {
		return new PlaySoundTelralorSettingFragment();
	}

	@Override
	public void selectOptionBackPressed() {
		// Cancel shows a toast only; no preference is changed.
		Toast.makeText(getContext(), "لغو", Toast.LENGTH_SHORT).show();
	}

	public void selectOptionMoreInfoPressed() {
		Toast.makeText(getContext(), getString(R.string.explain_list_sefareshi), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void selectOptionConfirmPressed(int itemPosition) {
		// Exactly one branch matches, chosen by the static tag written when the dialog was opened.
		if (MainSettingFragment.STATUS_TYPE.equals(AYEH_REPEAT_NUMBER)) {
			SharedPreferences.Editor editor = getPreference.preferences.edit();
			editor.putInt("ReapetTelralor", itemPosition);
			editor.commit();
		}
		if (MainSettingFragment.STATUS_TYPE.equals(ALGORITHM_PLAY)) {
			int state;
			// Positions 0 and 1 are stored as they are; any other position stores 0.
			if (itemPosition == 0)
				state = 0;
			else if (itemPosition == 1)
				state = 1;
			else
				state = 0;
			SharedPreferences.Editor editor = getPreference.preferences.edit();
			editor.putInt("TypePlayTelralor", state);
			editor.commit();
		}
		// After the mix mode changes, manageContent reruns so the enabled rows match the new mode.
		if (MainSettingFragment.STATUS_TYPE.equals(MIXTURE_PLAY_SOUND)) {
			SharedPreferences.Editor editor = getPreference.preferences.edit();
			editor.putInt("mixedTelralor", itemPosition);
			editor.commit();
			manageContent();
		}
		if (MainSettingFragment.STATUS_TYPE.equals(SELECT_GHARI)) {
			// The position indexes items[1], the same order as the titles shown, and the item's id
			// is what gets stored.
			ContentItem[] myContentRecord = contentInfo.items[1];
			int result = myContentRecord[itemPosition].id;
			SharedPreferences.Editor editor = getPreference.preferences.edit();
			editor.putInt("tartilCurrTelralor", result);
			editor.commit();
		}
		if (MainSettingFragment.STATUS_TYPE.equals(SELECT_TRANSLATE_SOUND)) {
			ContentItem[] myContentRecord = contentInfo.items[4];
			int result = myContentRecord[itemPosition].id;
			SharedPreferences.Editor editor = getPreference.preferences.edit();
			editor.putInt("guyaCurrTelralor", result);
			editor.commit();
		}
		if (MainSettingFragment.STATUS_TYPE.equals(STATE_PLAY_SOUND)) {
			int state;
			// Any position outside 0 to 2 stores mode 1.
			if (itemPosition == 0)
				state = 1;
			else if (itemPosition == 1)
				state = 2;
			else if (itemPosition == 2)
				state = 3;
			else
				state = 1;
			SharedPreferences.Editor editor = getPreference.preferences.edit();
			editor.putInt("ModTelralor", state);
			editor.commit();
		}
		// Runs after every confirm whatever branch matched, so every label reflects the new
		// values.
		manageDetailsText();
	}

	private void manageRepeatAyehToggel() {

		// The switch is flipped here by code; hiding plays slide_up and showing plays slide_down
		// on the repeat-count row.
		if (ayeh_repeat_tb.isChecked()) {
			ayeh_repeat_tb.setChecked(false);
			ayeh_repeat_number_ll.startAnimation(animSlideUp);
			ayeh_repeat_number_ll.setVisibility(View.GONE);
		} else {
			ayeh_repeat_tb.setChecked(true);
			ayeh_repeat_number_ll.startAnimation(animSideDown);
			ayeh_repeat_number_ll.setVisibility(View.VISIBLE);
		}

		// The saved flag is read back from the switch after the flip, so it always matches the
		// state just shown.
		SharedPreferences.Editor editor = getPreference.preferences.edit();
		editor.putBoolean("spRepeatTelralor", ayeh_repeat_tb.isChecked());
		editor.commit();
	}

	/**
	 * The dialog opens on the stored mix mode, which also indexes music_mix for the label.
	 */
	private void mixturePlaySound() {
		MainSettingFragment.STATUS_TYPE = MIXTURE_PLAY_SOUND;
		OptionListDialog dialog = new OptionListDialog(getContext());
		dialog.checkedPosition = dialog.selectedPosition = getPreference.getMixedTelralor();
		dialog.setData(this, getResources().getStringArray(R.array.music_mix), 1);
		dialog.title = getResources().getString(R.string.mix_play_header);
		dialog.show();
	}
}
