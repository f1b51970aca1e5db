/*
 * Reacts to connectivity broadcasts on behalf of a Custom_view and reads and writes that view's
 * fields directly. It scans every network the ConnectivityManager reports. At the first connected
 * one, a player that is waiting for network is brought back: loading is shown, the error layout is
 * hidden, playback restarts and the flag is cleared. Any error popup is then dismissed. With no
 * connected network, or a null manager or array, a player that is not waiting gets a non-focusable
 * popup at the bottom of the visible window.
 */
package com.prilavel.aparatvideo.videoPlayer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilavel.common.AppFonts;
import com.prilavel.hablolmatin.R;

class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * The player whose flags, views, loading dialog and error popup this receiver changes; it is
     * fixed at construction.
     */
    final Custom_view videoView;

    public NetworkChangeReceiver(Custom_view player) {
        this.videoView = player;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
            if (networkInfo != null) {
                for (int i = 0; i < networkInfo.length; i++) {
                    // The scan stops at the first CONNECTED entry, so a single live network is
                    // enough to count as online.
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        if(videoView.waitingForNetwork) {
                            // showLoading builds a new dialog each time, so it is only called when
                            // the current one is not showing, which avoids a second dialog.
                            if (!videoView.loadingDialog.isShowing())
                                videoView.showLoading();
                            videoView.errorLayout.setVisibility(View.GONE);
                            // Playback is restarted only after the error layout is hidden; the
                            // surface and centre button, which showError made invisible, are shown
                            // again.
                            videoView.startPlayback();
                            videoView.surfaceView.setVisibility(View.VISIBLE);
                            videoView.centerButton.setVisibility(View.VISIBLE);
                            videoView.waitingForNetwork = false;
                        }
                        if (videoView.errorPopup != null && videoView.errorPopup.isShowing())
                            videoView.errorPopup.dismiss();

                        // Returning here keeps the offline popup below from being built while a
                        // network is connected.
                        return;
                    }
                }
            }
        }

        if(!videoView.waitingForNetwork) {
            LayoutInflater layoutInflater = (LayoutInflater) videoView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.video_player_error_popup, null);

            TextView popupText = (TextView) popupView.findViewById(R.id.error_popup_tv);
            popupText.setTypeface(AppFonts.popupTypeface);

            // Any old popup is dismissed before its reference is replaced; otherwise it would stay
            // on screen with nothing left to close it.
            if (videoView.errorPopup != null && videoView.errorPopup.isShowing())
                videoView.errorPopup.dismiss();
            videoView.errorPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
            videoView.errorPopup.setAnimationStyle(R.style.animation_show_text_popup);
            videoView.errorPopup.setOutsideTouchable(false);
            videoView.errorPopup.setFocusable(false);

            // Context.getDrawable(int) only exists from API 21, so older devices go through
            // Resources.getDrawable.
            if (Build.VERSION.SDK_INT >= 21)
                videoView.errorPopup.setBackgroundDrawable(videoView.context.getDrawable(R.drawable.bg_popup_white));
            else
                videoView.errorPopup.setBackgroundDrawable(videoView.context.getResources().getDrawable(R.drawable.bg_popup_white));

            Rect r = new Rect();
            ((Activity) videoView.context).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // The gap between the decor view's height and the bottom of the visible frame lifts
            // the popup above system bars or the keyboard; for example, a height of 1920 and a
            // visible bottom of 1776 give an offset of 144 px.
            int bottom = ((Activity) videoView.context).getWindow().getDecorView().getHeight() - r.bottom;

            videoView.errorPopup.showAtLocation(videoView.getRootView(), Gravity.BOTTOM, 0, bottom);
        }
    }
}
