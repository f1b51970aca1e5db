/*
 * Shows the user's personal telralors from the database in a RecyclerView and handles actions on
 * each entry. Add and edit open the PersonalTelralorAdd wizard, and delete asks for confirmation
 * through a MessageDialog. Share sends a plain-text summary, the session action opens
 * ProgramTelralorActivity, and tapping an entry opens QuranActivity at the next verse to read.
 * Actions arrive either as clicks on views whose tag holds the list index or as adapter callbacks
 * with a position, and both index into listTelralor. The list is rebuilt from the database on
 * every resume and after each delete, and each rebuild also updates the empty-list message.
 */
package com.prilavel.telralor.personal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.activity.TelralorActivity;
import com.prilavel.activity.ProgramTelralorActivity;
import com.prilavel.activity.QuranActivity;
import com.prilavel.activity.SettingActivity;
import com.prilavel.base.BaseFragment;
import com.prilavel.hablolmatin.R;
import com.prilavel.telralor.adapter.PersonalTelralorAdapter;

import d7.PersonalTelralorDb;

import e7.PersonalTelralorData;

import j7.PersonalTelralorFunction;

import java.util.ArrayList;

import l5.FontHelper;

import com.prilavel.core.dialog.MessageDialog;
import z6.QuranInfo;

public class PersonalTelralorFragment extends BaseFragment implements View.OnClickListener, MessageDialog.DialogListener, PersonalTelralorAdapter.OnTelralorActionListener
{
    /**
     * Paired with sura 114. A telralor whose last read verse is sura 114, verse 6 counts as finished.
     */
    private static final int MAX_AYE_SURE_END = 6;
    /**
     * Possible values of status, telling which prompt the dialog belongs to; only deleteTelralorSt
     * causes work when the dialog is confirmed.
     */
    private static final byte deleteTelralorSt = 22;
    private static final byte EmptyTelralorSt = 23;
    private RecyclerView mPersonalTelralorList;

    //data var
    private ArrayList<PersonalTelralorData> listTelralor;
    private PersonalTelralorDb manageDBPersonalTelralor;
    private TextView backupFi;
    private PersonalTelralorFunction personalTelralorFunction;
    /**
     * Set together when the delete prompt opens and read back in behaviorDialogConfirmPressed.
     */
    private int idTelralor;
    /**
     * setEmptyAlert also sets this to EmptyTelralorSt whenever the list is empty.
     */
    private int status;

    public static Fragment newInstance()
    {
        return new PersonalTelralorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        setLayoutView(R.layout.telralor_personal_mainpage, inflater, container);
        findView();
        setOnClick();
        // The helper must exist before initTelralorPersonal, which reads through it.
        manageDBPersonalTelralor = new PersonalTelralorDb(getActivity());
        manageDBPersonalTelralor.checkDatabase();
        personalTelralorFunction = new PersonalTelralorFunction();

        ImageView mAddPersonalTelralor = currView.findViewById(R.id.telralor_personal_add);
        mAddPersonalTelralor.setOnClickListener(this);

        mPersonalTelralorList = currView.findViewById(R.id.telralor_personal_list);
        RecyclerView.LayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(mContext);
        mPersonalTelralorList.setLayoutManager(layoutManager);
        // onResume loads the list again through refreshLIst, so on first display the list is built
        // twice.
        initTelralorPersonal();
        manageHeader(currView);
        setEmptyAlert();
        return currView;
    }

    private void findView()
    {
        // The header restore action is visible only on this screen; clicking it opens the backup
        // settings.
        backupFi = currView.findViewById(R.id.header_action_restore);
        backupFi.setVisibility(View.VISIBLE);
    }

    private void setOnClick()
    {
        backupFi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        // A card view's tag must be a String holding an integer index into listTelralor, or parseInt
        // throws. Views without a tag use 0.
        int tag = v.getTag() != null ? Integer.parseInt((String) v.getTag()) : 0;

        if (id == R.id.telralor_personal_add)
        {
            openAddNewTelralorPage(-1);
        }
        else if (id == R.id.telralor_card_share_icon)
        {
            ShareTelralor(listTelralor.get(tag));
        }
        else if (id == R.id.telralor_card_edit_icon)
        {
            openAddNewTelralorPage(listTelralor.get(tag).id);
        }
        else if (id == R.id.telralor_card_delete_icon)
        {
            // Saved in fields because the confirm callback carries no telralor id.
            idTelralor = listTelralor.get(tag).id;
            status = deleteTelralorSt;
            showMessageForActivate(getResources().getString(R.string.deleteTelralor));
        }
        else if (id == R.id.telralor_card_session_linear)
        {
            // The telralor id is passed under "idTelralor" so the program screen knows which
            // record to show.
            Intent i = new Intent(getActivity(), ProgramTelralorActivity.class);
            i.putExtra("idTelralor", listTelralor.get(tag).id);
            startActivity(i);

        }
        else if (id == R.id.header_action_navigation_back)
        {
            getActivity().onBackPressed();
        }
        else if (id == R.id.header_action_restore)
        {
            manageBackupRestore();
        }

    }

