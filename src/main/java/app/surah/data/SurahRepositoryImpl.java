/*
 * Repository that serves the surah list, downloads and the personal list. Each suspending method
 * runs a dedicated coroutine lambda on the IO dispatcher through withContext and returns either
 * its value or the suspension marker. The order type, order sort and list tag settings are read
 * and written directly through lazily created preferences. Each setting has one key for the
 * personal list and another for the general one. A lazily created database helper is shared with
 * the coroutine lambdas through a static accessor and is null when table creation fails.
 */
package app.surah.data;

import app.api.RemoteDataSource;
import sorting.LanguageSettings;
import com.prilavel.setting.pref.AppPreferences;
import com.prilavel.ticket.ui.ticketchatscreen.adapter.DelegatingInvoker;
import app.di2.HiltBaseApplication;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.valrolix.PersonalItem;
import sorting.DatabaseHelper;

public final class SurahRepositoryImpl implements RemoteDataSource {

    /**
     * The lazy initialisers read this only when they are first evaluated, which is after the
     * constructor has assigned it.
     */
    public HiltBaseApplication database;

    public final Lazy activityLazy = LazyKt.lazy(() -> new LanguageSettings());

    /**
     * One preferences instance is created on first use and then shared by every getter and setter
     * below.
     */
    public final Lazy prefsLazy = LazyKt.lazy(() -> AppPreferences.getInstance(this.database));

    public final Lazy ticketLazy = LazyKt.lazy(new DelegatingInvoker(this, 1));

    public final Lazy dbHelperLazy = LazyKt.lazy(() -> {
        // Same as DispatchFunction case 0: null when table creation fails.
        DatabaseHelper databaseHelper = new DatabaseHelper(this.database);
        // A Kotlin lazy caches its first result, so after a failed createTables the null stays
        // cached and creation is not retried.
        return databaseHelper.createTables() ? databaseHelper : null;
    });

    public SurahRepositoryImpl(HiltBaseApplication hiltBaseApplication) {
        this.database = hiltBaseApplication;
    }

    public final AppPreferences getPrefsLazy() {
        return (AppPreferences) this.prefsLazy.getValue();
    }

    /**
     * Static bridge that coroutine lambdas such as SwapPersonalOrderJob call to reach the lazy
     * helper; callers must handle a null return.
     */
    public static final DatabaseHelper access$getDbHelper(SurahRepositoryImpl surahRepositoryImpl) {
        return (DatabaseHelper) surahRepositoryImpl.dbHelperLazy.getValue();
    }

    @Override
    public final Object loadRange(int contentId, int sure, Continuation<Object> continuation) { // isSurahDownloaded
        // withContext either returns the lambda's result directly or returns the suspension
        // marker, which the caller's state machine resumes later.
        return BuildersKt.withContext(Dispatchers.getIO(), new CheckIsSurahDownloadedCoroutine(this, contentId, sure, null), continuation);
    }

    @Override
    public final Object loadBookmarks(Continuation<Object> continuation) { // getPersonalSurahIds
        return BuildersKt.withContext(Dispatchers.getIO(), new GetPersonalSurahIdsCoroutine(this, null), continuation);
    }

    @Override
    public final Object searchItems(int orderType, int orderSort, String query, Continuation<Object> continuation) { // getAllSurahs
        return BuildersKt.withContext(Dispatchers.getIO(), new GetAllSurahsCoroutine(this, orderType, orderSort, query, null), continuation);
    }

    @Override
    public final Object loadSettings(Continuation<Object> continuation) { // getCurrentTartilContentId
        return BuildersKt.withContext(Dispatchers.getIO(), new GetCurrentTartilContentIdCoroutine(this, null), continuation);
    }

    @Override
    public final Object syncItems(PersonalItem[] personalItems, int orderType, int orderSort, String query, Continuation<Object> continuation) { // getSpecialSurahs
        return BuildersKt.withContext(Dispatchers.getIO(), new GetSpecialSurahsCoroutine(this, personalItems, orderType, orderSort, query, null), continuation);
    }

