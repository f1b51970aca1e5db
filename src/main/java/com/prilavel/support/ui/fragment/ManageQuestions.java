/*
 * Shows a support fragment with a rotating hint box and an expandable list of FAQ groups and their
 * answered questions. onCreateView loads every hint row into structHints, shows the hint at index,
 * and wires the hint buttons. prepareResource then reads the groups and each group's questions
 * into groupItem, and initPage binds them to the list. initPage must come after prepareResource
 * because it reads groupItem. The index field is shared by initFont and the next and previous
 * handlers.
 */
package com.prilavel.support.ui.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.prilavel.activity.ShortTextActivity;
import com.prilavel.base.BaseFragment;
import com.prilavel.hablolmatin.R;

import h.i.d0.c.a;
import h.i.d0.c.b;
import h.i.d0.c.c;
import h.i.h.d_2;
import h.i.n.g_2;

import java.util.ArrayList;
import java.util.List;

public class ManageQuestions extends BaseFragment implements View.OnClickListener {
    /**
     * newInstance stores the question id under this key, and onCreate reads it back with a default
     * of -1.
     */
    public static final String QUESTION_ID_DEFAULT_OPEN_KEY = "groupDefault";
    public List<b> groupItem;
    /**
     * Position in structHints of the hint being shown; next and previous wrap it at both ends.
     */
    public int index = 0;
    public TextView show_hint_tv;
    public ImageView nextHintView;
    public ImageView previousHintView;
    public c[] structHints;
    public ImageView questions_removeHint_iv;
    public CardView questions_hint_CardView;
    public int questionIDForShowGroup;
    /**
     * Set by newInstance. manageHideHintBox casts it to MainSupportFragment, so it must be of that
     * type.
     */
    public Fragment parent;

    /**
     * Opens ShortTextActivity with curr, min and max all set to the item's a field, so the range
     * it gets covers that single item.
     */
    private void helpItemClick(a sqLstHelpStruct) {

        Intent toy = new Intent(getContext(), ShortTextActivity.class);
        toy.putExtra("unicodeType", 2);
        toy.putExtra("curr", sqLstHelpStruct.a);
        toy.putExtra("min", sqLstHelpStruct.a);
        toy.putExtra("max", sqLstHelpStruct.a);
        toy.putExtra("isout", false);
        startActivity(toy);
    }

    private void initVariable() {
    }

    private void initFont() {
        show_hint_tv.setTypeface(g_2.f);
        // With no hints there is no text to show; otherwise index must point inside structHints.
        if (structHints == null || structHints.length == 0) {
            return;
        }
        // index must already lie within structHints. The text is rendered as HTML.
        show_hint_tv.setText(Html.fromHtml(structHints[index].d));
    }

