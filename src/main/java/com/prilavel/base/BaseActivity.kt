/*
 * Base activity for the app's screens. It applies the stored language to the context it attaches
 * and styles the status bar. In onCreate it stores DeviceChecker.check() in FeatureFlags, and when
 * that flag is false it may send the user to the payment verify page. Subclasses call a
 * setLayoutView overload instead of setContentView. That overload wraps their layout inside the
 * shared activity_base frame and records its status_bar view, which setStatusBarColor depends on.
 * navigate swaps fragments in a container, and isActive follows onResume and onPause.
 */
package com.prilavel.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.payment.PaymentActivity
import com.prilavel.setting.pref.AppPreferences
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum as PaymentType
import app.config4.LocaleUtil as LocaleHelper
import app.config4.GlobalFunction as CacheSizeHelper
import helper.FeatureFlags
import database.ContentDatabase2
import device.DeviceChecker
import strings.isSameClassName

open class BaseActivity : AppCompatActivity() {
    /**
     * Wrapper inflated from activity_base; only the binding-based setLayoutView stores it in this
     * field.
     */
    @JvmField
    protected var baseView: View? = null
    /**
     * The subclass content view, added inside the wrapper's product_detail_root frame.
     */
    @JvmField
    protected var currView: View? = null
    /**
     * True between onResume and onPause.
     */
    @JvmField
    var isActive: Boolean = false
    /**
     * Once true, sendFireBaseLog returns at once, so each activity instance logs at most one
     * event.
     */
    private var isSendData = false
    var statusBar: View? = null
    /**
     * Read in onCreate, so a subclass must set it to false before super.onCreate runs, for example
     * in its initializer, to skip the registration check.
     */
    var isShouldCheckAuth: Boolean = true

    /**
     * Runs its body only when FeatureFlags.isAuthEnabled is false. It makes sure registe_tbl
     * exists, then schedules the verify page if the stored register id is empty and this screen is
     * not PaymentActivity.
     */
    private fun checkAuthentication() {
        val currentCls = this@BaseActivity.componentName.className
        val verifyCls = PaymentActivity::class.java.canonicalName

        if (!FeatureFlags.isAuthEnabled) {
            val db = ContentDatabase2.getInstance(this).getDatabase()
            val tableRegister =
                "create table if not exists registe_tbl (id integer primary key autoincrement,imei text not null,Register_Id text default null,Equation  text default null)"
            db.execSQL(tableRegister)
            val registerId = AppPreferences.getInstance(this).getRegisterId()
            // The class-name comparison stops the check from opening the verify page again while
            // PaymentActivity is already the current screen.
            if ("" == registerId && !currentCls.isSameClassName(verifyCls)) {
                // open the verify page when no registration id is stored
                Handler().postDelayed({
                    // The extras select the verify_page fragment, mark this as no auth change, and
                    // request the SUBSCRIPTION type.
                    val authType = PaymentType.SUBSCRIPTION
                    val intent = Intent(this@BaseActivity, PaymentActivity::class.java)
                    intent.putExtra("keyFragment", "verify_page")
                    intent.putExtra("auth_change_key", false)
                    intent.putExtra("auth_type_key", authType)
                    startActivity(intent)
                }, 1000)
            }
        }
    }

    /**
     * Read from AppPreferences on every access; callers apply !!, so a null code throws.
     */
    private val currentLanguageCode: String?
        get() {
            val appPreferences = AppPreferences.getInstance(this)
            return appPreferences.getLanguageCode()
        }

    /**
     * Replaces the base context with the wrapped one before anything reads resources; a null
     * language code throws here.
     */
    override fun attachBaseContext(newBase: Context) {
        val code = currentLanguageCode
        super.attachBaseContext(LocaleHelper.wrapContext(newBase, code!!))
    }

