/*
 * Shows the report for one reading program, chosen by an integer argument: its name, start and end
 * dates, session list and a chart of passed against remaining days. Each resume asks
 * TelralorReportViewModel to load the report. Results arrive through LiveData observers registered
 * in setupView, and the static handle methods route them to private setters that write into the
 * view binding. The continue button asks the view model for the position to resume from;
 * openQuranPage then works out the next aye and starts QuranActivity, or shows a completion toast
 * at the end. The view model is created lazily through the provider classes, with this fragment as
 * its store owner.
 */
package com.prilavel.telralor.personal.telralorReport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.FragmentTelralorReportBinding;
import com.prilavel.telralor.personal.telralorReport.adapter.ProgramTelralorAdapter;
import com.prilavel.quran.QuranActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import k5.ToolbarBackListener;
import k5.ToolbarBuilderHost.ToolbarBuilder;

import k6.BookmarkObserver;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import q7.AppConfig;

import v7.LoadingObserver;

import x7.ActiveStateObserver;

import z8.TelralorFlagObserver;
import z8.TelralorReportObserver;

import m8.TelralorItem;
import m8.TelralorModel;

import a9.ChartData;

import b9.ChartUtil;

public final class ProgramTelralorFragment extends Hilt_ProgramTelralorFragment<TelralorReportViewModel> implements View.OnClickListener, ToolbarBackListener {

    /**
     * Argument key read in onCreate; the fragment's arguments bundle should hold the program id
     * under this key.
     */
    private static final String idTelralorTag = "idTelralor";

    /**
     * The injected fields are public because Hilt field injection cannot target private fields;
     * the getters and setters at the end wrap them.
     */
    @Inject
    public ProgramTelralorAdapter adapter;

    @Inject
    public ToolbarBuilder builder;

    @Inject
    public ChartUtil chartUtil;

    private FragmentTelralorReportBinding mBinding;

    /**
     * Resolved on the first getValue call in obtainViewModel and reused after that.
     */
    private final Lazy viewModelLazy;

    /**
     * Stays -1 until onCreate runs, and also when the argument key is missing; that value is then
     * passed to the view model as is.
     */
    private int idTelralor;

    /**
     * Together with sure 114, this aye number marks the end point checked in openQuranPage.
     */
    private final int MAX_AYE_SURE_END = 6;

