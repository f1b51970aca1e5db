/*
 * Shows the translator names for a search tab and opens a translation when one is tapped. The view
 * model publishes the names, which the fragment binds into a vertical RecyclerView. A tap stores
 * the row index, sets contentInfoRequested and asks the view model to load all content info. When
 * that list arrives, the entry at the tapped index gives the content id. The fragment then opens
 * SearchTarjomehActivity for content the view model reports as all sure, starts the GlobalFunction
 * intent when online, or shows a connection error dialog otherwise. Both observers are registered
 * from setupView through a coroutine on the lifecycle scope.
 */
package com.prilavel.search.ui.searchTabs.targomeTab.ui;

import a2.c1_2;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ce.l_2;

import com.prilavel.activity.SearchTarjomehActivity;
import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.FragmentTargomeTabBinding;
import com.prilavel.search.ui.searchTabs.targomeTab.ui.adapters.TranslatorListAdapter;

import dagger.hilt.android.AndroidEntryPoint;
import settings.AppSettings;
import app.config4.NetworkUtil;
import de.i_2;
import de.j_2;
import de.p_2;
import dialog.ConnectionErrorDialog;
import model.ContentInfo;
import app.config4.GlobalFunction;
import display.DisplayScale;

import java.util.List;

import ke.w_2;

import sd.e_2;
import sd.f_2;
import sd.g_2;
import sd.m_2;

import vd.d_2;

@AndroidEntryPoint
public final class TarjomeTabFragment extends Hilt_TarjomeTabFragment<TarjomeTabViewModel> {

    public static final Companion Companion = new Companion();

    /**
     * Id copied from the content info entry at translatorIndex, then read by
     * manageTranslatorSelectionDirection.
     */
    private int contentId;
    /**
     * Row position of the last tapped translator, used directly as an index into the content info
     * list, so that list must hold more entries than this value.
     */
    private int translatorIndex;
    /**
     * Set by a tap and cleared when its content info list is handled, so a redelivered list does
     * not navigate again.
     */
    private boolean contentInfoRequested;

    private final e_2 targomeTabViewModel$delegate;

    /**
     * Set in getBindView and cleared in onDestroyView, so the fragment holds no binding while it
     * has no view.
     */
    private FragmentTargomeTabBinding _binding;

