/*
 * Shows a download-manager menu of six tappable rows, each labelled with a count, and opens a list
 * screen for the row tapped. onCreateView inflates the layout, binds the download service with
 * this fragment as its listener, sets up the header, looks up the rows and labels, wires clicks
 * and fills the counts. findView must run before setOnClick and getContentCount because both use
 * the fields it sets. The queue count comes from DownloadQueue rows whose DownloadStatus is not 1,
 * and the other counts from array lengths in ContentStore entries. Clicks are routed by view id to
 * a new fragment that DownloadActivity switches in, and the updateList callback refreshes only the
 * queue label.
 */
package com.prilavel.download.ui.main;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ui.showcase.ShowcaseClickListener;
import app.storage.ContentStore;
import app.download3.DownloadQueueStore;
import app.config2.AppConfigRepository;
import app.download.binding.DownloadServiceConnector;

import com.prilavel.hablolmatin.R;
import com.prilavel.download.ui.activity.DownloadActivity;
import com.prilavel.download.ui.list.sound.DownloadSoundFragment;
import com.prilavel.download.ui.list.tafsirSound.DownloadTafsirSoundFragment;
import com.prilavel.download.ui.list.text.DownloadTextFragment;
import com.prilavel.download.ui.queue.DownloadQueueFragment;
import com.prilavel.serviceAndWorker.DownloadService;

