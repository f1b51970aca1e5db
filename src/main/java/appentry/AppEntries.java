package appentry;

import app.config.startup.CallInitialAppConfigUseCase;
import app.update3.RepositoryHolder;
import store.DataStoreHolder;
import updateprompt.UpdatePromptHelper;

/**
 * Entry points of the application component that callers reach by casting it.
 */
public final class AppEntries {

    private AppEntries() {
    }

    public interface Entry {
        CallInitialAppConfigUseCase createCallInitialAppConfigUseCase();

        RepositoryHolder createRepositoryHolder();

        DataStoreHolder createDataStoreHolder();

        UpdatePromptHelper createUpdateRepositoryHolder();
    }
}
