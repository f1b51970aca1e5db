/*
 * Shows a poll's results as a bar chart. The data comes from one of two places. Intent extras can
 * supply it directly: the poll extra holds a title and bar labels separated by "@", and the values
 * extra holds the counts. A data URI can instead carry a news id; then the labels come from that
 * row's poll text, and the counts are fetched from the server and arrive through onResponse.
 * manageResponseShowPoll accepts a reply only while the progress dialog is up (isRunThread) and
 * the activity is alive (isActive), parses it with setValue, and then runSetBarChart pairs
 * value[i] with label str[i].
 */
package com.prilavel.news.ui.chart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.prilavel.core.network.retrofit.APIInterface;
import com.prilavel.support.ui.activity.SupportActivity;

import helper.AppHelper;
import callback.ApiCallback;
import app.download2.AppDownloadLinkFetcher;
import app.db.NewsTable;
import dialog.DialogFactory;
import dialog.ErrorDialog;
import app.font.FontLoader;
import header.Header;
import model.NewsItem;
import progress.ProgressDialog;
import app.config4.GlobalFunction;
import app.config4.NetworkUtil;
import com.prilavel.hablolmatin.R;

import java.util.ArrayList;
import java.util.Collections;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class ChartActivity extends Hilt_ChartActivity implements AppDownloadLinkFetcher.ResponseListener {
    public static final String valuesTag = "values";
    public static final String pollTag = "poll";
    private static final String COMMA_CUTTER = " ";
    private static final String defaultLink = "%%";
    private static final String recordSplit = "##";
    private static final String Seprator = "@";
    /**
     * Bar labels, one per value, filled in onCreate; runSetBarChart shortens them in place.
     */
    private String[] str;
    /**
     * The counts text taken from the server reply, with values separated by "@".
     */
    private String resultImage = "";
    /**
     * True from showMyDialog until dismissMyDialog; replies that arrive while it is false are
     * treated as errors.
     */
    private boolean isRunThread = false;
    private ProgressDialog progressMyDialog;
    private int idNews;
    private GlobalFunction globalFunction;
    /**
     * The largest value seen by setValue; it starts at 0 and is never reset, so it only grows
     * across calls.
     */
    private int max;
    /**
     * Set at the end of onCreate and cleared first in onDestroy, so late replies do not open
     * dialogs on a finished activity.
     */
    private boolean isActive;
    /**
     * Assigned by ErrorDialogInjector during injection; it is package-private so that class can
     * write it.
     */
    ErrorDialog errorDialog;
    private int[] value;
    /**
     * Cuts each label at its first space and appends " ...", so "Very good" becomes "Very ..."; if
     * any label was cut, the x-axis labels are rotated to 300 degrees.
     */
    private final Runnable runSetBarChart = () -> {
        int counCut = 0;
        for (int i = 0; i < str.length; i++) {
            if (str[i].contains(COMMA_CUTTER)) {
                str[i] = str[i].substring(0, str[i].indexOf(COMMA_CUTTER)) + " ...";
                counCut++;
            }
        }

        ArrayList<BarEntry> barChart_entery = new ArrayList<>();
        for (int i = 0; i < value.length; i++) {
            // BarEntry(value, index) ties bar i to label str[i], so value and str must match in
            // order and length.
            barChart_entery.add(new BarEntry(value[i], i));
        }
        BarDataSet dataSet = new BarDataSet(barChart_entery, getString(R.string.chart_data_set));

        ArrayList<String> label = new ArrayList<>();
        Collections.addAll(label, str);

        BarChart chart = findViewById(R.id.chart);
        BarData data = new BarData(label, dataSet);
        chart.setData(data);
        dataSet.setColors(ColorTemplate.COLORFUL_COLORS);

        Typeface light = FontLoader.getLightTypeface();

        dataSet.setValueTypeface(light);
        dataSet.setValueTextSize(14);

        chart.setDescriptionTypeface(light);
        chart.setDescription("");

        chart.animateY(1000);
        chart.setDrawGridBackground(false);
        chart.setExtraLeftOffset(5);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTypeface(light);
        xAxis.setTextSize(14);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Skipping zero labels makes the chart draw a label for every bar.
        xAxis.setLabelsToSkip(0);

        if (counCut > 0)
            xAxis.setLabelRotationAngle(300);

        ComponentBase axisLeft = chart.getAxisLeft();
        axisLeft.setTypeface(light);
        axisLeft.setTextSize(16);

        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);

        Legend legend = chart.getLegend();
        legend.setTypeface(light);
        legend.setTextSize(16);

    };

    private void SetBarChart() {
        // Posts the chart setup to the UI thread, so callers need not be on it.
        runOnUiThread(runSetBarChart);
    }

    private void manageHeader(View view) {
        Header.Builder headerBuilder = new Header.Builder();
        headerBuilder.setView(view);
        headerBuilder.setTitle(getString(R.string.chart_data_set));
        headerBuilder.setShowHelp(true);
        String helpTitle = getString(R.string.chart_help_title);
        String helpMessage = getString(R.string.chart_help_message);
        headerBuilder.setHelpTitle(helpTitle);
        headerBuilder.setHelpMessage(helpMessage);
        // The help button opens SupportActivity; the lambda returns Unit because the listener is a
        // Kotlin function type.
        headerBuilder.setHelpListener(() -> {
            startActivity(new Intent(ChartActivity.this, SupportActivity.class));
            return kotlin.Unit.INSTANCE;
        });
        headerBuilder.setBackListener((ui.showcase.BackClickListener) this::onBackPressed);
        headerBuilder.build();
    }

    private void manageAlert(String message) {
        // Dismisses the progress dialog first, does nothing if the activity is no longer active,
        // and posts the dialog to the main looper so it can be called from any thread.
        dismissMyDialog();

        if (!isActive) return;

        new Handler(Looper.getMainLooper()).post(() -> {
            DialogFactory.DialogBuilder builder = errorDialog.builder;
            builder.title = getString(R.string.app_link_handler_title);
            builder.message = message;

            builder.show();
        });
    }

    private void ShowError() {
        dismissMyDialog();
        manageAlert(ChartActivity.this.getString(R.string.chart_manage_alert_2));
    }

    private void ShowResultImage() {
        try {
            // A malformed counts string makes parseInt throw; the exception is only logged and no
            // chart is drawn.
            setValue(resultImage);

            SetBarChart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void manageResponseShowPoll(int response_code, byte[] data, String tag) {
        try {
            // Order matters here: isRunThread is read before dismissMyDialog clears it.
            if (isRunThread) {
                if (data != null && data.length > 0) {
                    if (response_code == 200) {
                        if (isActive) {
                            dismissMyDialog();
                            String content = new String(data).trim();

                            // A valid reply starts with "##", so splitting yields an empty first
                            // field; "##x##3@9@4" gives ["", "x", "3@9@4"], and the third field
                            // holds the counts.
                            if (content.startsWith(recordSplit)) {
                                String split[] = content.split(recordSplit);
                                if (split.length > 2) {
                                    resultImage = split[2];
                                    ShowResultImage();
                                } else
                                    ShowError();
                            } else {
                                ShowError();
                            }
                        } else {
                            dismissMyDialog();
                            ShowError();
                        }
                    } else {
                        dismissMyDialog();
                        // A 503 gets its own message; every other non-200 code shares a generic
                        // one.
                        if (response_code == 503)
                            manageAlert(ChartActivity.this.getString(R.string.chart_manage_alert_4));
                        else
                            manageAlert(ChartActivity.this.getString(R.string.apk_download_string_7));
                    }
                } else {
                    dismissMyDialog();
                    // An empty 200 reply counts as a parse error, not a network failure.
                    if (response_code == 200)
                        ShowError();
                    else if (response_code == 503)
                        manageAlert(ChartActivity.this.getString(R.string.chart_manage_alert_4));
                    else
                        manageAlert(ChartActivity.this.getString(R.string.apk_download_string_7));
                }
            } else {
                dismissMyDialog();
                if (response_code == 200)
                    ShowError();
                else if (response_code == 503)
                    manageAlert(ChartActivity.this.getString(R.string.chart_manage_alert_4));
                else
                    manageAlert(ChartActivity.this.getString(R.string.apk_download_string_7));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showMyDialog(Context context) {
        // Any earlier dialog is dismissed first, so only one is tracked.
        if (progressMyDialog != null)
            dismissMyDialog();

        progressMyDialog = new ProgressDialog(context);
        progressMyDialog.show();

        ChartActivity.this.isRunThread = true;
    }

    private void dismissMyDialog() {
        // isRunThread is cleared only when a dialog was showing.
        if (progressMyDialog != null) {
            progressMyDialog.dismiss();
            progressMyDialog = null;

            ChartActivity.this.isRunThread = false;
        }
    }

    private void setValue(String result) {
        // For example, "3@9@4" gives value {3, 9, 4} and raises max to 9 if it was lower.
        String[] arrResult = result.split(Seprator);
        value = new int[arrResult.length];
        for (int i = 0; i < value.length; i++) {
            value[i] = Integer.parseInt(arrResult[i]);
        }

        for (int v : value) {
            if (v > max)
                max = v;
        }
    }

    private void showPoll() {
        // No request is made without a network; the user sees the shared network error instead.
        if (NetworkUtil.isNetworkAvailable(this)) {
            showMyDialog(this);

            AppDownloadLinkFetcher connectionHelper = new AppDownloadLinkFetcher();

            int idNews = this.idNews;
            String idPoll = String.valueOf(idNews);

            AppHelper.retrofitClientFor("old_retrofit_client").create(APIInterface.class)
                    .callShowPollForChart(idPoll)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiCallback(
                            connectionHelper, "ShowPollForChartWebservice"
                    ));

            // Setting the listener after subscribe is enough because the result is observed on the
            // main thread, which is busy running this method until it returns.
            connectionHelper.listener = this;
        } else {
            GlobalFunction.getInstance();
            GlobalFunction.showNetworkError(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(R.layout.activity_chart_2, "View_Chart");

        globalFunction = GlobalFunction.getInstance();
        manageHeader(ChartActivity.this.currView);

        Intent intent = getIntent();
        TextView tvtitle_barChart = ChartActivity.this.findViewById(R.id.tvtitle_barChart);

        Uri data = intent.getData();

        // On the extras path, the poll extra holds the title followed by the labels, so "Q@Yes@No"
        // gives the title "Q" and labels {"Yes", "No"}; the counts come ready in the values extra,
        // so no request is made.
        if (data == null) {
            Bundle bundle = intent.getExtras();
            String result = bundle.getString(pollTag);

            String[] arrResult = result.split(Seprator);
            String title = arrResult[0];

            str = new String[arrResult.length - 1];
            for (int i = 0; i < str.length; i++)
                str[i] = arrResult[i + 1];

            setValue(bundle.getString(valuesTag));

            tvtitle_barChart.setText(title);
            SetBarChart();
        } else {
            // The news id is the text after the first "=", so "id=42" gives 42; this parse sits
            // outside the try below.
            String[] split = data.toString().split("=");

            idNews = Integer.parseInt(split[1]);

            NewsTable.getInstance();

            int idNews = this.idNews;
            NewsItem news = NewsTable.getNews(idNews);

            try {
                // A poll of "%%", in any case, marks a news row without a poll, and only a fixed
                // title is shown. A missing row makes news null, and the catch falls back to the
                // same title.
                if (!news.poll.equalsIgnoreCase(ChartActivity.defaultLink)) {
                    String[] listOfItemAndPoll = news.poll.split(ChartActivity.Seprator);
                    tvtitle_barChart.setText(listOfItemAndPoll[0]);
                    str = new String[listOfItemAndPoll.length - 1];
                    for (int i = 0; i < str.length; i++)
                        str[i] = listOfItemAndPoll[i + 1];

                    showPoll();
                } else {
                    tvtitle_barChart.setText(ChartActivity.this.getString(R.string.chart_tvtitle_bar_chart_text));
                }
            } catch (Exception e) {
                e.printStackTrace();
                tvtitle_barChart.setText(ChartActivity.this.getString(R.string.chart_tvtitle_bar_chart_text));
            }
        }

        isActive = true;
    }

    @Override
    public void onDestroy() {
        isActive = false;
        dismissMyDialog();
        super.onDestroy();
    }

    @Override
    public void onResponse(int response_code, byte[] data, String tag) {
        // Reached through the listener set on the fetcher in showPoll.
        manageResponseShowPoll(response_code, data, tag);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