public class DownloadMainFragment extends Fragment implements View.OnClickListener, DownloadService.DownloadListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * True from onAttach until onDetach.
     */
    protected boolean isActive = false;
    protected Context mContext;
    protected View currView;
    private TextView tvQuranSoundCount;
    private View llQuranSound;
    private TextView tvTarjomeSoundCount;
    private View llTarjomeSound;
    private TextView tvTafsirSoundCount;
    private View llTafsirSound;
    private TextView tvTarjomeCount;
    private View llTarjome;
    private TextView tvTafsirCount;
    private View llTafsir;
    private TextView tvDownloadQueueCount;
    private View llDownloadQueue;
    /**
     * Holds the service binding. It is bound in onCreateView and released in onDestroy, and also
     * when the header back button is pressed.
     */
    private final DownloadServiceConnector downloadServiceBinder = new DownloadServiceConnector();

    /**
     * Static bridge to the private handleHeaderBack; the back listener built in setHeaderTitle
     * calls it with this fragment.
     */
    public static void invokeHeaderAction(DownloadMainFragment download_menu_vc) {
        download_menu_vc.handleHeaderBack();
    }

    public static DownloadMainFragment newInstance() {
        return new DownloadMainFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the store lookups in getContentCount and updateList, which run after attach.
        mContext = context;
        isActive = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isActive = false;
    }

    /**
     * Reads every row and label from currView, so onCreateView must inflate the layout first. An
     * id missing from the layout leaves a null field, and setOnClick or getContentCount then
     * throws NullPointerException.
     */
    private void findView() {
        llQuranSound = currView.findViewById(R.id.ll_quranSound);
        llTarjomeSound = currView.findViewById(R.id.ll_tarjomeSound);
        llTafsirSound = currView.findViewById(R.id.ll_tafsirSound);
        llTarjome = currView.findViewById(R.id.ll_tarjome);
        llTafsir = currView.findViewById(R.id.ll_tafsir);
        llDownloadQueue = currView.findViewById(R.id.ll_downloadQueue);
        tvQuranSoundCount = currView.findViewById(R.id.tv_quranSoundCount);
        tvTarjomeSoundCount = currView.findViewById(R.id.tv_tarjomeSoundCount);
        tvTafsirSoundCount = currView.findViewById(R.id.tv_tafsirSoundCount);
        tvTarjomeCount = currView.findViewById(R.id.tv_tarjomeCount);
        tvTafsirCount = currView.findViewById(R.id.tv_tafsirCount);
        tvDownloadQueueCount = currView.findViewById(R.id.tv_downloadQueueCount);
    }

    /**
     * Sets up the header on currView with the download-manager title and a back button. The back
     * listener goes through invokeHeaderAction to unbind the service and go back.
     */
    private void setHeaderTitle() {
        ShowcaseClickListener.Builder builderHeader = new ShowcaseClickListener.Builder();
        builderHeader.setView(currView);
        builderHeader.title = getString(R.string.show_download_manager_list);
        builderHeader.showBackButton = true;
        builderHeader.backListener = () -> invokeHeaderAction(this);
        builderHeader.build();
    }

    /**
     * All six rows share onClick, which tells them apart by view id.
     */
    private void setOnClick() {

        llQuranSound.setOnClickListener(this);
        llTarjomeSound.setOnClickListener(this);
        llTafsirSound.setOnClickListener(this);
        llTarjome.setOnClickListener(this);
        llTafsir.setOnClickListener(this);
        llDownloadQueue.setOnClickListener(this);

    }

    private void getContentCount() {
        String messageContent;

        DownloadQueueStore downloadQueueStore = DownloadQueueStore.getInstance(mContext);
        // Counts queue rows whose DownloadStatus is anything but 1. getCount gives the total
        // number of rows whatever the cursor position, so with 3 such rows the label reads 3
        // followed by the simple_content text.
        Cursor cursor = downloadQueueStore.database.query("DownloadQueue", new String[]{"id"}, "DownloadStatus!=1", null, null, null, null);
        cursor.moveToFirst();
        int countNotComplete = cursor.getCount();
        // The cursor is closed as soon as the count is read, so no database cursor stays open
        // while the labels are built.
        cursor.close();
        messageContent = countNotComplete + " " + getString(R.string.simple_content);

        tvDownloadQueueCount.setText(messageContent);

        // content types: 1 quran sound, 2 translation text, 3 tafsir text, 4 translation sound, 5 tafsir sound
        ContentStore contentStore = ContentStore.getInstance(mContext);

        //Sound
        int countTarjomeSound = contentStore.getEntries()[4].length;
        // Each label is down_general_txt, then the count, then a type word. getEntries() is called
        // afresh for each label and indexed by the type codes above; index 0 is never read here.
        messageContent = getString(R.string.down_general_txt) + " " + countTarjomeSound + " " + getString(R.string.translation);
        tvTarjomeSoundCount.setText(messageContent);

        int countQuranSound = contentStore.getEntries()[1].length;
        messageContent = getString(R.string.down_general_txt) + " " + countQuranSound + " " + getString(R.string.quranic_sound);
        tvQuranSoundCount.setText(messageContent);

        int countTarjome = contentStore.getEntries()[2].length;
        messageContent = getString(R.string.down_general_txt) + " " + countTarjome + " " + getString(R.string.translation);

        tvTarjomeCount.setText(messageContent);

        // Tafsir sound (type 5) and tafsir text (type 3) both end with the interpretation string,
        // just as types 4 and 2 both end with translation, so paired labels differ only in their
        // count.
        int countTafsirSound = contentStore.getEntries()[5].length;
        messageContent = getString(R.string.down_general_txt) + " " + countTafsirSound + " " + getString(R.string.interpretation);

        tvTafsirSoundCount.setText(messageContent);

        int countTafsir = contentStore.getEntries()[3].length;
        messageContent = getString(R.string.down_general_txt) + " " + countTafsir + " " + getString(R.string.interpretation);

        tvTafsirCount.setText(messageContent);


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Stores the two strings under ARG_PARAM1 and ARG_PARAM2 in the argument bundle, which Android
     * restores when it re-creates the fragment.
     */
    public static DownloadMainFragment newInstance(String param1, String param2) {
        DownloadMainFragment fragment = new DownloadMainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currView = inflater.inflate(R.layout.fragment_download_main, container, false);

        // Binds the download service with this fragment as its DownloadListener, so updateList and
        // the progress callbacks below can reach it.
        downloadServiceBinder.bind(this, getActivity());

        setHeaderTitle();

        findView();
        setOnClick();

        getContentCount();

        return currView;
    }

    /**
     * Releases the service binding first, then lets the activity handle the back press.
     */
    private void handleHeaderBack() {
        downloadServiceBinder.unbind();
        //noinspection deprecation
        requireActivity().onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Maps the clicked row to a list fragment and the content type code it is opened with: 1
        // Quran sound, 4 translation sound, 5 tafsir sound, 2 translation text, 3 tafsir text, or
        // the queue screen. Every branch pushes onto the back stack, named after the fragment
        // class.
        int id = view.getId();

        Fragment fragment = null;
        Boolean addToBackStack = true;
        String fragmentName = "";

        if (id == R.id.ll_quranSound) {
            fragment = DownloadSoundFragment.newInstance(1, -1, null);
            fragmentName = DownloadSoundFragment.class.getName();
        } else if (id == R.id.ll_tarjomeSound) {
            fragment = DownloadSoundFragment.newInstance(4, -1, null);
            fragmentName = DownloadSoundFragment.class.getName();
        } else if (id == R.id.ll_tafsirSound) {
            // The tafsir sound list also gets the current tafsir audio from the language config.
            // It is read at click time, so a config change takes effect on the next tap.
            fragment = DownloadTafsirSoundFragment.newInstance(-1, AppConfigRepository.Companion.getHolder().getInstance().getLanguageConfig().getCurrentTafsirAudio(), 5, -1);
            fragmentName = DownloadTafsirSoundFragment.class.getName();
        } else if (id == R.id.ll_tarjome) {
            fragment = DownloadTextFragment.newInstance(2, -1);
            fragmentName = DownloadTextFragment.class.getName();
        } else if (id == R.id.ll_tafsir) {
            fragment = DownloadTextFragment.newInstance(3, -1);
            fragmentName = DownloadTextFragment.class.getName();
        } else if (id == R.id.ll_downloadQueue) {
            fragment = DownloadQueueFragment.newInstance();
            fragmentName = DownloadQueueFragment.class.getName();
        }
        // An id matching no row leaves fragment null, and the click does nothing.
        if (fragment != null) {
            changeFragment(fragment, addToBackStack, fragmentName);
        }
    }

    /**
     * Casts the host to DownloadActivity and asks it to switch, with animation on. The fragment
     * must be hosted by a DownloadActivity, or the cast throws ClassCastException.
     */
    public void changeFragment(Fragment fragment, Boolean addToBackStack, String backStackName) {
        DownloadActivity singleCoreActivity = (DownloadActivity) getActivity();
        boolean animate = true;
        singleCoreActivity.switchFragment(fragment, addToBackStack, backStackName, animate);
    }

    @Override
    public void updateList() {

        DownloadQueueStore downloadQueueStore = DownloadQueueStore.getInstance(mContext);
        Cursor cursor = downloadQueueStore.database.query("DownloadQueue", new String[]{"id"}, "DownloadStatus!=1", null, null, null, null);
        cursor.moveToFirst();
        int countNotComplete = cursor.getCount();
        cursor.close();
        String messageContent = countNotComplete + " " + getString(R.string.simple_content);
        tvDownloadQueueCount.setText(messageContent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        downloadServiceBinder.unbind();
    }

    /**
     * Progress and completion callbacks do nothing on this screen; only updateList changes what it
     * shows.
     */
    @Override
    public void updateProgress(int percent, long totalDownloadFileSize, int position) {

    }

    @Override
    public void downloadCompleted(int percent) {

    }
}
