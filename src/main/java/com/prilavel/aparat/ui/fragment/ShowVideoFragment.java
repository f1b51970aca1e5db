/*
 * Plays one video from a list in full-screen landscape, starting at the item the user tapped.
 * newInstance stores a copy of the list, the position and the video type in the arguments Bundle.
 * onCreateView reads them back, inflates the player layout, forces landscape and hands all three
 * to CustomSurfaceView.setupPlayer, then keeps the screen on. onPause pauses playback and shows
 * the play button. onDestroy resets the player and lets GlobalFunction restore the window.
 */
package com.prilavel.aparat.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.config4.GlobalFunction;
import video.VideoItem;

import com.prilavel.aparat.videoPlayer.CustomSurfaceView;
import com.prilavel.hablolmatin.R;
import java.util.ArrayList;
import java.util.List;

public class ShowVideoFragment extends Fragment {

    private List<VideoItem> dataListVideo;
    /**
     * Passed to setupPlayer unchanged; ListVideoFragment uses 1.
     */
    private int videoType;
    private CustomSurfaceView custom_surfaceView;
    private int currPosition;
    protected View currView;
    protected boolean isActive = false;
    protected Context mContext;

    /**
     * The list and position are kept in the arguments Bundle, so a fragment the system makes again
     * still has them.
     */
    public static Fragment newInstance(List<VideoItem> videoItem, int currPosition, int videoType) {
        Fragment fragment = new ShowVideoFragment();
        ((ShowVideoFragment) fragment).setDataListVideo(videoItem, currPosition, videoType);

        return fragment;
    }

    /**
     * @param dataListVideo :item هایی که قراره از بینشون، یکی پخش بشه
     * @param currPosition  : ایتمی که کاربر قراره پخش بشه رو لمس کرده
     * @param videoType     :مشخصه ای که نشون بده ویدیو از کجا از لیست ویدیو باز شده
     */
    private void setDataListVideo(List<VideoItem> dataListVideo, int currPosition, int videoType) {
        Bundle args = new Bundle();
        // Copying into an ArrayList gives putSerializable a Serializable value, which a plain List
        // need not be, and later changes to the caller's list do not reach the player.
        args.putSerializable("video_list", new ArrayList<>(dataListVideo));
        args.putInt("curr_position", currPosition);
        args.putInt("video_type", videoType);
        setArguments(args);
    }

    private void setScreenStatus(Window window) {
        //keep screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Needs currView inflated and the three fields read from the arguments, so it must run after
     * both in onCreateView.
     */
    private void showVideo() {
        custom_surfaceView = currView.findViewById(R.id.custom_surfaceView);
        custom_surfaceView.setupPlayer(mContext, dataListVideo, currPosition, videoType);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.isActive = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when the fragment was not built through
        // newInstance.
        dataListVideo = (List<VideoItem>) requireArguments().getSerializable("video_list");
        currPosition = requireArguments().getInt("curr_position");
        videoType = requireArguments().getInt("video_type");
        currView = inflater.inflate(R.layout.frame_player, container, false);
        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        showVideo();
        // Keeping the screen on lasts until onDestroy calls resetScreenStatus on the same window.
        setScreenStatus(getActivity().getWindow());

        return currView;
    }

    @Override
    public void onDestroy() {
        // Depends on onCreateView having set custom_surfaceView and on the activity still being
        // attached, since its window is used.
        custom_surfaceView.mediaPlayer.reset();
        GlobalFunction globalFunction = GlobalFunction.getInstance();
        Window window = getActivity().getWindow();
        Context context = this.mContext;
        globalFunction.resetScreenStatus(window, context);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isActive = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here stops playback whenever the fragment leaves the foreground; the visible
        // play button lets the user resume.
        pauseVideo();
    }

    /**
     * Public so the host can pause too; it expects the player view to already exist.
     */
    public void pauseVideo() {
        CustomSurfaceView surfaceView = custom_surfaceView;
        surfaceView.mediaPlayer.pause();
        surfaceView.playButton.setVisibility(View.VISIBLE);
    }

    public void stopVideo() {
        custom_surfaceView.mediaPlayer.reset();
    }
}