    /**
     * Replaces whatever fragment sits in layoutResId with destinationFragment under tag. With
     * addToBackStack the back button reverses the change. The four animations apply as enter,
     * exit, popEnter and popExit, in that order. commit() runs asynchronously and throws
     * IllegalStateException if called after the state is saved.
     */
    fun navigate(
        destinationFragment: Fragment,
        layoutResId: Int,
        addToBackStack: Boolean,
        tag: String?,
        withAnim: Boolean
    ) {
        val manager = supportFragmentManager
        val ft = manager.beginTransaction()
        ft.setReorderingAllowed(true)
        if (withAnim) {
            ft.setCustomAnimations(
                R.anim.slide_in_left,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
        }
        ft.replace(layoutResId, destinationFragment, tag)
        if (addToBackStack) {
            ft.addToBackStack("")
        }
        ft.commit()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentLanguageCode = currentLanguageCode
        LocaleHelper.wrapContext(this, currentLanguageCode!!)
        // Must come before checkAuthentication, which reads this flag.
        FeatureFlags.isAuthEnabled = DeviceChecker.check()

        val window = this@BaseActivity.window
        // statusBarColor only takes effect when the window draws system bar backgrounds and the
        // status bar is not translucent, hence these two flag changes first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.White95)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        if (isShouldCheckAuth) checkAuthentication()
    }

    override fun onPause() {
        super.onPause()
        isActive = false
    }

    override fun onResume() {
        super.onResume()
        val currentLanguageCode = currentLanguageCode
        LocaleHelper.wrapContext(this, currentLanguageCode!!)
        isActive = true
        val cacheSizeHelper = CacheSizeHelper.getInstance()
        // The window is handed to setupWindow again on every resume.
        cacheSizeHelper.setupWindow(window, this)
    }

    /**
     * Logs tag as a parameterless analytics event. The flag is set after the attempt even when
     * analytics is missing or logging throws, so a failure is never retried. A null tag throws
     * inside the try and is swallowed.
     */
    fun sendFireBaseLog(tag: String?) {
        if (isSendData) return
        try {
            val mFirebaseAnalytics = MyApplication.getFireBaseAnalytics()
            if (mFirebaseAnalytics != null) {
                mFirebaseAnalytics.logEvent(tag!!, null)
                MyApplication.getAppContext()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isSendData = true
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    fun setLayoutView(viewBinding: ViewBinding, attrs: Int, tag: String?) {
        sendFireBaseLog(tag)
        setLayoutView(viewBinding, attrs)
    }

    /**
     * The binding's root must not already have a parent, since addView would throw.
     */
    private fun setLayoutView(viewBinding: ViewBinding, attrs: Int) {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val baseViewLayoutRes = R.layout.activity_base
        baseView = inflater.inflate(baseViewLayoutRes, null)
        val rootId = R.id.product_detail_root
        val frameLayout = baseView?.findViewById<FrameLayout>(rootId)
        currView = viewBinding.root
        setContentView(attrs, frameLayout!!, baseView!!)
    }

    fun setLayoutView(attrs: Int, tag: String?) {
        sendFireBaseLog(tag)
        setLayoutView(attrs)
    }

    /**
     * Inflates attrs with a null parent, so layout params on that XML's root are dropped; this
     * overload leaves the baseView field untouched.
     */
    fun setLayoutView(attrs: Int) {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val baseViewLayoutRes = R.layout.activity_base
        val baseView = inflater.inflate(baseViewLayoutRes, null)
        val rootId = R.id.product_detail_root
        val frameLayout = baseView.findViewById<FrameLayout>(rootId)
        currView = inflater.inflate(attrs, null)
        setContentView(attrs, frameLayout!!, baseView)
    }

    /**
     * Needs currView set first; status_bar is looked up in the wrapper after it becomes the
     * content view.
     */
    private fun setContentView(attrs: Int, frameLayout: FrameLayout, baseView: View) {
        frameLayout.addView(currView)
        setContentView(baseView)
        val statusBarId = R.id.status_bar
        statusBar = baseView.findViewById(statusBarId)
    }

    /**
     * Needs a prior setLayoutView call, otherwise statusBar is null and throws. color is a
     * resource id applied both to the status_bar view and to the system bar.
     */
    fun setStatusBarColor(color: Int) {
        statusBar!!.setBackgroundColor(resources.getColor(color))
        window.statusBarColor = ContextCompat.getColor(this, color)
    }

    companion object
}
