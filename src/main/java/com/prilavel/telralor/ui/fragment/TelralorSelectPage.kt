/*
 * Shows the Telralor menu page: onCreateView inflates the layout, wires eight tappable rows to
 * onClick, fills two counts from Personal_Telralor_tbl, and may forward at once to a sub-page
 * chosen by the KEY_FRAGMENT argument. Each sub-page is built here and handed to the host activity
 * through FragmentSwitcher, with the bottom navigation hidden first. The rank entry works
 * differently. checkAuth sends users without a token, or without the premium flag, to
 * PaymentActivity. Otherwise callRankTable fetches a link over Retrofit, and the result comes back
 * through onSuccess or onError under the tag "get_rank_link". A progress dialog held in
 * progressMyDialog spans that request, and failures end in a MessageDialog that shows the response
 * code.
 */
package com.prilavel.telralor.ui.fragment

import com.prilavel.hablolmatin.R

import com.prilavel.core.dialog.MessageDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import api.ApiCallback
import api.ApiResultListener
import auth.AuthType
import client.RetrofitClientFactory
import com.prilavel.activity.PaymentActivity
import com.prilavel.activity.SettingActivity
import com.prilavel.activity.SupportActivity
import com.prilavel.base.BaseFragment
import com.prilavel.general.network.retrofit.APIInterface
import com.prilavel.home.ui.activity.HomeActivity
import com.prilavel.telralor.group.GroupArchiveTelralor
import com.prilavel.telralor.personal.addNewTelralor.mainFragment.PersonalTelralorAdd
import com.prilavel.telralor.personal.personalTelralorList.PersonalTelralorFragment
import common.FragmentSwitcher
import app.config4.NetworkUtil
import core.AppFonts
import core.DatabaseHelper
import device.SystemUtil
import dialog.ConnectionErrorDialog
import progress.ProgressDialog
import error.ApiError
import launcher.MarketLauncher
import market.MarketUtil
import response.LinkResponse
import responsecodes.ResponseCodes
import scheduler.SchedulerProvider
import servererror.ServerErrors
import settings.AppSettings
import app.config4.GlobalFunction
import store.StoreOpener
import toolbar.ToolbarConfig
import uischeduler.UiSchedulers

/**
 * Acts as its own click listener, API result listener and listener for both the connection-error
 * dialog and the message dialog, so every callback lands in this instance and uses its mContext
 * and view fields.
 */
