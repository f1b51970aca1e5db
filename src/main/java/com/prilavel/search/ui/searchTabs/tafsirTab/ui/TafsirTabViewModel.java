/*
 * Loads two lists for the tafsir tab and publishes them through LiveData: interpreter names,
 * loaded once from the constructor, and content info, reloaded on each requestContentInfo call.
 * Each load is a small coroutine on viewModelScope that reads a use case's repository and posts
 * the result as a List, so observers receive it on the main thread. checkIsContentAllSure instead
 * asks its repository directly and returns the answer.
 */
package com.prilavel.search.ui.searchTabs.tafsirTab.ui;

import kotlin.ResultKt;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.functions.Function2;

import com.prilavel.base.mvvm.BaseViewModel;

import java.util.List;

import kotlin.collections.ArraysKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import ma.CheckIsTafsirContentAllSureUseCase;
import ma.GetInterpreterUseCase;
import ma.GetTafsirContentInfoUseCase;

import kotlin.Unit;

import ub.ContentInfo;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class TafsirTabViewModel extends BaseViewModel {
    private final CheckIsTafsirContentAllSureUseCase checkIsTafsirContentAllSureUseCase;
    /**
     * Holds no value until the first requestContentInfo posts one, and it is replaced on each
     * later call.
     */
    private final MutableLiveData<List<ContentInfo>> _contentInfo;
    private final GetTafsirContentInfoUseCase getTafsirContentInfoUseCase;
    private final GetInterpreterUseCase getInterpreterUseCase;
    private final MutableLiveData<List<String>> _interpreters;

    public TafsirTabViewModel(@NonNull final Application application, final @NonNull GetInterpreterUseCase getInterpreterUseCase,
                              final @NonNull GetTafsirContentInfoUseCase getTafsirContentInfoUseCase,
                              final @NonNull CheckIsTafsirContentAllSureUseCase checkIsTafsirContentAllSureUseCase) {
        super(application);

        this.getInterpreterUseCase = getInterpreterUseCase;
        this.getTafsirContentInfoUseCase = getTafsirContentInfoUseCase;
        this.checkIsTafsirContentAllSureUseCase = checkIsTafsirContentAllSureUseCase;

        // Both LiveData objects are created before getTranslators runs, because its coroutine
        // posts into _interpreters.
        this._interpreters = new MutableLiveData<>();
        this._contentInfo = new MutableLiveData<>();
        // Starting the load here means the names are fetched once per view model, not once per
        // fragment view.
        getTranslators();
    }

    public @NonNull LiveData<List<String>> getInterpreters() {
        return _interpreters;
    }

    public @NonNull LiveData<List<ContentInfo>> getContentInfo() {
        return _contentInfo;
    }

    public Job requestContentInfo() {
        // Coroutine body that loads the tafsir content info
        final class ContentInfoLoader extends SuspendLambda implements Function2 {
            ContentInfoLoader(Continuation<? super ContentInfoLoader> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Object invokeSuspend(Object o) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                // postValue lets this run from any thread; if several posts happen before the main
                // thread runs, only the last one is kept. The repository's array is wrapped as a
                // List.
                _contentInfo.postValue(ArraysKt.toList(getTafsirContentInfoUseCase.repository.getContentInfo()));
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new ContentInfoLoader((Continuation) continuation);
            }

            @Override
            public final Object invoke(Object o, Object o1) {
                ContentInfoLoader contentInfoLoader = (ContentInfoLoader) (Object) create((CoroutineScope) o, (Continuation) o1);
                Unit unit = Unit.INSTANCE;
                contentInfoLoader.invokeSuspend(unit);
                return unit;
            }
        }
        // Mask 3 in launch$default leaves the context and start arguments at their defaults, so
        // the job uses viewModelScope's context and starts at once; it is cancelled along with the
        // view model.
        return BuildersKt.launch$default(ViewModelKt.getViewModelScope(this), null, new ContentInfoLoader(null), 3);
    }

    private Job getTranslators() {
        // Coroutine body that loads the interpreter names
        final class TranslatorsLoader extends SuspendLambda implements Function2 {
            TranslatorsLoader(Continuation<? super TranslatorsLoader> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Object invokeSuspend(Object o) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                // Row 3 of farsiNames becomes the interpreter list, one fragment row per entry.
                _interpreters.postValue(ArraysKt.toList(getInterpreterUseCase.repository.contentInfo.farsiNames[3]));
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new TranslatorsLoader((Continuation) continuation);
            }

            @Override
            public final Object invoke(Object o, Object o1) {
                TranslatorsLoader translatorsLoader = (TranslatorsLoader) (Object) create((CoroutineScope) o, (Continuation) o1);
                Unit unit = Unit.INSTANCE;
                translatorsLoader.invokeSuspend(unit);
                return unit;
            }
        }
        return BuildersKt.launch$default(ViewModelKt.getViewModelScope(this), null, new TranslatorsLoader(null), 3);
    }

    public boolean checkIsContentAllSure(final int contentId) {
        // Runs on the caller's thread and returns only when the repository answers.
        return this.checkIsTafsirContentAllSureUseCase.repository.isContentAllSure(contentId);
    }
}
