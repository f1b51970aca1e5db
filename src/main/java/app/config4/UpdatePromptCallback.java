package app.config4;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.UpdateCallback;

import com.prilavel.update.data.models.AppChangelogConfigModel;
import com.prilavel.update.data.models.UpdatePromptResponse;

import io.sentry.android.core.w0_2;

/**
 * Receives the update prompt result and passes it to the UI thread together with the activity,
 * services and changelog config.
 */
public final class UpdatePromptCallback implements UpdateCallback {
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
    public final void onSuccess(Object obj) {
        // The result must be an UpdatePromptResponse; any other type throws here.
        UpdatePromptResponse updatePromptResponse = (UpdatePromptResponse) obj;
        // A null response is ignored and nothing is shown.
        if (updatePromptResponse != null) {
            UpdateChecker.UpdateServices updateServices = this.callback;
            AppChangelogConfigModel appChangelogConfigModel = this.changelogConfig;
            AppCompatActivity appCompatActivity = this.activity;
            // Posted to the UI thread so the follow-up runs there whatever thread delivered the
            // result.
            appCompatActivity.runOnUiThread(new w0_2(this.updateManager, appCompatActivity, updateServices, updatePromptResponse, appChangelogConfigModel, 1));
        }
    }
}