    @Override
    public final int getCount(boolean personal) { // getOrderSort
        // Both the personal and general sort settings fall back to 1 when nothing has been stored.
        return personal ? getPrefsLazy().preferences.getInt("orderSortPersonal", 1) : getPrefsLazy().preferences.getInt("orderSort", 1);
    }

    @Override
    public final int getStatus(boolean personal) { // getOrderType
        // The personal order type defaults to 7, while the general one defaults to 1.
        return personal ? getPrefsLazy().preferences.getInt("orderTypePersonal", 7) : getPrefsLazy().preferences.getInt("orderType", 1);
    }

    @Override
    public final int getVersion(boolean personal) { // getSureListTag
        // Both list tags default to 1.
        return personal ? getPrefsLazy().preferences.getInt("personalSureListTag", 1) : getPrefsLazy().preferences.getInt("sureListTag", 1);
    }

    @Override
    public final Object loadUser(Continuation<Object> continuation) { // getContentInfo
        return BuildersKt.withContext(Dispatchers.getIO(), new GetContentInfoCoroutine(this, null), continuation);
    }

    @Override
    public final Object refresh(Continuation<Object> continuation) { // getPersonalSurahs
        return BuildersKt.withContext(Dispatchers.getIO(), new GetPersonalSurahsCoroutine(this, null), continuation);
    }

    @Override
    public final void saveFlag(int value, boolean personal) { // setOrderSort
        if (personal) {
            // The personal flag selects the same key pair that getCount reads, so a value saved
            // here is what getCount later returns.
            androidx.work.impl.a_2.f(getPrefsLazy().preferences, "orderSortPersonal", value);
        } else {
            androidx.work.impl.a_2.f(getPrefsLazy().preferences, "orderSort", value);
        }
    }

    @Override
    public final void setFlag(int value, boolean personal) { // setOrderType
        if (personal) {
            // Keys match those read by getStatus, including the Personal suffix for the personal
            // list.
            androidx.work.impl.a_2.f(getPrefsLazy().preferences, "orderTypePersonal", value);
        } else {
            androidx.work.impl.a_2.f(getPrefsLazy().preferences, "orderType", value);
        }
    }

    @Override
    public final void updateFlag(int value, boolean personal) { // setSureListTag
        if (personal) {
            // Keys match those read by getVersion.
            androidx.work.impl.a_2.f(getPrefsLazy().preferences, "personalSureListTag", value);
        } else {
            androidx.work.impl.a_2.f(getPrefsLazy().preferences, "sureListTag", value);
        }
    }

    @Override
    public final Object fetchSurah(int sure, Continuation<Object> continuation) { // addPersonalSurah
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new AddPersonalSurahCoroutine(this, sure, null), continuation);
        // Any finished result is replaced by Unit. The suspension marker must still be passed back
        // unchanged, or the caller would treat a pending call as finished.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object buildList(int contentId, Continuation<Object> continuation) { // checkDownloadedSurahs
        return BuildersKt.withContext(Dispatchers.getIO(), new CheckDownloadedSurahsCoroutine(this, contentId, null), continuation);
    }

    @Override
    public final Object updateItem(PersonalItem personalItem, Continuation<Object> continuation) { // addPersonalSurahAgain
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new AddPersonalSurahAgainCoroutine(this, personalItem, null), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object deleteItem(int sure, Continuation<Object> continuation) { // deletePersonalSurah
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new DeletePersonalSurahCoroutine(this, sure, null), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object mergeItems(PersonalItem fromItem, PersonalItem toItem, Continuation<Object> continuation) { // swapPersonalOrder
        // Runs the swap lambda on IO and discards its result the same way as the other write
        // methods.
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new SwapPersonalOrderJob(this, fromItem, toItem, null), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
