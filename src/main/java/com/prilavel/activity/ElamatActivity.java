/*
 * Shows a screen that lists fourteen title-and-text pairs in a RecyclerView, under a header with a
 * title and two buttons. onCreate sets the layout, wires the header, fills arraylist from four
 * string array resources and then hands that list to ElamatAdapter. Header clicks come back to
 * onClick, which either opens SupportActivity or goes back.
 */
package com.prilavel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.base.BaseActivity;
import com.prilavel.elamat.adapter.ElamatAdapter;

import java.util.ArrayList;

import elamatmodel.ElamatItem;

public class ElamatActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each initTextItemList call adds items to this list and nothing clears it, so a second call
     * would add another fourteen items.
     */
    private final ArrayList<ElamatItem> arraylist = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayoutView(2131558431, "View_ElamatActivity");
        manageHeader(currView);

        // The list is filled before the adapter is built, so the adapter has all fourteen items
        // from its first layout.
        initTextItemList();

        RecyclerView recyclerView = findViewById(2131362413);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ElamatAdapter adapter = new ElamatAdapter(this, arraylist);
        recyclerView.setAdapter(adapter);
    }

    /**
     * @param view header  parent view
     */
    private void manageHeader(View view) {
        TextView textTitle = view.findViewById(2131362692);
        textTitle.setText(getString(2131820548));

        // Each listed button is made visible and sent to this activity's onClick, which tells them
        // apart by these same ids.
        int[] idButton = new int[]{2131362687, 2131362683};
        View childView;

        for (int id : idButton) {
            childView = view.findViewById(id);
            childView.setVisibility(View.VISIBLE);
            childView.setOnClickListener(this);
        }
    }

    /**
     * Pairs title[i] with textKhari[i]. Indexes 0 to 7 come from the first title and text arrays,
     * and indexes 8 to 13 come from the second pair. The first arrays therefore need at least
     * eight entries and the second at least six, or an ArrayIndexOutOfBoundsException ends
     * onCreate.
     */
    public void initTextItemList() {


        ///init title Khari
        String[] title = new String[14];
        title[0] = getResources().getStringArray(2130903057)[0];
        title[1] =
                getResources().getStringArray(2130903057)[1];
        title[2] =
                getResources().getStringArray(2130903057)[2];
        title[3] =
                getResources().getStringArray(2130903057)[3];
        title[4] =
                getResources().getStringArray(2130903057)[4];
        title[5] =
                getResources().getStringArray(2130903057)[5];
        title[6] =
                getResources().getStringArray(2130903057)[6];
        title[7] =
                getResources().getStringArray(2130903057)[7];

        title[8] = getResources().getStringArray(2130903095)[0];
        title[9] =
                getResources().getStringArray(2130903095)[1];
        title[10] =
                getResources().getStringArray(2130903095)[2];
        title[11] =
                getResources().getStringArray(2130903095)[3];
        title[12] =
                getResources().getStringArray(2130903095)[4];
        title[13] =
                getResources().getStringArray(2130903095)[5];

        String[] textKhari = {
                getResources().getStringArray(2130903056)[0],
                getResources().getStringArray(2130903056)[1],
                getResources().getStringArray(2130903056)[2],
                getResources().getStringArray(2130903056)[3],
                getResources().getStringArray(2130903056)[4],
                getResources().getStringArray(2130903056)[5],
                getResources().getStringArray(2130903056)[6],
                getResources().getStringArray(2130903056)[7],
                getResources().getStringArray(2130903094)[0],
                getResources().getStringArray(2130903094)[1],
                getResources().getStringArray(2130903094)[2],
                getResources().getStringArray(2130903094)[3],
                getResources().getStringArray(2130903094)[4],
                getResources().getStringArray(2130903094)[5],
        };



        // title and textKhari both hold fourteen entries, so one index walks both; item 9, for
        // instance, takes entry 1 of each second array.
        for (int index = 0; index < title.length; index++) {
            ElamatItem item = new ElamatItem(title[index], textKhari[index]);
            arraylist.add(item);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clicks on any other view are ignored.
        if (id == 2131362687) {
            startActivity(new Intent(this, SupportActivity.class));
        } else if (id == 2131362683)
            onBackPressed();
    }
}
