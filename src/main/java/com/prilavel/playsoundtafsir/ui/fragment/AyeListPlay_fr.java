/*
 * Shows the audio-tafsir rows of one sura in a RecyclerView and drives a PlaySound player over
 * them. Each row is a SizeRecord whose sizes array holds the aye numbers it covers;
 * getDataFromDataBase loads these rows into the acoustic field, and currentRow indexes into that
 * array, so the list must be built before the player is prepared. Tapping a row turns its first
 * aye into a zero-based player index, and the player callbacks onChangeIndex and onChangePage map
 * the playing aye back to a row. A local broadcast refreshes the list when a matching download
 * finishes, and a missing file leads, after a short delay, to a dialog that opens the download
 * screen.
 */
package com.prilavel.playsoundtafsir.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.prilavel.hablolmatin.R;
import com.prilavel.core.dialog.ListDialog;
import com.prilavel.permission.notification.NotificationPermissionKtKt;
import com.prilavel.playsound.PlaySound;
import com.prilavel.playsoundtafsir.adapter.AdapterAcousticTafsirPlay;
import com.prilavel.setting.pref.AppPreferences;

import app.config2.AppConfigRepository;
import app.config4.GlobalFunction;
import dialog.InfoDialog;
import app.layout.LayoutState;
import app.playback.TafsirFileReader;
import app.settings.SettingsRecord;
import app.settings.SizeRecord;
import app.sound.player.SoundPlayerListener;
import app.storage.ContentItem;
import app.storage.ContentStore;
import app.tafsir.TafsirDatabase;
import ui.showcase.ShowcaseClickListener;

import java.util.ArrayList;

public class AyeListPlay_fr extends AyeListPlayHiltFragment implements AdapterAcousticTafsirPlay.TafsirPlayClickListener, View.OnClickListener, ListDialog.SelectOptionListener, SoundPlayerListener {

    /**
     * Delay in milliseconds before the initial smooth scroll, so it runs after the adapter has
     * been attached in initList.
     */
    private static final long SCROLL_DELAY = 100;
    public static final String last_view = "lastView";

    /**
     * Set true in onAttach and false in onDetach.
     */
    protected boolean isActive = false;
    protected Context mContext;
    private TafsirDatabase manageDBTafsir_acoustic;
    public InfoDialog notExistTafsirGuyaDialog;
    private AppPreferences getPreference;
    /**
     * Rows of the current sura as returned by the database; each entry's sizes array lists the aye
     * numbers that row covers, and its label becomes the row description.
     */
    private SizeRecord[] acoustic;
    /**
     * Index into acoustic and into the adapter. It comes from the bundle, a tap, or the player's
     * current aye, and is reset to 0 when another sura is picked.
     */
    private int currentRow = 0;
    private RecyclerView mRecyclerView;
    private String[] sureList;
    /**
     * One-based sura number, used to index sureList after subtracting one and to build the file
     * path in initList.
     */
    private int currSureh = 1;
    private PlaySound managePlaySound;
    protected View currView;
    private AdapterAcousticTafsirPlay adapterAcousticTafsirPlay;
    private ContentItem[] contentStructArray;
    /**
     * Arguments from the last fileSoundDownload call, kept until the user confirms the download
     * dialog and callIntentDownload passes them on.
     */
    private int contentIdForDownload, typeForDownload, sureForDownload, ayeForDownload;

    private MaterialCardView notificationAlertHint;
    /**
     * Set once the user dismisses the notification hint, so updateNotificationHintStatus keeps it
     * hidden for the rest of this fragment's life.
     */
    private boolean hideNotificationAlert = false;