    public TarjomeTabFragment() {
        // The owner chain starts from this fragment, so the view model is kept in the fragment's
        // own ViewModelStore rather than the activity's.
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        // a single owner lazy is shared by the store, extras and factory suppliers
        e_2 ownerLazy = f_2.a(g_2.NONE, new OwnerSupplier(fragmentSupplier));
        targomeTabViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                p_2.a(TarjomeTabViewModel.class),
                new ViewModelStoreSupplier(ownerLazy),
                new CreationExtrasSupplier(ownerLazy),
                new ViewModelFactorySupplier(this, ownerLazy));
    }

    @Override
    public ViewBinding getBindView() {
        // The binding is stored in _binding before returning, because getBinding and every later
        // view access read that field.
        _binding = FragmentTargomeTabBinding.inflate(getLayoutInflater());
        return getBinding();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the base teardown so no reference to the destroyed view's widgets remains.
        _binding = null;
    }

    @Override
    public TarjomeTabViewModel getViewModel() {
        return getTargomeTabViewModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_targome_tab;
    }

    @Override
    public void setupView() {
        setupObservers();
    }

    /**
     * Valid only between getBindView and onDestroyView, while _binding is set.
     */
    private FragmentTargomeTabBinding getBinding() {
        FragmentTargomeTabBinding binding = _binding;
        i_2.c(binding);
        return binding;
    }

    private TarjomeTabViewModel getTargomeTabViewModel() {
        // The first call creates or retrieves the view model through the lazy built in the
        // constructor; later calls return the same instance.
        return (TarjomeTabViewModel) targomeTabViewModel$delegate.getValue();
    }

    private void setupObservers() {
        // launchWhenCreated runs the block once the lifecycle reaches at least CREATED; both
        // observers are bound to getViewLifecycleOwner, so they stop when the view is destroyed.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new SetupObserversCoroutine(null));
    }

    private final class SetupObserversCoroutine extends xd.i_2 implements ce.p_2 {
        public SetupObserversCoroutine(d_2<? super SetupObserversCoroutine> continuation) {
            super(2, (d_2) continuation);
        }

        @Override
        public final d_2<m_2> create(Object obj, d_2<?> continuation) {
            return (d_2<m_2>) (d_2) new SetupObserversCoroutine((d_2) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            Object INSTANCE;
            SetupObserversCoroutine setupObserversCoroutine = (SetupObserversCoroutine) create((w_2) obj, (d_2) obj2);
            INSTANCE = m_2.a;
            setupObserversCoroutine.invokeSuspend(INSTANCE);
            return INSTANCE;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            Object coroutine_suspended = wd.a_2.COROUTINE_SUSPENDED;
            c1_2.q(obj);
            setupTranslatorsObserver();
            setupContentInfoObserver();
            return m_2.a;
        }
    }

    private void setupTranslatorsObserver() {

        // Each new translator list goes to handleTranslators, which rebuilds the RecyclerView with
        // a fresh adapter.
        getTargomeTabViewModel().getTranslators().observe(
                getViewLifecycleOwner(),
                list -> access$handleTranslators(this, list));
    }


    /**
     * Called from a row tap with the tapped position as index.
     */
    private void setSearchTranslation(int index) {

        this.translatorIndex = index;
        // The flag is raised before the load starts, so the list posted by this load is one that
        // handleContentInfo will accept.
        this.contentInfoRequested = true;

        getTargomeTabViewModel()
                .loadContentInfo();

    }

    private RecyclerView setupTranslatorRecyclerView(List<String> translators) {
        RecyclerView rvTranslator = getBinding().rvTranslator;
        // A new vertical, non-reversed layout manager is set each time a translator list arrives.
        rvTranslator.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));

        TranslatorListAdapter translatorListAdapter = new TranslatorListAdapter(translators,
                new TranslatorSelectListener());
        rvTranslator.setAdapter(translatorListAdapter);

        return rvTranslator;
    }

    /**
     * Bridges the adapter's one-argument callback to setSearchTranslation, unboxing the position
     * from a Number.
     */
    class TranslatorSelectListener extends j_2 implements l_2 {
        @Override
        public final Object invoke(Object obj) {
            int i = ((Number) obj).intValue();
            setSearchTranslation(i);
            return m_2.a;
        }

        public TranslatorSelectListener() {
            super(1);
        }
    }

    private void setupContentInfoObserver() {

        // LiveData redelivers its last list when the view is recreated; the contentInfoRequested
        // check in handleContentInfo keeps that delivery from starting navigation.
        getTargomeTabViewModel().getContentInfo().observe(
                getViewLifecycleOwner(),
                list -> access$handleContentInfo(this, list));
    }

    /**
     * Three outcomes: content reported all sure opens SearchTarjomehActivity with type 1 after
     * recording contentId in DisplayScale and AppSettings; otherwise, with a network connection,
     * the intent from createTarjomeIntent with argument 2 is started; with no connection, a
     * connection error dialog is shown.
     */
    private void manageTranslatorSelectionDirection() {

        if (
                getTargomeTabViewModel()
                        .checkIsContentAllSure(contentId)
        ) {
            // The selection is recorded before the activity starts, both in the static
            // DisplayScale field and as the last content id in AppSettings.
            DisplayScale.selectedContentId = contentId;
            AppSettings.getInstance(mContext)
                    .setLastContentId(contentId);
            Intent intent = new Intent(requireContext(), SearchTarjomehActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);

        } else {
            boolean isNetConnect = NetworkUtil.isConnected(requireActivity());
            if (isNetConnect) {
                GlobalFunction globalFunction = GlobalFunction.getInstance();
                Context context = requireActivity();
                Intent intent =
                        globalFunction.createTarjomeIntent(context,
                                contentId,
                                2);
                context.startActivity(intent);
            } else {
                showAlertErrorCon();
            }
        }
    }

    /**
     * The dialog is returned, though manageTranslatorSelectionDirection does not use the result.
     */
    private ConnectionErrorDialog showAlertErrorCon() {
        ConnectionErrorDialog dialog = new ConnectionErrorDialog(requireActivity());
        dialog.dialogType = 1;
        dialog.show();
        return dialog;
    }

    /**
     * Returns at once unless a tap is pending, clears the flag, then takes the entry at
     * translatorIndex. Example: after a tap on row 2, the third ContentInfo's id becomes contentId
     * and navigation follows; a second delivery of the same list returns early because the flag is
     * already false.
     */
    private static final void handleContentInfo(TarjomeTabFragment fragment, List contentInfo) {
        i_2.f(fragment, "this$0");
        if (!fragment.contentInfoRequested) {
            return;
        }
        fragment.contentInfoRequested = false;
        fragment.contentId = ((ContentInfo) contentInfo.get(
                fragment.translatorIndex
        )).id;

        fragment.manageTranslatorSelectionDirection();
    }

    /**
     * Receives each posted translator list and rebuilds the RecyclerView from it.
     */
    private static final void handleTranslators(TarjomeTabFragment fragment, List translators) {
        i_2.f(fragment, "this$0");
        i_2.e(translators, "translators");
        fragment.setupTranslatorRecyclerView(translators);
    }

    /**
     * The observer lambdas in setupTranslatorsObserver and setupContentInfoObserver call these two
     * static methods to reach the private handlers.
     */
    public static void access$handleTranslators(TarjomeTabFragment fragment, List list) {
        handleTranslators(fragment, list);
    }

    public static void access$handleContentInfo(TarjomeTabFragment fragment, List list) {
        handleContentInfo(fragment, list);
    }

    public static final class Companion {
    }

}
