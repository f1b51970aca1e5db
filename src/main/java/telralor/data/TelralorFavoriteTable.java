package telralor.data;

import app.di2.HiltBaseApplication;
import app.telralor.data.HistoryDatabaseHelper;
import app.telralor.data.TelralorUtils;

public final class TelralorFavoriteTable {

    public final HistoryDatabaseHelper appDatabase;
    public final TelralorUtils database;

    public TelralorFavoriteTable(HistoryDatabaseHelper appDatabase,
                              TelralorUtils database,
                              HiltBaseApplication application) {
        this.database = database;
        this.appDatabase = appDatabase;
        // The table is created only when TelralorUtils has an open database. The history table below
        // is created either way.
        if (TelralorUtils.getDatabase() != null) {
            try {
                // "if not exists" makes repeated construction harmless. lik and favor start at 0
                // for each new row.
                TelralorUtils.getDatabase().execSQL("create table if not exists TelralorFavorite (id integer PRIMARY KEY AUTOINCREMENT," +
                        "lik integer DEFAULT 0," +
                        "favor integer DEFAULT 0," +
                        "telralorId int );");
            } catch (Exception e) {
                // The exception is only printed, so construction still goes on to create the
                // history table.
                e.printStackTrace();
            }
        }
        HistoryDatabaseHelper.createHistoryTable();
    }
}
