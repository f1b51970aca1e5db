/*
 * Base for the app's fragment activities, tying shared setup and teardown to the lifecycle.
 * Creation runs app initialisation before copying the active state into AppFonts, then applies
 * BaseActivity's common setup. Start and stop hand the activity to p and release it, and
 * destruction releases two shared resources.
 */
package com.prilavel.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.google.analytics.tracking.android.p;
import com.prilavel.d.AppFonts;
import com.prilavel.d.AppInitializer;

@SuppressLint("Registered")
public class BaseFragmentActivity extends FragmentActivity
{
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the state read below, since that read goes through AppFonts.components.
        AppInitializer.getInstance(this).init();

        AppFonts.activeState = AppFonts.components.stateManager.getActiveState();


        BaseActivity.initActivity(this);

    }

	@Override
    protected void onStart() {
		super.onStart();
		p.a((Context) this).a(this);
    }

	@Override
    protected void onStop() {
		super.onStop();
		p.a((Context) this).a();
    }

	@Override
    protected void onDestroy() {
		super.onDestroy();

        // release 
        AppFonts.components.primaryResource.release();
        // Both the primary and secondary shared resources are released on every destroy of any
        // subclass.
        AppFonts.components.secondaryResource.release();
	}
	
}
