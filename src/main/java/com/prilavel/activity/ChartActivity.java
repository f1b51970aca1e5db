/*
 * Draws a bar chart of poll results. Without a data URI, both the question with its answers and
 * the counts come from intent extras, and the chart is drawn at once. With a data URI, the number
 * after "=" picks a stored news item. Its poll field supplies the question and labels, and
 * showPoll fetches the counts from a web service. onResponse parses them and draws the chart.
 * Errors go through manageAlert into a MessageDialog, with status recording the error kind.
 * isRunThread marks a request in flight and isActive marks a live activity; together they gate
 * what a response may do.
 */
package com.prilavel.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.prilavel.core.dialog.MessageDialog;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.prilavel.base.BaseActivity;
import com.prilavel.general.network.retrofit.APIInterface;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;

import progress.MyProgressDialog;
import poll.PollRequestHandler;
import poll.PollRequestHandler.PollResponseListener;
import webservice.WebserviceObserver;
import config.AppConfig;
import network.NetworkUtils;
import data.DataBaseManager;
import data.RetrofitClientFactory;
import model.NewsItem;
import font.FontManager;

public class ChartActivity extends BaseActivity implements MessageDialog.DialogActionListener, PollResponseListener, View.OnClickListener
{
    /**
     * Status codes: manageAlert gives dialog type 1 to ErrorMess and SMessInShowPoll, and
     * confirming under SMessInShowPoll_Getlink redraws the chart.
     */
    private final byte ErrorMess = 5;
    private static final byte SMessInShowPoll = 8;
    private static final byte SMessInShowPoll_Getlink = 9;

    /**
     * A reply starting with "##" splits with an empty first element. For example "##x##3@5@2"
     * gives ["", "x", "3@5@2"], so the counts sit at index 2.
     */
    private static final String recordSplit = "##";
    /**
     * Separates the question from its answers, and each count from the next.
     */
    private static final String Seprator = "@";
    private static final String COMMA_CUTTER = " ";
    /**
     * A news poll field equal to this, in any letter case, means the item has no poll.
     */
    private static final String defaultLink = "%%";

    public static final String pollTag = "poll";
    public static final String valuesTag = "values";

    private AppConfig globalFunction;

    private byte status;
    private int idNews;
    private boolean isActive;//مشخص میکنه که اکتی ویته چارت آخرین بار چه حالتی داشته
    private boolean isRunThread = false;//برا اینکه مشخص کنه ترد در حال اجراست یا نه

    /**
     * Holds the "@"-separated counts string taken from the last good server reply.
     */
    private String resultImage = "";
    private MyProgressDialog progressMyDialog;
    private int max;
    /**
     * Parallel to label: values[i] is the count drawn for label[i].
     */
    private int[] values;
    private String[] label;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayoutView(2131558461, "View_Chart");
        globalFunction = AppConfig.getInstance();
        View header = currView;
        manageHeader(header);

        Intent intentSelect = getIntent();

        TextView questionTextView = findViewById(2131363770);

        Uri data = intentSelect.getData();
        if (data == null)
        {
            Bundle bun = intentSelect.getExtras();

            // Launching without a data URI requires extras holding both the poll and values keys.
            String pollString = bun.getString(pollTag);
            String strVal2 = bun.getString(valuesTag);

            // For example "Which?@Red@Blue" gives question "Which?" and labels ["Red", "Blue"]. A
            // string with no "@" gives zero labels.
            String[] pollSplit = pollString.split(Seprator);

            String pollQ2;
            String[] pollA2;

            pollQ2 = pollSplit[0];
            pollA2 = new String[pollSplit.length - 1];
            System.arraycopy(pollSplit, 1, pollA2, 0, pollA2.length);

            label = pollA2;
            setValue(strVal2);
            questionTextView.setText(pollQ2);

            SetBarChart();
        }
        else
        {
            // Everything after the first "=" must parse as an integer, e.g. "...?id=42" gives 42;
            // a second "=" would cut the number there.
            String[] arrayUrl = data.toString().split("=");
            idNews = Integer.parseInt(arrayUrl[1]);
            DataBaseManager dataBaseManager = DataBaseManager.getInstance();
            NewsItem itemNews = dataBaseManager.getNewsById(idNews);

            // A null news item or poll field throws inside this try and ends on the fallback text,
            // like a poll of "%%".
            try
            {
                if (!itemNews.poll.equalsIgnoreCase(defaultLink))
                {
                    String pollString = itemNews.poll;
                    String[] pollSplit = pollString.split(Seprator);
                    questionTextView.setText(pollSplit[0]);
                    label = new String[pollSplit.length - 1];
                    System.arraycopy(pollSplit, 1, label, 0, label.length);
                    // Only labels are known here; the counts arrive later in onResponse.
                    showPoll();
                }
                else
                {
                    questionTextView.setText(getString(2131821377));
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
                questionTextView.setText(getString(2131821377));
            }
        }
        // manageAlert and onResponse check this flag, and onDestroy clears it.
        isActive = true;
    }

