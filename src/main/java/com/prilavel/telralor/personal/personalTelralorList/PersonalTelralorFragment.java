/*
 * Shows the user's personal telralor list and routes actions from it. The view model lazy built in
 * the constructor supplies PersonalTelralorViewModel, and setupView wires the add button and the
 * observers, so list LiveData feeds the adapter. An item tap asks the view model for data, and its
 * open LiveData leads to openQuran, which picks the aye to resume from and starts QuranActivity.
 * The menu and delete callbacks open a bottom sheet or a confirm dialog. Event bus subscriptions
 * live in a CompositeDisposable that is cleared in onDestroyView and again in onDestroy.
 */
package com.prilavel.telralor.personal.personalTelralorList;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.TelralorPersonalMainpageBinding;
import com.prilavel.telralor.personal.addNewTelralor.mainFragment.AddPersonalTelralorFragment;
import com.prilavel.telralor.personal.personalTelralorList.adapters.PersonalTelralorAdapter;
import com.prilavel.telralor.personal.personalTelralorList.bottomSheet.TelralorItemMenuBottomSheet;
import com.prilavel.quran.QuranActivity;

import com.prilavel.core.dialog.MessageDialog;
import d9.TelralorMenuListener;

import dagger.hilt.android.AndroidEntryPoint;

import e9.PersonalTelralorItem;

import ga.EventBus;

import ha.AnalyticsEvent;

import java.util.ArrayList;
import java.util.Objects;

import k5.ToolbarBackListener;

import k5.ToolbarBuilderHost;

import m8.TelralorModel;

import kotlin.jvm.internal.Reflection;

import og.AnalyticsLogger;

import q7.AppConfig;

import rg.CompositeDisposable;

import s5.FragmentNavigator;

/**
 * Lists personal khatms. The list is reloaded on every resume, after a confirmed delete, and when
 * a "telralor_type"/"update" event arrives.
 */