    private void initTelralorPersonal()
    {

        // When checkDatabase returns false, the list is shown empty instead of being queried.
        if (manageDBPersonalTelralor.checkDatabase())
            listTelralor = getAllPersonalTelralor();
        else
            listTelralor = new ArrayList<>();

        // A new adapter is built on every reload; it receives this same list object and this
        // fragment as its action listener.
        PersonalTelralorAdapter adapter = new PersonalTelralorAdapter(mContext, listTelralor, personalTelralorFunction, this);
        mPersonalTelralorList.setAdapter(adapter);

    }

    // Reads every personal telralor from the database, newest first; an empty list on query failure
    private ArrayList<PersonalTelralorData> getAllPersonalTelralor()
    {
        Cursor cursor;
        int count;
        try
        {
            SQLiteDatabase database = manageDBPersonalTelralor.getDatabase();
            String[] columns = {"id_kh_P", "title_P", "start_Date_P", "Session_Count_P", "type_telavat_P",
                    "telavat_Count_P", "days_P", "reminder_P", "time_reminder_P", "metting_base", "sure_c",
                    "aye_c", "count_day_p"};
            cursor = database.query("Personal_Telralor_tbl", columns, null, null, null, null, "id_kh_P DESC ");
            count = cursor.getCount();
        }
        catch (Exception e)
        {
            return new ArrayList<>();
        }

        // The row count from getCount sizes the list, and the loop moves the cursor once per row.
        ArrayList<PersonalTelralorData> list = new ArrayList<>(count);
        cursor.moveToFirst();
        for (int i = 0; i < count; i++)
        {
            PersonalTelralorData telralor = new PersonalTelralorData();
            telralor.id = cursor.getInt(cursor.getColumnIndex("id_kh_P"));
            telralor.title = cursor.getString(cursor.getColumnIndex("title_P"));
            // Appending "" turns a NULL column into the text "null" instead of a null reference;
            // the same applies to the reminder time below.
            telralor.startDate = cursor.getString(cursor.getColumnIndex("start_Date_P")) + "";
            telralor.sessionCount = cursor.getInt(cursor.getColumnIndex("Session_Count_P"));
            telralor.telavatType = cursor.getInt(cursor.getColumnIndex("type_telavat_P"));
            telralor.reminder = cursor.getInt(cursor.getColumnIndex("reminder_P"));
            telralor.mettingBase = cursor.getInt(cursor.getColumnIndex("metting_base"));
            telralor.sureIndex = cursor.getInt(cursor.getColumnIndex("sure_c"));
            telralor.ayeIndex = cursor.getInt(cursor.getColumnIndex("aye_c"));
            telralor.dayCount = cursor.getInt(cursor.getColumnIndex("count_day_p"));
            telralor.reminderTime = cursor.getString(cursor.getColumnIndex("time_reminder_P")) + "";
            list.add(telralor);
            cursor.moveToNext();
        }
        // The cursor is closed only after all rows have been copied.
        cursor.close();
        return list;
    }

    /**
     * The adapter callbacks below do the same work as the matching card clicks in onClick, using
     * the adapter position instead of a view tag.
     */
    @Override
    public void onTelralorEdit(int position)
    {
        openAddNewTelralorPage(listTelralor.get(position).id);
    }

    @Override
    public void onTelralorDelete(int position)
    {
        idTelralor = listTelralor.get(position).id;
        status = deleteTelralorSt;
        showMessageForActivate(getResources().getString(R.string.deleteTelralor));
    }

    @Override
    public void onTelralorShare(int position)
    {
        ShareTelralor(listTelralor.get(position));
    }

    @Override
    public void onAddTelralorClick(int position)
    {
        // The position is ignored; this always opens the wizard in add mode.
        openAddNewTelralorPage(-1);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloading on resume makes entries added or edited in the wizard appear when the user
        // returns to this screen.
        refreshLIst();
    }

    @Override
    public void onSessionClick(int position)
    {
        Intent i = new Intent(mContext, ProgramTelralorActivity.class);
        i.putExtra("idTelralor", listTelralor.get(position).id);
        startActivity(i);
    }

