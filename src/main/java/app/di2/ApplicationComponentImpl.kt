/*
 * Builds the application-wide objects of the dependency graph. The create methods build each
 * object from the application and from four provider fields, which supply preferences, the
 * preferences DataStore, the surah repository and the content database. Each provider is a
 * SwitchingProvider wrapped by MemoizingProvider.wrap, and its numeric id picks one branch of a
 * when expression. The static provide functions take the component as an argument and draw on
 * those providers. Every path casts activityModule.application to HiltBaseApplication, so any
 * other application type fails with ClassCastException.
 */
package app.di2

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences

import app.arabic.ArabicLineLayout
import app.arabic.PageLayout
import app.di.DependencyHolder
import com.prilavel.core.database.room.ContentDatabase
import com.prilavel.download.ui.freeSounds.FreeSoundsSupplier
import com.prilavel.payment.login.ui.login.LoginStateReducer
import com.prilavel.setting.pref.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.home.HomeRepository
import io.sentry.PersonalInfoRepository
import app.gson.GsonFactory
import app.linebreak.LineBreaker
import app.animation.PageLocator
import module.ActivityModule
import storage.notes.NotesDatabase
import app.sound.config.PlayerDependencies
import app.di3.MemoizingProvider
import app.di3.ScopedProvider
import repository.RemindRepositoryImpl
import repository.TarjomeTafsirRepository
import app.config.startup.CallInitialAppConfigUseCase
import store.DataStoreHolder
import app.surah.data.SurahRepositoryImpl
import app.update3.RepositoryHolder
import app.update3.UpdateMessagesRepositoryImpl
import app.update2.UpdateAppPreferences
import updateprompt.UpdatePromptHelper
import helper.AppHelper
import java.io.File

