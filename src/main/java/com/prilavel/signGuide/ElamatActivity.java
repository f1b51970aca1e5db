/*
 * Shows a scrolling list of fourteen title and detail pairs under a header. onCreate inflates the
 * layout, configures the header with a back button and a help action, fills arraylist from four
 * string-array resources, and only then hands that list to ElamatAdapter inside a vertical
 * RecyclerView. The adapter keeps the same list, so the pairs read here are what it binds. The
 * exception is positions 0 and 7, which it draws as section headings with their own text.
 */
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
import com.prilavel.hablolmatin.R;
import ui.showcase.BackClickListener;
import ui.showcase.ShowcaseClickListener;

public class ElamatActivity extends BaseActivity {

    /**
     * Shared with ElamatAdapter by reference; initTextItemList only appends, so a second call
     * would add fourteen more pairs without notifying the adapter.
     */
    private final ArrayList<StringPair> arraylist = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(R.layout.activity_elamat_2, "View_ElamatActivity");

        manageHeader(currView);

        // Filled before the adapter is built so the first layout pass already sees all rows;
        // filling it afterwards would need a notify call.
        initTextItemList();

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ElamatAdapter elamatAdapter = new ElamatAdapter(this, arraylist);
        recyclerView.setAdapter(elamatAdapter);
    }

    private void manageHeader(View viewMain) {
        // Back finishes this activity and the action opens SupportActivity; every field is set
        // before build() is called.
        ShowcaseClickListener.Builder builder = new ShowcaseClickListener.Builder();
        builder.setView(viewMain);
        builder.title = getString(R.string.elamat_text_title_text);
        builder.showBackButton = true;
        builder.actionText = getString(R.string.chart_help_title);
        builder.actionDescription = getString(R.string.chart_help_message);
        builder.actionListener = () -> openSupportActivity();
        builder.backListener = this::finish;
        builder.build();
    }

    private void openSupportActivity() {
        Intent intent = new Intent(this, SupportActivity.class);
        startActivity(intent);
    }

    public void initTextItemList() {
        // Eight titles come from elamat_array_2 (indices 0 to 7), then six from elamat_array_5 (0
        // to 5), fourteen in all. A shorter resource array throws ArrayIndexOutOfBoundsException
        // here, and each entry reloads the whole array.
        String[] titleText = new String[]{
                getResources().getStringArray(R.array.elamat_array_2)[0],
                getResources().getStringArray(R.array.elamat_array_2)[1],
                getResources().getStringArray(R.array.elamat_array_2)[2],
                getResources().getStringArray(R.array.elamat_array_2)[3],
                getResources().getStringArray(R.array.elamat_array_2)[4],
                getResources().getStringArray(R.array.elamat_array_2)[5],
                getResources().getStringArray(R.array.elamat_array_2)[6],
                getResources().getStringArray(R.array.elamat_array_2)[7],
                getResources().getStringArray(R.array.elamat_array_5)[0],
                getResources().getStringArray(R.array.elamat_array_5)[1],
                getResources().getStringArray(R.array.elamat_array_5)[2],
                getResources().getStringArray(R.array.elamat_array_5)[3],
                getResources().getStringArray(R.array.elamat_array_5)[4],
                getResources().getStringArray(R.array.elamat_array_5)[5]};

        // Details line up index for index with titleText: elamat_array 0 to 7, then elamat_array_4
        // 0 to 5.
        String[] detailsText = new String[]{
                getResources().getStringArray(R.array.elamat_array)[0],
                getResources().getStringArray(R.array.elamat_array)[1],
                getResources().getStringArray(R.array.elamat_array)[2],
                getResources().getStringArray(R.array.elamat_array)[3],
                getResources().getStringArray(R.array.elamat_array)[4],
                getResources().getStringArray(R.array.elamat_array)[5],
                getResources().getStringArray(R.array.elamat_array)[6],
                getResources().getStringArray(R.array.elamat_array)[7],
                getResources().getStringArray(R.array.elamat_array_4)[0],
                getResources().getStringArray(R.array.elamat_array_4)[1],
                getResources().getStringArray(R.array.elamat_array_4)[2],
                getResources().getStringArray(R.array.elamat_array_4)[3],
                getResources().getStringArray(R.array.elamat_array_4)[4],
                getResources().getStringArray(R.array.elamat_array_4)[5]};


        // Bounded by titleText, which holds as many entries as detailsText, so pair i joins title
        // i (first) with detail i (second).
        for (int i = 0; i < titleText.length; i++) {
            StringPair str = new StringPair(titleText[i], detailsText[i]);
            arraylist.add(str);
        }
    }
}
