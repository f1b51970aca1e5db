/*
 * Hosts the payment screens. A PaymentViewModel built from the launching intent chooses which
 * fragment to show, and a null fragment closes the activity. Back presses send the user to the
 * launcher home screen when the view model still needs authentication. Otherwise the press is
 * first offered to any WebViewFragment or LoginFragment, and the default back behaviour runs only
 * when neither handles it.
 */
package com.prilavel.payment

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.R
import com.prilavel.payment.login.ui.login.LoginFragment
import com.prilavel.payment.main.ui.PaymentViewModel
import com.prilavel.payment.webview.ui.WebViewFragment
import com.prilavel.selectdirectory.activity.PermissionAndPathManagerAfterActivationActivity
import config.ProfileFinishListener
import app.config4.FragmentSwitchListener
class PaymentActivity : Hilt_PaymentActivity(), FragmentSwitchListener,
    ProfileFinishListener {

    private lateinit var mViewModel: PaymentViewModel
    private lateinit var backCallback: OnBackPressedCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // payment activity layout resource
        setLayoutView(
            com.prilavel.hablolmatin.R.layout.activity_download_2,
            ""
        )

        mViewModel = ViewModelProvider(this)[PaymentViewModel::class.java]
        // Must run before observeFragmentToNavigate so the view model has read the intent before
        // the first fragment is observed.
        mViewModel.manageBundle(intent)

        observeFragmentToNavigate()

        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (mViewModel.needAuthentication()) {
                    redirectUserToFirstPlaceOnApp()
                } else {
                    triggerBackPress()
                }
            }
        }

        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    private fun observeFragmentToNavigate() {
        mViewModel.fragment.observe(this) { fragment ->
            if (fragment != null) {
                navigate(
                    fragment,
                    R.id.container,
                    addToBackStack = false,
                    tag = "",
                    withAnim = false
                )
            } else {
                // A null fragment from the view model means there is nothing left to show, so the
                // activity closes.
                finish()
            }
        }
    }

    private fun triggerBackPress() {
        var result = false
        supportFragmentManager.fragments.forEach {
            try {
                when (it) {
                    is WebViewFragment -> {
                        // The result is overwritten for each matching fragment, so the last
                        // WebViewFragment or LoginFragment in the manager's list decides whether
                        // the press was handled.
                        result = it.handleBack()
                    }

                    is LoginFragment -> {
                        result = it.onBackPressed()
                    }
                }
            } catch (e: Exception) {
                // A throwing handler leaves result at its previous value.
                e.printStackTrace()
            }
        }
        if (result.not() && isActive){
            handleDefaultBack()
        }
    }

    private fun handleDefaultBack() {
        // The callback is disabled so the dispatcher skips it and falls through to the default
        // handling instead of calling handleOnBackPressed again, then it is re-enabled for later
        // presses.
        backCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        backCallback.isEnabled = true
    }

    override fun onSwitch(
        fragment: Fragment,
        isAdded: Boolean,
        tag: String,
        isAnimated: Boolean
    ) {
        // isAdded and isAnimated are ignored here; every switch animates and adds the fragment.
        switchFragment(fragment, tag)
    }

    private fun switchFragment(fragment: Fragment, tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        // enter, exit, pop enter and pop exit animations
        transaction.setCustomAnimations(
            R.anim.slide_in_left,
            R.anim.slide_out_right,
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
        // The fragment is added on top of the container rather than replacing the current one, and
        // it is not put on the back stack.
        transaction.add(R.id.container, fragment, tag)
        transaction.commit()
    }

    override fun onFinishProfile(redirect: Boolean) {
        if (redirect) startPermissionProcessActivity()
    }

    private fun startPermissionProcessActivity() {
        val intent = Intent(this, PermissionAndPathManagerAfterActivationActivity::class.java)
        startActivity(intent)
        // Finishing after the start keeps the payment screen out of the back stack.
        finish()
    }

    private fun redirectUserToFirstPlaceOnApp() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Only opens the home screen; this activity is not finished and stays in its task.
        startActivity(intent)
    }

    fun navigateByReplace(fragment: Fragment, isAdded: Boolean, isAnimated: Boolean) {
        navigate(fragment, R.id.container, isAdded, tag = "", isAnimated)
    }
}
