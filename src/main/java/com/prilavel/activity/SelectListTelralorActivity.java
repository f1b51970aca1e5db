/*
 * Also requires telralorList and telralorText to be set before launch, since onCreate sizes every
 * per-entry array from telralorList.length and bindViews decides the layout from telralorText.
 * onClick keeps exactly one entry of checkedItems true, and submitTelralor sends the id of the
 * selected entry together with the page count typed into pageEdit. A reply that parses as a page
 * is opened either at once or after a confirmation dialog. A reply starting with "##" carries a
 * message and an optional record that is stored in ArchiveStore; any other reply is shown as a
 * server message. pendingState links the reply to the later dialog button press.
 */
package com.prilavel.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prilavel.common.AppConfig;
import com.prilavel.common.AppDialog;
import com.prilavel.common.AppUtils;
import com.prilavel.database.ArchiveStore;
import com.prilavel.hablolmatin.R;
import com.prilavel.telralor.TelralorPageCallback;
import com.prilavel.telralor.TelralorPageLoader;
import com.prilavel.parser.ContentParser;
import com.prilavel.parser.TelralorPage;
import com.prilavel.view.TelralorPageView;
import com.prilavel.webservice.ArchiveItem;
import com.prilavel.webservice.TelralorHttpThread;
import com.prilavel.webservice.TelralorRequest;
import com.prilavel.webservice.TelralorTask;

import java.io.UnsupportedEncodingException;

/**
 * Lists the telralor entries from telralorList as a single-choice list and requests pages for the chosen
 * one. The reply is handled in onResponse.
 */