    private void initPage() {

        // currView is set by setLayoutView in onCreateView, so this must run after that call.
        ExpandableListView expListView = currView.findViewById(R.id.expandableListView);
        h.i.d0.a.b adapter = new h.i.d0.a.b(getContext(), expListView, groupItem);
        expListView.setAdapter(adapter);
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A child click maps to the item at that group and child position; returning true
                // consumes the click.
                helpItemClick(groupItem.get(groupPosition).c.get(childPosition));
                return true;
            }
        });

        // The inner break stops after the first match in a group, but the outer loop goes on. So
        // if id 12 appears in groups 0 and 3, both groups expand.
        if (questionIDForShowGroup > -1) {
            for (int groupPosition = 0; groupPosition < groupItem.size(); groupPosition++) {
                for (int childPosition = 0; childPosition < groupItem.get(groupPosition).c.size(); childPosition++) {
                    if (groupItem.get(groupPosition).c.get(childPosition).a == questionIDForShowGroup) {
                        expListView.expandGroup(groupPosition);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // Needs the arguments that newInstance sets; without them bundle is null and this line
        // throws.
        this.questionIDForShowGroup = bundle.getInt(QUESTION_ID_DEFAULT_OPEN_KEY, -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setLayoutView(R.layout.questions_habl_fr, inflater, container);

        initVariable();

        h.i.d0.b.a.a manageData = h.i.d0.b.a.a.a(getContext());
        // This local shadows the field and stays null when the table is empty; initFont returns
        // early in that case.
        c[] structHints = null;
        String[] columns = {"ID", "Type", "Text", "Count", "link", "icon"};
        // Reads every row of Hints_Tbl with no filter or ordering, so hints keep the cursor's
        // order.
        Cursor cursor = manageData.a_3.query("Hints_Tbl", columns, null, null, null, null, null);
        if (cursor.getCount() > 0) {
            int count = cursor.getCount();
            structHints = new c[count];
            cursor.moveToFirst();
            // moveToFirst and then moveToNext step one row per loop, giving one hint object per
            // row.
            for (int i = 0; i < count; i++) {
                structHints[i] = new c();
                structHints[i].a = cursor.getInt(cursor.getColumnIndex("ID"));
                structHints[i].b = cursor.getInt(cursor.getColumnIndex("Type"));
                structHints[i].c = cursor.getInt(cursor.getColumnIndex("Count"));
                structHints[i].d = cursor.getString(cursor.getColumnIndex("Text"));
                structHints[i].e = cursor.getString(cursor.getColumnIndex("link"));
                structHints[i].f = cursor.getInt(cursor.getColumnIndex("icon"));
                cursor.moveToNext();
            }
        }
        cursor.close();
        this.structHints = structHints;

        // Shows the hint at index 0, since index starts at 0.
        initFont();
        manageHintView();

        prepareResource();

        initPage();

        return currView;
    }

    @Override
    public void onClick(View v) {
    }

    private void manageHideHintBox() {
        //hide the hint box
        questions_hint_CardView.setVisibility(View.GONE);

        //show the header hint icon
        if (getActivity() != null) {
            // Runs only while getActivity is non-null. Passing true makes the parent show its
            // header hint icon.
            MainSupportFragment siif = (MainSupportFragment) parent;
            siif.initHintBoxIcon(true);
        }
    }

    private void manageNextHint() {
        // Wraps to the start: with 3 hints, index 2 goes to 0.
        if (index < structHints.length - 1) {
            index += 1;
        } else {
            index = 0;
        }
        initFont();
    }

    private void managePrevHint() {
        // Wraps to the end: with 3 hints, index 0 goes to 2.
        if (index > 0) {
            index -= 1;
        } else {
            index = structHints.length - 1;
        }
        initFont();
    }

    private void manageHintView() {
        nextHintView.setOnClickListener(this);
        previousHintView.setOnClickListener(this);
        questions_removeHint_iv.setOnClickListener(this);
    }

    private void prepareResource() {
        // The groups and questions come from a different database handle than the hints.
        SQLiteDatabase dataBase = d_2.a(mContext).d();

        List<b> groupItems = new ArrayList<>();
        // Builds one group item per row, in cursor order.
        Cursor groupData = dataBase.rawQuery("select * from FAQ_Groups", null);
        groupData.moveToFirst();
        for (int i = 0; i < groupData.getCount(); i++) {
            int id = groupData.getInt(groupData.getColumnIndex("ID"));
            int groupNumber = groupData.getInt(groupData.getColumnIndex("groupNumber"));
            String groupName = groupData.getString(groupData.getColumnIndex("groupName"));

            b groupItem = new b(id, groupNumber, groupName);
            groupItems.add(groupItem);
            groupData.moveToNext();
        }
        groupData.close();
        this.groupItem = groupItems;

        // Second pass: each group's a field is the groupNumber used to select its questions. The
        // query is built from an int, so it holds only a number.
        for (int i = 0; i < this.groupItem.size(); i++) {
            b groupItem = this.groupItem.get(i);
            int groupID = this.groupItem.get(i).a;

            ArrayList<a> children = new ArrayList<a>();
            String query = "select * from FAQ_Answered where groupNumber=" + groupID;
            Cursor childData = dataBase.rawQuery(query, null);
            childData.moveToFirst();
            for (int j = 0; j < childData.getCount(); j++) {
                int childDataID = childData.getInt(childData.getColumnIndex("ID"));
                int faqID = childData.getInt(childData.getColumnIndex("faqID"));
                int childDataGroupNumber = childData.getInt(childData.getColumnIndex("groupNumber"));
                String question = childData.getString(childData.getColumnIndex("question"));
                String answer = childData.getString(childData.getColumnIndex("answer"));
                a childItem = new a(childDataID, faqID, childDataGroupNumber, question, answer);
                children.add(childItem);
                childData.moveToNext();
            }
            childData.close();

            // Replaces the group's child list, which the adapter and the child click handler read.
            groupItem.c = children;
        }
    }


    //Show the Hint Box
    public void showHintBox() {
        questions_hint_CardView.setVisibility(View.VISIBLE);
    }

    //True when the hint box is hidden, so the header hint icon should be shown
    public boolean isShowHeaderHintIcon() {
        return questions_hint_CardView != null && questions_hint_CardView.getVisibility() != View.VISIBLE;
    }

    //Creates the fragment with the question id to open and the parent fragment
    public static Fragment newInstance(int questionGroup, Fragment manageQuestions) {
        Fragment fragment = new ManageQuestions();
        Bundle bundle = new Bundle();
        bundle.putInt(QUESTION_ID_DEFAULT_OPEN_KEY, questionGroup);
        fragment.setArguments(bundle);

        ((ManageQuestions) fragment).parent = manageQuestions;
        return fragment;
    }
}
