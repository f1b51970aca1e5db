/*
 * Routes callbacks from several screens through one class. Each instance pairs a target object
 * with a dispatchId, and each callback method switches on that id, casts target to the type that
 * case expects and calls a handler on it. Ids not listed in a method fall into its default branch,
 * so an id must be used with the method it was made for or the cast throws ClassCastException. The
 * methods e, f, h and onRefresh ignore dispatchId and always cast target to one type.
 */
package app.ui.dispatch;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.rxjava3.functions.Consumer;

import app.directory.SelectDirectoryLauncher;
import app.dratalor.SureListHolder;
import app.model3.StringPair;
import app.valrolix.PersonalItem;
import app.reading.state.ReadingState;

import com.prilavel.core.BaseWebView;
import com.prilavel.dictionary.ui.activity.DicActivity;
import com.prilavel.download.ui.list.tafsirSound.DownloadTafsirSoundFragment;
import com.prilavel.download.ui.queue.DownloadQueueFragment;
import com.prilavel.download.ui.selectSure.activity.SelectSureActivity;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.telralor.ui.group.groupTelralorList.GroupTelralorListFragment;
import com.prilavel.telralor.ui.group.suggestNewTelralor.mySuggestionTelralorList.MySuggestionTelralorListFragment;
import com.prilavel.telralor.ui.telralorMainPage.TelralorMainPageFragment;
import com.prilavel.payment.login.ui.login.LoginFragment;
import com.prilavel.payment.pay.ui.gift.GiftPaymentFragment;
import com.prilavel.payment.pay.ui.subscription.SubscriptionPaymentFragment;
import com.prilavel.payment.pay.util.gift.GiftPayment;
import com.prilavel.payment.webview.ui.WebViewFragment;
import com.prilavel.permission.general.setting.activity.SettingPermissionActivity;
import com.prilavel.profile.ui.ProfileFragment;
import com.prilavel.quranShow.quran.draw.ui.quran.DrawQuranFragment;
import com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirFragment;
import com.prilavel.quranShow.tafsir.ui.htmlTafsir.ReviewCommentHtml;
import com.prilavel.searchquran.ui.activity.T9ResultSearch;
import com.prilavel.setting.ui.fragment.BackupRestoreFragment;
import com.prilavel.setting.ui.manageActiveDevices.ManageActiveDevicesFragment;
import com.prilavel.support.ui.fragment.MainSupportFragment;


import app.model.IndexLabelPair;


import sorting.DatabaseHelper;

import contentpath.ContentPathAtOpeningApp;

import ui.showcase.BackClickListener;

/**
 * One object per call site, told by dispatchId which screen action to run. (The shrinker had
 * merged Firebase In-App Messaging and Sentry callbacks into it as well; those cases are gone with
 * the libraries they belonged to.)
 */