public class SelectListTelralorActivity extends BaseActivity implements View.OnClickListener
        , TelralorPageCallback {

    /**
     * Static input, read only in onCreate; its length fixes the size of every per-entry array
     * below.
     */
    public static ArchiveItem[] telralorList;
    public static String telralorText;
    /**
     * Matches case 10 in onTelralorDialogButtonClick.
     */
    private final byte telralorPageState = 10;
    String[] telralorNames = new String[0];
    String[] remainPages = new String[0];
    /**
     * One flag per list row, with exactly one set to true, at the row matching selectedIndex.
     */
    boolean[] checkedItems;
    RadioButton radioButton;
    int selectedIndex = -1;
    EditText pageEdit;
    TelralorTask telralorTask;
    TelralorPageLoader pageLoader;
    TelralorPageView messageView;
    private Button nextButton;
    private ListView listView;
    private TelralorListAdapter listAdapter;
    private View rootView;
    private TextView textView;
    private ScrollView scrollView;
    private ArchiveStore telralorDatabase;
    private ContentParser pageParser;
    private TelralorPage parsedPage;
    private byte pendingState;
    private TextWatcher pageWatcher = new PageTextWatcher(this);
    private int[] pageNumbers = new int[0];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.telralor_selectedlist, null);

        //db
        telralorDatabase = new ArchiveStore(this);
        telralorDatabase.open();

        AppUtils appUtils = AppConfig.manager.utils;
        appUtils.setHeaderTitle(rootView, getResources().getString(R.string.Telralor));
        setContentView(rootView);

        //data for listview
        telralorNames = new String[telralorList.length];
        remainPages = new String[telralorList.length];
        pageNumbers = new int[telralorList.length];
        checkedItems = new boolean[telralorList.length];
        for (int i = 0; i < telralorList.length; i++) {
            telralorNames[i] = telralorList[i].title;
            // Each label is the remainPage string followed by the entry's remaining count,
            // formatted through AppUtils.
            remainPages[i] = getString(R.string.remainPage) + (AppConfig.manager.utils.formatNumber(telralorList[i].remainCount + ""));
            // pageNumbers holds the telralor ids, index-aligned with telralorNames and telralorList.
            pageNumbers[i] = telralorList[i].id;
        }

        // bindViews uses the activity's findViewById, so it must run after setContentView, and it
        // writes checkedItems, so the arrays above must already exist.
        bindViews();

        listAdapter = new TelralorListAdapter(this, this, telralorNames);
        listView.setAdapter(listAdapter);
        nextButton.setOnClickListener(new TelralorNextClickListener(this));

        AppConfig.registerFlag = AppConfig.manager.registerManager.getRegisterFlag();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils appUtils = AppConfig.manager.utils;
        appUtils.applyWindowSettings(getWindow());
    }


    private void bindViews() {
        nextButton = (Button) findViewById(R.id.btn_nxt);
        nextButton.setTypeface(AppConfig.typeface);

        textView = (TextView) findViewById(R.id.tv_text);
        textView.setTypeface(AppConfig.typeface);

        TextView title = (TextView) findViewById(R.id.page_tv);
        title.setTypeface(AppConfig.typeface);

        listView = (ListView) findViewById(R.id.ListID);
        scrollView = (ScrollView) findViewById(R.id.sc_text);

        pageEdit = (EditText) findViewById(R.id.page_et);
        pageEdit.setTypeface(AppConfig.typeface);
        pageEdit.addTextChangedListener(pageWatcher);

        // Without telralorText the text area is hidden and given weight 0, so the list (weight 7)
        // takes the space.
        if (telralorText == null || telralorText.length() == 0) {
            scrollView.setVisibility(View.INVISIBLE);

            if (telralorText == null || telralorText.length() == 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                LinearLayout.LayoutParams scParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);

                scParams.weight = 0f;
                params.weight = 7f;
                scrollView.setLayoutParams(scParams);
                listView.setLayoutParams(params);
            }
        } else
            textView.setText(telralorText);
        // The first entry is preselected, which requires telralorList to hold at least one entry.
        checkedItems[0] = true;
        selectedIndex = 0;
        for (int i = 1; i < telralorNames.length; i++)
            checkedItems[i] = false;
    }

    /**
     * Does nothing when no task exists; otherwise it cancels the task and clears the field so a
     * new one can be started.
     */
    private void cancelTelralorTask() {
        if (telralorTask != null) {
            telralorTask.cancel();
            telralorTask = null;
        }
    }

    /**
     * The row view's tag holds its position: tapping row 2 clears every flag, sets
     * checkedItems[2], makes 2 the selection and redraws the list.
     */
    @Override
    public void onClick(View view) {
        for (int i = 0; i < telralorNames.length; i++)
            checkedItems[i] = false;
        int position = Integer.parseInt(view.getTag().toString());
        checkedItems[position] = true;
        selectedIndex = position;
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Without a network connection it shows AppDialog type 2 and sends nothing. Otherwise any
     * running task is replaced, and a request with type 5 is built from name/value pairs and run
     * on its own thread, with the reply coming back to onResponse.
     */
    public final void submitTelralor() {
        if (AppConfig.manager.utils.isNetworkAvailable(this)) {
            if (telralorTask != null)
                cancelTelralorTask();
            telralorTask = new TelralorTask(this);
            telralorTask.start();
            TelralorRequest task = new TelralorRequest();
            // The selected row index maps to the entry id through the index-aligned pageNumbers.
            int idTelralor = pageNumbers[selectedIndex];
            String mobilPhone = AppConfig.manager.utils.getDeviceId(this);
            // pageEdit is expected to hold a decimal integer at this point.
            int countPage = Integer.parseInt(pageEdit.getText().toString());
            int version = AppConfig.manager.utils.getVersionCode(this);
            // The register parameter is "0" when AppConfig.registerFlag is true and "1" otherwise.
            String register = AppConfig.registerFlag ? "0" : "1";

            String id = AppConfig.manager.utils.getAndroidId(this);
            String wifiMacAddress = AppConfig.manager.utils.getWifiMacAddress(this);
            String model = AppConfig.manager.utils.getDeviceModel();
            String serial_dev = AppConfig.manager.utils.getDeviceSerial();

            // generate strArray for send request
            String[] paramName = {
                    "imei", mobilPhone,
                    "idkhatm", idTelralor + "",
                    "countpage", countPage + "",
                    "vercode", version + "",
                    "register", register,
                    "and_id", id,
                    "mc_wifi", wifiMacAddress,
                    "model", model + "",
                    "vertype", "2",
                    "serial_dev",serial_dev

            };
            task.listener = this;
            task.requestType = 5;

            //start request

            task.thread = new TelralorHttpThread(task, paramName, "https://www.app-server.example/HAdmin/14/Telralor/getTelralorPages.php?");
            task.thread.start();
        } else {
            AppDialog appDialog = new AppDialog();
            appDialog.setup(this, 2);
            appDialog.show();
        }
    }

    public final void closeScreen() {
        finish();
    }


    /**
     * A null buffer is ignored, and a status other than 200 cancels the task and shows a type 10
     * error. For 200, the body is decoded as UTF-8 and first tried as a page. If that fails it is
     * read as a message: a body shorter than two characters, or one not starting with "##", is
     * shown as a server message.
     */
    public final void onResponse(int httpCode, byte[] buffer, String httpMessage) {
        if (buffer != null) {
            if (httpCode == 200) {
                StringBuilder res = null;
                try {
                    res = new StringBuilder(new String(buffer, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    cancelTelralorTask();
                    return;
                }

                // The parser and parsed page are kept in fields so onTelralorDialogButtonClick can
                // open the same page after confirmation.
                pageParser = new ContentParser(this);
                parsedPage = ContentParser.parse(res.toString());

                if (parsedPage != null) {//page ast
                    // A page named "%%" opens at once. Any other name is shown first, and
                    // pendingState 10 lets onTelralorDialogButtonClick open it on confirmation.
                    if (parsedPage.name.equalsIgnoreCase("%%")) {
                        pageParser.openPage(parsedPage, this, "");
                    } else {
                        pendingState = telralorPageState;
                        String pageName = parsedPage.name;
                        if (pageLoader != null)
                            pageLoader = null;
                        runOnUiThread(new TelralorPageRunnable(this, this, pageName));
                    }
                } else {//paam ast
                    if (res.length() < 2) {
                        cancelTelralorTask();
                        AppConfig.manager.utils.showServerMessage(this, httpMessage.trim(), res.toString());
                        return;
                    } else if (res.substring(0, 2).equalsIgnoreCase("##")) {
                        // Splitting on "##" leaves an empty first part, so parts[1] is the message
                        // and parts[2] the record. For example, "##Hi##4~~3~~Cap~~10~~2" stores
                        // (4, 3, "Cap", "10", "2", 0) and then shows "Hi" as message type 18.
                        String[] parts = res.toString().split("##");
                        String pname = parts[1].trim();
                        String page = parts[2].trim();
                        // A record of "%%" means nothing is stored, and a message of "%%" means
                        // nothing is shown.
                        if (!page.equalsIgnoreCase("%%")) {
                            String[] menu = page.split("~~");
                            int nextID = Integer.parseInt(menu[0].trim());
                            int currId = Integer.parseInt(menu[1].trim());
                            String caption = menu[2].trim();
                            int remainCount = Integer.parseInt(menu[3].trim());
                            int readedCount = Integer.parseInt(menu[4].trim());
                            telralorDatabase.insertTelralor(nextID, currId, caption, remainCount + "", readedCount + "", 0);
                        }
                        if (!pname.equalsIgnoreCase("%%"))
                            showMessage((byte) 18, pname);
                        cancelTelralorTask();
                    } else {
                        AppConfig.manager.utils.showServerMessage(this, httpMessage.trim(), res.toString());
                        cancelTelralorTask();
                    }
                }
            } else {
                cancelTelralorTask();
                showMessage((byte) 10, getString(R.string.ERROR));
            }
        }
    }

    /**
     * Posting to the UI thread lets this be called from onResponse, whichever thread delivers the
     * reply.
     */
    final void showMessage(byte errorType, String msg) {
        if (messageView != null)
            messageView = null;
        runOnUiThread(new TelralorMessageRunnable(this, this, msg, errorType));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onTelralorDialogButtonClick(int btnId) {
        switch (btnId) {
            case 1:
                switch (pendingState) {
                    case 10:
                        //telralor page
                        if (parsedPage != null && pageParser != null) {
                            pageParser.openPage(parsedPage, this, "");
                        }
                        break;
                }
                break;
        }
    }
}
