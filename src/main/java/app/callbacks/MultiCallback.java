/*
 * Bundles many unrelated callbacks into one class: each instance pairs a target object with a kind
 * number, and whichever interface method the caller invokes casts target to the type that method,
 * or that kind, expects and forwards the call. accept, onConfirm, onCancel and onToolbarBackClick
 * branch on kind and send every unlisted kind to a fallback branch, while the other methods ignore
 * kind and assume a single target type. Both fields are fixed at construction, so one instance
 * serves one purpose, and a kind paired with the wrong target fails with ClassCastException at the
 * cast.
 */
package app.callbacks;

import android.view.ViewConfiguration;

import androidx.core.util.Supplier;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.inappmessaging.internal.CampaignCacheClient;
import com.google.firebase.inappmessaging.internal.ImpressionStorageClient;
import com.prilavel.aparat.ui.activity.DialogActivity;
import com.prilavel.download.ui.freeSounds.FreeSoundsFragment;
import com.prilavel.download.ui.list.text.DownloadTextFragment;
import com.prilavel.download.ui.queue.DownloadQueueFragment;
import com.prilavel.download.ui.selectSure.activity.SelectSureActivity;
import com.prilavel.jalledex.ui.activity.JalleDexViewModel;
import com.prilavel.telralor.ui.group.groupTelralorList.GroupTelralorListFragment;
import com.prilavel.telralor.ui.group.suggestNewTelralor.mySuggestionTelralorList.MySuggestionTelralorListFragment;
import com.prilavel.telralor.ui.personal.personalTelralorList.PersonalTelralorFragment;
import com.prilavel.note.ui.fragment.NoteFragment;
import com.prilavel.payment.pay.ui.activity.WebViewPaymentActivity;
import com.prilavel.payment.pay.util.gift.GiftPayment;
import com.prilavel.permission.general.setting.activity.SettingPermissionActivity;
import com.prilavel.playsoundtafsir.ui.fragment.AyeListPlay_fr;
import com.prilavel.quickSettingBottomSheet.bottomSheet.QuickSettingBottomSheet;
import com.prilavel.quranShow.quran.font.ui.FontQuranFragment;
import com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirFragment;
import com.prilavel.quranShow.tafsir.ui.htmlTafsir.CommentHtmlFragment;
import com.prilavel.setting.ui.fragment.BackupRestoreFragment;
import com.prilavel.setting.ui.fragment.FontArabicSettingFragment;
import com.prilavel.setting.ui.manageActiveDevices.ManageActiveDevicesFragment;
import com.prilavel.ticket.ui.TicketListFragment;

import app.backup.BackupMessage;
import dialog.DialogCallback;
import app.dialog.DialogCancelCallback;
import app.directory.SelectDirectoryLauncher;
import app.directory.request.DirectoryRequest;
import app.directory.search.DirectorySearchManager;
import app.model.IndexLabelPair;
import app.model3.StringPair;
import app.rx.disposables.DisposableUtil;
import app.rx.functions.ValueConsumer;
import app.rx.observers.Disposable;
import app.store.GuardedStore;
import app.sync.SyncGuard;

import io.sentry.android.core.b0_2;
import io.sentry.android.core.f0_2;
import io.sentry.n3_2;
import io.sentry.s0_2;
import io.sentry.util.runtime.a_2;

import ui.showcase.ActionClickListener;
import ui.showcase.BackClickListener;