public final class CallbackDispatcher implements BackClickListener, Consumer<Object>, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Selects the branch in each switch; fixed at construction.
     */
    public final int dispatchId;
    /**
     * Object the chosen handler acts on; its runtime type must match the case for dispatchId.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int dispatchId) {
        this.dispatchId = dispatchId;
        this.target = target;
    }

    public void a(final boolean z) {
        // Id 8 passes the flag to the group list fragment; any other id passes it to the
        // suggestion list fragment.
        switch (dispatchId) {
            case 8:
                GroupTelralorListFragment.onInternetDialogDismissed((GroupTelralorListFragment) target, z);
                return;
            default:
                MySuggestionTelralorListFragment.onInternetErrorDismiss((MySuggestionTelralorListFragment) target, z);
                return;
        }
    }

    @Override
    public void accept(Object item) {
        // The emitted item is cast per id: IndexLabelPair for 5, ReadingState for 16, and
        // StringPair for 19 and the default.
        switch (dispatchId) {
            case 5:
                DownloadQueueFragment.runObserveSdPermission((DownloadQueueFragment) target, (IndexLabelPair) item);
                return;
            case 16:
                DrawTafsirFragment.handlePermissionResult((DrawTafsirFragment) target, (ReadingState) item);
                return;
            case 19:
                BackupRestoreFragment.dispatchResolveProblem((BackupRestoreFragment) target, (StringPair) item);
                return;
            default:
                StringPair stringPair = (StringPair) item;
                SureListHolder sureListHolder = (SureListHolder) target;
                // Default case: only a "favorite_sure" source with an "undo_action" action
                // restores the selected item, ignoring case in both strings.
                if (stringPair.first.equalsIgnoreCase("favorite_sure")) {
                    if (stringPair.second.equalsIgnoreCase("undo_action")) {
                        PersonalItem personalItem = sureListHolder.selectedItem;
                        sureListHolder.personalDbHelper.getClass();
                        // Re-inserts into the first group, so at least one group must exist or the
                        // index throws.
                        int groupId = DatabaseHelper.getGroups()[0].id;
                        sureListHolder.personalDbHelper.getClass();
                        DatabaseHelper.insertPersonal(groupId, personalItem);
                        sureListHolder.personalDbHelper.getClass();
                        // Order matters: the item is inserted before the personal list is re-read,
                        // the list is updated before loadSures rebuilds from it, and the adapter
                        // is told last.
                        sureListHolder.personalSures = DatabaseHelper.getPersonalItems();
                        sureListHolder.loadSures();
                        sureListHolder.adapter.notifyDataSetChanged();
                    }
                }
                // Runs for every default-case item, whether or not it was an undo.
                sureListHolder.cancelPendingRequest();
                return;
        }
    }

    public void b() {
        // Runs a no-argument action on target; any id without a case goes to
        // TelralorMainPageFragment.dismissErrorDialog.
        switch (dispatchId) {
            case 4:
                DownloadTafsirSoundFragment.hideErrorDialog((DownloadTafsirSoundFragment) target);
                return;
            case 6:
                SelectSureActivity.invokeDeleteSoundFile((SelectSureActivity) target);
                return;
            case 7:
                HomeActivity.retryManualUpdate((HomeActivity) target);
                return;
            case 10:
                LoginFragment.onConfirmDialogClicked((LoginFragment) target);
                return;
            case 11:
                GiftPaymentFragment.onSuccessDialogConfirmed((GiftPaymentFragment) target);
                return;
            case 12:
                SubscriptionPaymentFragment.onSuccessDialogDismissed((SubscriptionPaymentFragment) target);
                return;
            case 13:
                GiftPayment.finishPageOf((GiftPayment) target);
                return;
            case 14:
                ((WebViewFragment) target).finish();
                return;
            case 15:
                DrawQuranFragment.invokeUseDefaultTranslateAndShow((DrawQuranFragment) target);
                return;
            case 20:
                ManageActiveDevicesFragment.onRemoveDeviceConfirmed((ManageActiveDevicesFragment) target);
                return;
            case 22:
                SettingPermissionActivity.openDeviceSettingAndFinish((SettingPermissionActivity) target);
                return;
            case 23:
                ProfileFragment.onRetryConnectionClick((ProfileFragment) target);
                return;
            default:
                TelralorMainPageFragment.dismissErrorDialog((TelralorMainPageFragment) target);
                return;
        }
    }

    public void e() {
        // Ignores dispatchId; target must be a ReviewCommentHtml.
        ReviewCommentHtml.copySelectedTextOf((ReviewCommentHtml) target);
    }

    public void f() {
        // Ignores dispatchId; target must be a DicActivity.
        DicActivity.openGoto((DicActivity) target);
    }

    public void h() {
        ContentPathAtOpeningApp request = (ContentPathAtOpeningApp) target;
        // The listener hears that the request finished before the directory picker starts with the
        // request's context and the success dialog enabled.
        request.getListener().onFinished();
        SelectDirectoryLauncher selectDirectoryLauncher = new SelectDirectoryLauncher();
        selectDirectoryLauncher.context = request.getContext();
        selectDirectoryLauncher.showSuccessDialog = true;
        selectDirectoryLauncher.startSelectDirectory();
    }

    @Override
    public void onRefresh() {
        ((BaseWebView) target).reload();
    }

    @Override
    public void onToolbarBackClick() {
        // Id 0 closes the T9 search screen; every other id goes to the support fragment's back
        // handling.
        switch (dispatchId) {
            case 0:
                ((T9ResultSearch) target).finish();
                return;
            default:
                MainSupportFragment.invokeBackPressed((MainSupportFragment) target);
                return;
        }
    }
}
