package com.prilavel.signGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.base.BaseActivity;
import com.prilavel.signGuide.adapter.ElamatAdapter;
import com.prilavel.support.ui.activity.SupportActivity;

import java.util.ArrayList;

import app.model3.StringPair;
import ui.showcase.BackClickListener;
import ui.showcase.ShowcaseClickListener;

public class ElamatActivity extends BaseActivity {

    private final ArrayList<StringPair> arraylist = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(2131558432, "View_ElamatActivity");

        manageHeader(currView);

        // The list is filled before the adapter is built, so the first layout shows every row
        // without a change notification.
        initTextItemList();

        RecyclerView recyclerView = findViewById(2131362403);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ElamatAdapter elamatAdapter = new ElamatAdapter(this, arraylist);
        recyclerView.setAdapter(elamatAdapter);
    }

    /**
     * Builds the screen header with a back button and an action that opens support.
     */
    private void manageHeader(View viewMain) {
        ShowcaseClickListener.Builder builder = new ShowcaseClickListener.Builder();
        builder.setView(viewMain);
        builder.title = getString(2131820548);
        builder.showBackButton = true;
        builder.actionText = getString(2131821007);
        builder.actionDescription = getString(2131822299);
        builder.actionListener = () -> openSupportActivity();
        builder.backListener = this::finish;
        builder.build();
    }

    private void openSupportActivity() {
        Intent intent = new Intent(this, SupportActivity.class);
        startActivity(intent);
    }

    /**
     * Builds fourteen title/detail pairs: eight from the first pair of arrays and six from the
     * second. Each array must hold at least that many entries, or indexing throws
     * ArrayIndexOutOfBoundsException. The adapter shows positions 0 and 7 as section headers and
     * never reads their title or detail, so those two entries only hold places.
     */
    public void initTextItemList() {
        String[] titleText = new String[]{
                getResources().getStringArray(2130903055)[0],
                getResources().getStringArray(2130903055)[1],
                getResources().getStringArray(2130903055)[2],
                getResources().getStringArray(2130903055)[3],
                getResources().getStringArray(2130903055)[4],
                getResources().getStringArray(2130903055)[5],
                getResources().getStringArray(2130903055)[6],
                getResources().getStringArray(2130903055)[7],
                getResources().getStringArray(2130903093)[0],
                getResources().getStringArray(2130903093)[1],
                getResources().getStringArray(2130903093)[2],
                getResources().getStringArray(2130903093)[3],
                getResources().getStringArray(2130903093)[4],
                getResources().getStringArray(2130903093)[5]};

        // Details are matched to titles by index, so both arrays must keep the same order and
        // count.
        String[] detailsText = new String[]{
                getResources().getStringArray(2130903054)[0],
                getResources().getStringArray(2130903054)[1],
                getResources().getStringArray(2130903054)[2],
                getResources().getStringArray(2130903054)[3],
                getResources().getStringArray(2130903054)[4],
                getResources().getStringArray(2130903054)[5],
                getResources().getStringArray(2130903054)[6],
                getResources().getStringArray(2130903054)[7],
                getResources().getStringArray(2130903092)[0],
                getResources().getStringArray(2130903092)[1],
                getResources().getStringArray(2130903092)[2],
                getResources().getStringArray(2130903092)[3],
                getResources().getStringArray(2130903092)[4],
                getResources().getStringArray(2130903092)[5]};


        // The loop is bounded by the title count. Both arrays hold fourteen entries, so every pair
        // is complete.
        for (int i = 0; i < titleText.length; i++) {
            StringPair str = new StringPair(titleText[i], detailsText[i]);
            arraylist.add(str);
        }
    }
}
