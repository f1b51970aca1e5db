/*
 * Handles confirmation from a multi-select list dialog and holds two static SQLite helpers. On
 * confirm, it counts the set entries of selectedFlags: none moves state to 8 and notifies
 * callback, while otherwise a warning dialog asks for confirmation and hands control to
 * ConfirmCallback kind 4. buildInsertBatches turns AlarmTelralor rows into batched value tuples
 * for ViewUtils.executeInsert, and tableExists looks a table name up in sqlite_master.
 */
package app.options;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dialog.DialogFactory;
import dialog.WarningDialog;
import app.chart.AlarmTelralor;
import app.telralor.data.ViewUtils;

import callbacks.ConfirmCallback;

import com.prilavel.core.dialog.ListDialog;

import data.DataSource;

import listener.ProgressListener;

import model.content.ContentRecord;
import model.content.ContentRef;

import progress.ProgressDialog;

import java.util.ArrayList;

public final class DialogOptionsHandler implements ListDialog.SelectOptionListener
{
    public ProgressListener callback;
    public final Context context;
    public String dataName;
    public DataSource dataSource;
    public String key;
    public String label;

    /**
     * Starts at 1 and becomes 8 when confirm is pressed with nothing selected.
     */
    public int state;
    public String suffix;

    public ProgressDialog progressDialog;

    public ContentRef[] optionItems;
    public ContentRecord optionAdapter;
    /**
     * Must be set before confirm is pressed; its true entries are what selectOptionConfirmPressed
     * counts.
     */
    public boolean[] selectedFlags;
    public String prefix = "";

    @Override
    public final void selectOptionBackPressed()
    {
    }

    @Override
    public final void selectOptionConfirmPressed(int selectedIndex)
    {
        boolean[] flags = selectedFlags;
        int count = 0;
        int length = flags.length;
        for (int i = 0; i < length; i++)
        {
            if (flags[i])
                count++;
        }

        if (count == 0)
        {
            // When callback is null, only state changes.
            state = 8;
            ProgressListener listener = callback;
            if (listener != null)
                listener.onStateChanged(8, false);
        }
        else
        {
            Context context = this.context;
            WarningDialog dialog = new WarningDialog(context, new DialogFactory.DialogBuilder());
            DialogFactory.DialogBuilder builder = dialog.builder;
            builder.title = context.getString(2131821967);
            builder.message = context.getString(2131821099);
            builder.confirmText = context.getString(2131821967);
            // Confirming the warning passes this handler to ConfirmCallback with kind 4.
            builder.confirmListener = new ConfirmCallback(this, 4);
            builder.cancelText = context.getString(2131821067);
            builder.build().onCreateDialog();
        }

    }

    public final void dismissProgress()
    {
        // Once the reference is null, further calls do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Each element must be an AlarmTelralor and becomes a tuple
     * (id,telralorId,hour,minute,repeat,status,1), with tuples joined by " , ". With 450 rows,
     * executeInsert gets batches of 201, 201 and 48 tuples; an empty list makes no call.
     */
    public static void buildInsertBatches(ArrayList list)
    {
        int rowCount = 0;
        StringBuilder query = new StringBuilder();
        int size = list.size();
        int i = 0;
        for (; i < size; i++) {
            query.append("(");
            query.append(((AlarmTelralor)list.get(i)).id);
            query.append(",");
            query.append(((AlarmTelralor)list.get(i)).telralorId);
            query.append(",");
            query.append(((AlarmTelralor)list.get(i)).hour);
            query.append(",");
            query.append(((AlarmTelralor)list.get(i)).minute);
            query.append(",");
            query.append(((AlarmTelralor)list.get(i)).repeat);
            query.append(",");
            query.append(((AlarmTelralor)list.get(i)).status);
            query.append(",");
            query.append(1);
            query.append(")");
            // A batch is written out after 201 rows or at the end of the list
            if (rowCount == 200 || i == size - 1) {
                ViewUtils.executeInsert(query.toString());
                // The builder and counter restart, so the next batch does not begin with a
                // separator.
                query = new StringBuilder();
                rowCount = 0;
            } else {
                query.append(" , ");
                rowCount++;
            }
        }

    }

    /**
     * Returns false for a null database or a null cursor; the name is bound as a query argument,
     * and a count above zero means the table exists.
     */
    public static boolean tableExists(SQLiteDatabase db, String name)
    {
        if (db == null)
            return false ;
        Cursor cursor = db.rawQuery( "SELECT name FROM sqlite_master WHERE type='table' AND name=?;", new String[] {String.valueOf(name)});
        if (cursor != null)
        {
            try
            {
                int count = cursor.getCount();
                cursor.close();
                if (count > 0)
                    return true;
              }
              catch (Exception e)
              {
                e.printStackTrace();
              }
        }
        return false;
    }

    /**
     * Sets state to 1 and suffix to an empty string; the other references start null.
     */
    public DialogOptionsHandler(Context context)
    {
        suffix = "";
        state = 1;
        this.context = context;
    }
}