    public ProgramTelralorFragment() {
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        // LazyThreadSafetyMode.NONE does no locking, so this lazy should only be read from one
        // thread. The three providers share it, so the store, extras and factory all come from the
        // same owner.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerSupplier(fragmentSupplier));
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.a(TelralorReportViewModel.class),
                new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(ownerLazy),
                new ViewModelFactoryProvider(this, ownerLazy));
        idTelralor = -1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment has no arguments bundle.
        idTelralor = requireArguments().getInt(idTelralorTag, -1);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the report after the user returns from the
        // QuranActivity that openQuranPage starts.
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_telralor_report;
    }

    @Override
    public ViewBinding getBindView() {
        // Inflated without a parent. Every method below that touches mBinding depends on this
        // having run first.
        mBinding = FragmentTelralorReportBinding.inflate(getLayoutInflater(), null, false);
        return mBinding;
    }

    @Override
    public void setupView() {

        setOnClicks();

        setUpToolbar();

        setUpObservers();
    }

    @Override
    public TelralorReportViewModel getViewModel() {
        return obtainViewModel();
    }

    // Entry points for the observer classes registered in setUpObservers
    public static void handleTelralorFinished(ProgramTelralorFragment fragment, Boolean finished) {
        // Hides the button on every emission without reading the finished value.
        fragment.hideContinueButton();
    }

    public static void handleEndDate(ProgramTelralorFragment fragment, String endDate) {
        fragment.setEndDate(endDate);
    }

    public static void handleSessionList(ProgramTelralorFragment fragment, ArrayList list) {
        fragment.setUpRecyclerView(list);
    }

    public static void handleOpenQuran(ProgramTelralorFragment fragment, TelralorModel telralorModel) {
        fragment.openQuranPage(telralorModel);
    }

    public static void handleStartDate(ProgramTelralorFragment fragment, String startDate) {
        fragment.setStartDate(startDate);
    }

    public static void handleTitle(ProgramTelralorFragment fragment, String title) {
        fragment.setTitle(title);
    }

    public static void handleChart(ProgramTelralorFragment fragment, ChartData chartData) {
        fragment.setUpChart(chartData);
    }

    private void openQuranPage(TelralorModel telralorModel) {

        int current = telralorModel.currentSure;
        int currentAya = telralorModel.currentAye;

        // Sure 114 at aye MAX_AYE_SURE_END counts as the whole program being finished: only a
        // toast is shown and no activity starts.
        if (current == 114 && currentAya == MAX_AYE_SURE_END) {

            Toast.makeText(getContext(), getString(R.string.telralor_complete), Toast.LENGTH_LONG).show();

        } else {

            // The aye count of the current sure decides whether to move on to the next sure.
            int maxAyeCurrent = AppConfig.getInstance().getAyeCount(current);

            // Continue from the aye after the last one read, moving to the next sure at its end
            if (current < 114 && currentAya == maxAyeCurrent) {
                current++;
                currentAya = 1;
            } else if (currentAya < maxAyeCurrent && telralorModel.type != 3) {
                currentAya++;
            }

            // Example: if getAyeCount returns 7 for sure 1 and currentAye is 7, the extras carry
            // sure 2, aye 1. With currentAye 3 they carry aye 4, unless type is 3, which keeps aye
            // 3.
            Intent intent = new Intent(getActivity(), QuranActivity.class);
            intent.putExtra("current", current);
            intent.putExtra("aye", currentAya);
            intent.putExtra("telralorType", 1);
            intent.putExtra("telralorID", telralorModel.id);
            intent.putExtra("isPlay", true);
            startActivity(intent);
        }
    }

    private void setOnClicks() {
        this.mBinding.btnContinueTelralor.setOnClickListener(this);
    }

    private void setUpToolbar() {

        ToolbarBuilder toolbarBuilder = getBuilder();
        // currView is not declared in this class and must already hold the inflated layout
        // containing R.id.toolbar.
        toolbarBuilder.setToolbarView(currView.findViewById(R.id.toolbar));
        toolbarBuilder.title = getResources().getString(R.string.program);
        // Back presses on the toolbar reach onToolbarBackClick, which calls back().
        toolbarBuilder.backListener = this;
        toolbarBuilder.build();
    }

    private void setUpObservers() {

        // The fragment itself is the lifecycle owner for every observer. The same observer class
        // is used for two different LiveData sources, each time with a different number.
        obtainViewModel().getTelralorSessionLiveData().observe(this, new TelralorReportObserver(this, 0));

        obtainViewModel().getTelralorNameLiveData().observe(this, new TelralorFlagObserver(this, 0));

        obtainViewModel().getTelralorStartDateLiveData().observe(this, new ActiveStateObserver(this, 4));

        obtainViewModel().getTelralorEndDateLiveData().observe(this, new BookmarkObserver(this, 9));

        obtainViewModel().getTelralorChartLiveData().observe(this, new LoadingObserver(this, 5));

        obtainViewModel().getOpenQuranLivedata().observe(this, new TelralorReportObserver(this, 1));

        obtainViewModel().getTelralorIsFinished().observe(this, new TelralorFlagObserver(this, 1));
    }

    private void setUpRecyclerView(ArrayList<TelralorItem> list) {

        ProgramTelralorAdapter adapter = getAdapter();
        adapter.setData(list);
        // The injected adapter is set on rvList again each time a new session list arrives.
        this.mBinding.rvList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        FragmentTelralorReportBinding mBinding = this.mBinding;
        if (mBinding != null) {
            if (id == mBinding.btnContinueTelralor.getId()) {
                // Only requests data from the view model; the Quran page is not opened here.
                obtainViewModel().getDataForOpenQuranPage(idTelralor);
            }
        } else {
            // A missing binding leads to Intrinsics.m; if control returns from it, throw null
            // raises a NullPointerException, so the method never continues.
            Intrinsics.m("mBinding");
            throw null;
        }
    }

    @Override
    public void onToolbarBackClick() {
        back();
    }

    private void getData() {
        // Results come back through the LiveData registered in setUpObservers, not as a return
        // value.
        obtainViewModel().getData(idTelralor);
    }

    private TelralorReportViewModel obtainViewModel() {
        return (TelralorReportViewModel) viewModelLazy.getValue();
    }

    private void setTitle(String title) {
        // Each label is built from a format string resource, with the received value as its
        // argument.
        mBinding.tvTelralorName.setText(getResources().getString(R.string.telralor_name, title));
    }

    private void setStartDate(String startDate) {
        mBinding.tvStartDate.setText(getResources().getString(R.string.start_program_date, startDate));
    }

    private void setEndDate(String endDate) {
        mBinding.tvEndDate.setText(getResources().getString(R.string.end_program_date, endDate));
    }

    private void setUpChart(ChartData chartData) {

        mBinding.chart.setDrawHoleEnabled(false);
        mBinding.chart.setUsePercentValues(false);
        mBinding.chart.setDescription(null);

        mBinding.chart.getLegend().setEnabled(false);

        // Hole drawing, percent values, description and legend are turned off before ChartUtil
        // builds the data from the passed and remaining days.
        mBinding.chart.setData(getChartUtil().createChartData(chartData.passedDays, chartData.remainingDays));

        // unitResId is itself a string resource. For example, 12 remaining days fills
        // remaining_day with 12 and the resolved unit text.
        mBinding.tvRemaining.setText(getResources().getString(R.string.remaining_day, chartData.remainingDays, getResources().getString(chartData.unitResId)));
        mBinding.tvPassed.setText(getResources().getString(R.string.pass_day, chartData.passedDays, getResources().getString(chartData.unitResId)));
    }

    private void hideContinueButton() {
        mBinding.btnContinueTelralor.setVisibility(View.GONE);
    }

    /**
     * These accessors are used inside the fragment in place of direct reads of the injected
     * fields.
     */
    public ToolbarBuilder getBuilder() {
        return builder;
    }

    public void setBuilder(ToolbarBuilder builder) {
        this.builder = builder;
    }

    public ProgramTelralorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ProgramTelralorAdapter adapter) {
        this.adapter = adapter;
    }

    public ChartUtil getChartUtil() {
        return chartUtil;
    }

    public void setChartUtil(ChartUtil chartUtil) {
        this.chartUtil = chartUtil;
    }
}
