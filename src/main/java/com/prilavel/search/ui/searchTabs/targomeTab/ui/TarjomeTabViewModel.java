/*
 * Holds the translator names and the content info list for the translation search tab and exposes
 * both as LiveData. On construction it launches a coroutine on the view model scope that posts the
 * names from the repository's farsiNames. loadContentInfo launches another that posts every
 * ContentInfo from the content info repository. checkIsContentAllSure answers synchronously from
 * its own use case's repository. Values are sent with postValue, so observers receive them on the
 * main thread after the coroutine runs.
 */
package com.prilavel.search.ui.searchTabs.targomeTab.ui;

import a2.c1_2;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import ce.p_2;

import com.prilavel.base.mvvm.BaseViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import de.i_2;

import java.util.List;

import javax.inject.Inject;

import je.f_2;

import ke.w0_2;
import ke.w_2;

import model.ContentInfo;

import usecase.CheckIsContentAllSureUseCase;
import usecase.GetContentInfoUseCase;
import usecase.GetTranslatorsUseCase;

import sd.m_2;

import vd.d_2;

@HiltViewModel
public final class TarjomeTabViewModel extends BaseViewModel {
    /**
     * The use cases are kept only for their repository fields, which the coroutines and
     * checkIsContentAllSure read directly.
     */
    private final CheckIsContentAllSureUseCase checkIsContentAllSureUseCase;
    private final GetContentInfoUseCase getContentInfoUseCase;
    private final GetTranslatorsUseCase getTranslatorsUseCase;
    /**
     * Mutable backing stores; only the read-only LiveData views returned by the getters are handed
     * out.
     */
    private final MutableLiveData<List<String>> _translators;
    private final MutableLiveData<List<ContentInfo>> _contentInfo;

    @Inject
    public TarjomeTabViewModel(Application application, GetTranslatorsUseCase getTranslatorsUseCase, GetContentInfoUseCase getContentInfoUseCase, CheckIsContentAllSureUseCase checkIsContentAllSureUseCase) {
        super(application);

        i_2.f(application, "application");
        i_2.f(getTranslatorsUseCase, "getTranslatorsUseCase");
        i_2.f(getContentInfoUseCase, "getContentInfoUseCase");
        i_2.f(checkIsContentAllSureUseCase, "checkIsContentAllSureUseCase");

        this.getTranslatorsUseCase = getTranslatorsUseCase;
        this.getContentInfoUseCase = getContentInfoUseCase;
        this.checkIsContentAllSureUseCase = checkIsContentAllSureUseCase;

        _translators = new MutableLiveData<>();
        _contentInfo = new MutableLiveData<>();

        // Loading starts in the constructor, so the names may be posted before the fragment
        // observes; LiveData keeps the latest list and delivers it when observation begins.
        loadTranslators();

    }

    public final LiveData<List<String>> getTranslators() {
        return _translators;
    }

    public final LiveData<List<ContentInfo>> getContentInfo() {
        return _contentInfo;
    }

    /**
     * Starts LoadTranslatorsCoroutine on the view model scope; the constructor ignores the
     * returned job.
     */
    private w0_2 loadTranslators() {
        return c.a_2.h(
                ViewModelKt.getViewModelScope(this),
                null,
                new LoadTranslatorsCoroutine(null), 3);
    }

    private final class LoadTranslatorsCoroutine extends xd.i_2 implements p_2 {
        public LoadTranslatorsCoroutine(d_2<? super LoadTranslatorsCoroutine> continuation) {
            super(2, (d_2) continuation);
        }

        @Override
        public final d_2<m_2> create(Object obj, d_2<?> continuation) {
            return (d_2<m_2>) (d_2) new LoadTranslatorsCoroutine((d_2) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Object INSTANCE;
            LoadTranslatorsCoroutine loadTranslatorsCoroutine = (LoadTranslatorsCoroutine) create((w_2) obj, (d_2) obj2);
            INSTANCE = m_2.a;
            loadTranslatorsCoroutine.invokeSuspend(INSTANCE);
            return INSTANCE;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            Object coroutine_suspended = wd.a_2.COROUTINE_SUSPENDED;
            c1_2.q(obj);
            // index 2 holds the names for the translation type
            _translators.postValue(f_2.g(getTranslatorsUseCase.repository.contentInfo.farsiNames[2]));
            return m_2.a;
        }
    }

    /**
     * Reads straight from the repository on the caller's thread, with no coroutine; the fragment
     * calls it from its content info observer.
     */
    public final boolean checkIsContentAllSure(int contentId) {
        return (
                checkIsContentAllSureUseCase.repository
                        .isContentAllSure(contentId)
        );
    }

    /**
     * Every call starts a new coroutine and posts a fresh list even if one was posted before; the
     * fragment's contentInfoRequested flag decides whether that post leads to navigation.
     */
    public final w0_2 loadContentInfo() {
        return c.a_2.h(
                ViewModelKt.getViewModelScope(this),
                null,
                new LoadContentInfoCoroutine(null), 3);
    }

    private final class LoadContentInfoCoroutine extends xd.i_2 implements p_2 {
        public LoadContentInfoCoroutine(d_2<? super LoadContentInfoCoroutine> continuation) {
            super(2, (d_2) continuation);
        }

        @Override
        public final d_2<m_2> create(Object obj, d_2<?> continuation) {
            return (d_2<m_2>) (d_2) new LoadContentInfoCoroutine((d_2) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Object INSTANCE;
            LoadContentInfoCoroutine loadContentInfoCoroutine = (LoadContentInfoCoroutine) create((w_2) obj, (d_2) obj2);
            INSTANCE = m_2.a;
            loadContentInfoCoroutine.invokeSuspend(INSTANCE);
            return INSTANCE;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            Object coroutine_suspended = wd.a_2.COROUTINE_SUSPENDED;
            c1_2.q(obj);
            // The whole list is posted, not one entry, because the fragment picks the entry by the
            // tapped translator row.
            _contentInfo.postValue(
                    f_2.g(
                            getContentInfoUseCase.repository.getAllContentInfo()
                    )
            );
            return m_2.a;
        }
    }
}