    public static AyeListPlay_fr newInstance(int sure) {
        AyeListPlay_fr fragment = new AyeListPlay_fr();
        Bundle bundle = new Bundle();
        bundle.putInt("sure", sure);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The second argument becomes the initially selected and scrolled-to row; the one-argument
     * variant leaves it at 0.
     */
    public static AyeListPlay_fr newInstance(int sure, int lastPositionView) {
        AyeListPlay_fr fragment = new AyeListPlay_fr();
        Bundle bundle = new Bundle();
        bundle.putInt("sure", sure);
        bundle.putInt("lastPositionView", lastPositionView);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Joins the aye numbers of the current row with the separator " و ", then drops the last two
     * characters of the trailing separator. For sizes {4, 5} the buffer "4 و 5 و " becomes "4 و 5
     * ". An empty sizes array makes substring throw.
     */
    @NonNull
    private StringBuilder getCurrentAyeNames() {
        int[] ayeNames = acoustic[currentRow].sizes;

        StringBuilder stringBuffer = new StringBuilder();
        for (int ayeName : ayeNames) {
            stringBuffer.append(ayeName);
            stringBuffer.append(" و ");
        }

        return new StringBuilder(stringBuffer.substring(0, stringBuffer.length() - 2));
    }

    /**
     * Refreshes the rows only when a finished download has type 5, an id equal to the configured
     * tafsir audio, and the sura now shown, so downloads for other reciters or suras are ignored.
     * Missing extras read as -1 and never match.
     */
    private final BroadcastReceiver soundDwonloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("sound_Download".equalsIgnoreCase(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                int typeDownloadValue = bundle.getInt("typeDownload", -1);
                int IDValue = bundle.getInt("id", -1);
                int sureDownloadValue = bundle.getInt("sureDownload", -1);

                if (typeDownloadValue == 5) {
                    if ((IDValue == AppConfigRepository.getInstance().getConfig().getCurrentTafsirAudio()) && (sureDownloadValue == currSureh))
                        adapterAcousticTafsirPlay.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        isActive = true;
    }

    /**
     * Without arguments the fragment keeps its defaults of sura 1 and row 0.
     */
    private void initBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            currSureh = bundle.getInt("sure", 1);
            currentRow = bundle.getInt("lastPositionView", 0);
        }
    }

    private void initFontAndClick() {
        sureList = getResources().getStringArray(R.array.names_sowarToomar);
        currView.findViewById(R.id.edit_goyameSure).setVisibility(View.INVISIBLE);
        currView.findViewById(R.id.imgPlayerPrew).setOnClickListener(this);
        currView.findViewById(R.id.imgPlayerNext).setOnClickListener(this);
    }

    /**
     * Clears any earlier player state, then configures the player for the configured tafsir audio
     * and the user's playback preferences. This fragment is registered as listener so index and
     * page changes come back here. The start index is the current row's first aye minus one: a row
     * covering ayes {8, 9} starts at index 7. acoustic must already be loaded.
     */
    private void preparePlaySound() {
        AppPreferences appPreferences = AppPreferences.getInstance(mContext);

        managePlaySound.resetPlayer();
        managePlaySound.setGoyaTafsirForPlay(AppConfigRepository.getInstance().getConfig().getCurrentTafsirAudio());
        managePlaySound.setTypePlay(4);

        managePlaySound.setRepeatCountFromText(1, false);
        managePlaySound.setModePlaySound(1);
        managePlaySound.setPlaySoundAlgorithm(appPreferences.getPlayType());
        managePlaySound.setPageMode(appPreferences.getPageMod());
        managePlaySound.setShowNotificationMedia(appPreferences.getNotificationMedia());
        managePlaySound.setOnChangeAyeSureListener(this);
        managePlaySound.setPlayIndex(acoustic[currentRow].sizes[0] - 1);
    }

    /**
     * The hint shows only when the notification channel is disabled and the user has not closed
     * it; otherwise it is hidden.
     */
    private void updateNotificationHintStatus() {
        boolean hasPermission = hasNotificationPermission();
        if (!hasPermission && !hideNotificationAlert) {
            notificationAlertHint.setVisibility(View.VISIBLE);
        } else {
            notificationAlertHint.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the player, hands it the play box view and a LayoutState seeded with the current
     * sura, and adds it as an observer of this fragment's lifecycle before applying the shared
     * settings in preparePlaySound.
     */
    private void initPlaySoundClass() {
        LayoutState layoutState = new LayoutState(3);
        layoutState.mode = 1;
        layoutState.pendingValue = -1;
        layoutState.selectedValue = -1;
        layoutState.init(null, currSureh, 1);
        managePlaySound = new PlaySound(mContext);
        managePlaySound.setAudioManagerItems(currView.findViewById(R.id.include_playBox));
        managePlaySound.setShowInfo(layoutState);

        getLifecycle().addObserver(managePlaySound);

        preparePlaySound();
    }

    /**
     * Builds a fresh adapter on each call, so switching sura replaces the whole list. Audio files
     * are looked for under the tafsir folder plus the sura number, e.g. sura 2 gives "<tafsir
     * path>/2/".
     */
    private void initList() {
        mRecyclerView = currView.findViewById(R.id.list_goya_play);

        String parentPath = TafsirFileReader.getTafsirPath(mContext, AppConfigRepository.getInstance().getConfig().getCurrentTafsirAudio());

        String path = parentPath + '/' + currSureh + '/';
        adapterAcousticTafsirPlay = new AdapterAcousticTafsirPlay(getDataFromDataBase(), path, this);
        adapterAcousticTafsirPlay.setSelectItem(currentRow);

        setItem(currentRow);

        LinearLayoutManager controlView = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(controlView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapterAcousticTafsirPlay);
    }

    private void setItem(int position) {
        mRecyclerView.postDelayed(() -> mRecyclerView.smoothScrollToPosition(position), SCROLL_DELAY);
    }

    private void setInfoSure() {
        setupHeader();
        initList();
    }

    /**
     * Stores the current sura, row, the id of the first content entry and the row's file name as a
     * comma-separated string. With false it writes "LViewUserTafsirGooya", e.g. "2,3,7,name", and
     * shows a toast. With true it writes "LViewTafsirGooya" with a trailing comma, e.g.
     * "2,3,7,name,". It needs initiateObjects to have run and a file name at index currentRow.
     */
    public void manageLastView(boolean isTafsirView) {

        //last view user
        int[] intLastView = new int[3];
        intLastView[0] = currSureh;
        intLastView[1] = currentRow;
        intLastView[2] = contentStructArray[0].id;

        //get name file
        String[] fileNameList = manageDBTafsir_acoustic.getFileNames(currSureh);
        if (!isTafsirView) {
            SharedPreferences.Editor editor = getPreference.preferences.edit();
            editor.putString("LViewUserTafsirGooya", currSureh + "," + currentRow + "," + contentStructArray[0].id + "," + fileNameList[currentRow]);
            editor.apply();
            Toast.makeText(mContext, mContext.getString(R.string.aye_list_play_fr_make_text_2), Toast.LENGTH_LONG).show();
            return;
        }

        SharedPreferences.Editor editor = getPreference.preferences.edit();
        StringBuilder lastViewValue = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            lastViewValue.append("" + intLastView[i]);
            lastViewValue.append(",");
        }
        editor.putString("LViewTafsirGooya", lastViewValue.append(fileNameList[currentRow]).append(",").toString());
        editor.apply();
    }

    private void initiateObjects() {
        getPreference = AppPreferences.getInstance(getContext());
        ContentStore contentStore = ContentStore.getInstance(mContext);

        manageDBTafsir_acoustic = TafsirDatabase.loadInstance(getContext());
        // Group 5 of the content store; the first entry's id is saved by manageLastView.
        contentStructArray = contentStore.entries[5];
    }

    private void initViews() {
        notificationAlertHint = currView.findViewById(R.id.fr_playTafsir_notificationAlert);
        currView.findViewById(R.id.edit_back_imageView).setOnClickListener(v -> {
            notificationAlertHint.setVisibility(View.GONE);
            hideNotificationAlert = true;
        });
    }

    /**
     * The order matters. initViews must come first because the permission and hint steps use
     * notificationAlertHint. initBundle must precede the list so currSureh and currentRow are set.
     * setInfoSure must precede initPlaySoundClass because preparePlaySound reads acoustic.
     * initiateObjects runs last, since only manageLastView, triggered later by the user, needs its
     * fields.
     */
    private void initialize() {
        initViews();
        setupHeader();
        initNotificationPermission();
        updateNotificationHintStatus();
        initBundle();
        initFontAndClick();
        setInfoSure();
        initPlaySoundClass();
        registerReceiver();
        initiateObjects();
    }

    private void destroyPlayer() {
        managePlaySound.resetPlayer();
        managePlaySound.destroy();
    }

    private void unRegisterReviver() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(soundDwonloadReceiver);
    }

    private void registerReceiver() {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(soundDwonloadReceiver, new IntentFilter("sound_Download"));
    }

    @Override
    public void onItemTafsirPlayClicked(int rowNumber) {
        currentRow = rowNumber;

        int indexSelected = acoustic[currentRow].sizes[0] - 1;
        managePlaySound.manageIndexSelected(indexSelected);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currView = inflater.inflate(R.layout.fr_list_acoustic_tafsir_goya, container, false);
        // Reassigns the context here as well as in onAttach, so the calls in initialize use the
        // current one.
        mContext = getContext();
        initialize();

        return currView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        maybeDestroyPlayer();
        unRegisterReviver();
        if (!AppPreferences.getInstance(mContext).getNotificationMedia())
            managePlaySound.resetPlayer();
    }

    @Override
    public void onDestroyView() {
        if (notExistTafsirGuyaDialog != null)
            notExistTafsirGuyaDialog.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isActive = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Both buttons go through the player's notification action handler, so they act exactly
        // like the previous and next controls in the media notification.
        if (id == R.id.imgPlayerPrew)
            managePrevSoundItem();
        else if (id == R.id.imgPlayerNext)
            manageNextSoundItem();
    }

    private void manageClickSureTitle() {
        ListDialog listDialog = new ListDialog(mContext);
        // Dialog positions are zero-based; selectOptionConfirmPressed adds one to get the sura
        // number.
        listDialog.setOptions(this, sureList, 0);
        listDialog.title = getString(R.string.select_sureh);
        listDialog.onCreateDialog();
    }

    private void callIntentDownload() {
        startActivity(GlobalFunction.getInstance().createDownloadIntent(mContext, contentIdForDownload, typeForDownload, sureForDownload, ayeForDownload));
    }

    private void managePrevSoundItem() {
        managePlaySound.manageClickNotification("com.mth.notify.action.prev");
    }

    private void manageNextSoundItem() {
        managePlaySound.manageClickNotification("com.mth.notify.action.next");
    }

    @Override
    public boolean onChangeIndex(int index, int ayehCurr, int sureCurr) {
        manageSelectedAyeBackground(ayehCurr);
        return true;
    }

    /**
     * Linear search for the first row whose sizes contain the playing aye. With rows {1, 2} and
     * {3, 4, 5}, aye 4 gives row 1. If no row contains it, the index stays -1 and is applied as is
     * to currentRow, the adapter and the scroll.
     */
    private void manageSelectedAyeBackground(int ayeCurrIndex) {
        int selectedIndex = -1;
        int i = 0;
        while (selectedIndex == -1 && i < acoustic.length) {
            for (int ayeIndex : acoustic[i].sizes) {
                if (ayeIndex == ayeCurrIndex) {
                    selectedIndex = i;
                    break;
                }
            }
            i++;
        }

        currentRow = selectedIndex;
        adapterAcousticTafsirPlay.setSelectItem(selectedIndex);
        mRecyclerView.scrollToPosition(selectedIndex);
        adapterAcousticTafsirPlay.notifyDataSetChanged();
    }

    @Override
    public void selectOptionConfirmPressed(int position) {

        // Picking the sura already shown does nothing. Otherwise the player is reset, the
        // LayoutState index is pointed at the entry holding the new sura before setNewPageSound is
        // called, and the header and list are rebuilt from row 0.
        int SelectedSure = position + 1;
        if (currSureh == SelectedSure)
            return;

        currSureh = SelectedSure;
        currentRow = 0;

        managePlaySound.resetPlayer();
        LayoutState layoutState = managePlaySound.getShowInfo();
        for (int i = 0; i < layoutState.values.length; i++) {
            if (currSureh == layoutState.values[i]) {
                layoutState.currentIndex = i;
                break;
            }
        }
        managePlaySound.setNewPageSound();

        setInfoSure();
    }

    @Override
    public void selectOptionBackPressed() {

    }

    private void initNotificationPermission() {
        notificationAlertHint.setOnClickListener(v -> showNotificationGuideBottomSheet());
    }

    @Override
    public void settingPlayerClick() {

    }

    @Override
    public boolean onChangePage(int sureCurr) {
        currSureh = managePlaySound.getSureCurrent();
        setInfoSure();
        onChangeIndex(managePlaySound.getCurrIndex(),
                managePlaySound.getAyeCurrent(),
                managePlaySound.getSureCurrent());
        return true;
    }

    @Override
    public void startPlaySound() {

    }

    @Override
    public void onPhoneRinging() {

    }

    @Override
    public void soundDataFileCorrupted() {

    }

    @Nullable
    private String getSureName() {
        try {
            String sure = sureList[currSureh - 1];
            return sure.substring(sure.lastIndexOf(".") + 1);
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Also refreshes the acoustic field, which the other methods index by currentRow. Each row's
     * title joins its aye numbers as in getCurrentAyeNames, and its description is the record's
     * label.
     */
    private ArrayList<SettingsRecord> getDataFromDataBase() {

        acoustic = TafsirDatabase.loadInstance(mContext).getSuraIndexes(currSureh);
        ArrayList<SettingsRecord> goyaItems = new ArrayList<>();
        for (SizeRecord item : acoustic) {
            StringBuilder stringBuffer = new StringBuilder();
            for (int ayeIndex : item.sizes) {
                stringBuffer.append(ayeIndex);
                stringBuffer.append(" و ");
            }
            String stringBuilderValue = stringBuffer.substring(0, stringBuffer.length() - 2);

            SettingsRecord goyaItem = new SettingsRecord(0);
            goyaItem.url = null;
            goyaItem.title = new StringBuilder(stringBuilderValue).toString();
            goyaItem.description = item.label;
            goyaItems.add(goyaItem);
        }
        return goyaItems;
    }

    /**
     * Shows the dialog 500 ms later on the main thread, which is why showDownloadDialog checks
     * again that the fragment is still attached.
     */
    private void showMessageDownload() {
        new Handler(Looper.getMainLooper()).postDelayed(this::showDownloadDialog, 500L);
    }

    /**
     * Only download type 5 gets a dialog. The message names the sura and the ayes of currentRow.
     * Confirming opens the download screen with the stored arguments, but only if the fragment is
     * still attached at that moment.
     */
    private void showDownloadDialog() {
        if (!isAdded() || getView() == null || getContext() == null)
            return;

        if (typeForDownload != 5) {
            return;
        }

        StringBuilder stringBuilder = getCurrentAyeNames();

        String title = getString(R.string.downloadSureTafsir,
                getSureName(),
                stringBuilder.toString());

        if (isAdded() && getView() != null && getContext() != null) {
            notExistTafsirGuyaDialog.builder.title = getString(R.string.title_not_download_Guya);
            notExistTafsirGuyaDialog.builder.message = title;
            notExistTafsirGuyaDialog.builder.positiveText = getString(R.string.see_list_tafsirs);
            notExistTafsirGuyaDialog.builder.negativeText = getString(R.string.cancel);
            notExistTafsirGuyaDialog.builder.cancelListener = (Runnable) () -> {
                if (notExistTafsirGuyaDialog != null)
                    notExistTafsirGuyaDialog.destroy();
            };
            notExistTafsirGuyaDialog.builder.confirmListener = (Runnable) () -> {
                if (isAdded() && getView() != null && getContext() != null)
                    callIntentDownload();
            };
            notExistTafsirGuyaDialog.builder.show();
        }
    }

    @Override
    public void fileSoundDownload(int position, int id, int type, int sureId, int ayeId) {
        contentIdForDownload = id;
        typeForDownload = type;
        sureForDownload = sureId;
        ayeForDownload = ayeId;
        showMessageDownload();
    }

    private void maybeDestroyPlayer() {
        if (!hasNotificationPermission())
            destroyPlayer();
    }

    /**
     * Permission is judged per channel: it is true only when the channel whose id comes from this
     * resource string is enabled.
     */
    private boolean hasNotificationPermission() {
        String channelIdFromTafseti = getString(R.string.notification_channel_id_tafseti);
        return NotificationPermissionKtKt.hasNotificationChannelEnabled(channelIdFromTafseti);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the hint on every resume, so it hides once the user has turned the channel on
        // and come back.
        updateNotificationHintStatus();
    }

    private void showNotificationGuideBottomSheet() {
        NotificationPermissionKtKt.showBottomSheet(requireActivity());
    }

    /**
     * Also called whenever the sura changes, so the header title follows currSureh. Its play
     * action saves the last view under the user key, and its action button opens the sura picker.
     */
    private void setupHeader() {
        String sure = getSureName();

        ShowcaseClickListener.Builder builder = new ShowcaseClickListener.Builder();
        builder.setView(currView);
        builder.title = sure;
        builder.showBackButton = true;
        builder.backListener = () -> requireActivity().onBackPressed();
        builder.actionText = getString(R.string.selectSure);
        builder.actionDescription = getString(R.string.aye_list_play_fr_action_description);
        builder.playListener = () -> manageLastView(false);
        builder.actionListener = this::manageClickSureTitle;
        builder.build();
    }

}
