/*
 * Shows a search menu as an expandable list with up to three groups: a Quran search group that
 * opens SearchQuranActivity when tapped, a group of translation names, and a group of tafsir names
 * that is added only when c.d_2.g() is not 8. onCreate runs initView, then prepareResource, then
 * initPage. This order matters because prepareResource fills mGroupCollection from contentInfo and
 * the search_items array, and initPage hands that list to the adapter. Tapping a child starts
 * SearchTarjomehActivity when contentInfo.k(id, type) is true. Otherwise it starts the intent from
 * z6.e_2.k().r if o5.a_2.c reports true, and shows an error dialog if not.
 */
package com.prilavel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.prilavel.base.BaseActivity;
import com.prilavel.hablolmatin.R;

import f9.d_2;

import h9.a_2;

import java.util.ArrayList;
import java.util.List;

import ma.e_2;

import s9.b_2;

import z6.c_2;

public class MenuSearchActivity extends BaseActivity implements View.OnClickListener
{

    private e_2 contentInfo;
    private Context mContext;
    /**
     * prepareResource fills this list and the adapter shows it. Index 0 is the Quran group, 1 is
     * the translation group and 2 is the tafsir group when that group is added.
     */
    private List<a_2> mGroupCollection;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayoutView(R.layout.menu_search, "View_MenuSearch");

        mContext = this;

        initView();
        prepareResource();
        initPage();
    }

    private void initView()
    {
        String titleText = getString(R.string.search_title);
        TextView HeaderTitle = currView.findViewById(R.id.header_title);
        HeaderTitle.setText(titleText);

        int[] backViewIds = {R.id.header_action_navigation_back};
        TextView LButtonHeader;
        for (int id : backViewIds) {

            LButtonHeader = currView.findViewById(id);
            LButtonHeader.setVisibility(View.VISIBLE);

            LButtonHeader.setOnClickListener(this);
        }
    }

    private void initPage()
    {
        ExpandableListView listView = findViewById(R.id.expand_list);
        d_2 adapter = new d_2(this, listView, mGroupCollection);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
            {
                // Children are routed by group: group 1 goes to translation and any other group
                // goes to tafsir. In practice that is group 2, because group 0 never gets
                // children. Returning false leaves the default click handling in place.
                if (groupPosition == 1)
                    setSearchTranslation(childPosition);
                else
                    setSearchTafsir(childPosition);

                return false;
            }
        });

        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the tap on group 0, so that group never expands and the
                // search screen opens instead. The other groups return false, so they expand and
                // collapse as usual.
                if (groupPosition == 0)
                {
                    Intent intent = new Intent(mContext, SearchQuranActivity.class);
                    startActivity(intent);
                    return true;
                }
                else
                    return false;
            }
        });
    }

    private void prepareResource()
    {
        /*
        1- create translation , tafsir group
         */
        contentInfo = e_2.g(mContext);
        mGroupCollection = new ArrayList<>();
        String[] titleGroup;

        // The array must hold at least two entries, and three when the tafsir group is built,
        // because indices 0 to 2 are read below.
        titleGroup = getResources().getStringArray(R.array.search_items);

        /*
        2- set items group ,
         */

        //set quran
        a_2 group = new a_2();
        group.a = titleGroup[0];
        mGroupCollection.add(group);

        //set translation
        String[] translationArrayNames = contentInfo.c_4[2];
        group = new a_2();
        group.a = titleGroup[1];
        mGroupCollection.add(group);
        for (String translationArrayName : translationArrayNames) {
            a_2 tmpList = mGroupCollection.get(1);
            a_2.a_3 child = tmpList.new a_3();
            child.a = translationArrayName;
            tmpList.b.add(child);
        }

        //set tafsir
        if(c.d_2.g() != 8) {
            //tafsir
            String[] tafsirArrayNames = contentInfo.c_4[3];
            // The tafsir group uses row 3 of c_4 and, later, b[3]. When this block is skipped, the
            // list has only two groups and every child tap goes to translation.
            group = new a_2();
            group.a = titleGroup[2];
            mGroupCollection.add(group);
            for (String tafsirArrayName : tafsirArrayNames) {
                a_2 tmpList = mGroupCollection.get(2);
                a_2.a_3 child = tmpList.new a_3();
                child.a = tafsirArrayName;
                tmpList.b.add(child);
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        int idView = view.getId();
        if (idView == R.id.header_action_navigation_back)
            finish();
    }

    private void setSearchTafsir(int pos)
    {
        e_2 mCon = contentInfo;

        //noinspection MagicNumber
        int id = mCon.b[3][pos].a;
        // pos indexes contentInfo.b[3], so the child order must match that row. The same id and
        // type 3 go to the k check, to the b_2.h0 call and to the fallback intent.
        if (mCon.k(id, 3)) {
            //noinspection MagicNumber
            b_2.o(mContext).h0(id);

            Intent intent = new Intent(this, SearchTarjomehActivity.class);
            // The "type" extra is 2 for tafsir here and 1 for translation below, which is how
            // SearchTarjomehActivity receives the search kind.
            intent.putExtra("type", 2);
            startActivity(intent);
        } else {
            if (o5.a_2.c(this)) {

                Intent mIntent = z6.e_2.k().r(this,id,3);
                startActivity(mIntent);
            }
            else
                showAlertErrorCon();
        }
    }

    private void setSearchTranslation(int pos)
    {
        e_2 mCon = contentInfo;

        //noinspection MagicNumber
        int id = mCon.b[2][pos].a;
        if (mCon.k(id, 2)) {
            // Only the translation path stores the id in c_2.b before passing it to b_2.r0.
            c_2.b = id;
            //noinspection MagicNumber
            b_2.o(mContext).r0(id);

            Intent intent = new Intent(this, SearchTarjomehActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);

        } else {
            if (o5.a_2.c(this)) {

                Intent mIntent = z6.e_2.k().r(this,id,2);
                startActivity(mIntent);
            }
            else
                showAlertErrorCon();
        }
    }

    private void showAlertErrorCon()
    {
        t7.b_2 alertDialog = new t7.b_2(this);
        alertDialog.j = 1;
        alertDialog.c();
    }
}
