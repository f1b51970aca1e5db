/*
 * Shows a video ad. The ad record travels through the fragment arguments, and onCreateView
 * restores it, binds its texts, wires the back and action buttons, and starts the
 * CustomSurfaceView on the ad's target URI. The window is kept awake while the fragment lives.
 * onPause pauses playback, and onDestroy stops it and clears the screen flag through AppConfig.
 */
package com.prilavel.aparat.fragment;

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

import androidx.fragment.app.Fragment;

import com.prilavel.hablolmatin.R;
import com.prilavel.ads.DataAdsSlider;
import com.prilavel.aparat.videoPlayer.CustomSurfaceView;
import com.prilavel.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import util.AppConfig;

import customtab.UrlOpener;

import browser.BrowserHelper;

import font.FontManager;

import video.VideoItem;

public class AdsVideoFragment extends BaseFragment implements View.OnClickListener {

    private DataAdsSlider dataStruct;
    private CustomSurfaceView custom_surfaceView;

    private TextView tvName, tvDate, tvSeen, tvDescription;
    private TextView tvAction;

    /**
     * Puts the ad into the arguments, so the record is there again whenever onCreateView runs.
     */
    public static Fragment newInstance(DataAdsSlider dataAdsSlider) {
        Fragment fragment = new AdsVideoFragment();
        ((AdsVideoFragment) fragment).setDataListVideo(dataAdsSlider);
        return fragment;
    }

    /**
     * Wraps the record in a new Bundle under the key ads_data. onCreateView reads the same key, so
     * the two must match.
     */
    private void setDataListVideo(DataAdsSlider dataStruct) {
        Bundle args = new Bundle();
        args.putSerializable("ads_data", dataStruct);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // requireArguments throws when no arguments were set, so instances are expected to come
        // from newInstance.
        dataStruct = (DataAdsSlider) requireArguments().getSerializable("ads_data");
        setLayoutView(R.layout.fragment_media_video_ads, inflater, container);

        initializer();

        return currView;
    }

    /**
     * Order matters: the font change and view lookups need currView from setLayoutView, and
     * setData uses the TextViews that initVariable finds.
     */
    private void initializer() {

        new FontManager().changeDefaultFont(getContext(), currView);

        initVariable();

        setData();

        initHeader();

        showVideo();

        setScreenStatus(getActivity().getWindow(), mContext);
    }

    private void setData() {
        tvSeen.setText(dataStruct.getView());
        tvName.setText(Html.fromHtml(dataStruct.getName()));
        tvDescription.setText(Html.fromHtml(dataStruct.getDesc()));
        tvDate.setText(dataStruct.getDate());

        // btn_text must be non-null here. An empty string hides the action button; any other value
        // is rendered as HTML for its label.
        if (dataStruct.getBtnText().length() == 0) {
            tvAction.setVisibility(View.GONE);
        } else {
            tvAction.setText(Html.fromHtml(dataStruct.getBtnText()));
        }
    }

    private void initVariable() {
        tvAction = currView.findViewById(R.id.tvAction);
        tvDate = currView.findViewById(R.id.tvDate);
        tvDescription = currView.findViewById(R.id.tvDescription);
        tvName = currView.findViewById(R.id.tvName);
        tvSeen = currView.findViewById(R.id.tvSeen);

        tvAction.setOnClickListener(this);
    }

    /**
     * Only the back button is made visible and routed to onClick; the title uses the tab_cartabel
     * string.
     */
    private void initHeader() {
        int[] textViewIds = {R.id.iv_back};

        TextView header = currView.findViewById(R.id.txt_title_header);
        header.setText(R.string.tab_cartabel);

        for (int textId : textViewIds) {
            TextView btn = currView.findViewById(textId);
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(this);
        }
    }

    /**
     * Plays the list built from the ad record on the surface view found in the inflated layout.
     */
    private void showVideo() {
        custom_surfaceView = currView.findViewById(R.id.surface);
        List<VideoItem> files = makeDataListVideo();
        custom_surfaceView.play(mContext, files, 0, 1);
    }

    /**
     * Builds a one-entry list whose only VideoItem points at the ad's target_uri; no other
     * VideoItem field is set.
     */
    private List<VideoItem> makeDataListVideo() {

        List<VideoItem> list = new ArrayList<>();

        VideoItem videoFile = new VideoItem();

        videoFile.url = dataStruct.getTargetUri();

        list.add(videoFile);

        return list;

    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();

        if (viewId == R.id.iv_back) {
            getActivity().onBackPressed();
        } else if (viewId == R.id.tvAction) {

            // Opens btn_url. When BrowserHelper reports no browser package, a plain ACTION_VIEW
            // intent is sent; otherwise UrlOpener tries that package first.
            Context context = getContext();
            String url = dataStruct.getBtnUrl();

            String packageName = BrowserHelper.getBrowserPackage(context);

            if (packageName == null) {

                Uri uri = Uri.parse(url);
                Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, uri);

                // If no activity handles the URI, the exception is printed and the click has no
                // other effect.
                try {
                    context.startActivity(openUrlIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

            } else {

                UrlOpener urlOpener = new UrlOpener(context, packageName);
                boolean newTabOut = urlOpener.open(url, false);

                // A false return from UrlOpener.open falls back to the same ACTION_VIEW intent, so
                // the link can still open in any matching activity.
                if (!newTabOut) {

                    Uri uri = Uri.parse(url);
                    Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, uri);

                    try {
                        context.startActivity(openUrlIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    /**
     * pauseVideo and stopVideo rely on showVideo having set custom_surfaceView during
     * onCreateView.
     */
    public void pauseVideo() {
        custom_surfaceView.pause();
    }

    public void stopVideo() {
        custom_surfaceView.stop();
    }

    @Override
    public void onDestroy() {

        // Playback stops before the keep-screen-on flag is cleared and before the base class tears
        // down.
        stopVideo();

        AppConfig.getInstance().clearScreenStatus(getActivity().getWindow(), mContext);

        super.onDestroy();
    }

    /**
     * Only the window is used. FLAG_KEEP_SCREEN_ON stays set until onDestroy clears it through
     * AppConfig.
     */
    private void setScreenStatus(Window window, Context context) {

        /* dont clean screen when play is running*/
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