class ApplicationComponentImpl(
    @JvmField val appModule: AppHelper,
    @JvmField val activityModule: ActivityModule
) : AppInjectorBase() {
    val component: ApplicationComponentImpl = this

    /**
     * Each call builds a new use case with its own HomeRepository from createSessionRepository and
     * the AppPreferences from preferencesProvider. getConfig and HomeFragment injection both come
     * through here.
     */
    override fun createCallInitialAppConfigUseCase(): CallInitialAppConfigUseCase {
        return CallInitialAppConfigUseCase(
            activityModule.application as HiltBaseApplication,
            createSessionRepository(),
            preferencesProvider.get()
        )
    }

    /**
     * Each call wraps a new UpdateMessagesRepositoryImpl over a new UpdateAppPreferences. Both
     * read the DataStore from dataStoreProvider, and once created that DataStore comes from the
     * single DataStoreHolder slot.
     */
    override fun createRepositoryHolder(): RepositoryHolder {
        return RepositoryHolder(
            UpdateMessagesRepositoryImpl(
                activityModule.application as HiltBaseApplication,
                UpdateAppPreferences(dataStoreProvider.get())
            )
        )
    }

    override fun createDataStoreHolder(): DataStoreHolder {
        return DataStoreHolder()
    }

    /**
     * Built the same way as createRepositoryHolder but wrapped in UpdatePromptHelper. Two calls
     * give two helpers over two repositories that share one DataStore.
     */
    override fun createUpdateRepositoryHolder(): UpdatePromptHelper {
        return UpdatePromptHelper(
            UpdateMessagesRepositoryImpl(
                activityModule.application as HiltBaseApplication,
                UpdateAppPreferences(dataStoreProvider.get())
            )
        )
    }

    /**
     * No module binds @DisableFragmentGetContextFix, so the set is empty.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return emptySet()
    }

    /**
     * Builder of the activity-retained component, asked for by Hilt's
     * ActivityRetainedComponentManager.
     */
    override fun retainedComponentBuilder(): ActivityModule {
        return ActivityModule(this)
    }

    /**
     * Gives the same result as getDialogHelper; both call createUpdateRepositoryHolder.
     */
    fun createUpdatePromptHelper(): UpdatePromptHelper = createUpdateRepositoryHolder()

    /**
     * Builder of the per-service component, asked for by Hilt's ServiceComponentManager.
     */
    override fun serviceComponentBuilder(): ServiceCBuilder {
        return ServiceCBuilder()
    }

    override fun getConfig(): CallInitialAppConfigUseCase = createCallInitialAppConfigUseCase()

    override fun getConfigService(): RepositoryHolder = createRepositoryHolder()

    override fun getDialogHelper(): UpdatePromptHelper = createUpdateRepositoryHolder()

    /**
     * Returns a new HomeRepository on each call. A caller that needs one repository shared by
     * several objects, as HomeFragment injection does, must keep the returned instance itself.
     */
    fun createSessionRepository(): HomeRepository {
        return HomeRepository(
            activityModule.application as HiltBaseApplication,
            preferencesProvider.get()
        )
    }

    /**
     * The ids 0 to 3 passed to SwitchingProvider must match the branches of SwitchingProvider.get.
     * An id with no branch is not caught at construction; it throws AssertionError when get
     * reaches it.
     */
    val preferencesProvider : ScopedProvider<AppPreferences> =
        MemoizingProvider.wrap(SwitchingProvider<AppPreferences>(this, 0))
    val dataStoreProvider : ScopedProvider<DataStore<Preferences>> =
        MemoizingProvider.wrap(SwitchingProvider<DataStore<Preferences>>(this, 1))
    val surahListRepositoryProvider : ScopedProvider<SurahRepositoryImpl> =
        MemoizingProvider.wrap(SwitchingProvider<SurahRepositoryImpl>(this, 2))
    val contentDatabaseProvider : ScopedProvider<ContentDatabase> =
        MemoizingProvider.wrap(SwitchingProvider<ContentDatabase>(this, 3))

    /**
     * Keeps only the component and the id, so nothing is built until get runs. get then builds the
     * one binding selected by providerId.
     */
    class SwitchingProvider<T : Any>(
        val component: ApplicationComponentImpl,
        val providerId: Int
    ) : ScopedProvider<T> {

        // The casts to T are unchecked. Pairing an id with the wrong T still compiles, and the
        // mismatch shows up as ClassCastException where the caller uses the value: for example,
        // SwitchingProvider<SurahRepositoryImpl>(this, 3) would return a ContentDatabase.
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            when (providerId) {
                0 -> {
                    val appHelper = component.appModule
                    return AppPreferences.getInstance(
                        component.activityModule.application as HiltBaseApplication
                    ) as T
                }

                1 -> {
                    val application = component.activityModule.application as HiltBaseApplication
                    // The created DataStore is cached so that only one instance exists
                    var dataStore: DataStore<Preferences>? = DataStoreHolder.dataStore
                    // A DataStore is built only when the shared slot is empty. Later calls, from
                    // any component instance, return the stored one, because
                    // DataStoreHolder.dataStore is read through the type. The DataStore library
                    // does not allow two active instances over the same file.
                    if (dataStore == null) {
                        @Suppress("UNCHECKED_CAST")
                        val produceFile = FreeSoundsSupplier(application, 2) as () -> File
                        dataStore = PreferenceDataStoreFactory.create(
                            corruptionHandler = ReplaceFileCorruptionHandler(LoginStateReducer(1)),
                            scope = CoroutineScope(
                                Dispatchers.IO.plus(SupervisorJob())
                            ),
                            produceFile = produceFile
                        )
                        // The instance is stored before returning, so the next get, whether
                        // through this provider or a new component, finds it.
                        DataStoreHolder.dataStore = dataStore
                    }
                    AppHelper.checkNotNull(dataStore)
                    return dataStore as T
                }

                2 -> {
                    // Builds a new repository on each get; any reuse depends on the
                    // MemoizingProvider wrapper.
                    return SurahRepositoryImpl(component.activityModule.application as HiltBaseApplication) as T
                }

                3 -> {
                    val database = ContentDatabase.getDatabase(
                        component.activityModule.application as HiltBaseApplication
                    )
                    AppHelper.checkNotNull(database)
                    return database as T
                }

                else -> throw AssertionError(providerId)
            }
        }
    }

    /**
     * Returns a new DependencyHolder on each call. provideRemind calls this six times, so each
     * Gson-built layout, page layout and line breaker gets its own holder.
     */
    fun createCacheStore(): DependencyHolder {
        return DependencyHolder(activityModule.application as HiltBaseApplication)
    }

    companion object {
        @JvmStatic
        fun providePersonalInfoRepository(component: ApplicationComponentImpl): PersonalInfoRepository {
            return PersonalInfoRepository(component.activityModule.application as HiltBaseApplication)
        }

        @JvmStatic
        fun provideSearchRepository(component: ApplicationComponentImpl): TarjomeTafsirRepository {
            return TarjomeTafsirRepository(component.activityModule.application as HiltBaseApplication)
        }

        @JvmStatic
        fun provideRemind(component: ApplicationComponentImpl): RemindRepositoryImpl {
            // The database is fetched first because the DAO comes from it. Only the database and
            // the preferences come from providers; everything else is built here.
            val database = component.contentDatabaseProvider.get()
            val verseDao = database.quranDao()
            AppHelper.checkNotNull(verseDao)
            val appPreferences = component.preferencesProvider.get()
            val notesApi = NotesDatabase(component.activityModule.application as HiltBaseApplication)
            // Both layouts are built the same way: a Gson-created text layout with quranTextUtil
            // set to AppHelper(6), a cache store, a LineBreaker with its own cache store, and a
            // PageLocator.
            val pageQuranLayout = GsonFactory.create(component.createCacheStore())
            pageQuranLayout.quranTextUtil = AppHelper(6)
            val pageLayout = PageLayout(
                pageQuranLayout,
                component.createCacheStore(),
                LineBreaker(component.createCacheStore()),
                PageLocator()
            )
            val arabicQuranLayout = GsonFactory.create(component.createCacheStore())
            arabicQuranLayout.quranTextUtil = AppHelper(6)
            val arabicLineLayout = ArabicLineLayout(
                arabicQuranLayout,
                component.createCacheStore(),
                LineBreaker(component.createCacheStore()),
                PageLocator()
            )
            // PlayerDependencies joins the page layout and the Arabic line layout. The repository
            // then takes the DAO, the preferences, the notes database and these dependencies, in
            // that constructor order.
            val playerDependencies = PlayerDependencies(pageLayout, arabicLineLayout)
            return RemindRepositoryImpl(verseDao, appPreferences, notesApi, playerDependencies)
        }
    }
}
