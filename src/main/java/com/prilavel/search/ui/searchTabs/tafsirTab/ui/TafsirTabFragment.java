/*
 * Lists interpreter names and, when one is tapped, opens its content either in
 * SearchTarjomehActivity or, if a network is available, through an intent built by GlobalFunction.
 * The view model is built lazily in the fragment's own store through the provider classes wired in
 * the constructor. Once the lifecycle is created, two LiveData observers are registered: the
 * interpreter list fills the RecyclerView, and a content info list that arrives after a tap turns
 * the tapped row into a content id.
 */
package com.prilavel.search.ui.searchTabs.tafsirTab.ui;

import kotlin.ResultKt;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function2;

import com.prilavel.activity.SearchTarjomehActivity;
import com.prilavel.base.mvvm.BaseMVVMFragment;
import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.FragmentTafsirTabBinding;
import com.prilavel.search.ui.searchTabs.targomeTab.ui.adapters.TranslatorListAdapter;

import app.config4.NetworkUtil;
import cb.AppSettings;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.jvm.internal.Reflection;

import i8.ConnectionErrorDialog;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import app.config4.GlobalFunction;
import ub.ContentInfo;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;
import java.util.Objects;

@AndroidEntryPoint
public final class TafsirTabFragment extends BaseMVVMFragment<TafsirTabViewModel> {
    public static final Companion Companion = new Companion();

    private static final int TAFSIR_SEARCH_TYPE_ALL = 2;

    private final Lazy tafsirTabViewModelDelegate;

    private FragmentTafsirTabBinding _binding;
    /**
     * Row tapped in the interpreter list, kept until the content info reply arrives.
     */
    private int interpretersIndex;
    private int contentId;
    /**
     * Set on a tap and cleared when the reply is applied, so each tap leads to at most one
     * navigation.
     */
    private boolean contentInfoRequested;

    public TafsirTabFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // LazyThreadSafetyMode.NONE computes the owner once without locking; the three providers
        // below share this lazy, so the store, extras and factory all come from one owner, here
        // the fragment itself.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(fragmentProvider));
        // The view model is created on the first getValue call on this delegate, not here.
        tafsirTabViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TafsirTabViewModel.class),
                new ViewModelStoreProvider(ownerLazy),
                new CreationExtrasProvider(ownerLazy),
                new ViewModelFactoryProvider(this, ownerLazy));
    }

    private void applyContentInfo(@NonNull final List<ContentInfo> contentInfoList) {
        // interpretersIndex is a row index from the interpreter list, so it must be in range of
        // contentInfoList. Both lists must be in the same order. LiveData replays its last value
        // to a new observer, so only a value that follows a user request navigates.
        if (!contentInfoRequested) {
            return;
        }
        contentInfoRequested = false;
        contentId = contentInfoList.get(interpretersIndex).id;
        manageInterpretersSelectionDirection();
    }

    private void applyInterpreters(@NonNull final List<String> interpreters) {
        setupTranslatorRecyclerView(interpreters);
    }

    private void manageInterpretersSelectionDirection() {
        // When the view model answers true, the content id is saved to AppSettings and
        // SearchTarjomehActivity is opened; otherwise the network is checked first.
        if (getTafsirTabViewModel().checkIsContentAllSure(contentId)) {
            AppSettings.getInstance(mContext).setSearchContentId(contentId);
            Intent intent = new Intent(requireContext(), SearchTarjomehActivity.class);
            intent.putExtra("type", TAFSIR_SEARCH_TYPE_ALL);
            startActivity(intent);
        } else {
            if (NetworkUtil.isNetworkAvailable(requireActivity())) {
                GlobalFunction globalFunction = GlobalFunction.getInstance();
                Intent temp = globalFunction.createContentIntent(requireActivity(), contentId, 3);
                requireActivity().startActivity(temp);
            } else {
                // Without a network nothing is opened, and a connection error dialog with
                // alertType 1 is shown.
                showAlertErrorCon();
            }
        }
    }

    private @NonNull RecyclerView setupTranslatorRecyclerView(final @NonNull List<String> interpreters) {
        RecyclerView rvInterpreters = getBinding().rvInterpreters;
        rvInterpreters.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        // The adapter takes a Kotlin function with a boxed index, hence the Number cast and the
        // Unit.INSTANCE result.
        rvInterpreters.setAdapter(new TranslatorListAdapter(interpreters, index -> {
            setSearchTafsir(((Number) index).intValue());
            return Unit.INSTANCE;
        }));
        return rvInterpreters;
    }

    private void setSearchTafsir(final int index) {
        interpretersIndex = index;
        contentInfoRequested = true;
        // The flag is set before the request so that applyContentInfo accepts the reply posted
        // later through LiveData.
        getTafsirTabViewModel().requestContentInfo();
    }


    private @NonNull ConnectionErrorDialog showAlertErrorCon() {
        ConnectionErrorDialog connectionErrorDialog = new ConnectionErrorDialog(requireActivity());
        connectionErrorDialog.alertType = 1;
        connectionErrorDialog.show();
        return connectionErrorDialog;
    }

    @NonNull
    @Override
    public ViewBinding getBindView() {
        // A fresh binding is inflated on every call and replaces the previous one.
        _binding = FragmentTafsirTabBinding.inflate(getLayoutInflater());
        return getBinding();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding once the view is gone stops the fragment from holding old views;
        // getBinding then throws until the next getBindView.
        _binding = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tafsir_tab;
    }

    @NonNull
    @Override
    public TafsirTabViewModel getViewModel() {
        return getTafsirTabViewModel();
    }

    @Override
    public void setupView() {
        setupObservers();
    }

    private void setupObservers() {
        // Coroutine body that registers the observers once the lifecycle is created
        final class ObserversSetup extends SuspendLambda implements Function2 {
            ObserversSetup(Continuation<? super ObserversSetup> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Object invokeSuspend(Object o) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows only when the resumed value is a failure, so it does
                // nothing for the Unit passed by invoke.
                ResultKt.throwOnFailure(o);
                TafsirTabFragment.this.setupInterpretersObserver();
                setupContentInfoObserver();
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new ObserversSetup((Continuation) continuation);
            }

            @Override
            public final Object invoke(Object o, Object o1) {
                ObserversSetup observersSetup = (ObserversSetup) (Object) create((CoroutineScope) o, (Continuation) o1);
                Unit unit = Unit.INSTANCE;
                observersSetup.invokeSuspend(unit);
                return unit;
            }
        }
        LifecycleOwner owner = this;
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(owner);
        // launchWhenCreated holds the body until the fragment is at least CREATED; the observers
        // use getViewLifecycleOwner, so they are removed when the view is destroyed.
        lifecycleScope.launchWhenCreated(new ObserversSetup(null));
    }

    private @NonNull FragmentTafsirTabBinding getBinding() {
        // Throws NullPointerException outside the span between getBindView and onDestroyView.
        return Objects.requireNonNull(_binding);
    }

    private @NonNull TafsirTabViewModel getTafsirTabViewModel() {
        return (TafsirTabViewModel) tafsirTabViewModelDelegate.getValue();
    }

    private void setupInterpretersObserver() {
        getTafsirTabViewModel().getInterpreters().observe(getViewLifecycleOwner(), this::applyInterpreters);
    }

    private void setupContentInfoObserver() {
        getTafsirTabViewModel().getContentInfo().observe(getViewLifecycleOwner(), this::applyContentInfo);
    }

    public static final class Companion {}

}
