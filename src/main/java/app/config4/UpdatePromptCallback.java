/*
 * Receives the update prompt response. If it is non-null, it shows the update message on the
 * activity's UI thread through an UpdateDialogPresenter, built from the config service, the
 * checker's network dialog builder and the activity's fragment manager.
 */
package app.config4;

import androidx.appcompat.app.AppCompatActivity;

import app.update.UpdateDialogPresenter;
import wd.UpdateCallback;

import com.prilavel.update.data.models.AppChangelogConfigModel;
import com.prilavel.update.data.models.UpdatePromptResponse;


public final class UpdatePromptCallback implements UpdateCallback<UpdatePromptResponse> {
    public final UpdateChecker updateManager;
    public final AppCompatActivity activity;
    public final UpdateChecker.UpdateServices callback;
    public final AppChangelogConfigModel changelogConfig;

    public UpdatePromptCallback(UpdateChecker updateManager, AppCompatActivity activity, UpdateChecker.UpdateServices callback, AppChangelogConfigModel changelogConfig) {
        this.updateManager = updateManager;
        this.activity = activity;
        this.callback = callback;
        this.changelogConfig = changelogConfig;
    }

    @Override
    public final void onSuccess(UpdatePromptResponse updatePromptResponse) {
        // A null response is ignored, with no dialog or error shown.
        if (updatePromptResponse != null) {
            UpdateChecker.UpdateServices updateServices = this.callback;
            AppChangelogConfigModel appChangelogConfigModel = this.changelogConfig;
            AppCompatActivity appCompatActivity = this.activity;
            UpdateChecker updateManager = this.updateManager;
            // The latest version code is read from the changelog config when the lambda runs on
            // the UI thread, not when the response arrives.
            appCompatActivity.runOnUiThread(() -> new UpdateDialogPresenter(appCompatActivity,
                    updateServices.getConfigService(), updateManager.networkDialogBuilder)
                    .showUpdateMessage(updatePromptResponse, appChangelogConfigModel.getLatestVersionCode(),
                            appCompatActivity.getSupportFragmentManager()));
        }
    }
}
