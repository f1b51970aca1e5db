/*
 * Plays a list of videos full screen in landscape, starting at a given index. newInstance stores
 * the list, start index and type in the fragment arguments. onCreateView reads them back, inflates
 * the layout, forces landscape and passes them to the surface view's player. onPause pauses and
 * onDestroy stops playback, so both rely on onCreateView having already set custom_surfaceView.
 */
package com.prilavel.aparat.fragment;

import model.VideoItem;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.prilavel.aparat.videoPlayer.CustomSurfaceView;
import com.prilavel.hablolmatin.R;
import com.prilavel.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

public class ShowVideoFragment extends BaseFragment {

    private CustomSurfaceView custom_surfaceView;

    private List<VideoItem> dataListVideo;
    private int currPosition;
    private int videoType;

    public static Fragment newInstance(List<VideoItem> dataListVideo,
                                       int currPosition, int videoType) {
        ShowVideoFragment showVideoFragment = new ShowVideoFragment();
        showVideoFragment.setDataListVideo(dataListVideo, currPosition, videoType);
        return showVideoFragment;
    }

    private void setDataListVideo(List<VideoItem> dataListVideo, int currPosition,
                                  int videoType) {
        Bundle args = new Bundle();
        // The list goes into a new ArrayList because putSerializable needs a Serializable, which a
        // plain List is not declared to be.
        args.putSerializable("video_list", new ArrayList<>(dataListVideo));
        args.putInt("curr_position", currPosition);
        args.putInt("video_type", videoType);
        // Arguments outlive the fragment instance, so a fragment recreated through its no-arg
        // constructor still gets the list, index and type.
        setArguments(args);
    }

    private void showVideo() {
        custom_surfaceView = currView.findViewById(R.id.custom_surfaceView);
        custom_surfaceView.initPlayer(mContext, dataListVideo, currPosition, videoType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        dataListVideo = (List<VideoItem>) requireArguments().getSerializable("video_list");
        currPosition = requireArguments().getInt("curr_position");
        videoType = requireArguments().getInt("video_type");
        // This must run before showVideo, which looks up the surface view inside currView.
        setLayoutView(R.layout.show_video_fragment, inflater, container);

        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        showVideo();
        setScreenStatus(getActivity().getWindow());
        return currView;
    }

    @Override
    public void onDestroy() {
        // Playback is stopped before the window settings are restored and before the superclass
        // teardown.
        custom_surfaceView.stop();
        AppConfig.getInstance().restoreWindowSettings(getActivity().getWindow(), mContext);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    private void setScreenStatus(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void pauseVideo() {
        custom_surfaceView.pause();
    }

    public void stopVideo() {
        custom_surfaceView.stop();
    }
}
