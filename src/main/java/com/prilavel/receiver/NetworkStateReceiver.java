package com.prilavel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.profileinstaller.e_2;

public class NetworkStateReceiver extends BroadcastReceiver
{
    public static final int INITIAL_STATE = 0;

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Broadcasts without extras are ignored.
        if (intent.getExtras() != null)
        {
            final Context applicationContext = context.getApplicationContext();
            NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
            // Only a CONNECTED state starts work; a missing NetworkInfo does nothing.
            if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED)
            {
                // Runs on its own thread so onReceive returns promptly, and gets the application
                // context, which outlives this broadcast.
                new Thread(
                        new e_2(
                                applicationContext
                                , 1
                        )
                ).start();
            }
        }
    }
}
