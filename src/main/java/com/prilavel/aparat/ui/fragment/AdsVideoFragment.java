/*
 * Shows one advertisement item as a playable video with its name, description, date, view count
 * and an optional action button that opens a link. The item travels through the fragment arguments
 * under "ads_data", and onCreateView reads it back before initializer fills the text views, builds
 * the header and hands a one-entry video list to CustomSurfaceView. The screen is kept on while
 * the fragment is shown. onPause and onDestroy pause and reset the same player that showVideo set
 * up, so showVideo must have run before either of them.
 */
package com.prilavel.aparat.ui.fragment;

import com.prilavel.hablolmatin.R;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.telralor.data.TelralorUtils;
import app.telralor.data.ViewUtils;

import com.prilavel.ads.data.model.DataAdsSlider;
import com.prilavel.aparat.videoPlayer.CustomSurfaceView;

import java.util.ArrayList;
import java.util.List;

import video.VideoItem;
import ui.showcase.ShowcaseClickListener;
import app.config4.GlobalFunction;
import browser.DeepLinkHandler;

public class AdsVideoFragment extends Fragment implements View.OnClickListener {

    /**
     * Set true in onAttach and false in onDetach, marking whether the fragment is attached to a
     * host.
     */
    protected boolean isActive = false;
    protected View currView;
    protected Context mContext;
    private DataAdsSlider dataStruct;
    private CustomSurfaceView custom_surfaceView;
    private TextView tvAction;
    private TextView tvDate;
    private TextView tvDescription;
    private TextView tvName;
    private TextView tvSeen;

    /**
     * The item is kept in the arguments Bundle, so a fragment the system makes again still has it.
     * onCreateView reads it back for setData and makeDataListVideo.
     */
    public static Fragment newInstance(DataAdsSlider dataStruct) {
        AdsVideoFragment adsVideoFragment = new AdsVideoFragment();
        adsVideoFragment.setDataListVideo(dataStruct);
        return adsVideoFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        isActive = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when no arguments were set, so this
        // fragment must be made through newInstance; the cast expects the object stored by
        // setDataListVideo.
        dataStruct = (DataAdsSlider) requireArguments().getSerializable("ads_data");
        currView = inflater.inflate(R.layout.aparat_ads_video_fragment, container, false);
        initializer();
        return currView;
    }

    /**
     * Order matters: initVariable finds the text views that setData writes into, and showVideo
     * looks up the player view that pauseVideo and stopVideo later use.
     */
    private void initializer() {
        ViewUtils.prepareView(currView);
        initVariable();
        setData();
        initHeader();
        showVideo();
        setScreenStatus(getActivity().getWindow());
    }

    private void setScreenStatus(Window window) {
        // FLAG_KEEP_SCREEN_ON is set on the host activity's window, so it stays in effect after
        // this view goes away until onDestroy asks GlobalFunction to reset the window.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void initVariable() {

        tvAction = currView.findViewById(R.id.tvAction);
        tvDate = currView.findViewById(R.id.tvDate);
        tvDescription = currView.findViewById(R.id.tvDescription);
        tvName = currView.findViewById(R.id.tvName);
        tvSeen = currView.findViewById(R.id.tvSeen);

        tvAction.setOnClickListener(this);
    }

    private void initHeader() {
        ShowcaseClickListener.Builder builder = new ShowcaseClickListener.Builder();
        builder.setView(currView);
        builder.title = getString(R.string.main_label_video);
        builder.showBackButton = true;
        builder.backListener = () -> handleHeaderBack();
        builder.build();
    }

    private void handleHeaderBack() {
        getActivity().onBackPressed();
    }

    private void showVideo() {
        custom_surfaceView = (CustomSurfaceView) currView.findViewById(R.id.customSurfaceView);

        custom_surfaceView.setupPlayer(mContext, makeDataListVideo(), 0, 1);
    }

    /**
     * Wraps the ad's target URI in a single VideoItem with only url set, so the player gets a list
     * of exactly one entry.
     */
    private List<VideoItem> makeDataListVideo() {
        List<VideoItem> videoItems = new ArrayList<>();

        VideoItem videoItem = new VideoItem();
        videoItem.url = dataStruct.getTargetUri();
        videoItems.add(videoItem);

        return videoItems;
    }


    private void setData() {
        tvSeen.setText(dataStruct.view);
        tvName.setText(Html.fromHtml(dataStruct.name));
        tvDescription.setText(Html.fromHtml(dataStruct.desc));
        tvDate.setText(dataStruct.date);

        // An empty button text hides the action button entirely, so onClick can only fire for ads
        // that have button text; otherwise the text is rendered as HTML.
        if (dataStruct.getBtnText().isEmpty())
            tvAction.setVisibility(View.GONE);
        else
            tvAction.setText(Html.fromHtml(dataStruct.getBtnText()));
    }

    /**
     * Stores the item in a fresh Bundle and replaces any earlier arguments; DataAdsSlider must be
     * Serializable for putSerializable to accept it.
     */
    private void setDataListVideo(DataAdsSlider dataStruct) {
        Bundle args = new Bundle();
        args.putSerializable("ads_data", dataStruct);
        setArguments(args);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tvAction) {
            Context context = getContext();
            String btnUrl = dataStruct.getBtnUrl();
            // A non-null package is passed to DeepLinkHandler, and when its openUrl returns false
            // the same VIEW intent as in the null case is started.
            String browserPackage = TelralorUtils.resolveCustomTabsPackage(context);
            // Fall back to a plain VIEW intent when no handler package exists or opening fails
            if (browserPackage == null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(btnUrl));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // When no activity can handle the URL the error is only printed; the user sees
                    // no message.
                    e.printStackTrace();
                }
            } else if (!new DeepLinkHandler(context, browserPackage).openUrl(btnUrl, false)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(btnUrl));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here also makes the player's play button visible again.
        pauseVideo();
    }

    @Override
    public void onDestroy() {

        // Returns the media player to its idle state, then restores the window state changed in
        // setScreenStatus.
        stopVideo();

        GlobalFunction.getInstance().resetScreenStatus(getActivity().getWindow(), mContext);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isActive = false;
    }

    public void pauseVideo() {
        custom_surfaceView.mediaPlayer.pause();
        custom_surfaceView.playButton.setVisibility(View.VISIBLE);
    }

    public void stopVideo() {
        custom_surfaceView.mediaPlayer.reset();
    }

}