class TelralorSelectPage : BaseFragment(), View.OnClickListener, ApiResultListener,
    ConnectionErrorDialog.DialogActionListener, MessageDialog.AlertDialogListener {
    /**
     * The views are nullable and filled by init(); onclick() and the count setters dereference
     * them with !!, so they must run after init(), as onCreateView orders them.
     */
    private var rlNewkhatm: RelativeLayout? = null
    private var rlStatistics: RelativeLayout? = null
    private var rlArchive: RelativeLayout? = null
    private var rlBookmark: RelativeLayout? = null
    private var rlMykhatm: RelativeLayout? = null
    private var rlZekr: RelativeLayout? = null
    private var llFave: LinearLayout? = null
    private var llPersonalkhatm: LinearLayout? = null
    private var telralorTvPersonalkhatmSubPersonal: TextView? = null
    private var telralorTvPersonalkhatmSubFinished: TextView? = null
    private var llParent: LinearLayout? = null
    /**
     * Non-null only between showProgressbar and closeProgressBar; at most one dialog is kept at a
     * time.
     */
    private var progressMyDialog: ProgressDialog? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Order matters here: setLayoutView must set currView before setupToolbar, init and
        // onclick read it, and overrideFonts needs llParent, which init assigns.
        val layoutId = R.layout.telralor_list_page
        setLayoutView(layoutId, inflater, container)
        setupToolbar()
        init()
        onclick()
        overrideFonts(context, llParent)
        // The bar is shown here and then hidden again by navigateToFragment if a sub-page is
        // opened at once, so forwarding through the argument leaves the bar hidden.
        showBottomNavigation()
        val keyGoPage = initBundle()
        // Amar_Telralor has no fragment of its own; it goes straight to the rank-link request without
        // the token or premium checks that checkAuth makes for a tap.
        if (keyGoPage == Amar_Telralor) {
            openAmarTelralor()
        } else {
            val nextFragment = manageTelralorPage(keyGoPage)
            if (nextFragment != null) {
                navigateToFragment(nextFragment, true)
            }
        }
        return currView
    }

    /**
     * Without arguments this returns MAIN_Khtam. With arguments that lack KEY_FRAGMENT, getInt
     * gives 0, which matches no branch in manageTelralorPage, so the menu stays shown.
     */
    private fun initBundle(): Int {
        var keyGoPage = MAIN_Khtam
        if (arguments != null)
            keyGoPage = arguments!!.getInt(KEY_FRAGMENT)
        return keyGoPage
    }

    /**
     * Maps a page key to a new fragment or null. MAIN_Khtam, Amar_Telralor and any unknown key
     * give null, and onCreateView then stays on this menu.
     */
    private fun manageTelralorPage(keyGoPage: Int): Fragment? {
        var noInterminglingFragment: Fragment? = null
        when (keyGoPage) {
            MAIN_Khtam -> {
            }
            // Each branch builds the same fragment, with the same arguments, as the matching click
            // handler below, except SUGGEST_Telralor, which passes 0 where openMyTelralor passes 1.
            Personal_Telralor -> noInterminglingFragment = PersonalTelralorFragment()
            Popular_Telralor -> noInterminglingFragment = TelralorListFragment.newInstance(
                0,
                false,
                1
            )
            Group_New_Telralor -> noInterminglingFragment = TelralorListFragment.newInstance(
                0,
                false,
                0
            )
            FAVORITE_Telralor -> noInterminglingFragment = TelralorListFavoriteFragment
                .newInstance(0, false, 1)
            ARCHIVE_GROUP_Telralor -> noInterminglingFragment = GroupArchiveTelralor.newInstance()
            SUGGEST_Telralor -> noInterminglingFragment = MyGroupTelralorFragment.newInstance(0)
            Edit_TELRALOR -> {
                val bundle = arguments
                // A missing bundle or telralorId gives 0 to PersonalTelralorAdd.
                val idSource = bundle?.getInt(KEY_TelralorId, 0) ?: 0
                noInterminglingFragment = PersonalTelralorAdd.newInstance(idSource)
            }
        }
        return noInterminglingFragment
    }

    /**
     * Sets the title from menuTextTelralor with no back button; build() is called inside apply on
     * the same builder after the fields are set.
     */
    private fun setupToolbar() {
        ToolbarConfig.Builder().apply {
            setView(currView)
            this.title = getString(R.string.menuTextTelralor)
            this.showBackButton = false
            this.build()
        }
    }

    private fun init() {
        // items list
        rlNewkhatm = currView!!.findViewById(R.id.telralor_ll_newkhatm)
        rlArchive = currView!!.findViewById(R.id.telralor_ll_favesuggest)
        rlStatistics = currView!!.findViewById(R.id.telralor_ll_statistics)
        rlBookmark = currView!!.findViewById(R.id.telralor_ll_fave)
        rlMykhatm = currView!!.findViewById(R.id.telralor_ll_mykhatms)
        rlZekr = currView!!.findViewById(R.id.telralor_ll_zekr)
        // personal telralor
        llFave = currView!!.findViewById(R.id.ll_telralor_textfave)
        llPersonalkhatm = currView!!.findViewById(R.id.ll_telralor_textpersonalkhatm)
        llParent = currView!!.findViewById(R.id.telralor_ll_parent)
        telralorTvPersonalkhatmSubPersonal = currView!!.findViewById(R.id.telralor_tv_personalkhatm_sub_personal)
        telralorTvPersonalkhatmSubFinished = currView!!.findViewById(R.id.telralor_tv_personalkhatm_sub_finished)
        // The counts run only when databaseExists() is true; otherwise both sub-text views keep
        // whatever text the layout gives them.
        val dbHelper = DatabaseHelper(context)

        if (dbHelper.databaseExists()) {
            /*تعداد موجود*/
            val db1 = dbHelper.readableDatabase
            // Only the id column is read, so the cursor count equals the number of rows in the
            // table; for example, 5 rows give the string "5".
            val listTelralor1 = db1.query(
                "Personal_Telralor_tbl", arrayOf("id_kh_P"),
                null, null, null, null, null
            )
            listTelralor1.moveToFirst()
            val count1 = listTelralor1.count

            listTelralor1.close()
            setPersonalTelralorDetailsMojod("$count1")

            /*تعداد اتمام شده*/
            val db2 = dbHelper.readableDatabase
            // Queries the same table, filtered to rows where sure_c is 114 and aye_c is 6; this
            // count goes to the finished sub-text view.
            val listBeldeno = db2.query(
                "Personal_Telralor_tbl", arrayOf("id_kh_P"),
                "sure_c=114 and aye_c=6",
                null, null, null, null
            )
            listBeldeno.moveToFirst()
            val count2 = listBeldeno.count
            listBeldeno.close()
            setPersonalTelralorDetailsEtmamShode("$count2")
            // The helper is closed only after both cursors are closed; both readableDatabase calls
            // come from this one helper.
            dbHelper.close()
        }
    }

    /**
     * Joins the resource label, a space and the count; for example, count "3" gives the
     * telralor_tarikhche_etmam text followed by " 3".
     */
    private fun setPersonalTelralorDetailsEtmamShode(count: String) {
        val temp = getString(R.string.telralor_tarikhche_etmam) + " " + count
        telralorTvPersonalkhatmSubFinished!!.text = temp
    }

    private fun setPersonalTelralorDetailsMojod(count: String) {
        val temp = getString(R.string.telralor_tarikhche_fuzood) + " " + count
        telralorTvPersonalkhatmSubPersonal!!.text = temp
    }

    /**
     * Registers this fragment on all eight rows; each of these ids has a branch in the first when
     * of onClick.
     */
    private fun onclick() {
        rlNewkhatm!!.setOnClickListener(this)
        rlArchive!!.setOnClickListener(this)
        rlStatistics!!.setOnClickListener(this)
        rlBookmark!!.setOnClickListener(this)
        rlMykhatm!!.setOnClickListener(this)
        rlZekr!!.setOnClickListener(this)
        llFave!!.setOnClickListener(this)
        llPersonalkhatm!!.setOnClickListener(this)
    }

    /**
     * Two separate when blocks run for every tap. Row ids and header ids are distinct resource
     * ids, so at most one branch fires across both blocks.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.telralor_ll_newkhatm -> openListTelralor()
            R.id.telralor_ll_favesuggest -> archiveGorup()
            // The statistics row is the only one that goes through checkAuth before any network
            // request.
            R.id.telralor_ll_statistics -> checkAuth()
            R.id.telralor_ll_fave -> openFavoriteTelralor()
            R.id.telralor_ll_mykhatms -> openMyTelralor()
            // Opens another app rather than a fragment; see openBabTelralor.
            R.id.telralor_ll_zekr -> openBabTelralor()
            R.id.ll_telralor_textfave -> openPopularTelralor()
            R.id.ll_telralor_textpersonalkhatm -> openPersonalTelralor()
        }
        when (view.id) {
            // The header ids start activities or go back directly instead of switching fragments.
            R.id.header_action_navigation_back -> requireActivity().onBackPressed()
            R.id.header_action_setting -> {
                val intentSetting = Intent(context, SettingActivity::class.java)
                requireContext().startActivity(intentSetting)
            }
            R.id.header_action_support -> {
                val intentSupport = Intent(context, SupportActivity::class.java)
                requireContext().startActivity(intentSupport)
            }
        }
    }

    private fun openPersonalTelralor() {
        val nextFragment: Fragment = PersonalTelralorFragment()
        navigateToFragment(nextFragment, true)
    }

    private fun openPopularTelralor() {
        val nextFragment: Fragment = TelralorListFragment.newInstance(0, false, 1)
        navigateToFragment(nextFragment, true)
    }

    private fun openListTelralor() {
        val nextFragment: Fragment = TelralorListFragment.newInstance(0, false, 0)
        navigateToFragment(nextFragment, true)
    }

    private fun openAmarTelralor() {
        callRankTable()
    }

    private fun openMyTelralor() {
        val nextFragment: Fragment = MyGroupTelralorFragment.newInstance(1)
        navigateToFragment(nextFragment, true)
    }

    private fun openFavoriteTelralor() {
        val nextFragment: Fragment = TelralorListFavoriteFragment.newInstance(
            0, false, 1
        )
        navigateToFragment(nextFragment, true)
    }

    /**
     * There are three outcomes. With no token, PaymentActivity opens with keyFragment verify_page
     * and AuthType.PROFILE. With a token but no premium flag, it opens with profile_page and
     * check_permission_key set to false. With a token and premium, control goes on to the rank
     * request, and only this case leaves goToPage true.
     */
    private fun checkAuth() {
        val context = mContext
        var goToPage = true
        if (AppSettings.getInstance(context).userToken.isNotEmpty()) {
            if (!AppSettings.getInstance(context).isPremium) {
                goToPage = false
                val intent = Intent(context, PaymentActivity::class.java)
                intent.putExtra("keyFragment", "profile_page")
                intent.putExtra("check_permission_key", false)
                context.startActivity(intent)
            }
        } else {
            goToPage = false
            // open the verification page
            val authType = AuthType.PROFILE
            val intent = Intent(context, PaymentActivity::class.java)
            intent.putExtra("keyFragment", "verify_page")
            intent.putExtra("auth_type_key", authType)
            context.startActivity(intent)
        }
        if (goToPage)
            openAmarTelralor()
    }

    private fun openBabTelralor() {
        val result: Boolean = GlobalFunction.getInstance().isAppInstalled(
            context,
            StoreOpener.packageNames[1]
        )
        if (result) {
            val openURL = Intent(Intent.ACTION_VIEW)
            val url = "babonnaeim://telralor"
            openURL.data = Uri.parse(url)
            startActivity(openURL)
        } else {
            val currentVersionCode = SystemUtil.getNetworkType()
            if (currentVersionCode == 8)
                return
            StoreOpener(activity).openStore(StoreOpener.packageNames[1])
        }
    }

    private fun archiveGorup() {
        val nextFragment: Fragment = GroupArchiveTelralor.newInstance()
        navigateToFragment(nextFragment, true)
    }

    /**
     * When mContext is a FragmentSwitcher, status is passed as the second onSwitch argument,
     * together with an empty string and true. Every caller here passes a fragment of another type,
     * so the bottom bar is hidden each time.
     */
    private fun navigateToFragment(nextFragment: Fragment, status : Boolean) {
        if (nextFragment !is TelralorSelectPage) {
            hideBottomNavigation()
        }
        if (mContext is FragmentSwitcher) {
            (mContext as FragmentSwitcher).onSwitch(nextFragment, status, "", true)
        }
    }

    /**
     * A retry repeats the whole request, including the connectivity check, so a device that is
     * still offline sees the dialog again.
     */
    override fun onRetryClickInDialogSelectInternet() {
        callRankTable()
    }

    /**
     * When offline, this returns false and shows a type-2 connection dialog; callRankTable then
     * skips the request, so no progress dialog appears.
     */
    private fun checkInternet(): Boolean {
        if (NetworkUtil.isConnected(mContext)) {
            return true
        }
        showAlertErrorCon()
        return false
    }

    private fun showAlertErrorCon() {
        val connectionErrorDialog = ConnectionErrorDialog(mContext, this)
        connectionErrorDialog.type = 2
        connectionErrorDialog.show()
    }

    /**
     * Walks the view tree depth first from the given root and gives every TextView the AppFonts
     * typeface; buttons and edit fields count too, since they subclass TextView. Each recursive
     * call has its own try, so an exception in one subtree is swallowed there and its siblings are
     * still visited.
     */
    private fun overrideFonts(context: Context?, v: View?) {
        try {
            if (v is ViewGroup) {
                val vg = v
                for (i in 0 until vg.childCount) {
                    val child = vg.getChildAt(i)
                    overrideFonts(context, child)
                }
            } else if (v is TextView) {
                v.typeface = AppFonts.getTypeface()
            }
        } catch (e: Exception) {
            //ignore
        }
    }

    /**
     * Shows the progress dialog before subscribing. The request runs on SchedulerProvider.io, and
     * the result is delivered on the main thread to ApiCallback, which reports back to this
     * fragment under the tag get_rank_link.
     */
    private fun callRankTable() {
        val conditionCallRegister = checkInternet()
        if (conditionCallRegister) {
            showProgressbar()
            RetrofitClientFactory.getClient("old_retrofit_client")
                .create(APIInterface::class.java)
                .callGetRankTableLink()
                .subscribeOn(SchedulerProvider.io)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(
                    ApiCallback(
                        this,
                        null,
                        "get_rank_link"
                    )
                )
        }
    }

    /**
     * The progress dialog closes for every request type before dispatch; only get_rank_link is
     * handled, and its response is cast to LinkResponse.
     */
    override fun onSuccess(response: Any, url: String, responseCode: Int, requestType: String) {
        closeProgressBar()
        when (requestType) {
            "get_rank_link" -> {
                manageGetLink(response as LinkResponse, responseCode)
            }
        }
    }

    /**
     * Mirrors onSuccess: the progress dialog closes first, then get_rank_link errors are mapped to
     * a message.
     */
    override fun onError(apiError: ApiError, url: String, responseCode: Int, requestType: String) {
        closeProgressBar()
        when (requestType) {
            "get_rank_link" -> {
                manageGetLinkError(apiError, responseCode)
            }
        }
    }

    /**
     * The order of checks picks the message. Client timeout codes come first, then 400, which uses
     * error_enter_phone2, then server timeouts, and any other code gets the generic text.
     */
    private fun manageGetLinkError(apiError: ApiError?, responseCode: Int) {
        when {
            ResponseCodes.isTimeout(responseCode) -> {
                val messageText = mContext.getString(R.string.error_timeout_http)
                manageError(apiError, messageText, responseCode)
            }
            responseCode == 400 -> {
                val messageText = mContext.getString(R.string.error_enter_phone2)
                manageError(apiError, messageText, responseCode)
            }
            ServerErrors.isServerTimeout(responseCode) -> {
                val messageText = mContext.getString(R.string.timeout)
                manageError(apiError, messageText, responseCode)
            }
            else -> {
                val messageText = mContext.getString(R.string.error_un_expected)
                manageError(apiError, messageText, responseCode)
            }
        }
    }

    /**
     * A non-empty message from apiError takes priority over messageText, and the code is appended
     * either way; for example, message "Failed" with code 500 gives "Failed" followed by
     * code_error formatted with "500".
     */
    private fun manageError(apiError: ApiError?, messageText: String, errorCode: Int) {
        val displayMessage: String?
        val errorMessage = apiError?.message
        displayMessage = if (errorMessage.isNullOrEmpty()) {
            buildErrorMessage(messageText, errorCode)
        } else {
            buildErrorMessage(errorMessage, errorCode)
        }
        val title = mContext.getString(R.string.error)
        showConfirmDialog(title, displayMessage)
    }

    /**
     * Prefers an installed market app through MarketLauncher. If there is none, or launch returns
     * false, it falls back to an ACTION_VIEW intent for the link. A missing handler only prints
     * the stack trace, so the user sees nothing.
     */
    private fun manageGetLink(linkResponse: LinkResponse, responseCode: Int) {
        val link: String = linkResponse.link
        val context = mContext
        val coreMusic = MarketUtil.getInstalledMarket(context)
        if (coreMusic == null) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                context.startActivity(intent)
            } catch (ae: ActivityNotFoundException) {
                ae.printStackTrace()
            }
        } else {
            val launcher = MarketLauncher(context, coreMusic)
            val launchResult = launcher.launch(link, true)
            if (!launchResult) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    context.startActivity(intent)
                } catch (ae: ActivityNotFoundException) {
                    ae.printStackTrace()
                }
            }
        }
    }

    /**
     * The back key cannot cancel the dialog, but setCloseOnTouch(true) is set. The listener
     * callbacks below do nothing, so closing the dialog just dismisses it.
     */
    private fun showConfirmDialog(title: String, message: String) {
        val dialog = MessageDialog(mContext)
        dialog.isCancelable = false
        dialog.setCloseOnTouch(true)
        dialog.setTitleAndMessage(title, message)
        dialog.listener = this
        dialog.buttonType = 1
        dialog.show()
    }

    override fun onCloseDialog() {
        // not used
    }

    override fun behaviorDialogConfirmPressed(typeDialog: Int) {
        // not used
    }

    override fun behaviorDialogCancelPressed(cancelButtonTypeVisibility: Boolean) {
        // not used
    }

    private fun closeProgressBar() {
        if (progressMyDialog != null) {
            progressMyDialog!!.dismiss()
            progressMyDialog = null
        }
    }

    /**
     * Dismisses any earlier dialog before creating a new one, so only one dialog is ever
     * referenced.
     */
    private fun showProgressbar() {
        if (progressMyDialog != null) {
            closeProgressBar()
        }
        progressMyDialog = ProgressDialog(mContext)
        progressMyDialog!!.show()
    }

    /**
     * Appends code_error, formatted with the code, right after the message with no separator, so
     * any spacing must come from the string resource.
     */
    private fun buildErrorMessage(message: String, responseCode: Int): String {
        val codeText = responseCode.toString()
        return StringBuilder(message).append(
            String.format(
                mContext.getString(R.string.code_error),
                codeText
            )
        ).toString()
    }

    /**
     * requireActivity throws if the fragment is detached, and the cast throws if the host is not a
     * HomeActivity.
     */
    private fun hideBottomNavigation() {
        (requireActivity() as HomeActivity).hideBottomNavigation()
    }

    private fun showBottomNavigation() {
        (requireActivity() as HomeActivity).showBottomNavigation()
    }

    /**
     * Page keys read from KEY_FRAGMENT, with values 1 to 9. Amar_Telralor is handled in
     * onCreateView, and the rest go through manageTelralorPage. KEY_TelralorId is read only for
     * Edit_TELRALOR.
     */
    companion object {
        const val KEY_FRAGMENT = "keyFragment"
        const val KEY_TelralorId = "telralorId"
        const val MAIN_Khtam = 1
        const val Popular_Telralor = 2
        const val Amar_Telralor = 3
        const val Personal_Telralor = 4
        const val Group_New_Telralor = 5
        const val SUGGEST_Telralor = 6
        const val FAVORITE_Telralor = 7
        const val ARCHIVE_GROUP_Telralor = 8
        const val Edit_TELRALOR = 9
    }
}
