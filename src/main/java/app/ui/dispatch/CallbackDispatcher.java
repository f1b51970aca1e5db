package app.ui.dispatch;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.directory.SelectDirectoryLauncher;
import app.dratalor.SureListHolder;
import app.model3.StringPair;
import app.valrolix.PersonalItem;
import app.reading.state.ReadingState;
import app.sentry.ScopeHolder;
import app.tafsir.selection.FloatingMenu;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;
import com.google.firebase.inappmessaging.model.TriggeredInAppMessage;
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

import dialog.DialogActionListener;
import dialog.DialogButtonListener;
import dialog.DialogCallback;

import download.DownloadQueueEvent;

import io.sentry.l3_2;
import io.sentry.n3_2;
import io.sentry.s0_2;

import sorting.DatabaseHelper;

import storage.StorageAccessRequest;

import ui.showcase.BackClickListener;
import ui.showcase.ShowcaseListener;

public final class CallbackDispatcher implements BackClickListener, jf.b_2, jf.c_2, SwipeRefreshLayout.OnRefreshListener, DialogActionListener, DialogButtonListener, FloatingMenu.MenuListener, DialogCallback, n3_2, l3_2.a_2, ShowcaseListener {
    public final int dispatchId;
    public final Object target;

    public CallbackDispatcher(Object target, int dispatchId) {
        this.dispatchId = dispatchId;
        this.target = target;
    }

    @Override
    public void a(final boolean z) {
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
        switch (dispatchId) {
            case 1:
                FirebaseInAppMessaging.a((FirebaseInAppMessaging) target, (TriggeredInAppMessage) item);
                return;
            case 5:
                DownloadQueueFragment.runObserveSdPermission((DownloadQueueFragment) target, (DownloadQueueEvent) item);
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
                if (stringPair.first.equalsIgnoreCase("favorite_sure")) {
                    if (stringPair.second.equalsIgnoreCase("undo_action")) {
                        PersonalItem personalItem = sureListHolder.selectedItem;
                        sureListHolder.personalDbHelper.getClass();
                        int groupId = DatabaseHelper.getGroups()[0].id;
                        sureListHolder.personalDbHelper.getClass();
                        DatabaseHelper.insertPersonal(groupId, personalItem);
                        sureListHolder.personalDbHelper.getClass();
                        sureListHolder.personalSures = DatabaseHelper.getPersonalItems();
                        sureListHolder.loadSures();
                        sureListHolder.adapter.notifyDataSetChanged();
                    }
                }
                sureListHolder.cancelPendingRequest();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        return RateLimiterClient.g((RateLimiterClient) target, (RateLimitProto.RateLimit) obj);
    }

    @Override
    public void b() {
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

    @Override
    public void c(ScopeHolder scopeHolder) {
        ScopeHolder newScopeHolder = new ScopeHolder();
        ((s0_2) target).G(newScopeHolder);
    }

    @Override
    public void e() {
        ReviewCommentHtml.copySelectedTextOf((ReviewCommentHtml) target);
    }

    @Override
    public void f() {
        DicActivity.openGoto((DicActivity) target);
    }

    @Override
    public void g(s0_2 sentryClient) {
        sentryClient.w((String) target);
    }

    @Override
    public void h() {
        StorageAccessRequest request = (StorageAccessRequest) target;
        request.callback.onFinished();
        SelectDirectoryLauncher selectDirectoryLauncher = new SelectDirectoryLauncher();
        selectDirectoryLauncher.context = request.context;
        selectDirectoryLauncher.showSuccessDialog = true;
        selectDirectoryLauncher.startSelectDirectory();
    }

    @Override
    public void onRefresh() {
        ((BaseWebView) target).reload();
    }

    @Override
    public void onToolbarBackClick() {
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
