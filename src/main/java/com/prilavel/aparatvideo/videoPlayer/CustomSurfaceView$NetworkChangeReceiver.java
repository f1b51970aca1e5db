/*
 * Connectivity broadcast receiver tied to one CustomSurfaceView. The device counts as online when
 * any network reported by ConnectivityManager is CONNECTED. When online, it resumes playback if
 * the view was marked offline and closes the view's error popup. When offline, it asks the view
 * for the network error popup, which appears only while the view's offline flag is false.
 */
package com.prilavel.aparatvideo.videoPlayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CustomSurfaceView$NetworkChangeReceiver extends BroadcastReceiver {
	final CustomSurfaceView owner;

	public CustomSurfaceView$NetworkChangeReceiver(CustomSurfaceView view) {
		super();
		owner = view;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		boolean status = false;

		ConnectivityManager cm =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// A null manager or info array leaves status false, which counts as offline.
		if (cm != null) {
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			if (netInfo != null) {
				for (NetworkInfo ni : netInfo) {
					if (ni.getState() == NetworkInfo.State.CONNECTED) {
						status = true;
						break;
					}
				}
			}
		}

		if (status) {
			if (owner.offline) {
				CustomSurfaceView.resumeAfterReconnect(owner);
				owner.offline = false;
			}
			if (owner.errorPopup != null && owner.errorPopup.isShowing()) {
				owner.errorPopup.dismiss();
			}
		} else {
			CustomSurfaceView.showNetworkErrorPopup(owner);
		}
	}
}
