package app.surah.data;

import app.api.RemoteDataSource;
import com.prilavel.home.ui.activity.LazyProvider;
import com.prilavel.setting.pref.AppPreferences;
import com.prilavel.ticket.ui.ticketchatscreen.adapter.DelegatingInvoker;
import app.di2.HiltBaseApplication;
import ui.dispatch.DispatchingSupplier;
import eh.e_2;
import eh.r0_2;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.valrolix.PersonalItem;
import sorting.DatabaseHelper;
import app.quran.usecase.GetSurahListContinuation;
import app.quran.usecase.SurahUiListBuilder;

/**
 * The Lazy fields build nothing until first read, so constructing the repository touches neither
 * preferences nor the database.
 */
public final class SurahRepositoryImpl implements RemoteDataSource {

    public final HiltBaseApplication database;

    public final Lazy activityLazy = LazyKt.lazy(new LazyProvider(1));

    public final Lazy prefsLazy = LazyKt.lazy(new DispatchingSupplier(this, 3));

    public final Lazy ticketLazy = LazyKt.lazy(new DelegatingInvoker(this, 1));

    public final Lazy dbHelperLazy = LazyKt.lazy(new DispatchFunction(this, 0));

    public SurahRepositoryImpl(HiltBaseApplication hiltBaseApplication) {
        this.database = hiltBaseApplication;
    }

    public final AppPreferences getPrefsLazy() {
        return (AppPreferences) this.prefsLazy.getValue();
    }

    /**
     * Gives the job classes in this package the database helper. Reading it forces dbHelperLazy
     * the first time.
     */
    public static final DatabaseHelper access$getDbHelper(SurahRepositoryImpl surahRepositoryImpl) {
        return (DatabaseHelper) surahRepositoryImpl.dbHelperLazy.getValue();
    }

    @Override
    public final Object isSurahDownloaded(int contentId, int sure, lg.c_2 continuation) {
        // Each suspending method wraps its work in a job object and passes it to e_2.d with
        // r0_2.b. That call's result is returned unchanged.
        return e_2.d(new IsSurahDownloadedJob(this, contentId, sure, null), r0_2.b, continuation);
    }

    @Override
    public final Object getPersonalSurahIds(lg.c_2 continuation) {
        return e_2.d(new GetPersonalSurahIdsJob(this, null), r0_2.b, continuation);
    }

    @Override
    public final Object getAllSurahs(int orderType, int orderSort, String query, GetSurahListContinuation continuation) {
        return e_2.d(new GetAllSurahsJob(this, orderType, orderSort, query, null), r0_2.b, continuation);
    }

    @Override
    public final Object getCurrentTartilContentId(lg.c_2 continuation) {
        return e_2.d(new GetCurrentTartilContentIdJob(this, null), r0_2.b, continuation);
    }

    @Override
    public final Object getSpecialSurahs(PersonalItem[] personalItems, int orderType, int orderSort, String query, GetSurahListContinuation continuation) {
        return e_2.d(new GetSpecialSurahsJob(this, personalItems, orderType, orderSort, query, null), r0_2.b, continuation);
    }

    @Override
    public final int getOrderSort(boolean personal) {
        // The personal list and the full list keep separate keys, so sorting one never changes the
        // other. Both default to 1.
        return personal ? getPrefsLazy().preferences.getInt("orderSortPersonal", 1) : getPrefsLazy().preferences.getInt("orderSort", 1);
    }

    @Override
    public final int getOrderType(boolean personal) {
        // The defaults differ: 7 for the personal list and 1 for the full list.
        return personal ? getPrefsLazy().preferences.getInt("orderTypePersonal", 7) : getPrefsLazy().preferences.getInt("orderType", 1);
    }

    @Override
    public final int getSureListTag(boolean personal) {
        // Both list tags default to 1 when no value has been stored.
        return personal ? getPrefsLazy().preferences.getInt("personalSureListTag", 1) : getPrefsLazy().preferences.getInt("sureListTag", 1);
    }

    @Override
    public final Object getContentInfo(lg.c_2 continuation) {
        return e_2.d(new GetContentInfoJob(this, null), r0_2.b, continuation);
    }

    @Override
    public final Object getPersonalSurahs(lg.c_2 continuation) {
        return e_2.d(new GetPersonalSurahsJob(this, null), r0_2.b, continuation);
    }

    @Override
    public final void setOrderSort(int value, boolean personal) {
        if (personal) {
            // Writes under the same keys getOrderSort reads, so the two must stay in step.
            androidx.work.impl.a_2.f(getPrefsLazy().preferences, "orderSortPersonal", value);
        } else {
            androidx.work.impl.a_2.f(getPrefsLazy().preferences, "orderSort", value);
        }
    }

    @Override
    public final void setOrderType(int value, boolean personal) {
        if (personal) {
            // Writes under the same keys getOrderType reads.
            androidx.work.impl.a_2.f(getPrefsLazy().preferences, "orderTypePersonal", value);
        } else {
            androidx.work.impl.a_2.f(getPrefsLazy().preferences, "orderType", value);
        }
    }

    @Override
    public final void setSureListTag(int value, boolean personal) {
        if (personal) {
            // Writes under the same keys getSureListTag reads.
            androidx.work.impl.a_2.f(getPrefsLazy().preferences, "personalSureListTag", value);
        } else {
            androidx.work.impl.a_2.f(getPrefsLazy().preferences, "sureListTag", value);
        }
    }

    @Override
    public final Object addPersonalSurah(int sure, PersonalSurahContinuation continuation) {
        Object result = e_2.d(new AddPersonalSurahJob(this, sure, null), r0_2.b, continuation);
        // COROUTINE_SUSPENDED is passed through so the caller suspends. Any other result becomes
        // Unit, so the job's own value is dropped.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object checkDownloadedSurahs(int contentId, SurahUiListBuilder continuation) {
        return e_2.d(new CheckDownloadedSurahsJob(this, contentId, null), r0_2.b, continuation);
    }

    @Override
    public final Object addPersonalSurahAgain(PersonalItem personalItem, PersonalItemContinuation continuation) {
        Object result = e_2.d(new AddPersonalSurahAgainJob(this, personalItem, null), r0_2.b, continuation);
        // Same as addPersonalSurah: only the suspend marker passes through, anything else becomes
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object deletePersonalSurah(int sure, PersonalSurahContinuation continuation) {
        Object result = e_2.d(new DeletePersonalSurahJob(this, sure, null), r0_2.b, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object swapPersonalOrder(PersonalItem fromItem, PersonalItem toItem, SwapOrderContinuation continuation) {
        Object result = e_2.d(new SwapPersonalOrderJob(this, fromItem, toItem, null), r0_2.b, continuation);
        // The stored swap is done by SwapPersonalOrderJob, which also updates both items'
        // orderValue fields.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