public final class MultiCallback implements
        ValueConsumer,
        Supplier,
        DialogCallback,
        BackClickListener,
        DialogCancelCallback,
        ActionClickListener,
        a_2.a_3,
        n3_2,
        TabLayoutMediator.TabConfigurationStrategy,
        SwipeRefreshLayout.OnRefreshListener,
        SyncGuard.GuardedBlock {

    /**
     * Selects the branch in the methods that switch on it; for example kind 7 given to onConfirm
     * goes to DownloadQueueFragment, while kind 7 given to accept falls to the
     * DirectorySearchManager branch.
     */
    public final int kind;
    /**
     * Receiver of every forwarded call; its runtime type must match what the method and kind in
     * use expect, since each branch casts it without checking.
     */
    public final Object target;

    public MultiCallback(Object target , int kind ) {
        this.kind = kind ;
        this.target = target;
    }

    /**
     * Ignores kind; builds a new object from the number 5, the target and the hub, and hands it to
     * the hub's E method.
     */
    @Override
    public void g(s0_2 hub) {
        var repo = (io.sentry.android.core.internal.gestures.c_2) target;
        final io.sentry.android.core.internal.gestures.c_2 repoCopy = repo;

        s0_2 finalHub = hub;

        finalHub.E(new com.google.firebase.inappmessaging.display.a_2(5, repoCopy , finalHub));

    }

    /**
     * Ignores kind; reads the a_5 field of the target and returns whatever f0_2.a produces from
     * it.
     */
    @Override
    public Object run() {
        return f0_2.a(((b0_2) target).a_5);
    }

    /**
     * Ignores kind and returns the target's runGuarded result unchanged, so any exception it
     * throws reaches the caller.
     */
    @Override
    public Object execute() {
        return ((GuardedStore) target).runGuarded();
    }

    /**
     * The message type depends on kind: StringPair for 0, 8, 9, 13 and 16, Throwable for 2 and 3,
     * IndexLabelPair for 18, BackupMessage for 19, and IndexLabelPair for the fallback; a
     * mismatched message throws ClassCastException.
     */
    @Override
    public void accept(Object message) {
        switch (kind) {
            case 0:
                PersonalTelralorFragment.onEventReceived((PersonalTelralorFragment) target, (StringPair) message);
                break;
            case 2:
                CampaignCacheClient.d((CampaignCacheClient) target, (Throwable) message);
                break;
            case 3:
                ImpressionStorageClient.c((ImpressionStorageClient) target, (Throwable) message);
                break;
            case 8:
                SelectSureActivity.invokeSettingPermissionResult((SelectSureActivity) target, (StringPair) message);
                break;
            case 9:
                JalleDexViewModel.onEventReceived((JalleDexViewModel) target, (StringPair) message);
                break;
            case 13:
                WebViewPaymentActivity.forwardPaymentEvent((WebViewPaymentActivity) target, (StringPair) message);
                break;
            case 16:
                FontQuranFragment.onPlaySoundSettingUpdate((FontQuranFragment) target, (StringPair) message);
                break;
            case 18:
                CommentHtmlFragment.onSdPermissionResult((CommentHtmlFragment) target, (IndexLabelPair) message);
                break;
            case 19:
                BackupRestoreFragment.dispatchPermissionGranted((BackupRestoreFragment) target, (BackupMessage) message);
                break;
            // Every other kind, for example 1 or 4, treats target as a search manager: the result
            // is delivered first, then the start-search subscription is disposed if one is held,
            // and a null subscription just skips disposal.
            default:
                DirectorySearchManager manager = (DirectorySearchManager) target;
                manager.resultConsumer.accept((IndexLabelPair) message);
                Disposable disposable = manager.startSearchDisposable;
                if (disposable != null) {
                    DisposableUtil.dispose(disposable);
                }
                break;
        }
    }

    /**
     * Ignores kind; every swipe refresh is forwarded to TicketListFragment.onLoginRefresh.
     */
    @Override
    public void onRefresh() {
        TicketListFragment.onLoginRefresh((TicketListFragment) target);
    }

    /**
     * Ignores kind; the int velocity in pixels per second is autoboxed to Integer to satisfy
     * Supplier.
     */
    @Override
    public Object get() {
        return ((ViewConfiguration) target).getScaledMinimumFlingVelocity();
    }

    /**
     * Kinds 6, 7, 11, 12 and 14 go to their fragment or payment helper; every other kind treats
     * target as a directory request.
     */
    @Override
    public void onConfirm() {
        switch (kind) {
            case 6:
                DownloadTextFragment.invokePaymentAction((DownloadTextFragment) target);
                break;
            case 7:
                DownloadQueueFragment.runManageRealDeleteItem((DownloadQueueFragment) target);
                break;
            case 11:
                MySuggestionTelralorListFragment.onInternetErrorRetry((MySuggestionTelralorListFragment) target);
                break;
            case 12:
                NoteFragment.invokeShowInfoDialog((NoteFragment) target);
                break;
            case 14:
                GiftPayment.openSavedPaymentStatus((GiftPayment) target);
                break;
            default:
                // The finish listener is notified before the picker starts; a new launcher is then
                // built on each confirm, and its context and success-dialog flag must be set
                // before startSelectDirectory.
                DirectoryRequest manager = (DirectoryRequest) target;
                manager.finishListener.onFinished();
                SelectDirectoryLauncher launcher = new SelectDirectoryLauncher();
                launcher.context = manager.context;
                launcher.showSuccessDialog = true;
                launcher.startSelectDirectory();
                break;
        }
    }

    /**
     * Kinds 4, 17 and 21 return right after their branch so the fallback does not also run; any
     * other kind goes to SettingPermissionActivity.
     */
    @Override
    public void onCancel() {
        int i = this.kind;
        if (i == 4) {
            ((DialogActivity) this.target).finish();
            return;
        }
        if (i == 17) {
            DrawTafsirFragment.onDownloadDialogCancel((DrawTafsirFragment) this.target);
            return;
        }
        if (i == 21) {
            ManageActiveDevicesFragment.onRemoveDeviceCancelled((ManageActiveDevicesFragment) this.target);
            return;
        }
        SettingPermissionActivity.onPermissionDialogCancel((SettingPermissionActivity) this.target);
    }
    /**
     * Ignores kind; the tab and its position pass straight to the bottom sheet's setTabText.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        QuickSettingBottomSheet.setTabText((QuickSettingBottomSheet) this.target, tab, i);
    }

    @Override
    public void onActionClick() {
        AyeListPlay_fr.saveLastViewUser((AyeListPlay_fr) this.target);
    }

    /**
     * Kinds 5 and 10 pick their list fragments; any other kind, including 0, runs the font setting
     * fragment's header back action.
     */
    @Override
    public void onToolbarBackClick() {
        int i = this.kind;
        if (i == 5) {
            FreeSoundsFragment.onToolbarBack((FreeSoundsFragment) this.target);
        } else if (i == 10) {
            GroupTelralorListFragment.onToolbarBack((GroupTelralorListFragment) this.target);
        } else {
            FontArabicSettingFragment.runHeaderBackAction((FontArabicSettingFragment) this.target);
        }
    }
}