    @Override
    public void onItemClick(int position)
    {
        // تغییر سوره جاری به سوره ای که آخرین تلاوت را داشته است.

        // چک میکنیم که آیا سوره و  آیه آخر تلاوت شده همان سوره و آیات پایانی کتاب است یا خیر
        if (listTelralor.get(position).sureIndex == 114 && listTelralor.get(position).ayeIndex == MAX_AYE_SURE_END)
            Toast.makeText(getContext(), getString(R.string.telralor_Finished), Toast.LENGTH_LONG).show();
        else
        {
            int sure = listTelralor.get(position).sureIndex;
            int aye = listTelralor.get(position).ayeIndex;
            int nextAye = aye;
            // currentAye is the verse count of the sura. If the last verse of a sura below 114 was
            // read, reading continues at verse 1 of the next sura; for example, sura 2 at its last
            // verse gives sura 3, verse 1. Below the last verse it moves one verse ahead, except
            // for telavatType 3, which reopens the same verse. Any other case keeps the verse
            // unchanged.
            int currentAye = QuranInfo.getInstance().getAyeCount(sure);

            //این حالت زمانی پیش میاید که آخرین تلاوت پایان سوره باشد
            if (sure < 114 && aye == currentAye)
            {
                nextAye = 1;
                sure++;
            }
            else if (aye < currentAye)
            {
                if (listTelralor.get(position).telavatType == 3)
                    nextAye = aye;
                else
                    nextAye = aye + 1;
            }

            Intent goToQuran = new Intent(getActivity(), QuranActivity.class);
            goToQuran.putExtra("current", sure);
            goToQuran.putExtra("aye", nextAye);

            goToQuran.putExtra("telralorType", 1);
            goToQuran.putExtra("telralorID", listTelralor.get(position).id);
            goToQuran.putExtra("isPlay", true);
            startActivity(goToQuran);
        }
    }

    /**
     * The message lists name, session count, type title, start date, and the end date taken as
     * element 2 of getDateParts for the record id.
     */
    private void ShareTelralor(PersonalTelralorData mKhm)
    {
        String message = getString(R.string.telralor_name) + " " + mKhm.title + "\n";
        message += "\n" + getString(R.string.mettingCount) + " " + mKhm.sessionCount;
        message += "\n" + getString(R.string.TelralorType) + " " + personalTelralorFunction.getTypeTitle(getContext(), mKhm.telavatType);
        message += "\n" + getString(R.string.startprogramDate) + " " + mKhm.startDate;
        message += "\n" + getString(R.string.EndDate) + " " + personalTelralorFunction.getDateParts(getContext(), mKhm.id)[2];

        Context mContext = this.mContext;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent is started only if some activity resolves ACTION_SEND, which avoids the
        // ActivityNotFoundException that startActivity throws when no app handles it.
        if (mContext.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null)
            mContext.startActivity(intent);
    }

    private void refreshLIst()
    {
        initTelralorPersonal();
        setEmptyAlert();
    }

    private void manageBackupRestore()
    {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        intent.putExtra("keyFragment", "backup");
        startActivity(intent);
    }

    @Override
    public void behaviorDialogConfirmPressed(int typeKey)

    {
        // The switch uses the saved status, not typeKey; only a pending delete acts, after which
        // the list and empty message are rebuilt.
        switch (status)
        {
            case deleteTelralorSt ->
            {
                manageDBPersonalTelralor.deleteTelralor(idTelralor);
                initTelralorPersonal();
                setEmptyAlert();
            }

        }
    }

    @Override
    public void behaviorDialogCancelPressed(boolean typeKey)
    {

    }

    private void showMessageForActivate(String message)
    {

        // Dialog type 0 for the delete prompt and 1 for the empty state; any other status keeps 0.
        int typeDialogBtn = 0;

        if (status == deleteTelralorSt)
        {
            typeDialogBtn = 0;
        }
        if (status == EmptyTelralorSt)
        {
            typeDialogBtn = 1;
        }

        MessageDialog mDialog = new MessageDialog(getContext());
        mDialog.setListener(this);
        mDialog.setDialogType(typeDialogBtn);
        mDialog.setMessage(getString(R.string.information_str), message);
        mDialog.show();
    }

    /**
     * Swaps in the wizard through TelralorActivity.switchFragment; -1 opens it in add mode, and
     * any other id opens that record for editing.
     */
    private void openAddNewTelralorPage(int idTelralor)
    {
        Fragment nextFrag = PersonalTelralorAdd.newInstance(idTelralor);
        TelralorActivity.switchFragment(getActivity().getSupportFragmentManager(), nextFrag, true, null);

    }

    private void manageHeader(View view)
    {
        TextView title = view.findViewById(R.id.header_title);
        title.setText(getString(R.string.PersonalTelralor));

        int[] ids = {R.id.header_action_navigation_back};
        TextView tv;
        for (int item : ids)
        {
            tv = view.findViewById(item);
            tv.setVisibility(View.VISIBLE);
            tv.setOnClickListener(this);
        }
    }

    private void setEmptyAlert()
    {
        //this screen show when array list not have Item or array is null
        TextView emptyTextView = currView.findViewById(R.id.fragment_telralor_message_empty_tv);
        String infoText = mContext.getResources().getString(R.string.empty_pa);
        // Html.fromHtml renders any markup contained in the string resource.
        emptyTextView.setText(Html.fromHtml(infoText));

        // The empty message shows for both a null and an empty list. It is evaluated in
        // onCreateView and again whenever the list reloads.
        if (listTelralor == null || listTelralor.size() == 0)
        {
            // Setting EmptyTelralorSt makes a later showMessageForActivate use dialog type 1,
            // until a delete action sets status back.
            status = EmptyTelralorSt;
            emptyTextView.setVisibility(View.VISIBLE);
            emptyTextView.setTypeface(FontHelper.getTypeface());
        }
        else
            emptyTextView.setVisibility(View.GONE);
    }
}