    /**
     * show alertDialog for progressbar
     */
    private void showMyDialog(Context ctx)
    {
        // Dismissing first also clears isRunThread, which is set again just below, so one dialog
        // is open at a time.
        if (progressMyDialog != null)
            dismissMyDialog();

        progressMyDialog = new MyProgressDialog(ctx);
        progressMyDialog.show();
        isRunThread = true;//نشان میده که ترد فعال است
    }

    /**
     * dismiss Progressbar
     */
    private void dismissMyDialog()
    {
        // Clears the field, so repeated calls after the first do nothing.
        if (progressMyDialog != null)
        {
            progressMyDialog.dismiss();
            progressMyDialog = null;
            isRunThread = false;//به این معنی که ترد در حال اجرا نمیباشد
        }
    }

    private void showPoll()
    {
        // Without a network no request is made; the no-internet message appears and the chart
        // stays empty.
        if (NetworkUtils.isNetworkAvailable(this))
        {
            showMyDialog(this);//ساخت دیالوگ پراگرس بار
            PollRequestHandler pollRequestHandler = new PollRequestHandler();
            APIInterface apiService = RetrofitClientFactory
                    .getClient("old_retrofit_client")
                    .a(APIInterface.class);

            apiService.callShowPollForChart(String.valueOf(idNews))
                    .i(lh.a_2.b)
                    .f(qg.a_2.a())
                    .d(new WebserviceObserver
                            (
                                    pollRequestHandler,
                                    null,
                                    "ShowPollForChartWebservice"
                            ));

            // PollRequestHandler reports the reply back to this activity through onResponse.
            pollRequestHandler.listener = this;
        }
        else
        {
            AppConfig.getInstance().showNoInternet(this);
        }
    }

