/*
 * Runnable that passes a stored target and argument to a fixed routine chosen by taskType, casting
 * both to the types that routine needs. Codes 0 to 3 each make one delegating call, and any other
 * code handles a tafsir selection update on the fragment. The casts happen only in run(), so a
 * pair that does not match its code fails there with ClassCastException, not in the constructor.
 */
package androidx.profileinstaller;

import android.content.Context;

import com.google.firebase.inappmessaging.ExperimentPayloadProto;
import com.google.firebase.inappmessaging.internal.AbtIntegrationHelper;
import com.prilavel.download.ui.selectSure.activity.SelectSureActivity;
import com.prilavel.payment.pay.data.model.FinishPaymentResponse;
import com.prilavel.payment.pay.util.market.subscription.SubscriptionPayment;
import com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirFragment;
import com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirViewModel;

public final class f_2 implements Runnable {
    public final int taskType;

    public final Object target;
    public final Object argument;

    public f_2(int taskType, Object target, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {



        switch (taskType) {

            case 0:
                ProfileInstallerInitializer.a((ProfileInstallerInitializer) target, (Context) argument);
                return;
            case 1:
                AbtIntegrationHelper.b((AbtIntegrationHelper) target, (ExperimentPayloadProto.ExperimentPayload) argument);
                return;
            case 2:
                // Both slots are cast to SelectSureActivity, so for code 2 the argument must also
                // be an activity of that type.
                SelectSureActivity.invokeDownloadStartedCallback((SelectSureActivity) target, (SelectSureActivity)  argument);
                return;
            case 3:
                SubscriptionPayment.showErrorMessage((SubscriptionPayment) target, (FinishPaymentResponse) argument);
                return;
            default:
                DrawTafsirFragment drawTafsirFragment = (DrawTafsirFragment) target;
                // Nothing happens while rvTafsir is null, so an update that arrives before the
                // list is set is dropped.
                if(drawTafsirFragment.rvTafsir!=null){
                    DrawTafsirViewModel.SelectionUiState selectionUiState = (DrawTafsirViewModel.SelectionUiState) argument;
                    // The showFloatingMenu flag comes from the view model's current selection
                    // state, not from the passed argument. getValue() is dereferenced directly, so
                    // it must hold a state when this runs.
                    if (drawTafsirFragment.get_viewModel().getSelectionUiState().getValue().showFloatingMenu){
                        // The menu is shown only when there is no selection handler or the handler
                        // is not tracking. The selection passed to it is the argument's
                        // selectionState.
                        if (drawTafsirFragment.selectionHandler == null || !drawTafsirFragment.selectionHandler.isCurrentlyTracking()){
                            drawTafsirFragment.showFloatingSelectionMenu(selectionUiState.selectionState);
                        }
                    }
                }
                return;
        }
    }
}