@AndroidEntryPoint
public final class PersonalTelralorFragment extends Hilt_PersonalTelralorFragment<PersonalTelralorViewModel> implements
        View.OnClickListener, PersonalTelralorAdapter.ItemListener, ToolbarBackListener,
        TelralorMenuListener {
    public static final Companion Companion = new Companion();
    /**
     * The aye at which surah 114 counts as finished in openQuran; it is a fixed value, not read
     * from AppConfig.
     */
    private final int MAX_AYE_SURE_END = 6;
    /**
     * Set by getBindView; setOnClicks, setUpRecyclerView and onClick dereference it, so
     * getBindView must have run before them.
     */
    private TelralorPersonalMainpageBinding mBinding;
    private TelralorItemMenuBottomSheet bottomSheetTelralorItemMenu;
    public ToolbarBuilderHost.ToolbarBuilder builder;

    /**
     * Assigned through setAdapter; setUpRecyclerView reuses this one instance on every list
     * update, so it must be set before the first list arrives.
     */
    public PersonalTelralorAdapter adapter;

    /**
     * Resolved on the first getValue call; later calls return the same view model from the owner's
     * store.
     */
    private final Lazy viewModelDelegate;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public PersonalTelralorFragment() {
        // one owner lazy is shared by the store, extras and factory producers
        Lazy ownerLazy = LazyKt.lazy(
                LazyThreadSafetyMode.NONE,
                new OwnerProvider(new FragmentProvider(this))
        );
        // The store, extras and factory providers are only invoked when the view model is first
        // requested, not while the fragment is being constructed.
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(PersonalTelralorViewModel.class),
                new ViewModelStoreProvider(ownerLazy),
                new CreationExtrasProvider(ownerLazy),
                new ViewModelFactoryProvider(this, ownerLazy)
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.telralor_personal_mainpage;
    }

    @Override
    public void setupView() {
        // Both steps use mBinding, so the binding must already be inflated.
        setOnClicks();
        setUpObservers();
    }

    private PersonalTelralorViewModel viewModelInstance() {
        return (PersonalTelralorViewModel) viewModelDelegate.getValue();
    }

    @Override
    public PersonalTelralorViewModel getViewModel() {
        return viewModelInstance();
    }

    @Override
    public ViewBinding getBindView() {
        mBinding = TelralorPersonalMainpageBinding.inflate(getLayoutInflater());
        return mBinding;
    }

    private void setOnClicks() {
        mBinding.fabAddTelralor.setOnClickListener(this);
    }

    private void openAddNewTelralorPage() {
        AnalyticsLogger.logEvent("personal_telralor", "list_fab");

        Fragment mFragment = AddPersonalTelralorFragment.Companion.newInstance(-1);
        switchFragment(mFragment, true);
    }

    /**
     * If the host activity is not a FragmentNavigator, the switch is dropped without any message;
     * isAdd and an empty tag are passed on to onSwitch.
     */
    private void switchFragment(Fragment fragment, boolean isAdd) {
        if (requireActivity() instanceof FragmentNavigator)
            ((FragmentNavigator) requireActivity()).onSwitch(fragment, isAdd, "", true);
    }

    private void setUpObservers() {
        // Both LiveData use the fragment itself as lifecycle owner: the list drives
        // setUpRecyclerView and the open data drives openQuran.
        viewModelInstance().getAllTelralorDataListLiveData().observe(this, this::setUpRecyclerView);

        viewModelInstance().getOpenGhoranLiveData().observe(this, this::openQuran);

        // The subscription is kept in disposables so it can be cleared when the view or fragment
        // is destroyed; each setupView call adds one more subscription.
        disposables.add(EventBus.getDefault().subscribe(
                this::handleTelralorUpdateEvent
        ));
    }

    /**
     * Only the key "telralor_type" with the value "update" triggers a reload; all other events are
     * ignored.
     */
    private void handleTelralorUpdateEvent(AnalyticsEvent analyticsEvent) {
        if (Objects.equals(analyticsEvent.key, "telralor_type")) {
            if (Objects.equals(analyticsEvent.value, "update")) {
                getTelralorListData();
            }
        }
    }

    private void openQuran(final TelralorModel telralor) {
        // Surah 114 at aye MAX_AYE_SURE_END counts as a finished telralor, so a toast is shown
        // instead of opening the reader.
        if (telralor.surah == 114 && telralor.aye == MAX_AYE_SURE_END)
            Toast.makeText(getContext(), getString(R.string.telralorCompleted), Toast.LENGTH_LONG).show();
        else {
            // Picks the aye to resume from. If the saved aye is the last of its surah and the
            // surah is below 114, reading moves on, e.g. surah 2 at its last aye goes to surah 3,
            // aye 1. Otherwise the aye goes up by one unless type is 3, which keeps the saved aye.
            // Surah 114 at its last aye, when that differs from MAX_AYE_SURE_END, stays unchanged.
            int surah = telralor.surah;
            int aye = telralor.aye;
            int count = AppConfig.getInstance().getAyeCountOfSurah(surah);
            if (surah < 114 && aye == count) {
                surah++;
                aye = 1;
            } else if (aye < count && telralor.type != 3)
                aye++;

            Intent intent = new Intent(getActivity(), QuranActivity.class);
            intent.putExtra("current", surah);
            intent.putExtra("aye", aye);
            intent.putExtra("telralorType", 1);
            intent.putExtra("telralorID", telralor.id);
            intent.putExtra("isPlay", true);
            startActivity(intent);
        }
    }


    private void getTelralorListData() {
        // The result comes back through the list LiveData observed in setUpObservers, not as a
        // return value.
        viewModelInstance().getTelralorList();
    }


    @Override
    public void onItemClickListener(int surahId) {
        // The view model answers through the open LiveData, which triggers openQuran.
        viewModelInstance().getDataForOpenGhoran(surahId);
    }

    @Override
    public void onMenuItemClick(int id, String title, boolean isCompleted) {
        showMenuItemBottomSheet(id, title, isCompleted);
    }

    @Override
    public void onDeleteClicked(int id) {
        String message = getResources().getString(R.string.deleteTelralor);
        shoeDeleteTelralorDialog(message, id);
    }

    private void showMenuItemBottomSheet(int telralorId, String telralorTitle, boolean isCompleted) {
        // A new sheet is built on each menu tap and replaces the stored reference; it receives
        // this fragment, which implements TelralorMenuListener.
        bottomSheetTelralorItemMenu = new TelralorItemMenuBottomSheet(this, telralorTitle, telralorId, isCompleted);
        // Shown through the child fragment manager under this fragment's own tag.
        bottomSheetTelralorItemMenu.show(getChildFragmentManager(), getTag());
    }

    private void shoeDeleteTelralorDialog(String text, int id) {
        // The id is captured by the anonymous listener, so confirming deletes exactly the item
        // whose delete was tapped.
        MessageDialog dialog = new MessageDialog(requireActivity());
        dialog.listener = new MessageDialog.DialogActionListener() {
            @Override
            public void behaviorDialogConfirmPressed(int purpose) {
                // The list is requested again right after the delete so that the removed telralor
                // leaves the screen.
                viewModelInstance().deleteTelralorById(id);
                getTelralorListData();
            }

            // Cancelling leaves the list as it is and ignores the dontAskAgain flag.
            @Override
            public void behaviorDialogCancelPressed(boolean dontAskAgain) {

            }
        };
        dialog.buttonMode = 0;
        dialog.setContent(getString(R.string.Hint), text);
        dialog.show();
    }

    private void setUpRecyclerView(ArrayList<PersonalTelralorItem> data) {

        // An empty list shows the empty-state message, but the adapter still receives the empty
        // list so old rows are removed.
        if (data.isEmpty()) {
            mBinding.fragmentTelralorMessageEmptyTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.fragmentTelralorMessageEmptyTv.setVisibility(View.GONE);
        }

        // Listener and data are set first, then the adapter is attached again on every update,
        // which makes the RecyclerView rebind from the new data.
        getAdapter().setListener(this);
        getAdapter().setData(data);

        mBinding.telralorPersonalList.setAdapter(getAdapter());
    }

    @Override
    public void onClick(View v) {
        // Only the add button is registered with this listener, so clicks from any other id do
        // nothing.
        if (v.getId() == mBinding.fabAddTelralor.getId()) {
            openAddNewTelralorPage();
        }
    }

    @Override
    public void onToolbarBackClick() {
        back();
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are cleared before super, so update events stop triggering reloads once
        // the view is gone.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume requests a fresh list; the list observer then redraws the screen.
        getTelralorListData();
    }

    public ToolbarBuilderHost.ToolbarBuilder getBuilder() {
        return builder;
    }

    public void setBuilder(ToolbarBuilderHost.ToolbarBuilder builder) {
        this.builder = builder;
    }

    public PersonalTelralorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(PersonalTelralorAdapter adapter) {
        this.adapter = adapter;
    }

    public static final class Companion {
    }

}
