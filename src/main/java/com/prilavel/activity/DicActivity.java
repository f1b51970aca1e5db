/*
 * Lists the dictionary entries of one sure grouped by aye and scrolls to a requested aye. The sure
 * and aye come from a link query string or from the extras. labelPos maps each aye to its first
 * row in the adapter, and both the first scroll and the go-to dialog use it. The dictionary
 * database handle is taken from ManageDBDic's helper in initView, and the helper is closed in
 * onDestroy.
 */
package com.prilavel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.base.BaseActivity;
import com.prilavel.dictionary.adapter.DictionaryAdapter;

import navigation.GotoDialog;

import common.AppConfig;

import dictionary.ManageDBDic;

public class DicActivity extends BaseActivity implements View.OnClickListener, GotoDialog.GotoListener {

    public static final String SureTag = "Sureh";
    public static final String AyehTag = "Ayeh";
    /**
     * Sureh starts at 1; an Ayeh of -1 means no target aye, so the list opens at the top.
     */
    private int Sureh = 0;
    private int Ayeh = -1;

    private ManageDBDic manageDBDic;

    private int[] labelPos;

    private DictionaryAdapter myAdapter;
    private RecyclerView recyclerView;
    private TextView textView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(2131558509, "View_Dictionary");
        prepareBundle();
        initView();
    }

    private void initView() {

        textView = (TextView) currView.findViewById(2131362692);
        // back and go-to buttons
        int[] btnId = new int[]{
                2131362683,
                2131362682
        };

        for (int anIdImage : btnId) {
            TextView txtPage = (TextView) currView.findViewById(anIdImage);
            txtPage.setVisibility(View.VISIBLE);
            txtPage.setOnClickListener(this);
        }

        // Uses the Sureh set by prepareBundle, which is why onCreate calls prepareBundle before
        // initView.
        setHeaderText();
        manageDBDic = new ManageDBDic(this);
        boolean opened = false;
        // Success is recorded only if reading the helper's database does not throw; otherwise, or
        // when the handle is null, the header is replaced with an error text.
        try {
            manageDBDic.database = manageDBDic.dbHelper.database;
            opened = true;
        } catch (Exception e) {
        }
        if (manageDBDic.database != null && opened)
            setListData();
        else {
            textView.setText(2131821247);
        }
    }

    private void setHeaderText() {
        String[] sure = getResources().getStringArray(2130903103);
        String headerText = getString(2131821160) + " ( ";
        // Sure numbers start at 1 while the array starts at 0, so sure 2 reads sure[1].
        headerText += sure[Sureh - 1];
        headerText += " )";
        textView.setText(headerText);
    }

    private void prepareBundle() {
        Intent intent = getIntent();
        Uri uri = intent.getData();

        if (uri != null)
            manageUri(uri);
        else
            manageExtra(intent);

    }

    /**
     * A missing "?", too few parameters or a non-numeric value all fall back to sure 1 with no
     * target aye.
     */
    private void manageUri(Uri uri) {
        try {
            String url = uri.toString();
            String value = url.substring(url.indexOf("?"));
            String params[] = value.split("&");
            Sureh = Integer.parseInt(params[0].split("=")[1]);
            Ayeh = Integer.parseInt(params[1].split("=")[1]);
        } catch (RuntimeException e) {
            Sureh = 1;
            Ayeh = -1;
        }
    }

    private void manageExtra(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Sureh = bundle.getInt(SureTag, 1);
            Ayeh = bundle.getInt(AyehTag, -1);
        } else {
            Sureh = 1;
            // Without any extras, aye 1 becomes the target; when the extras are present but lack
            // the aye key, the default is -1.
            Ayeh = 1;
        }
    }

    private void setListData() {

        recyclerView = (RecyclerView) findViewById(2131363011);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DicActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);

        try {

            int[] itemTitle = manageDBDic.getItemTitles(Sureh);
            // labelPos has one slot for each aye of the current sure.
            labelPos = new int[AppConfig.getInstance().getAyeCount(Sureh)];
            labelPos[0] = 0;
            int[] labelSize = manageDBDic.getLabelSizes(Sureh);

            for (int i = 1; i < labelPos.length; i++) {
                // Each aye takes one header row plus its label size. With sizes [3, 2], labelPos
                // becomes [0, 1+3+0 = 4, 1+2+4 = 7].
                labelPos[i] = (1 + labelSize[i - 1]) + labelPos[i - 1];
            }

            myAdapter = new DictionaryAdapter(this, itemTitle, labelPos, manageDBDic);
            recyclerView.setAdapter(myAdapter);


            // With the labelPos above, aye 2 scrolls to row 4.
            if (Ayeh == -1)
                recyclerView.scrollToPosition(0);
            else
                recyclerView.scrollToPosition(labelPos[Ayeh - 1]);

        } catch (Exception e) {
            textView.setText(2131821247);
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131362683:
                finish();
                break;
            case 2131362682:
                // The go-to dialog is not offered when the list was never built.
                if (myAdapter == null)
                    break;
                int currAyehPage = myAdapter.getShowAyeh();
                GotoDialog gotoDialog = new GotoDialog(this);
                gotoDialog.listener = this;
                gotoDialog.requestCode = 4;
                gotoDialog.currentAye = currAyehPage;
                gotoDialog.sure = Sureh;
                gotoDialog.show();
                break;
        }

    }

    @Override
    public void okPressGoto(int destinationSureLocation,
                            int destinationAyeLocation,
                            int requestCode,
                            int sureState) {
        // Only the aye is used; the chosen sure location is ignored, so the list stays on the
        // current sure.
        recyclerView.scrollToPosition(labelPos[destinationAyeLocation - 1]);
    }

    @Override
    public void cancelPressGoto() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the helper whose database initView borrowed.
        manageDBDic.dbHelper.close();
    }
}