    /**
     * نتیجه نظر  سنجی
     */
    private void ShowResultImage()
    {
        // A non-integer count throws in setValue; it is printed and no chart is drawn.
        try
        {
            setValue(resultImage);
            SetBarChart();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void ShowError()
    {
        dismissMyDialog();
        // Set before manageAlert so the error dialog gets type 1.
        status = ErrorMess;
        manageAlert(getString(2131820564));
    }

    @Override
    public void behaviorDialogConfirmPressed(int requestCode)
    {
        // Only SMessInShowPoll_Getlink acts; confirming any other dialog does nothing.
        switch (status)
        {
            case SMessInShowPoll_Getlink:
                ShowResultImage();
                break;
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case 2131362687:
                Intent intentSupport = new Intent(this, SupportActivity.class);
                startActivity(intentSupport);
                break;
            case 2131362683:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        // Cleared first so alerts raised during teardown or later skip the dialog.
        isActive = false;
        dismissMyDialog();
        super.onDestroy();
    }

    @Override
    public void behaviorDialogCancelPressed(boolean isRetry)
    {
    }

    /**
     * Trace: a 200 reply with data starting "##" and at least three segments draws the chart.
     * Fewer segments, or a non-"##" reply, shows the generic error. Any other code shows one
     * message for 503 and another for the rest. The same split applies when no request is in
     * flight or the data is empty, except that a 200 there goes to the generic error.
     */
    @Override
    public void onResponse(int responseCode, byte[] data, String type)
    {
        try
        {
            //اگر ترد فعال باشد و دیتا نال و صفر نباشد و نال نباشد
            if (isRunThread && data != null && data.length > 0)
            {
                //اگر پاسخ 200 باشد
                if (responseCode == HttpURLConnection.HTTP_OK)
                {
                    // Check if Activity is running
                    if (isActive)
                    {
                        dismissMyDialog();
                        // Decoded with the platform default charset, then trimmed before the
                        // prefix check.
                        String str = new String(data).trim();//خوندن پاسخ وبسرویس
                        //تقسیه کردن پاسخ وبسرویس با کاراکتر
                        if (str.startsWith(recordSplit))
                        {
                            String[] resultOfOEpinions = str.split(recordSplit);

                            // Index 2 exists only when the split gives more than two parts.
                            if (resultOfOEpinions.length > 2)
                            {
                                resultImage = resultOfOEpinions[2];
                                ShowResultImage();
                            }
                            else
                                ShowError();

                        }
                        else
                        {
                            // A reply not starting with "##" first passes the trimmed type to
                            // updateUserId, then reports an error.
                            globalFunction.updateUserId(type.trim());
                            ShowError();
                        }
                    }
                    else
                        ShowError();

                }
                else
                {
                    dismissMyDialog();
                    status = ErrorMess;
                    if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE)
                        manageAlert(getString(2131821228));
                    else
                        manageAlert(getString(2131821230));
                }
            }
            else
            {
                // Reached when no request is in flight or the body is empty.
                dismissMyDialog();
                if (responseCode != HttpURLConnection.HTTP_OK)
                {
                    status = ErrorMess;
                    if (responseCode == HttpURLConnection.HTTP_UNAVAILABLE)
                        manageAlert(getString(2131821228));
                    else
                        manageAlert(getString(2131821230));
                }
                else
                {
                    ShowError();
                }
            }

        }
        catch (Exception e)
        {
            // Any exception while handling the reply is printed and swallowed.
            e.printStackTrace();
        }

    }

    /**
     * نشان دادن دیالوگ هشدار
     *
     * @param ctx    context akt
     * @param status وضعیت
     * @param text   متن پیم
     */
    private void createAlertDialog(Context ctx, int status, String text)
    {

        // status is used as the dialog type, and the dialog reports back to this activity's button
        // callbacks.
        MessageDialog dialog = new MessageDialog(ctx);
        dialog.listener = this;
        dialog.type = status;
        dialog.init(getString(2131821358),
                text);
        dialog.show();
    }

    private void manageAlert(String text)
    {
        // Type 0 unless status is ErrorMess or SMessInShowPoll, which give 1.
        int typeDialog = 0;
        dismissMyDialog();

        // Once the activity is no longer active, no dialog is created.
        if (!isActive)
            return;

        if ((status == ErrorMess) || (status == SMessInShowPoll))
        {
            typeDialog = 1;
        }

        // Copied because the lambda needs an effectively final variable.
        int finalTypeDialog = typeDialog;
        // Posting to the main looper builds the dialog on the main thread whichever thread called
        // manageAlert.
        new Handler(Looper.getMainLooper()).post(() -> createAlertDialog(this, finalTypeDialog, text));

    }

    private void manageHeader(View view)
    {
        TextView textTitle = view.findViewById(2131362692);
        String title = getString(2131820621);
        textTitle.setText(title);
        // Both header buttons are shown and routed to onClick: one opens support, the other acts
        // as back.
        int[] id = new int[]{2131362687, 2131362683};
        for (int i : id)
        {
            TextView button = view.findViewById(i);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this);
        }
    }

    private void setValue(String value)
    {
        // For example "3@0@12" gives [3, 0, 12]. A non-integer part throws NumberFormatException
        // to the caller.
        String[] separate = value.split(Seprator);
        int lenNumber = separate.length;

        values = new int[lenNumber];

        for (int i = 0; i < values.length; i++)
            values[i] = Integer.parseInt(separate[i]);


        for (int i = 0; i < values.length; i++)
        {
            // max only grows and is kept across calls.
            if (values[i] > max)
                max = values[i];
        }

    }

    private void buildChart()
    {
        // flag becomes true if any label was shortened; the x-axis labels are then rotated to 300
        // degrees.
        boolean flag = false;

        for (int adad = 0; adad < label.length; adad++)
        {
            // long labels are cut at the first space so the axis stays readable
            if (label[adad].contains(COMMA_CUTTER))
            {
                // For example "Very long answer" becomes "Very ..."; running this again leaves
                // "Very ..." unchanged.
                label[adad] = label[adad].substring(0, label[adad].indexOf(COMMA_CUTTER)) + " ...";
                flag = true;
            }
            else
            {
                label[adad] = label[adad];
            }
        }

        //setup for data
        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        // Each count is placed at x index i, lining up with xVals[i].
        for (int i = 0; i < values.length; i++)
            yVals1.add(new BarEntry(values[i], i));

        BarDataSet set1 = new BarDataSet(yVals1, getString(2131820621));

        ArrayList<String> xVals = new ArrayList<>();
        Collections.addAll(xVals, label);

        BarData data = new BarData(xVals, set1);

        BarChart chart = findViewById(2131362138);
        chart.setData(data);
        set1.setColors(ColorTemplate.COLORFUL_COLORS);
        set1.setValueTypeface(FontManager.getTypeface());
        set1.setValueTextSize(14f);
        chart.setDescriptionTypeface(FontManager.getTypeface());
        chart.setDescription("");
        chart.animateY(1000);
        chart.setDrawGridBackground(false);
        chart.setExtraLeftOffset(5);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTypeface(FontManager.getTypeface());
        xAxis.setTextSize(14f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Zero skipping makes the axis draw every label even when they crowd.
        xAxis.setLabelsToSkip(0);
        if (flag)
            xAxis.setLabelRotationAngle(300f);

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setTypeface(FontManager.getTypeface());
        yAxis.setTextSize(16f);
        // Only the left y axis is drawn.
        chart.getAxisRight().setEnabled(false);

        Legend legend = chart.getLegend();
        legend.setTypeface(FontManager.getTypeface());
        legend.setTextSize(16f);
    }

    /**
     * Called from onCreate and from the response path; runOnUiThread runs at once on the main
     * thread, otherwise it posts there.
     */
    private void SetBarChart()
    {
        runOnUiThread(
                () -> buildChart()
        );
    }

}
